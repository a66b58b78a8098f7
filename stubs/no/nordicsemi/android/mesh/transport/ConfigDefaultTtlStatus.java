// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ConfigDefaultTtlStatus extends MeshMessage {
    public static final int OP_CODE = 0x800E;
    final int srcAddress;
    final int ttl;

    public ConfigDefaultTtlStatus(int srcAddress, int ttl) {
        this.srcAddress = srcAddress;
        this.ttl = ttl;
        this.mMessage.src = srcAddress;
        java.io.ByteArrayOutputStream p = new java.io.ByteArrayOutputStream();
        p.write(ttl & 0xFF); p.write((ttl >> 8) & 0xFF);
        this.mParameters = p.toByteArray();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }

    public int getTtl() { return ttl; }
}
