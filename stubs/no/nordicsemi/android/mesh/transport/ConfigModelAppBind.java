// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ConfigModelAppBind extends MeshMessage {
    public static final int OP_CODE = 0x803D;
    final int elementAddress;
    final int modelIdentifier;
    final int appKeyIndex;

    public ConfigModelAppBind(int elementAddress, int modelIdentifier, int appKeyIndex) {
        this.elementAddress = elementAddress;
        this.modelIdentifier = modelIdentifier;
        this.appKeyIndex = appKeyIndex;
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getElementAddress() { return elementAddress; }

    public int getModelIdentifier() { return modelIdentifier; }

    public int getAppKeyIndex() { return appKeyIndex; }
}
