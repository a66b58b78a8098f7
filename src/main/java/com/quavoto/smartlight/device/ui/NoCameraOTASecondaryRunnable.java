/*
 * Defers one of three disconnect-related NoCameraOTAActivity steps as a Runnable. Code 0 handles
 * the disconnect after an upgrade, 1 handles a single device's disconnect, and any other code
 * checks disconnect progress.
 */
package com.quavoto.smartlight.device.ui;

public final class NoCameraOTASecondaryRunnable implements Runnable {
    // selects which callback runs
    public final int action;
    public final NoCameraOTAActivity activity;

    public NoCameraOTASecondaryRunnable(NoCameraOTAActivity noCameraOTAActivity, int i) {
        this.action = i;
        this.activity = noCameraOTAActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                NoCameraOTAActivity.onDisconnectAfterUpgrade(this.activity);
                return;
            case 1:
                NoCameraOTAActivity.handleSingleDisconnect(this.activity);
                return;
            default:
                NoCameraOTAActivity.checkDisconnectProgress(this.activity);
                return;
        }
    }
}
