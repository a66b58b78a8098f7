/*
 * A Runnable that runs one of three screen-specific actions chosen by mode, casting the stored
 * activity when it runs: 0 calls ImageViewActivity$appLookRKImage$1.showRequestFailure, 1 calls
 * PassengerFlowHeatActivity.scheduleBarChartRefresh, and any other value calls
 * SoftwareUpdateActivity.onDataResultTimeout.
 */
package com.quavoto.smartlight.mattress.ui;

import com.quavoto.smartlight.base.view.BaseActivity;

public final class MattressTask implements Runnable {
    public final int mode;
    public final BaseActivity activity;

    public MattressTask(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ImageViewActivity$appLookRKImage$1.showRequestFailure((ImageViewActivity) activity);
                break;
            case 1:
                PassengerFlowHeatActivity.scheduleBarChartRefresh((PassengerFlowHeatActivity) activity);
                break;
            default:
                SoftwareUpdateActivity.onDataResultTimeout((SoftwareUpdateActivity) activity);
                break;
        }
    }
}
