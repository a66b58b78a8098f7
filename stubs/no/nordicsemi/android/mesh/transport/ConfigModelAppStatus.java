// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ConfigModelAppStatus extends MeshMessage {
    public static final int OP_CODE = 0x803E;
    final int srcAddress;
    final boolean successful;
    final int elementAddress;
    final int modelIdentifier;

    public ConfigModelAppStatus(int srcAddress, boolean successful, int elementAddress, int modelIdentifier) {
        this.srcAddress = srcAddress;
        this.successful = successful;
        this.elementAddress = elementAddress;
        this.modelIdentifier = modelIdentifier;
        this.mMessage.src = srcAddress;
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }

    public boolean isSuccessful() { return successful; }

    public int getElementAddress() { return elementAddress; }

    public int getModelIdentifier() { return modelIdentifier; }
}
