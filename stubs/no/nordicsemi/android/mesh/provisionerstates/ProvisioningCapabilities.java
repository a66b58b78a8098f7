// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.provisionerstates;

import java.util.List;

import no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods;

public class ProvisioningCapabilities {
    private final int numberOfElements;
    private final List<AuthenticationOOBMethods> availableOOBTypes;

    public ProvisioningCapabilities(int numberOfElements, List<AuthenticationOOBMethods> availableOOBTypes) {
        this.numberOfElements = numberOfElements;
        this.availableOOBTypes = availableOOBTypes;
    }

    public int getNumberOfElements() { return numberOfElements; }
    public List<AuthenticationOOBMethods> getAvailableOOBTypes() { return availableOOBTypes; }
}
