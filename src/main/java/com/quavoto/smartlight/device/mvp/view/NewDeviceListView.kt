/*
 * Declares callbacks for a scanning screen: provisioned mesh nodes, one found SDK Bluetooth device
 * per call, a scan stop signal, and prompts for location access or enabling Bluetooth.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

// 扫描全部设备
interface NewDeviceListView : BaseView {

    fun getDevices(deviceList: List<ProvisionedMeshNode>)

    fun locationRequest()

    // 获取蓝牙扫描地址
    fun findDevice(device: ExtendedBluetoothDevice)

    fun scanStop()

    fun bleNeedOpen()
}
