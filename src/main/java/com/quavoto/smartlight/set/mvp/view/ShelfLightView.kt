/*
 * Extends BaseView with a device settings callback that carries only a name, group and all-device
 * MeshGroupModel results, and a setter for each scope taking brightness, color temperature and
 * sensitive integers.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * @Description : 货架灯界面view
 */
interface ShelfLightView : BaseView {
    fun queryDeviceSettingSuccess(name:String)
    fun queryGroupSettingSuccess(setting: MeshGroupModel)
    fun queryAllDeviceSettingSuccess(setting: MeshGroupModel)

    fun setShelfLightGroup(brightness: Int, colorTemperature: Int,sensitive:Int)
    fun setShelfLightAllDevice(brightness: Int, colorTemperature: Int,sensitive:Int)
}
