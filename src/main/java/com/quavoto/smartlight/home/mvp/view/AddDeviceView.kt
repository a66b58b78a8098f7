/*
 * Callbacks a presenter uses to drive the add-device screen through Bluetooth and location checks,
 * scanning, connecting, provisioning, fetching composition data and binding the app key, with a
 * failure callback for most of these steps.
 */
package com.quavoto.smartlight.home.mvp.view

import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface AddDeviceView : BaseView {
    fun bleNeedOpen()
    fun locationRequest()
    fun connectDevice()
    fun assignUnicastAddress()
    fun assignUnicastAddressFail()
    fun addDeviceFail()
    fun identifyNode()
    fun resetDeviceFail()
    fun findDevice(device: ExtendedBluetoothDevice)
    fun scanFinish()
    fun startProvisioning()
    fun configCompositionDataGet() //开始获取compositionData
    fun provisioningFailed()
    fun bindAppKey() //开始绑定appKey
    fun bindAppKeyFail()
    fun showFlash(device: ExtendedBluetoothDevice)
    /**
     * Unlike the other failure callbacks, this one carries a numeric code and a message.
     */
    fun connectFail(code: Int, message: String)
}
