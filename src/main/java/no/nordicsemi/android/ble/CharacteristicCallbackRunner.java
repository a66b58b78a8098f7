/*
 * Lets one object act as a log message source and as a callback action, each of which reads the
 * shared target as a different type.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public final class CharacteristicCallbackRunner implements BleManagerHandler.Loggable, BleManagerHandler.CallbackRunnable {
    public final Object target;
    public final int status;

    public CharacteristicCallbackRunner(final int status, final Object target) {
        this.target = target;
        this.status = status;
    }

    @Override
    public String log() {
        // Reads the target as a BluetoothGattCharacteristic, together with the status.
        return BleManagerHandler.R((BluetoothGattCharacteristic) target, status);
    }

    @Override
    public void run(final BleManagerCallbacks callbacks) {
        // Reads the target as a BluetoothGatt instead, so one instance can serve only one of these
        // two roles without a cast failure.
        BleManagerHandler$4.n0((BluetoothGatt) target, status, callbacks);
    }
}
