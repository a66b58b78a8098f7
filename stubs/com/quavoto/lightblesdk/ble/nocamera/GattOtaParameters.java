// Stand-in for the Telink GATT OTA classes the app copies under com.quavoto.lightblesdk.ble.nocamera (Telink SDK, not served): only the members the app calls.
package com.quavoto.lightblesdk.ble.nocamera;

public class GattOtaParameters {
    private final byte[] firmware;
    private int packetDataSize = 16;

    public GattOtaParameters(byte[] firmware) { this.firmware = firmware; }

    public byte[] getFirmware() { return firmware; }

    public int getPacketDataSize() { return packetDataSize; }

    public void setPacketDataSize(int packetDataSize) { this.packetDataSize = packetDataSize; }
}
