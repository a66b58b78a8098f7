// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.MeshMessage;

public class ModelAppBindMessage extends MeshMessage {
    private int elementAddress;
    private int modelIdentifier;
    private boolean isSigModel;

    public ModelAppBindMessage(int destinationAddress) { this.destinationAddress = destinationAddress; }

    public int getElementAddress() { return elementAddress; }
    public void setElementAddress(int elementAddress) { this.elementAddress = elementAddress; }
    public void setAppKeyIndex(int appKeyIndex) { this.appKeyIndex = appKeyIndex; }
    public int getModelIdentifier() { return modelIdentifier; }
    public void setModelIdentifier(int modelIdentifier) { this.modelIdentifier = modelIdentifier; }
    public boolean isSigModel() { return isSigModel; }
    public void setSigModel(boolean sigModel) { isSigModel = sigModel; }
}
