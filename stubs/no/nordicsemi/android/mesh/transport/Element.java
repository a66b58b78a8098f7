// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

import java.util.LinkedHashMap;
import java.util.Map;

public class Element {
    final int elementAddress;
    final int locationDescriptor;
    final Map<Integer, MeshModel> meshModels = new LinkedHashMap<>();

    public Element(int elementAddress, int locationDescriptor) {
        this.elementAddress = elementAddress;
        this.locationDescriptor = locationDescriptor;
    }

    public int getElementAddress() { return elementAddress; }

    public Map<Integer, MeshModel> getMeshModels() { return meshModels; }

    public String getName() { return "Element: " + String.format("0x%04X", elementAddress); }
}
