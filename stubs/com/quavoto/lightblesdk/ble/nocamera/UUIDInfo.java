// Stand-in for the Telink BLE SDK's UUIDInfo (com.telink.ble.mesh.core.ble.UUIDInfo, not served), which the
// app's copy names com.quavoto.lightblesdk.ble.nocamera.UUIDInfo: the GATT service UUIDs the app reads.
package com.quavoto.lightblesdk.ble.nocamera;

import java.util.UUID;

public class UUIDInfo {
    /** Mesh Provisioning service (0x1827). */
    public static final UUID SERVICE_PROVISION = UUID.fromString("00001827-0000-1000-8000-00805f9b34fb");
    /** Mesh Proxy service (0x1828). */
    public static final UUID SERVICE_PROXY = UUID.fromString("00001828-0000-1000-8000-00805f9b34fb");
    /** Device Information service (0x180A) and its Firmware Revision String (0x2A26). */
    public static final UUID SERVICE_DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_FW_VERSION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
}
