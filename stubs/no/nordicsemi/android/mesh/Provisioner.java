// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh;

public class Provisioner {
    private final String provisionerUuid;
    private String provisionerName;
    private Integer provisionerAddress;
    private int highAddress = 0x7FFF;
    private boolean lastSelected;

    public Provisioner(String provisionerUuid, String provisionerName, Integer provisionerAddress) {
        this.provisionerUuid = provisionerUuid;
        this.provisionerName = provisionerName;
        this.provisionerAddress = provisionerAddress;
    }

    public String getProvisionerUuid() { return provisionerUuid; }
    public String getProvisionerName() { return provisionerName; }
    public Integer getProvisionerAddress() { return provisionerAddress; }

    /** The address must be a unicast address. */
    public boolean assignProvisionerAddress(Integer address) {
        if (address == null || address <= 0 || address > 0x7FFF) {
            throw new IllegalArgumentException("Invalid unicast address " + address);
        }
        this.provisionerAddress = address;
        return true;
    }

    /** Highest unicast address of this provisioner's allocated range. */
    public int getHighAddress() { return highAddress; }
    public boolean isLastSelected() { return lastSelected; }
    /** TTL this provisioner sends with. */
    public int getGlobalTtl() { return 5; }
    public void setLastSelected(boolean lastSelected) { this.lastSelected = lastSelected; }
}
