/*
 * Declares callbacks for switching between single-device and group data, and for receiving a
 * queried MeshGroupModel in either mode.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface HuancaiControllerSettingView : BaseView {
    // 单开
    fun setDataAllDevice()

    // 群控
    fun setDataGroup()

    fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel)

    fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel)
}
