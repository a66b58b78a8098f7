/*
 * Produces a fixed log message selected only by mode, with no other data stored. One class covers
 * thirty argument-free message builders, and the caller picks the message by passing its mode. The
 * text is not built until log is called.
 */
package no.nordicsemi.android.ble;

public final class ModeCodeLogger implements BleManagerHandler.Loggable {
    public final int mode;

    public ModeCodeLogger(final int mode) {
        this.mode = mode;
    }

    @Override
    public String log() {
        // Modes 0 to 21 call BleManagerHandler and 22 to 23 call BleManagerHandler$2. Modes 24 to
        // 28 and the default call BleManagerHandler$4. The default, Y, takes 29 and also any value
        // outside 0 to 28, so a wrong mode still yields a message rather than an error.
        // Renumbering or inserting cases changes which message every existing caller gets.
        switch (mode) {
            case 0: return BleManagerHandler.w1();
            case 1: return BleManagerHandler.G0();
            case 2: return BleManagerHandler.d0();
            case 3: return BleManagerHandler.S0();
            case 4: return BleManagerHandler.U();
            case 5: return BleManagerHandler.v0();
            case 6: return BleManagerHandler.Q();
            case 7: return BleManagerHandler.u();
            case 8: return BleManagerHandler.k();
            case 9: return BleManagerHandler.x();
            case 10: return BleManagerHandler.s();
            case 11: return BleManagerHandler.W();
            case 12: return BleManagerHandler.h();
            case 13: return BleManagerHandler.R0();
            case 14: return BleManagerHandler.v1();
            case 15: return BleManagerHandler.c0();
            case 16: return BleManagerHandler.O0();
            case 17: return BleManagerHandler.t();
            case 18: return BleManagerHandler.b();
            case 19: return BleManagerHandler.z();
            case 20: return BleManagerHandler.q0();
            case 21: return BleManagerHandler.j1();
            case 22: return BleManagerHandler$2.f();
            case 23: return BleManagerHandler$2.b();
            case 24: return BleManagerHandler$4.h0();
            case 25: return BleManagerHandler$4.L();
            case 26: return BleManagerHandler$4.O();
            case 27: return BleManagerHandler$4.T();
            case 28: return BleManagerHandler$4.o();
            default: return BleManagerHandler$4.Y();
        }
    }
}
