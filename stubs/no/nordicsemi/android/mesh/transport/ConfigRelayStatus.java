// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ConfigRelayStatus extends MeshMessage {
    public static final int OP_CODE = 0x8028;
    final int srcAddress;
    final int relay;

    public ConfigRelayStatus(int srcAddress, int relay) {
        this.srcAddress = srcAddress;
        this.relay = relay;
        this.mMessage.src = srcAddress;
        java.io.ByteArrayOutputStream p = new java.io.ByteArrayOutputStream();
        p.write(relay & 0xFF); p.write((relay >> 8) & 0xFF);
        this.mParameters = p.toByteArray();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }

    public int getRelay() { return relay; }
}
