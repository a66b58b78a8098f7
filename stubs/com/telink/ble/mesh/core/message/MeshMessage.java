// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.core.message;

/** A message to a mesh address. */
public class MeshMessage {
    protected int destinationAddress;
    protected int appKeyIndex;
    protected int responseMax = 1;

    public int getDestinationAddress() { return destinationAddress; }
    public void setDestinationAddress(int destinationAddress) { this.destinationAddress = destinationAddress; }
    public int getAppKeyIndex() { return appKeyIndex; }
    public int getResponseMax() { return responseMax; }
    public void setResponseMax(int responseMax) { this.responseMax = responseMax; }
}
