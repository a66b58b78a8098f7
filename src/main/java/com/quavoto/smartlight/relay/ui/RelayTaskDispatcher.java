/*
 * Runs one deferred task on a relay activity. Modes 0 and 1 drive firmware-upgrade steps on
 * RelayUpgradeActivity, and any other mode fires the bind timeout on RelayNotBoundActivity.
 */
package com.quavoto.smartlight.relay.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class RelayTaskDispatcher implements Runnable {

    /**
     * Held as the base type and cast in run to the activity the mode implies. Mode 0 or 1 needs a
     * RelayUpgradeActivity and other modes need a RelayNotBoundActivity, or a ClassCastException
     * follows.
     */
    public final BaseActivityWithPresenter presenter;

    // Chooses which activity task is run
    public final int mode;

    public RelayTaskDispatcher(BaseActivityWithPresenter activityWithPresenter, int mode) {
        this.mode = mode;
        this.presenter = activityWithPresenter;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                RelayUpgradeActivity$appQueryFirmwareUpgradeProcess$1.runDelayedCompleteProcess((RelayUpgradeActivity) presenter);
                break;
            case 1:
                RelayUpgradeActivity.runTimeOut((RelayUpgradeActivity) presenter);
                break;
            default:
                RelayNotBoundActivity.onBindTimeout((RelayNotBoundActivity) presenter);
                break;
        }
    }
}
