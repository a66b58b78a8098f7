/*
 * Declares two callbacks that both deliver a MeshGroupModel, so group-level and per-device query
 * results share one model type.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneRGBThreeView : BaseView {
    /**
     * 查询组内灯光设置信息
     */
    fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel)

    /**
     * 查询单灯设置信息
     */
    fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel)

}
