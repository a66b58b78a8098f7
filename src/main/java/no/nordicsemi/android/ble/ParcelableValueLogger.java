/*
 * Pairs a GATT characteristic or descriptor, held as Parcelable, with a byte payload. log formats
 * them through one of three helpers chosen by mode.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Parcelable;

public final class ParcelableValueLogger implements BleManagerHandler.Loggable {
    public final Parcelable value;
    public final byte[] data;
    public final int mode;

    public ParcelableValueLogger(final Parcelable value, final byte[] data, final int mode) {
        this.mode = mode;
        this.value = value;
        this.data = data;
    }

    @Override
    public String log() {
        // Modes 0 and 1 read the value as a characteristic. Any other mode reads it as a
        // descriptor, so the stored type must match the mode.
        switch (mode) {
            case 0: return BleManagerHandler$4.Z((BluetoothGattCharacteristic) value, data);
            case 1: return BleManagerHandler$4.w((BluetoothGattCharacteristic) value, data);
            default: return BleManagerHandler$4.u((BluetoothGattDescriptor) value, data);
        }
    }
}
