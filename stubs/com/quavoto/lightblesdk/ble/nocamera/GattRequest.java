// Stand-in for the Telink GATT OTA classes the app copies under com.quavoto.lightblesdk.ble.nocamera (Telink SDK, not served): only the members the app calls.
package com.quavoto.lightblesdk.ble.nocamera;

import java.util.UUID;

/** One GATT read/write on the connected device. */
public class GattRequest {
    public enum RequestType { READ, WRITE, WRITE_NO_RESPONSE, ENABLE_NOTIFY, DISABLE_NOTIFY }

    public interface Callback {
        void success(GattRequest request, Object data);

        void error(GattRequest request, String errorMessage);

        boolean timeout(GattRequest request);
    }

    public final UUID serviceUUID;
    public final UUID characteristicUUID;
    public final byte[] data;
    public final RequestType type;
    public final String tag;

    public GattRequest(UUID serviceUUID, UUID characteristicUUID, byte[] data, RequestType type, String tag) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.data = data;
        this.type = type;
        this.tag = tag;
    }
}
