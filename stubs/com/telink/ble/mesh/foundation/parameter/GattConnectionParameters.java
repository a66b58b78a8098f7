// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.foundation.parameter;

import com.telink.ble.mesh.entity.ConnectionFilter;

public class GattConnectionParameters extends Parameters {
    private final ConnectionFilter filter;

    public GattConnectionParameters(ConnectionFilter filter) { this.filter = filter; }

    public ConnectionFilter getFilter() { return filter; }
}
