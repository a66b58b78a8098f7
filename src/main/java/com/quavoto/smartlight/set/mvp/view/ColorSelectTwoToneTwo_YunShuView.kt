/*
 * Extends BaseView with a settings result and a setter for one group and for all devices, where
 * each setter takes two pairs of brightness and yushu integers.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface ColorSelectTwoToneTwo_YunShuView : BaseView {
    fun queryGroupSettingSuccess(setting: MeshGroupModel)
    fun queryAllDeviceSettingSuccess(setting: MeshGroupModel)
    fun setDaliGroup(brightness: Int, yushu: Int,brightness2: Int, yushu2: Int)
    fun setDaliAllDevice(brightness: Int, yushu: Int,brightness2: Int, yushu2: Int)
}
