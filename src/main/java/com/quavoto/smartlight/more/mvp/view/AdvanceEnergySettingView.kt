/*
 * Callbacks the advance energy screen implements to receive a group's or all devices' stored
 * settings as a MeshGroupModel.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface AdvanceEnergySettingView : BaseView {
    fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel)
    fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel)
}
