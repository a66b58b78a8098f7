/*
 * Handles title-bar back clicks for six screens with one class, choosing each screen's static back
 * handler by mode and casting the stored activity to that screen's type.
 */
package com.quavoto.smartlight.mattress.ui;

import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.widgets.TitleBar;

public final class MattressBackClickListener implements TitleBar.BackImageClickListener {
    public final int mode;
    /**
     * This must be the activity type its mode expects, for example an ImageViewActivity for mode
     * 1; a mismatch only shows up as a ClassCastException when back is clicked.
     */
    public final BaseActivity activity;

    public MattressBackClickListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        switch (mode) {
            case 0:
                EnergySaveSettingActivity.onBackClick((EnergySaveSettingActivity) activity);
                break;
            case 1:
                ImageViewActivity.finishActivity((ImageViewActivity) activity);
                break;
            case 2:
                MarkAreaLineActivity.onTitleBarBackClick((MarkAreaLineActivity) activity);
                break;
            case 3:
                MattressWifiConfigurationActivity.cancelWifiSelection((MattressWifiConfigurationActivity) activity);
                break;
            case 4:
                PassengerFlowHeatActivity.finishActivity((PassengerFlowHeatActivity) activity);
                break;
            // Catches every mode above 4 and any negative mode.
            default:
                SoftwareUpdateActivity.onBackClicked((SoftwareUpdateActivity) activity);
                break;
        }
    }
}
