// Stand-in for the Telink GATT OTA classes the app copies under com.quavoto.lightblesdk.ble.nocamera (Telink SDK, not served): only the members the app calls.
package com.quavoto.lightblesdk.ble.nocamera;

public class GattOtaEvent extends Event<String> {
    public static final String EVENT_TYPE_OTA_PROGRESS = "com.telink.sig.mesh.OTA_PROGRESS";
    public static final String EVENT_TYPE_OTA_SUCCESS = "com.telink.sig.mesh.OTA_SUCCESS";
    public static final String EVENT_TYPE_OTA_FAIL = "com.telink.sig.mesh.OTA_FAIL";

    private final int progress;
    private final String desc;

    public GattOtaEvent(String type, int progress, String desc) {
        super(type);
        this.progress = progress;
        this.desc = desc;
    }

    public int getProgress() { return progress; }

    public String getDesc() { return desc; }
}
