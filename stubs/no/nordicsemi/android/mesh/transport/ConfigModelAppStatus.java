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
        java.io.ByteArrayOutputStream p = new java.io.ByteArrayOutputStream();
        p.write(successful ? 0 : 1);
        // Unlike the library's status, no app key index sits between element address and model id
        // here.
        p.write(elementAddress & 0xFF); p.write((elementAddress >> 8) & 0xFF);
        p.write(modelIdentifier & 0xFF); p.write((modelIdentifier >> 8) & 0xFF);
        if (modelIdentifier > 0xFFFF) { p.write((modelIdentifier >> 16) & 0xFF); p.write((modelIdentifier >> 24) & 0xFF); }
        this.mParameters = p.toByteArray();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }

    public boolean isSuccessful() { return successful; }

    public int getElementAddress() { return elementAddress; }

    public int getModelIdentifier() { return modelIdentifier; }
}
