/*
 * Formats a single int with one of ten formatters picked by mode, and builds the text only when
 * log runs.
 */
package no.nordicsemi.android.ble;

public final class IntValueModeLogger implements BleManagerHandler.Loggable {
    public final int value;
    public final int mode;

    public IntValueModeLogger(final int value, final int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public String log() {
        // Modes 0 and 1 use BleManagerHandler, and every later branch uses BleManagerHandler$4.
        // The default, U, covers 9 and any value outside 0 to 8, for example -1.
        switch (mode) {
            case 0: return BleManagerHandler.K0(value);
            case 1: return BleManagerHandler.F0(value);
            case 2: return BleManagerHandler$4.F(value);
            case 3: return BleManagerHandler$4.j(value);
            case 4: return BleManagerHandler$4.S(value);
            case 5: return BleManagerHandler$4.a(value);
            case 6: return BleManagerHandler$4.Q(value);
            case 7: return BleManagerHandler$4.t(value);
            case 8: return BleManagerHandler$4.e0(value);
            default: return BleManagerHandler$4.U(value);
        }
    }
}
