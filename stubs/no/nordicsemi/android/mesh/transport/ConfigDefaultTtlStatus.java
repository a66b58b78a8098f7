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
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }

    public int getTtl() { return ttl; }
}
