/*
 * Serves as a log source, a fail callback and a before-request callback over a single untyped
 * target. Each role reads the target as a different type, and only log looks at mode.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.FailCallback;

public final class FailCallbackLogger implements BleManagerHandler.Loggable, FailCallback, BeforeCallback {
    public final int mode;
    public final Object target;

    public FailCallbackLogger(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public String log() {
        switch (mode) {
            // In mode 0 the target must be a SecurityException, and its localized message is
            // returned as the log text.
            case 0: return ((SecurityException) target).getLocalizedMessage();
            // Any other mode reads the target as a ConnectRequest.
            default: return BleManagerHandler.C((ConnectRequest) target);
        }
    }

    @Override
    public void onRequestFailed(final BluetoothDevice device,
                                final int status) {
        // Used only when the target is an AwaitingRequest, and forwards the device and status
        // unchanged.
        AwaitingRequest.g((AwaitingRequest) target, device, status);
    }

    @Override
    public void onRequestStarted(final BluetoothDevice device) {
        // Used only when the target is a BleManager, so an instance works in just the roles that
        // match its target.
        BleManager.b((BleManager) target, device);
    }
}
