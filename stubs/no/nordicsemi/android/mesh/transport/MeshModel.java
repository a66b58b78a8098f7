// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

import java.util.ArrayList;
import java.util.List;

public class MeshModel {
    protected final int mModelId;
    final List<Integer> boundAppKeyIndexes = new ArrayList<>();
    final List<Integer> subscriptionAddresses = new ArrayList<>();

    public MeshModel(int modelId) { this.mModelId = modelId; }

    public int getModelId() { return mModelId; }

    public List<Integer> getBoundAppKeyIndexes() { return boundAppKeyIndexes; }

    /** The first bound app key index, or -1 when none is bound. */
    public int getBoundAppKeyIndex() { return boundAppKeyIndexes.isEmpty() ? -1 : boundAppKeyIndexes.get(0); }

    public void setBoundAppKeyIndex(int index) {
        if (!boundAppKeyIndexes.contains(index)) boundAppKeyIndexes.add(index);
    }

    public List<Integer> getSubscribedAddresses() { return subscriptionAddresses; }

    public String getModelName() { return String.format("0x%04X", mModelId); }
}
