/*
 * Declares a pair of callbacks, each receiving a MeshGroupModel, separating results of the group
 * query from the per-device query.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneRGBTwoView : BaseView {

    /**
     * 查询组内灯光设置信息
     */
    fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel)

    /**
     * 查询单灯设置信息
     */
    fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel)

}
