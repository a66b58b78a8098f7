// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.foundation;

import android.util.SparseArray;

/** The network the SDK joins: keys, addresses, IV index and sequence number. */
public class MeshConfiguration {
    public int netKeyIndex;
    public byte[] networkKey;
    public SparseArray<byte[]> appKeyMap;
    public int ivIndex;
    public int sequenceNumber;
    public int localAddress;
    public SparseArray<byte[]> deviceKeyMap;
    public int[] proxyFilterWhiteList;

    public int getNetKeyIndex() { return netKeyIndex; }
    public void setNetKeyIndex(int v) { netKeyIndex = v; }
    public byte[] getNetworkKey() { return networkKey; }
    public void setNetworkKey(byte[] v) { networkKey = v; }
    public SparseArray<byte[]> getAppKeyMap() { return appKeyMap; }
    public void setAppKeyMap(SparseArray<byte[]> v) { appKeyMap = v; }
    public int getIvIndex() { return ivIndex; }
    public void setIvIndex(int v) { ivIndex = v; }
    public int getSequenceNumber() { return sequenceNumber; }
    public void setSequenceNumber(int v) { sequenceNumber = v; }
    public int getLocalAddress() { return localAddress; }
    public void setLocalAddress(int v) { localAddress = v; }
    public SparseArray<byte[]> getDeviceKeyMap() { return deviceKeyMap; }
    public void setDeviceKeyMap(SparseArray<byte[]> v) { deviceKeyMap = v; }
    public int[] getProxyFilterWhiteList() { return proxyFilterWhiteList; }
    public void setProxyFilterWhiteList(int[] v) { proxyFilterWhiteList = v; }
}
