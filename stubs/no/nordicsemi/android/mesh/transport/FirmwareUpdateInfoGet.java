// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class FirmwareUpdateInfoGet extends MeshMessage {
    public static final int OP_CODE = 0x8311;
    final int firstIndex;

    public FirmwareUpdateInfoGet(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getFirstIndex() { return firstIndex; }
}
