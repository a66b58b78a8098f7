/*
 * Carries a device and a status to two kinds of listener. The shared-callbacks overload always
 * makes the same call, while the observer overload chooses its call by mode.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class ConnectionRunner implements BleManagerHandler.CallbackRunnable,
        BleManagerHandler.ConnectionObserverRunnable {
    public final int mode;
    public final BluetoothDevice device;
    public final int status;

    public ConnectionRunner(final BluetoothDevice device, final int status, final int mode) {
        this.mode = mode;
        this.device = device;
        this.status = status;
    }

    /**
     * Ignores mode entirely, so every instance, whatever its mode, makes this same call.
     */
    @Override
    public void run(final BleManagerCallbacks callbacks) {
        BleManagerHandler.g(device, status, callbacks);
    }

    @Override
    public void run(final ConnectionObserver observer) {
        // Only mode 1 selects p. Every other mode, 0 included, selects X0.
        switch (mode) {
            case 1: BleManagerHandler.p(device, status, observer); break;
            default: BleManagerHandler.X0(device, status, observer); break;
        }
    }
}
