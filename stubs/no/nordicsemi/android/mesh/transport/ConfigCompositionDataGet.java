// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ConfigCompositionDataGet extends MeshMessage {
    public static final int OP_CODE = 0x8008;

    public ConfigCompositionDataGet() {
    }

    @Override
    public int getOpCode() { return OP_CODE; }
}
