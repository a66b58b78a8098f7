/*
 * Delivers a received Data value for a device to a DataReceivedCallback through one of three
 * request-specific helpers, chosen by mode when run executes.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public final class DataReceivedRunner implements Runnable {
    public final int mode;
    public final DataReceivedCallback callback;
    public final BluetoothDevice device;
    public final Data data;

    public DataReceivedRunner(final DataReceivedCallback callback, final BluetoothDevice device, final Data data, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.device = device;
        this.data = data;
    }

    @Override
    public void run() {
        // Mode 0 goes to ReadRequest and mode 1 to ValueChangedCallback. Every other value goes to
        // WaitForValueChangedRequest, and all three get the same callback, device and data.
        switch (mode) {
            case 0: ReadRequest.f(callback, device, data); break;
            case 1: ValueChangedCallback.a(callback, device, data); break;
            default: WaitForValueChangedRequest.k(callback, device, data);  break;
        }
    }
}
