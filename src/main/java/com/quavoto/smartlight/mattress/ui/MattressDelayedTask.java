/*
 * A Runnable that performs one of four screen-specific actions chosen by mode, casting the stored
 * activity to that screen's type when it runs rather than when it is built.
 */
package com.quavoto.smartlight.mattress.ui;

import com.quavoto.smartlight.base.view.BaseActivity;

public final class MattressDelayedTask implements Runnable {
    public final int mode;
    public final BaseActivity activity;

    public MattressDelayedTask(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ImageViewActivity$appLookRKImage$1.finishActivity((ImageViewActivity) activity);
                break;
            case 1:
                MarkAreaLineActivity$appLookRKImage$1.onImageLoadTimeout((MarkAreaLineActivity) activity);
                break;
            case 2:
                SceneRecognitionSceneActivity.stopRefreshing((SceneRecognitionSceneActivity) activity);
                break;
            // Reached by mode 3 and by any value outside 0 to 2; in that case the stored activity
            // must be a SoftwareUpdateActivity.
            default:
                SoftwareUpdateActivity.onUpdateTimeout((SoftwareUpdateActivity) activity);
                break;
        }
    }
}
