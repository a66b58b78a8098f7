/*
 * Wraps one of three deferred calls in a Runnable, chosen by mode, with both arguments held as
 * plain Objects. run casts the two objects to whatever types the selected call needs, so the
 * caller must pair each mode with matching objects.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.observer.BondingObserver;

public final class BondingCallbackRunner implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public BondingCallbackRunner(final int mode, final Object first, final Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Modes 0 and 1 are matched exactly, and any other value, negatives included, takes the
        // WaitForReadRequest branch. A mode paired with the wrong objects throws
        // ClassCastException only when run executes, not at construction.
        switch (mode) {
            case 0: BleManagerHandler.P((BleManagerHandler.BondingObserverRunnable) first, (BondingObserver) second); break;
            case 1: PhyRequest.f((PhyRequest) first, (BluetoothDevice) second); break;
            default: WaitForReadRequest.i((WaitForReadRequest) first, (BluetoothDevice) second);  break;
        }
    }
}
