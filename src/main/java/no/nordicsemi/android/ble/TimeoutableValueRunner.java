/*
 * Passes a received payload and offset for a device to a timeoutable value request from a
 * Runnable. run downcasts the request to the concrete type that mode names.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

public final class TimeoutableValueRunner implements Runnable {
    public final int mode;
    public final TimeoutableValueRequest request;
    public final BluetoothDevice device;
    public final byte[] payload;
    public final int offset;

    public TimeoutableValueRunner(final TimeoutableValueRequest request, final BluetoothDevice device,
                           final byte[] payload, final int offset, final int mode) {
        // The mode must agree with the request's concrete type. Mode 0 needs a ReadRequest, and
        // any other value needs a WaitForValueChangedRequest.
        this.mode = mode;
        this.request = request;
        this.device = device;
        this.payload = payload;
        this.offset = offset;
    }

    @Override
    public void run() {
        // Payload and offset reach either branch unchanged, after the request and the device.
        switch (mode) {
            case 0: ReadRequest.g((ReadRequest) request, device, payload, offset); break;
            default: WaitForValueChangedRequest.i((WaitForValueChangedRequest) request, device, payload, offset);  break;
        }
    }
}
