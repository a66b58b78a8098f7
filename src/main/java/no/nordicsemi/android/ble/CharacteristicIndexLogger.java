/*
 * Picks one of four formatters for a characteristic by mode, and builds the text only when log is
 * called.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class CharacteristicIndexLogger implements BleManagerHandler.Loggable {
    public final BluetoothGattCharacteristic characteristic;
    public final int mode;

    public CharacteristicIndexLogger(final BluetoothGattCharacteristic characteristic, final int mode) {
        this.mode = mode;
        this.characteristic = characteristic;
    }

    @Override
    public String log() {
        // Modes 0, 1 and 2 are matched exactly. 3 and every other value, for example 7 or -1, fall
        // to D0.
        switch (mode) {
            case 0: return BleManagerHandler.H0(characteristic);
            case 1: return BleManagerHandler.q(characteristic);
            case 2: return BleManagerHandler.u1(characteristic);
            default: return BleManagerHandler.D0(characteristic);
        }
    }
}
