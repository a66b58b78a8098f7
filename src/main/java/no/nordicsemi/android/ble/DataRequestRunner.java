/*
 * Hands a device to one of three deferred calls from a Runnable. Two untyped slots hold either a
 * callback and its data, or a handler and a priority request, depending on which constructor built
 * the object.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public final class DataRequestRunner implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final BluetoothDevice device;

    /**
     * Callers must pass mode 0 or 1. Any other value makes run cast the callback to
     * BleManagerHandler and fail.
     */
    public DataRequestRunner(final DataReceivedCallback callback, final BluetoothDevice device,
                      final Data data, int mode) {
        this.mode = mode;
        this.first = callback;
        this.device = device;
        this.second = data;
    }

    /**
     * Fixes the mode at 2. The device is stored in its own field, so the constructor's argument
     * order differs from the field layout.
     */
    public DataRequestRunner(final BleManagerHandler handler,
                      final ConnectionPriorityRequest request, final BluetoothDevice device) {
        this.mode = 2;
        this.first = handler;
        this.second = request;
        this.device = device;
    }

    @Override
    public void run() {
        // Each branch casts first and second back to the types its constructor stored.
        switch (mode) {
            case 0: ReadRequest.h((DataReceivedCallback) first, device, (Data) second); break;
            case 1: WaitForValueChangedRequest.j((DataReceivedCallback) first, device, (Data) second); break;
            default: BleManagerHandler.h1((BleManagerHandler) first, (ConnectionPriorityRequest) second, device); break;
        }
    }
}
