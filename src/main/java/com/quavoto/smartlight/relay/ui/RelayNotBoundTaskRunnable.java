/*
 * Wraps one of two BLE-not-connected messages on RelayNotBoundActivity as a Runnable so it can be
 * scheduled or run later.
 */
package com.quavoto.smartlight.relay.ui;

public final class RelayNotBoundTaskRunnable implements Runnable {
    public final RelayNotBoundActivity activity;

    // Chooses which activity task is run
    public final int mode;

    public RelayNotBoundTaskRunnable(RelayNotBoundActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                RelayNotBoundActivity.showBleNotConnectOnSend(activity);
                break;
            // Every mode other than 0, not only 1, runs showBleNotConnectAndDismiss.
            default:
                RelayNotBoundActivity.showBleNotConnectAndDismiss(activity);
                break;
        }
    }
}
