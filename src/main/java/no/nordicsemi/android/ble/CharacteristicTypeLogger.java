/*
 * Picks one of four formatters for a characteristic by mode, and produces the text on demand.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class CharacteristicTypeLogger implements BleManagerHandler.Loggable {
    public final BluetoothGattCharacteristic characteristic;
    public final int mode;

    public CharacteristicTypeLogger(final BluetoothGattCharacteristic characteristic, final int mode) {
        this.mode = mode;
        this.characteristic = characteristic;
    }

    @Override
    public String log() {
        // Modes 0 to 2 go to BleManagerHandler. The default branch, taken by 3 and by any
        // out-of-range value, goes to BleManagerHandler$4.B instead.
        switch (mode) {
            case 0: return BleManagerHandler.d1(characteristic);
            case 1: return BleManagerHandler.o(characteristic);
            case 2: return BleManagerHandler.r0(characteristic);
            default: return BleManagerHandler$4.B(characteristic);
        }
    }
}
