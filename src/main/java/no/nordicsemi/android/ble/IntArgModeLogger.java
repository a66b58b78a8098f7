/*
 * Holds an int argument and, when log is called, builds the text with one of four formatters
 * chosen by mode.
 */
package no.nordicsemi.android.ble;

public final class IntArgModeLogger implements BleManagerHandler.Loggable {
    public final int arg;
    public final int mode;

    public IntArgModeLogger(final int arg, final int mode) {
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public String log() {
        // Modes 0 and 1 use BleManagerHandler and mode 2 uses BleManagerHandler$2. Everything
        // else, for example 3 or 10, uses BleManagerHandler$4.j0.
        switch (mode) {
            case 0: return BleManagerHandler.C0(arg);
            case 1: return BleManagerHandler.w(arg);
            case 2: return BleManagerHandler$2.n(arg);
            default: return BleManagerHandler$4.j0(arg);
        }
    }
}
