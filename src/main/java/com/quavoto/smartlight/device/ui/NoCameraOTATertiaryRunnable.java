/*
 * Defers one of three further NoCameraOTAActivity steps as a Runnable. Code 0 finishes the update
 * after composing, 1 schedules a disconnect check, and any other code resets state after a
 * successful upgrade.
 */
package com.quavoto.smartlight.device.ui;

public final class NoCameraOTATertiaryRunnable implements Runnable {
    // selects which callback runs
    public final int action;
    public final NoCameraOTAActivity activity;

    public NoCameraOTATertiaryRunnable(NoCameraOTAActivity noCameraOTAActivity, int i) {
        this.action = i;
        this.activity = noCameraOTAActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                NoCameraOTAActivity.finishUpdateAfterCompose(this.activity);
                return;
            case 1:
                NoCameraOTAActivity.scheduleDisconnectCheck(this.activity);
                return;
            default:
                NoCameraOTAActivity.onUpgradeSuccessReset(this.activity);
                return;
        }
    }
}
