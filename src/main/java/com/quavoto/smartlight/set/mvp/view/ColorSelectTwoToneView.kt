/*
 * Extends BaseView with group and all-device settings results and setters that each take one
 * brightness and one color temperature; its members match ColorSelectDaliView's exactly.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * @Description : 单色、色温、共用
 */

interface ColorSelectTwoToneView : BaseView {
    fun queryGroupSettingSuccess(setting: MeshGroupModel)
    fun queryAllDeviceSettingSuccess(setting: MeshGroupModel)
    fun setDaliGroup(brightness: Int, colorTemperature: Int)
    fun setDaliAllDevice(brightness: Int, colorTemperature: Int)
}
