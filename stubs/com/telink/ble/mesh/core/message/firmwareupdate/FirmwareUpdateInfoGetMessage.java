// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.core.message.firmwareupdate;

import com.telink.ble.mesh.core.message.MeshMessage;

public class FirmwareUpdateInfoGetMessage extends MeshMessage {
    public static FirmwareUpdateInfoGetMessage getSimple(int destinationAddress, int appKeyIndex) {
        FirmwareUpdateInfoGetMessage m = new FirmwareUpdateInfoGetMessage();
        m.destinationAddress = destinationAddress;
        m.appKeyIndex = appKeyIndex;
        return m;
    }
}
