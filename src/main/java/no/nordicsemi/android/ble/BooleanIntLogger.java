/*
 * Holds an int and a boolean for one of two log formatters, and produces the text on demand in
 * log.
 */
package no.nordicsemi.android.ble;

public final class BooleanIntLogger implements BleManagerHandler.Loggable {
    public final int value;
    public final boolean flag;
    public final int mode;

    /**
     * The parameter order alone sets the mode: (int, boolean) gives 0 and (boolean, int) gives 1.
     */
    public BooleanIntLogger(final int value, final boolean flag) {
        this.mode = 0;
        this.value = value;
        this.flag = flag;
    }

    public BooleanIntLogger(final boolean flag, final int value) {
        this.mode = 1;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public String log() {
        // Mode 0 calls x0 and mode 1 calls j. Both get the value first and the flag second.
        switch (mode) {
            case 0: return BleManagerHandler.x0(value, flag);
            default: return BleManagerHandler.j(value, flag);
        }
    }
}
