// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class GenericLevelStatus extends MeshMessage {
    public static final int OP_CODE = 0x8208;
    final int srcAddress;
    final int presentLevel;

    public GenericLevelStatus(int srcAddress, int presentLevel) {
        this.srcAddress = srcAddress;
        this.presentLevel = presentLevel;
        this.mMessage.src = srcAddress;
        java.io.ByteArrayOutputStream p = new java.io.ByteArrayOutputStream();
        // Only present level; the library also reads optional target and remaining time.
        p.write(presentLevel & 0xFF); p.write((presentLevel >> 8) & 0xFF);
        this.mParameters = p.toByteArray();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }

    public int getPresentLevel() { return presentLevel; }
}
