// Stand-in for the Nordic nRF Mesh library's MeshAddress (library not served): address helpers the app calls.
package no.nordicsemi.android.mesh.utils;

public class MeshAddress {
    public static final int UNASSIGNED_ADDRESS = 0x0000;

    public static boolean isValidUnicastAddress(int address) {
        return address > 0x0000 && address <= 0x7FFF;
    }

    public static boolean isValidGroupAddress(int address) {
        return address >= 0xC000 && address <= 0xFFFF;
    }

    public static String formatAddress(int address, boolean add0x) {
        String s = String.format("%04X", address & 0xFFFF);
        return add0x ? "0x" + s : s;
    }
}
