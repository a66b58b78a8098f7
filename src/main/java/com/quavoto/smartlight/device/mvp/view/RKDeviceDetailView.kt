/*
 * Declares paired success and failure callbacks for resetting, radar chart data, room changes and
 * the RK unset-scene query.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

// 设备信息
interface RKDeviceDetailView : BaseView {
    /**
     * The reset failure callback carries the Boolean isReset.
     */
    fun resetDeviceFail(isReset: Boolean)

    /**
     * The chart list is nullable, so a successful query may deliver no data.
     */
    fun queryChartDataSuccess(chartList: List<AppManagementDevice.RadarChartResult>?)

    fun queryChartDataFail()

    fun changeRoomSuccess()

    fun changeRoomFail()

    fun queryRKUnSetSceneFail()

    fun queryRKUnSetSceneSuccess(result: List<String>?)
}
