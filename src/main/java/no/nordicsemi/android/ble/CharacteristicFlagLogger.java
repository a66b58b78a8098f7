/*
 * Holds a characteristic and a boolean for one of two log formatters. Which formatter is used
 * depends only on the constructor that was called.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class CharacteristicFlagLogger implements BleManagerHandler.Loggable {
    public final boolean enabled;
    public final BluetoothGattCharacteristic characteristic;

    /**
     * Set only by the constructors and never passed in, so it can only be 0 or 1.
     */
    public final int mode;

    /**
     * The characteristic-first order sets mode 1, which log sends to C1.
     */
    public CharacteristicFlagLogger(final BluetoothGattCharacteristic characteristic, final boolean enabled) {
        this.mode = 1;
        this.characteristic = characteristic;
        this.enabled = enabled;
    }

    /**
     * The boolean-first order sets mode 0, which log sends to M. Both formatters get the
     * characteristic first.
     */
    public CharacteristicFlagLogger(final boolean enabled, final BluetoothGattCharacteristic characteristic) {
        this.mode = 0;
        this.enabled = enabled;
        this.characteristic = characteristic;
    }

    @Override
    public String log() {
        switch (mode) {
            case 0: return BleManagerHandler.M(characteristic, enabled);
            default: return BleManagerHandler.C1(characteristic, enabled);
        }
    }
}
