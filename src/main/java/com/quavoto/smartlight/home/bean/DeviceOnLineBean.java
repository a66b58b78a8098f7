/*
 * Holds one device-list entry backed either by an AppManagementDevice.OtherDevics or by a mesh
 * ProvisionedMeshNode, plus an online flag that callers set. The display getters prefer the
 * OtherDevics source whenever it is set, then fall back to the mesh node, and finally to an empty
 * string.
 */
package com.quavoto.smartlight.home.bean;

import com.quavoto.smartlight.base.api.model.AppManagementDevice;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

public class DeviceOnLineBean {
    private AppManagementDevice.OtherDevics otherDevice;
    private ProvisionedMeshNode provisionedMeshNode;
    private boolean isOnline;

    // 获取显示名称
    public String getDisplayName() {
        // otherDevice wins even when a mesh node is also set; for example, a deviceName of "" with
        // an originalName of "Lamp" returns "Lamp".
        if (otherDevice != null) {
            if (otherDevice.getDeviceName() != null && !otherDevice.getDeviceName().isEmpty()) {
                return otherDevice.getDeviceName();
            } else if (otherDevice.getOriginalName() != null) {
                return otherDevice.getOriginalName();
            }
            // Reached when both names are null, and also when deviceName is empty and originalName
            // is null.
            return "";
        }
        return provisionedMeshNode != null ? provisionedMeshNode.getNodeName() : "";
    }

    // 获取显示 UUID
    public String getDisplayUuid() {
        if (otherDevice != null) {
            // A null uuid becomes "", and the mesh node is not consulted in that case.
            return otherDevice.getUuid() != null ? otherDevice.getUuid() : "";
        }
        return provisionedMeshNode != null ? provisionedMeshNode.getUuid() : "";
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    /**
     * True whenever otherDevice is non-null, whatever provisionedMeshNode holds.
     */
    public boolean isSonosDevice() {
        return otherDevice != null;
    }

    public AppManagementDevice.OtherDevics getOtherDevice() {
        return otherDevice;
    }

    public void setOtherDevice(AppManagementDevice.OtherDevics otherDevice) {
        this.otherDevice = otherDevice;
    }

    public ProvisionedMeshNode getProvisionedMeshNode() {
        return provisionedMeshNode;
    }

    public void setProvisionedMeshNode(ProvisionedMeshNode provisionedMeshNode) {
        this.provisionedMeshNode = provisionedMeshNode;
    }
}
