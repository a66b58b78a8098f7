/*
 * Carries one of nine deferred UI actions in a single Runnable. run() switches on the stored code
 * and passes the stored KeyEvent.Callback to the chosen static method, cast to the screen or view
 * class that method takes. This lets activities and a FrameLayout share one carrier type.
 */
package com.quavoto.smartlight.device.ui;

import android.view.KeyEvent;
import android.widget.FrameLayout;

public final class CallbackRunnable implements Runnable {
    public final int action;
    public final KeyEvent.Callback callback;

    /**
     * Takes the target first and the code second, the reverse of ActionRunnable. Codes outside 0
     * to 7 run the WifiScanListActivity task.
     */
    public CallbackRunnable(KeyEvent.Callback target, int param) {
        this.action = param;
        this.callback = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                BulkDeleteActivity.onOperateNodeToGroupSuccess((BulkDeleteActivity) this.callback);
                break;
            case 1:
                DeviceDetailActivity.onDelayedRun((DeviceDetailActivity) this.callback);
                break;
            case 2:
                GroupDetailActivity.onDirectConnectPanelCheck((GroupDetailActivity) this.callback);
                break;
            case 3:
                HuancaiParameterSettingActivity.clearSyncingSequenceFlag((HuancaiParameterSettingActivity) this.callback);
                break;
            case 4:
                // Code 4 expects a FrameLayout rather than an activity. The KeyEvent.Callback
                // field type accepts both, since Android's View and Activity each implement that
                // interface.
                HuancaiPresetAdapter.runPresetViewAction((FrameLayout) this.callback);
                break;
            case 5:
                NewDeviceListActivity.stopRefreshAnimation((NewDeviceListActivity) this.callback);
                break;
            case 6:
                RKDeviceDetailActivity.runResumeRefresh((RKDeviceDetailActivity) this.callback);
                break;
            case 7:
                SelectAirConditionBranActivity.endIndexScroll((SelectAirConditionBranActivity) this.callback);
                break;
            default:
                WifiScanListActivity.runScanTask((WifiScanListActivity) this.callback);
                break;
        }
    }
}
