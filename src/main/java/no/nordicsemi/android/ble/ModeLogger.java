/*
 * Stores only a mode and returns one of thirty fixed log messages for it. Each message comes from
 * an argument-free builder that runs only when log is called.
 */
package no.nordicsemi.android.ble;

public final class ModeLogger implements BleManagerHandler.Loggable {
    public final int mode;

    public ModeLogger(final int mode) {
        this.mode = mode;
    }

    @Override
    public String log() {
        // Modes 0 to 22 use BleManagerHandler and modes 23 to 26 use BleManagerHandler$2. Modes 27
        // and 28 use BleManagerHandler$4, as does the default v, which catches 29 and every
        // out-of-range value such as 100. The mapping from number to message is the whole contract
        // with callers, so cases must keep their numbers.
        switch (mode) {
            case 0: return BleManagerHandler.e1();
            case 1: return BleManagerHandler.O1();
            case 2: return BleManagerHandler.f1();
            case 3: return BleManagerHandler.J0();
            case 4: return BleManagerHandler.g0();
            case 5: return BleManagerHandler.a1();
            case 6: return BleManagerHandler.M1();
            case 7: return BleManagerHandler.G1();
            case 8: return BleManagerHandler.m();
            case 9: return BleManagerHandler.S();
            case 10: return BleManagerHandler.N();
            case 11: return BleManagerHandler.j0();
            case 12: return BleManagerHandler.E1();
            case 13: return BleManagerHandler.A1();
            case 14: return BleManagerHandler.b1();
            case 15: return BleManagerHandler.J1();
            case 16: return BleManagerHandler.J();
            case 17: return BleManagerHandler.f();
            case 18: return BleManagerHandler.Y0();
            case 19: return BleManagerHandler.P0();
            case 20: return BleManagerHandler.F();
            case 21: return BleManagerHandler.Q0();
            case 22: return BleManagerHandler.X();
            case 23: return BleManagerHandler$2.l();
            case 24: return BleManagerHandler$2.c();
            case 25: return BleManagerHandler$2.h();
            case 26: return BleManagerHandler$2.i();
            case 27: return BleManagerHandler$4.c();
            case 28: return BleManagerHandler$4.b();
            default: return BleManagerHandler$4.v();
        }
    }
}
