/*
 * Runs one of six handlers against the shared BleManagerCallbacks, passing the stored GATT and
 * status. The handler is picked by mode at run time.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;

public final class GattCallbackRunner implements BleManagerHandler.CallbackRunnable {
    public final int mode;
    public final BluetoothGatt gatt;
    public final int status;

    public GattCallbackRunner(final BluetoothGatt gatt, final int status, final int mode) {
        this.mode = mode;
        this.gatt = gatt;
        this.status = status;
    }

    @Override
    public void run(final BleManagerCallbacks callbacks) {
        // Modes 0 to 4 are matched exactly, and 5 or any other value uses g. Every branch gets the
        // same gatt, status and callbacks, in that order.
        switch (mode) {
            case 0: BleManagerHandler$4.x(gatt, status, callbacks); break;
            case 1: BleManagerHandler$4.D(gatt, status, callbacks); break;
            case 2: BleManagerHandler$4.d0(gatt, status, callbacks); break;
            case 3: BleManagerHandler$4.A(gatt, status, callbacks); break;
            case 4: BleManagerHandler$4.C(gatt, status, callbacks); break;
            default: BleManagerHandler$4.g(gatt, status, callbacks); break;
        }
    }
}
