/*
 * Implements both logging and the before-request callback over a single untyped target. The caller
 * decides the target's type by the role it uses the object for.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.BeforeCallback;

public final class ByteArrayLogger implements BleManagerHandler.Loggable, BeforeCallback {
    public final Object target;

    public ByteArrayLogger(final Object target) {
        this.target = target;
    }

    @Override
    public String log() {
        // Only valid when the target is a byte array. Any other target throws ClassCastException
        // here.
        return BleManagerHandler.n1((byte[]) target);
    }

    @Override
    public void onRequestStarted(final BluetoothDevice device) {
        // Only valid when the target is an AwaitingRequest. The device is passed through
        // unchanged.
        AwaitingRequest.f((AwaitingRequest) target, device);
    }
}
