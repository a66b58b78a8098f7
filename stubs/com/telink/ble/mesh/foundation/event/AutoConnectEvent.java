// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;

public class AutoConnectEvent extends Event<String> {
    private final int connectedAddress;

    public AutoConnectEvent(Object sender, String type, int connectedAddress) {
        super(sender, type);
        this.connectedAddress = connectedAddress;
    }

    public int getConnectedAddress() { return connectedAddress; }
}
