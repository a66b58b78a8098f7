/*
 * Declares callbacks for a Bluetooth relay binding screen: location and Bluetooth prompts, scanned
 * devices, connection outcome and readiness, bindable relays as provisioned mesh nodes, and bind
 * or unbind results.
 */
package com.quavoto.smartlight.device.mvp.view

import android.bluetooth.BluetoothDevice
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface DeviceBindRelayView : BaseView {
    fun locationRequest()

    // 获取蓝牙扫描地址
    fun findDevice(device: ExtendedBluetoothDevice)

    // 连接设备
    fun connectDevice()

    // 连接失败
    fun connectFail()

    /**
     * Receives the platform BluetoothDevice, unlike findDevice, which receives the SDK's
     * ExtendedBluetoothDevice wrapper.
     */
    fun onDeviceReady(device: BluetoothDevice)

    // 没有打开蓝牙
    fun bleNeedOpen()

    // 获取可绑定的继电器
    fun getRelayDevices(deviceList: List<ProvisionedMeshNode>)

    fun bindSuccess()

    fun bindFail()

    // 解绑对应的继电器
    fun unBindDevice(isForce: Boolean)
}
