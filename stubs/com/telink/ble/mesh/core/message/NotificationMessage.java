// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.core.message;

/** A message received from the mesh: its source and the parsed status. */
public class NotificationMessage {
    private final int src;
    private final StatusMessage statusMessage;

    public NotificationMessage(int src, StatusMessage statusMessage) {
        this.src = src;
        this.statusMessage = statusMessage;
    }

    public int getSrc() { return src; }
    public StatusMessage getStatusMessage() { return statusMessage; }
}
