/*
 * Acts as a log source, a success callback and a fail callback over one untyped target. Each role
 * casts the target to its own type, and only log consults mode, so one instance is usable only in
 * the roles its target fits.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

public final class SuccessFailLogger implements BleManagerHandler.Loggable, SuccessCallback, FailCallback {
    public final int mode;
    public final Object target;

    public SuccessFailLogger(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public String log() {
        // Targets by mode: 0 a byte array, 1 a SleepRequest, 2 a BluetoothGatt, and any other
        // value a BleManagerHandler$4.
        switch (mode) {
            case 0: return BleManagerHandler.r((byte[]) target);
            case 1: return BleManagerHandler.s1((SleepRequest) target);
            case 2: return BleManagerHandler$4.k((BluetoothGatt) target);
            default: return BleManagerHandler$4.s((BleManagerHandler$4) target);
        }
    }

    @Override
    public void onRequestCompleted(final BluetoothDevice device) {
        // The target must be an AwaitingRequest when this instance is registered as a success
        // callback.
        AwaitingRequest.h((AwaitingRequest) target, device);
    }

    /**
     * The target must be a RequestQueue here, and the device and status are forwarded to
     * notifyFail as they are.
     */
    @Override
    public void onRequestFailed(final BluetoothDevice device,
                                final int status) {
        ((RequestQueue) target).notifyFail(device, status);
    }
}
