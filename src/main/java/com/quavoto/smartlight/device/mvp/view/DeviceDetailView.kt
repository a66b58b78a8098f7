/*
 * Declares callbacks for a device detail screen: firmware update info with a new version string, a
 * device query result, switch changes reported with their state, and a reset failure.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.mvp.view.BaseView

// 设备信息
interface DeviceDetailView : BaseView {
    fun deviceUpdateInfo(fileInfo: FileInfo, newVersion: String)

    /**
     * The result is nullable, so implementers must handle a query that returns no data.
     */
    fun queryDeviceInfo(result: AppManagementDevice.AppQueryDeviceResult?)

    // 修改灯光开关
    fun changeLightSwitch(isOpen: Boolean, isSuccess: Boolean)

    // 修改掉电保持开关
    fun changePowerOffHoldSwitch(isOpen: Boolean, value: Int)

    // 修改颜色开关
    fun changeColorSwitch(isOpen: Boolean, isSuccess: Boolean)

    fun resetDeviceFail()
}
