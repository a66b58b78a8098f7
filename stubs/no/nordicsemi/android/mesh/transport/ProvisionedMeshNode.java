// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.Features;

/** A node in the mesh network: its UUID, unicast address, name and composition (elements, models). */
public class ProvisionedMeshNode {
    String uuid;
    String nodeName;
    int unicastAddress;
    int sequenceNumber;
    byte[] deviceKey;
    Integer productIdentifier;
    int loadType;
    int allInOneType;
    Features nodeFeatures;
    final Map<Integer, Element> mElements = new LinkedHashMap<>();
    final List<Integer> addedAppKeyIndexes = new ArrayList<>();

    public ProvisionedMeshNode(String uuid, String nodeName, int unicastAddress) {
        this.uuid = uuid;
        this.nodeName = nodeName;
        this.unicastAddress = unicastAddress;
    }

    public String getUuid() { return uuid; }
    public String getNodeName() { return nodeName; }
    public void setNodeName(String nodeName) { this.nodeName = nodeName; }
    public int getUnicastAddress() { return unicastAddress; }
    public void setUnicastAddress(int unicastAddress) { this.unicastAddress = unicastAddress; }
    public Map<Integer, Element> getElements() { return mElements; }
    public int getSequenceNumber() { return sequenceNumber; }
    public void setSequenceNumber(int sequenceNumber) { this.sequenceNumber = sequenceNumber; }
    public byte[] getDeviceKey() { return deviceKey; }
    public void setDeviceKey(byte[] deviceKey) { this.deviceKey = deviceKey; }
    public Integer getProductIdentifier() { return productIdentifier; }
    public Features getNodeFeatures() { return nodeFeatures; }
    /** Load type the device reported (0 for a standard product). */
    public int getLoadType() { return loadType; }
    public void setLoadType(int loadType) { this.loadType = loadType; }
    /** All-in-one sub type the device reported. */
    public int getAllInOneType() { return allInOneType; }
    public void setAllInOneType(int allInOneType) { this.allInOneType = allInOneType; }
    public List<Integer> getAddedAppKeyIndexes() { return addedAppKeyIndexes; }

    /** Adds an element with its models; the stand-in builds a node's composition through this. */
    public Element addElement(int address, int... modelIds) {
        Element e = new Element(address, 0);
        for (int id : modelIds) {
            e.meshModels.put(id, (id & 0xFFFF0000) != 0 ? new VendorModel(id) : new MeshModel(id));
        }
        mElements.put(address, e);
        return e;
    }
}
