// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

/** A vendor status received from a node: its vendor opcode and raw parameters. */
public class VendorModelMessageStatus extends MeshMessage {
    private final int opCode;
    private final int modelIdentifier;

    public VendorModelMessageStatus(int srcAddress, int modelIdentifier, int opCode, byte[] parameters) {
        this.mMessage.src = srcAddress;
        this.modelIdentifier = modelIdentifier;
        this.opCode = opCode;
        this.mParameters = parameters;
    }

    @Override
    public int getOpCode() { return opCode; }

    public int getModelIdentifier() { return modelIdentifier; }
}
