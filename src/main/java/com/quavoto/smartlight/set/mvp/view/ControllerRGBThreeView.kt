/*
 * Extends BaseView with group and all-device settings results and setters taking four integer red,
 * green, blue and white values.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface ControllerRGBThreeView : BaseView {
    fun queryGroupSettingSuccess(setting: MeshGroupModel)
    fun queryAllDeviceSettingSuccess(setting: MeshGroupModel)
    //设置控制器RGBW
    fun setDataGroup(red:Int, green:Int,blue:Int,white:Int)
    fun setDataAllDevice(red:Int, green:Int,blue:Int,white:Int)
}
