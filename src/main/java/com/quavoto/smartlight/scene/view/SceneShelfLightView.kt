/*
 * Declares two query callbacks where the group result arrives as a MeshGroupModel but the
 * single-device result only as a String.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneShelfLightView : BaseView {

    /**
     * 查询组内灯光设置信息
     */
    fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel)

    /**
     * 查询单灯设置信息
     */
    fun queryDeviceSettingSuccess(setting: String)

}
