/*
 * Declares two view callbacks, each handed a MeshGroupModel: one for a group-setting query, one
 * for an all-device query.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneDaliView : BaseView {

    fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel)

    fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel)

}
