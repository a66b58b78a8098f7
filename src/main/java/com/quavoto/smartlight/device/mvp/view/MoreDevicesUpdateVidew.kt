/*
 * Declares callbacks for updating several devices: update file info with its new version,
 * provisioned mesh nodes, scanned SDK Bluetooth devices and a MeshData.MeshConfig. It also reports
 * whether a firmware version update succeeded, and both the success and failure paths pass the
 * version string.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.MeshData
import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface MoreDevicesUpdateVidew : BaseView {
    fun deviceUpdateInfo(fileInfo: FileInfo, newVersion: String);

    fun getDevices(deviceList: List<ProvisionedMeshNode>)

    // 获取蓝牙扫描地址
    fun findDevice(device: ExtendedBluetoothDevice)

    fun getMeshConfig(config: MeshData.MeshConfig)

    // 更新固件版本号成功
    fun updateVersionSuccess(updateVersion: String)

    // 更新固件版本号失败
    fun updateVersionFail(updateVersion: String)
}
