/*
 * Callbacks for a screen handling unbound relays: bind results, the device list, scan and
 * connection progress, and prompts when Bluetooth must be switched on or a location request is
 * needed.
 */
package com.quavoto.smartlight.relay.mvp.view

import android.bluetooth.BluetoothDevice
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface RelayNotBoundView : BaseView {
    fun bindDevice(success: Boolean)
    fun getDevices(devices: List<AppManagementDevice.AppQueryDataRelayDeviceListResult>?)
    fun bleNeedOpen()
    fun findDevice(device: ExtendedBluetoothDevice)
    fun onDeviceReady(device:BluetoothDevice)
    fun connectDevice()
    fun connectFail()
    fun locationRequest()
}
