/*
 * Extends BaseView with group and all-device settings results and setters taking brightness and
 * color temperature integers, the same shape as ColorSelectDaliView under different setter names.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SelectMonochromeView:BaseView {
    fun queryGroupSettingSuccess(setting: MeshGroupModel)
    fun queryAllDeviceSettingSuccess(setting: MeshGroupModel)
    fun setMonochromeGroup(brightness: Int, colorTemperature: Int)
    fun setMonochromeAllDevice(brightness: Int, colorTemperature: Int)
}
