/*
 * A Runnable that, by mode, either shows the device-offline message on RelayNotBoundActivity (mode
 * 0) or runs the network request step on RelayUpgradeActivity (any other mode).
 */
package com.quavoto.smartlight.relay.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class RelayTaskRunnable implements Runnable {

    /**
     * The cast in run depends on mode, so the activity passed in must match the mode it is paired
     * with.
     */
    public final BaseActivityWithPresenter presenter;

    // Chooses which activity task is run
    public final int mode;

    public RelayTaskRunnable(BaseActivityWithPresenter activityWithPresenter, int mode) {
        this.mode = mode;
        this.presenter = activityWithPresenter;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                RelayNotBoundActivity.showDeviceOfflineAndDismiss((RelayNotBoundActivity) presenter);
                break;
            default:
                RelayUpgradeActivity.runNetworkRequestRunnable((RelayUpgradeActivity) presenter);
                break;
        }
    }
}
