// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;

public class BluetoothEvent extends Event<String> {
    private final int state;
    private final String desc;

    public BluetoothEvent(Object sender, String type, int state, String desc) {
        super(sender, type);
        this.state = state;
        this.desc = desc;
    }

    public int getState() { return state; }

    public String getDesc() { return desc; }
}
