// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ConfigNetworkTransmitStatus extends MeshMessage {
    public static final int OP_CODE = 0x8025;
    final int srcAddress;

    public ConfigNetworkTransmitStatus(int srcAddress) {
        this.srcAddress = srcAddress;
        this.mMessage.src = srcAddress;
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }
}
