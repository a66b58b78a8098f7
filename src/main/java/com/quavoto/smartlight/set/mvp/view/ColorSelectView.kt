/*
 * Extends BaseView with a settings result, a situation notice and integer setters for color, color
 * temperature and brightness, each declared once for a group and once for all devices;
 * ColorSelectRGBView declares the same members.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface ColorSelectView : BaseView {
    fun queryGroupSettingSuccess(setting: MeshGroupModel)
    fun queryAllDeviceSettingSuccess(setting: MeshGroupModel)
    fun allDeviceSituation()
    fun groupSituation()

    fun setColorGroup(color:Int)
    fun setColorTemperatureGroup(temperature:Int)
    fun setBrightnessGroup(brightness:Int)

    fun setColorAllDevice(color:Int)
    fun setColorTemperatureAllDevice(temperature:Int)
    fun setBrightnessAllDevice(brightness:Int)
}
