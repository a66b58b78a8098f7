/*
 * Turns a single int into log text with one of eight formatters chosen by mode, and produces the
 * string only on demand.
 */
package no.nordicsemi.android.ble;

public final class IntModeLogger implements BleManagerHandler.Loggable {
    public final int value;
    public final int mode;

    public IntModeLogger(final int value, final int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public String log() {
        // Modes 0 to 3 call into BleManagerHandler and modes 4 to 6 into BleManagerHandler$4. The
        // default, taken by 7 and any out-of-range mode, is g0.
        switch (mode) {
            case 0: return BleManagerHandler.O(value);
            case 1: return BleManagerHandler.n(value);
            case 2: return BleManagerHandler.M0(value);
            case 3: return BleManagerHandler.m1(value);
            case 4: return BleManagerHandler$4.N(value);
            case 5: return BleManagerHandler$4.i(value);
            case 6: return BleManagerHandler$4.h(value);
            default: return BleManagerHandler$4.g0(value);
        }
    }
}
