/*
 * Picks one of five formatters for a GATT descriptor by mode, and builds the text only when log is
 * called.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattDescriptor;

public final class DescriptorLogger implements BleManagerHandler.Loggable {
    public final BluetoothGattDescriptor descriptor;
    public final int mode;

    public DescriptorLogger(final BluetoothGattDescriptor descriptor, final int mode) {
        this.mode = mode;
        this.descriptor = descriptor;
    }

    @Override
    public String log() {
        // Modes 0 to 3 use BleManagerHandler. The default, taken by 4 and any other value, uses
        // BleManagerHandler$4.q.
        switch (mode) {
            case 0: return BleManagerHandler.y0(descriptor);
            case 1: return BleManagerHandler.h0(descriptor);
            case 2: return BleManagerHandler.y1(descriptor);
            case 3: return BleManagerHandler.l0(descriptor);
            default: return BleManagerHandler$4.q(descriptor);
        }
    }
}
