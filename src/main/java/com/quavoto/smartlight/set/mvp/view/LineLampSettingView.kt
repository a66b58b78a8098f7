/*
 * Extends BaseView with a device info callback plus success and failure callbacks for a device
 * query and a modification; modify success may pass null light or sensitive values.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface LineLampSettingView:BaseView {
    fun queryDeviceInfo(device:AppManagementDevice.AppQueryDeviceResult)
    fun queryRKDeviceSuccess(result:AppManagementDevice.AppQueryRKDeviceResult)
    fun queryRKDeviceFail()
    fun modifyRKDeviceSuccess(light:Int?,sensitive:Int?)
    fun modifyRKDeviceFail()
}
