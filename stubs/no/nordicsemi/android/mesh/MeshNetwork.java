// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/** The network: keys, provisioners, nodes, groups and scenes, as exported to and imported from JSON. */
public class MeshNetwork {
    final String meshUUID;
    String meshName = "Mesh Network";
    long timestamp = System.currentTimeMillis();
    IvIndex ivIndex = new IvIndex(0, false, null);
    final List<NetworkKey> netKeys = new ArrayList<>();
    final List<ApplicationKey> appKeys = new ArrayList<>();
    final List<Provisioner> provisioners = new ArrayList<>();
    final List<ProvisionedMeshNode> nodes = new ArrayList<>();
    final List<Group> groups = new ArrayList<>();
    final List<Scene> scenes = new ArrayList<>();
    transient SparseIntArray sequenceNumbers = new SparseIntArray();
    transient Object proxyFilter;
    int unicastToAssign;

    public MeshNetwork(String meshUUID) { this.meshUUID = meshUUID; }

    public String getMeshUUID() { return meshUUID; }
    public String getMeshName() { return meshName; }
    public void setMeshName(String meshName) { this.meshName = meshName; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public IvIndex getIvIndex() { return ivIndex; }
    public void setIvIndex(IvIndex ivIndex) { this.ivIndex = ivIndex; }
    public List<NetworkKey> getNetKeys() { return netKeys; }
    public List<ApplicationKey> getAppKeys() { return appKeys; }
    public List<Provisioner> getProvisioners() { return provisioners; }
    public List<ProvisionedMeshNode> getNodes() { return nodes; }
    public List<Group> getGroups() { return groups; }
    public List<Scene> getScenes() { return scenes; }

    public ApplicationKey getAppKey(int keyIndex) {
        for (ApplicationKey k : appKeys) if (k.getKeyIndex() == keyIndex) return k;
        return null;
    }

    public boolean isProvisionerSelected() {
        for (Provisioner p : provisioners) if (p.isLastSelected()) return true;
        return false;
    }

    public Provisioner getSelectedProvisioner() {
        for (Provisioner p : provisioners) if (p.isLastSelected()) return p;
        return null;
    }

    public void selectProvisioner(Provisioner provisioner) {
        for (Provisioner p : provisioners) p.setLastSelected(p == provisioner);
    }

    public boolean updateProvisioner(Provisioner provisioner) {
        int i = provisioners.indexOf(provisioner);
        if (i < 0) return false;
        ProvisionedMeshNode node = getNode(provisioner.getProvisionerUuid());
        if (node != null && provisioner.getProvisionerAddress() != null) {
            node.setUnicastAddress(provisioner.getProvisionerAddress());
        }
        return true;
    }

    /** The node owning the element at this unicast address. */
    public ProvisionedMeshNode getNode(int unicastAddress) {
        for (ProvisionedMeshNode n : nodes) {
            if (n.getUnicastAddress() == unicastAddress || n.getElements().containsKey(unicastAddress)) return n;
        }
        return null;
    }

    public ProvisionedMeshNode getNode(String uuid) {
        if (uuid == null) return null;
        for (ProvisionedMeshNode n : nodes) if (uuid.equalsIgnoreCase(n.getUuid())) return n;
        return null;
    }

    public boolean deleteNode(ProvisionedMeshNode node) {
        return nodes.remove(node);
    }

    public boolean updateNodeName(ProvisionedMeshNode node, String name) {
        if (!nodes.contains(node)) return false;
        node.setNodeName(name);
        return true;
    }

    /** Sets the unicast address that the next provisioned node gets; it must be free. */
    public boolean assignUnicastAddress(int address) {
        if (address <= 0 || address > 0x7FFF) throw new IllegalArgumentException("Invalid unicast address");
        if (getNode(address) != null) throw new IllegalArgumentException("Unicast address is already in use");
        unicastToAssign = address;
        return true;
    }

    /** Next free unicast address after every node's elements. */
    int nextAvailableUnicastAddress(int elementCount) {
        // The elementCount argument and the provisioner's allocated unicast ranges are ignored
        // here, unlike the library, which picks from those ranges. This takes the address after
        // the highest last element address of any node. For example, with nodes at 0x0001 (1
        // element) and 0x0002 (11 elements), the highest last address is 0x000C, so this returns
        // 0x000D.
        int next = 1;
        for (ProvisionedMeshNode n : nodes) {
            int last = n.getUnicastAddress() + Math.max(1, n.getElements().size()) - 1;
            if (last >= next) next = last + 1;
        }
        return next;
    }

    public Group getGroup(int address) {
        for (Group g : groups) if (g.getAddress() == address) return g;
        return null;
    }

    /** A new group of the given type at the next free group address. */
    public Group createGroup(Provisioner provisioner, String name, int groupType) {
        // The provisioner argument is ignored, unlike the library, which takes group addresses
        // from the provisioner's allocated group range. Here addresses start at 0xC000 and go one
        // above the highest existing group. The group is only built here, and addGroup adds it.
        int address = 0xC000;
        for (Group g : groups) if (g.getAddress() >= address) address = g.getAddress() + 1;
        Group group = new Group(address, meshUUID);
        group.setName(name);
        group.setGroupType(groupType);
        return group;
    }

    public boolean addGroup(Group group) {
        if (getGroup(group.getAddress()) != null) return false;
        return groups.add(group);
    }

    public boolean removeGroup(Group group) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getAddress() == group.getAddress()) {
                groups.remove(i);
                return true;
            }
        }
        return false;
    }

    public boolean updateGroup(Group group) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getAddress() == group.getAddress()) {
                groups.set(i, group);
                return true;
            }
        }
        return false;
    }

    /** Models subscribed to the group's address, over all nodes. */
    public List<MeshModel> getModels(Group group) {
        List<MeshModel> models = new ArrayList<>();
        for (ProvisionedMeshNode n : nodes) {
            for (Element e : n.getElements().values()) {
                for (MeshModel m : e.getMeshModels().values()) {
                    if (m.getSubscribedAddresses().contains(group.getAddress())) models.add(m);
                }
            }
        }
        return models;
    }

    public SparseIntArray getSequenceNumbers() {
        if (sequenceNumbers == null) sequenceNumbers = new SparseIntArray();
        return sequenceNumbers;
    }

    public void setSequenceNumbers(SparseIntArray sequenceNumbers) { this.sequenceNumbers = sequenceNumbers; }

    public void loadSequenceNumbers() {
        SparseIntArray seq = getSequenceNumbers();
        for (ProvisionedMeshNode n : nodes) seq.put(n.getUnicastAddress(), n.getSequenceNumber());
    }

    public void setProxyFilter(Object proxyFilter) { this.proxyFilter = proxyFilter; }
}
