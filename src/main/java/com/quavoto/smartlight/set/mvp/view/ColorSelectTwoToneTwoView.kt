/*
 * Extends BaseView with a settings result and a setter for one group and for all devices, where
 * each setter takes two pairs of brightness and color temperature integers.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface ColorSelectTwoToneTwoView : BaseView {
    fun queryGroupSettingSuccess(setting: MeshGroupModel)
    fun queryAllDeviceSettingSuccess(setting: MeshGroupModel)
    fun setDaliGroup(brightness: Int, colorTemperature: Int,brightness2: Int, colorTemperature2: Int)

    fun setDaliAllDevice(brightness: Int, colorTemperature: Int,brightness2: Int, colorTemperature2: Int)
}
