// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.entity;

/** Which node to connect to: type 0 filters by mesh address. */
public class ConnectionFilter {
    public final int type;
    public final Object target;

    public ConnectionFilter(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
