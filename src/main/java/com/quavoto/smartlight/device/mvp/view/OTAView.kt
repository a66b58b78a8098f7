/*
 * Declares callbacks for a single-device OTA screen: location and Bluetooth prompts, scanned
 * devices, connection outcome and readiness, an Int failure code, and version update results that
 * carry the version string.
 */
package com.quavoto.smartlight.device.mvp.view

import android.bluetooth.BluetoothDevice
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface OTAView : BaseView {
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

    fun showOTAFailMessage(error: Int)

    // 更新版本号成功
    fun updateVersionSuccess(updateVersion: String)

    // 查询或更新版本号失败
    fun updateVersionFail(updateVersion: String)

    // 没有打开蓝牙
    fun bleNeedOpen()
}
