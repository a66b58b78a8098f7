// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.entity;

import com.telink.ble.mesh.core.access.fu.DistributorType;
import com.telink.ble.mesh.core.access.fu.FUCallback;
import com.telink.ble.mesh.core.access.fu.UpdatePolicy;

import java.util.List;

/** What a mesh firmware update sends, to whom and how. */
public class FirmwareUpdateConfiguration {
    private final List<MeshUpdatingDevice> updatingDevices;
    private final byte[] firmwareData;
    private byte[] firmwareId;
    private final int appKeyIndex;
    private final int groupAddress;
    private DistributorType distributorType = DistributorType.PHONE;
    private int distributorAddress;
    private UpdatePolicy updatePolicy = UpdatePolicy.VerifyAndApply;
    private FUCallback callback;
    private long networkInterval;
    private int proxyAddress;

    public FirmwareUpdateConfiguration(List<MeshUpdatingDevice> updatingDevices, byte[] firmwareData, byte[] firmwareId, int appKeyIndex, int groupAddress) {
        this.updatingDevices = updatingDevices;
        this.firmwareData = firmwareData;
        this.firmwareId = firmwareId;
        this.appKeyIndex = appKeyIndex;
        this.groupAddress = groupAddress;
    }

    public List<MeshUpdatingDevice> getUpdatingDevices() { return updatingDevices; }
    public byte[] getFirmwareData() { return firmwareData; }
    public byte[] getFirmwareId() { return firmwareId; }
    public void setFirmwareId(byte[] firmwareId) { this.firmwareId = firmwareId; }
    public int getAppKeyIndex() { return appKeyIndex; }
    public int getGroupAddress() { return groupAddress; }
    public DistributorType getDistributorType() { return distributorType; }
    public void setDistributorType(DistributorType t) { this.distributorType = t; }
    public int getDistributorAddress() { return distributorAddress; }
    public void setDistributorAddress(int a) { this.distributorAddress = a; }
    public UpdatePolicy getUpdatePolicy() { return updatePolicy; }
    public void setUpdatePolicy(UpdatePolicy p) { this.updatePolicy = p; }
    public FUCallback getCallback() { return callback; }
    public void setCallback(FUCallback callback) { this.callback = callback; }
    public long getNetworkInterval() { return networkInterval; }
    public void setNetworkInterval(long networkInterval) { this.networkInterval = networkInterval; }
    public int getProxyAddress() { return proxyAddress; }
    public void setProxyAddress(int proxyAddress) { this.proxyAddress = proxyAddress; }
}
