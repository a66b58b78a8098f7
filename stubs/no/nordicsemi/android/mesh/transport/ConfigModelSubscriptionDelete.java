// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ConfigModelSubscriptionDelete extends MeshMessage {
    public static final int OP_CODE = 0x801C;
    final int elementAddress;
    final int subscriptionAddress;
    final int modelIdentifier;

    /**
     * Parameters stay empty here; the library encodes element, address and model id.
     */
    public ConfigModelSubscriptionDelete(int elementAddress, int subscriptionAddress, int modelIdentifier) {
        this.elementAddress = elementAddress;
        this.subscriptionAddress = subscriptionAddress;
        this.modelIdentifier = modelIdentifier;
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getElementAddress() { return elementAddress; }

    public int getSubscriptionAddress() { return subscriptionAddress; }

    public int getModelIdentifier() { return modelIdentifier; }
}
