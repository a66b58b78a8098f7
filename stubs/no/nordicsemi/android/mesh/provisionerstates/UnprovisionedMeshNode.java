// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.provisionerstates;

import java.util.UUID;

/** A device being provisioned: its UUID, the name to give it and the capabilities it reported. */
public class UnprovisionedMeshNode {
    private final UUID deviceUuid;
    private String nodeName;
    ProvisioningCapabilities provisioningCapabilities;

    public UnprovisionedMeshNode(UUID deviceUuid) { this.deviceUuid = deviceUuid; }

    public UUID getDeviceUuid() { return deviceUuid; }
    public String getNodeName() { return nodeName; }
    public void setNodeName(String nodeName) { this.nodeName = nodeName; }
    public ProvisioningCapabilities getProvisioningCapabilities() { return provisioningCapabilities; }
    public void setProvisioningCapabilities(ProvisioningCapabilities c) { this.provisioningCapabilities = c; }
}
