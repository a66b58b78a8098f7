/*
 * Picks one of three formatters for a characteristic by mode, and produces the string when log is
 * called.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class CharacteristicModeLogger implements BleManagerHandler.Loggable {
    public final BluetoothGattCharacteristic characteristic;
    public final int mode;

    public CharacteristicModeLogger(final BluetoothGattCharacteristic characteristic, final int mode) {
        this.mode = mode;
        this.characteristic = characteristic;
    }

    @Override
    public String log() {
        // Only modes 0 and 1 are explicit. Any other mode, for example 2 or 99, uses k1.
        switch (mode) {
            case 0: return BleManagerHandler.W0(characteristic);
            case 1: return BleManagerHandler.B0(characteristic);
            default: return BleManagerHandler.k1(characteristic);
        }
    }
}
