// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;

public class ModelAppStatusMessage extends StatusMessage {
    private final byte status;
    private final int elementAddress;
    private final int appKeyIndex;
    private final int modelIdentifier;

    public ModelAppStatusMessage(byte status, int elementAddress, int appKeyIndex, int modelIdentifier) {
        this.status = status;
        this.elementAddress = elementAddress;
        this.appKeyIndex = appKeyIndex;
        this.modelIdentifier = modelIdentifier;
    }

    public byte getStatus() { return status; }
    public int getElementAddress() { return elementAddress; }
    public int getAppKeyIndex() { return appKeyIndex; }
    public int getModelIdentifier() { return modelIdentifier; }
}
