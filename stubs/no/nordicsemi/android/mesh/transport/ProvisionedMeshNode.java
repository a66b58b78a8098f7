// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.Features;

/** A node in the mesh network: its UUID, unicast address, name and composition (elements, models). */
public class ProvisionedMeshNode implements Parcelable {
    String uuid;
    String nodeName;
    int unicastAddress;
    int sequenceNumber;
    byte[] deviceKey;
    Integer productIdentifier;
    int loadType;
    int allInOneType;
    String iconUrl = "";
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
    /** Icon the user picked for the node (stored with the network); empty until one is picked. */
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public List<Integer> getAddedAppKeyIndexes() { return addedAppKeyIndexes; }
    /** The application keys added to the node (by key index); empty until an AppKey Add succeeds. */
    public List<Integer> getAddedAppKeys() { return addedAppKeyIndexes; }

    /** Adds an element with its models; the stand-in builds a node's composition through this. */
    public Element addElement(int address, int... modelIds) {
        Element e = new Element(address, 0);
        for (int id : modelIds) {
            e.meshModels.put(id, (id & 0xFFFF0000) != 0 ? new VendorModel(id) : new MeshModel(id));
        }
        mElements.put(address, e);
        return e;
    }

    @Override
    public int describeContents() { return 0; }

    /** The node travels as its JSON form, the way the network exports it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ProvisionedMeshNode> CREATOR = new Creator<ProvisionedMeshNode>() {
        @Override
        public ProvisionedMeshNode createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ProvisionedMeshNode.class);
        }

        @Override
        public ProvisionedMeshNode[] newArray(int size) { return new ProvisionedMeshNode[size]; }
    };
}
