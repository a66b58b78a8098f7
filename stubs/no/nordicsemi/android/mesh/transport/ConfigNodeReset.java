// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ConfigNodeReset extends MeshMessage {
    public static final int OP_CODE = 0x8049;

    public ConfigNodeReset() {
    }

    @Override
    public int getOpCode() { return OP_CODE; }
}
