/*
 * Extends BaseView with callbacks mirrored for two scopes, one group and all devices: each gets a
 * settings result, a situation notice, and integer setters for color, color temperature and
 * brightness; ColorSelectView declares the same members.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface ColorSelectRGBView:BaseView {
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
