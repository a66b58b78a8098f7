// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

/** A vendor model: the 32-bit id holds the company identifier in its upper 16 bits. */
public class VendorModel extends MeshModel {
    public VendorModel(int modelId) { super(modelId); }

    public int getCompanyIdentifier() { return (mModelId >> 16) & 0xFFFF; }
}
