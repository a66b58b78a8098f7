// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ConfigAppKeyStatus extends MeshMessage {
    public static final int OP_CODE = 0x8003;
    final int srcAddress;
    final boolean successful;

    public ConfigAppKeyStatus(int srcAddress, boolean successful) {
        this.srcAddress = srcAddress;
        this.successful = successful;
        this.mMessage.src = srcAddress;
        java.io.ByteArrayOutputStream p = new java.io.ByteArrayOutputStream();
        // Only the status byte is written; the library's message also carries both key indexes.
        p.write(successful ? 0 : 1);
        this.mParameters = p.toByteArray();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }

    public boolean isSuccessful() { return successful; }
}
