// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ConfigModelPublicationStatus extends MeshMessage {
    public static final int OP_CODE = 0x8019;
    final int srcAddress;
    final int elementAddress;
    final int modelIdentifier;

    public ConfigModelPublicationStatus(int srcAddress, int elementAddress, int modelIdentifier) {
        this.srcAddress = srcAddress;
        this.elementAddress = elementAddress;
        this.modelIdentifier = modelIdentifier;
        this.mMessage.src = srcAddress;
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }

    public int getElementAddress() { return elementAddress; }

    public int getModelIdentifier() { return modelIdentifier; }
}
