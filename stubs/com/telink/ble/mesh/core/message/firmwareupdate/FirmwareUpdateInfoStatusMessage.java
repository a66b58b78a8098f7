// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.core.message.firmwareupdate;

import com.telink.ble.mesh.core.message.StatusMessage;

import java.util.ArrayList;
import java.util.List;

public class FirmwareUpdateInfoStatusMessage extends StatusMessage {
    public static class FirmwareInformationEntry {
        private final byte[] currentFirmwareID;

        public FirmwareInformationEntry(byte[] currentFirmwareID) { this.currentFirmwareID = currentFirmwareID; }

        public byte[] getCurrentFirmwareID() { return currentFirmwareID; }
    }

    private final List<FirmwareInformationEntry> firmwareInformationList = new ArrayList<>();

    /**
     * The list always holds exactly one entry, the given id, whereas a real Firmware Update
     * Information Status may list several entries or none.
     */
    public FirmwareUpdateInfoStatusMessage(byte[] currentFirmwareId) {
        firmwareInformationList.add(new FirmwareInformationEntry(currentFirmwareId));
    }

    public List<FirmwareInformationEntry> getFirmwareInformationList() { return firmwareInformationList; }

    public FirmwareInformationEntry getFirstEntry() {
        return firmwareInformationList.isEmpty() ? null : firmwareInformationList.get(0);
    }
}
