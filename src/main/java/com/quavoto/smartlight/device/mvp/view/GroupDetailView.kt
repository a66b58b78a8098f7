/*
 * Declares callbacks that deliver an Int power value, provisioned mesh nodes and scanned SDK
 * Bluetooth devices, plus a failure signal that carries no details.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface GroupDetailView : BaseView {
    //用户权限返回
    fun userPermission(power : Int)

    // 获取设备列表
    fun getDevices(deviceList: List<ProvisionedMeshNode>)
    // 获取蓝牙扫描地址
    fun findDevice(device: ExtendedBluetoothDevice)

    fun unSubcribeGroupFail()
}
