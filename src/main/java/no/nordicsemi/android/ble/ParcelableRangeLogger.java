/*
 * Holds either a descriptor or a characteristic, typed as Parcelable so one field fits both, plus
 * two ints. log formats them with the helper for that GATT type.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Parcelable;

public final class ParcelableRangeLogger implements BleManagerHandler.Loggable {
    public final Parcelable value;
    public final int first;
    public final int second;
    public final int mode;

    public ParcelableRangeLogger(final Parcelable value, final int first, final int second,
                          final int mode) {
        this.mode = mode;
        this.value = value;
        this.first = first;
        this.second = second;
    }

    @Override
    public String log() {
        // Mode 0 needs a BluetoothGattDescriptor, and any other mode needs a
        // BluetoothGattCharacteristic. Both pass first and second in stored order.
        switch (mode) {
            case 0: return BleManagerHandler.p1((BluetoothGattDescriptor) value, first, second);
            default: return BleManagerHandler.i((BluetoothGattCharacteristic) value, first, second);
        }
    }
}
