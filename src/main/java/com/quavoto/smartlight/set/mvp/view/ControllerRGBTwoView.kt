/*
 * Extends BaseView with group and all-device settings results and brightness plus color
 * temperature setters, the same members ColorSelectDaliView declares.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * @Description : 控制器RGB界面view
 */
interface ControllerRGBTwoView : BaseView {
    fun queryGroupSettingSuccess(setting: MeshGroupModel)
    fun queryAllDeviceSettingSuccess(setting: MeshGroupModel)
//设置二合二
    fun setDaliGroup(brightness: Int, colorTemperature: Int)
    fun setDaliAllDevice(brightness: Int, colorTemperature: Int)
}
