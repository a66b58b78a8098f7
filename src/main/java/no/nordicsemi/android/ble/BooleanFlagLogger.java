/*
 * Stores a boolean and an int code, and builds the log string only when log is called, through
 * BleManagerHandler.u0.
 */
package no.nordicsemi.android.ble;

public final class BooleanFlagLogger implements BleManagerHandler.Loggable {
    public final boolean enabled;
    public final int code;

    public BooleanFlagLogger(final boolean enabled, final int code) {
        this.enabled = enabled;
        this.code = code;
    }

    @Override
    public String log() {
        // The code comes first and the flag second, the reverse of the constructor's order.
        return BleManagerHandler.u0(code, enabled);
    }
}
