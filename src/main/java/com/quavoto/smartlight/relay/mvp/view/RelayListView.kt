/*
 * Callbacks a relay list screen implements to receive unbind results and the relay device list,
 * which may be null.
 */
package com.quavoto.smartlight.relay.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface RelayListView : BaseView {
    fun unBindDevice(success: Boolean)
    fun getDevices(devices: List<AppManagementDevice.AppQueryDataRelayDeviceListResult>?)
}
