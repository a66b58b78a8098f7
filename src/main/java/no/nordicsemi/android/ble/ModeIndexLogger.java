/*
 * Maps an int mode to one of thirty argument-free log builders and stores nothing else. Callers
 * choose the message only by the number they pass, and log builds the string when it is called.
 */
package no.nordicsemi.android.ble;

public final class ModeIndexLogger implements BleManagerHandler.Loggable {
    public final int mode;

    public ModeIndexLogger(final int mode) {
        this.mode = mode;
    }

    @Override
    public String log() {
        // Modes 0 to 21 go to BleManagerHandler and mode 22 to BleManagerHandler$2. Modes 23 to 28
        // go to BleManagerHandler$4. Anything else, for example 29, 30 or -1, reaches E through
        // the default. Because callers depend on these exact numbers, reordering the cases
        // silently changes their messages.
        switch (mode) {
            case 0: return BleManagerHandler.H();
            case 1: return BleManagerHandler.K();
            case 2: return BleManagerHandler.A();
            case 3: return BleManagerHandler.A0();
            case 4: return BleManagerHandler.e0();
            case 5: return BleManagerHandler.N1();
            case 6: return BleManagerHandler.t0();
            case 7: return BleManagerHandler.o1();
            case 8: return BleManagerHandler.i1();
            case 9: return BleManagerHandler.z0();
            case 10: return BleManagerHandler.t1();
            case 11: return BleManagerHandler.v();
            case 12: return BleManagerHandler.e();
            case 13: return BleManagerHandler.c();
            case 14: return BleManagerHandler.m0();
            case 15: return BleManagerHandler.s0();
            case 16: return BleManagerHandler.f0();
            case 17: return BleManagerHandler.L0();
            case 18: return BleManagerHandler.T0();
            case 19: return BleManagerHandler.n0();
            case 20: return BleManagerHandler.Z();
            case 21: return BleManagerHandler.I();
            case 22: return BleManagerHandler$2.d();
            case 23: return BleManagerHandler$4.R();
            case 24: return BleManagerHandler$4.G();
            case 25: return BleManagerHandler$4.M();
            case 26: return BleManagerHandler$4.I();
            case 27: return BleManagerHandler$4.b0();
            case 28: return BleManagerHandler$4.k0();
            default: return BleManagerHandler$4.E();
        }
    }
}
