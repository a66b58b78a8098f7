/*
 * Defers one of two DeviceBindRelayActivity outcomes as a Runnable: code 0 reports that BLE is not
 * connected, and every other code reports a successful bind.
 */
package com.quavoto.smartlight.device.ui;

public final class DeviceBindRelayRunnable implements Runnable {
    // selects which callback runs
    public final int action;
    public final DeviceBindRelayActivity activity;

    public DeviceBindRelayRunnable(DeviceBindRelayActivity deviceBindRelayActivity, int i) {
        this.action = i;
        this.activity = deviceBindRelayActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DeviceBindRelayActivity.invokeBleNotConnected(this.activity);
                return;
            // Any non-zero code, not only 1, takes this success path.
            default:
                DeviceBindRelayActivity.invokeBindSuccess(this.activity);
                return;
        }
    }
}
