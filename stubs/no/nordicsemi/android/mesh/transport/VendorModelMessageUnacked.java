// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.ApplicationKey;

/** An unacknowledged vendor message: vendor opcode and raw parameters for one vendor model. */
public class VendorModelMessageUnacked extends MeshMessage {
    private final ApplicationKey appKey;
    private final int modelIdentifier;
    private final int companyIdentifier;
    private final int opCode;

    public VendorModelMessageUnacked(ApplicationKey appKey, int modelId, int companyIdentifier, int opCode, byte[] parameters) {
        this.appKey = appKey;
        this.modelIdentifier = modelId;
        this.companyIdentifier = companyIdentifier;
        this.opCode = opCode;
        this.mParameters = parameters;
    }

    @Override
    public int getOpCode() { return opCode; }

    public int getModelIdentifier() { return modelIdentifier; }

    public int getCompanyIdentifier() { return companyIdentifier; }

    public ApplicationKey getAppKey() { return appKey; }
}
