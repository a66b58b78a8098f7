/*
 * Extends BaseView with group and all-device callbacks in parallel pairs: a settings result, a
 * situation notice and a setter for each scope.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * @Description : meta2 界面的 view
 */
interface ColorSelectMeta2View : BaseView {
    fun queryGroupSettingSuccess(setting: MeshGroupModel)
    fun queryAllDeviceSettingSuccess(setting: MeshGroupModel)
    fun allDeviceSituation()
    fun groupSituation()

    /**
     * Takes a brightness flag, its integer value and two float channels.
     */
    fun setMeta2Group(brightness: Boolean, brightnessValue:Int, red:Float, green:Float)
    fun setMeta2AllDevice(brightness: Boolean, brightnessValue:Int, red:Float, green:Float)
}
