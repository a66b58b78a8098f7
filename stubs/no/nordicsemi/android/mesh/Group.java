// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh;

public class Group {
    private final int address;
    private final String meshUuid;
    private String name = "Mesh Group";

    public Group(int address, String meshUuid) {
        this.address = address;
        this.meshUuid = meshUuid;
    }

    public int getAddress() { return address; }
    public String getMeshUuid() { return meshUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
