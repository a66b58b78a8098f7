/*
 * Extends BaseView with callbacks receiving a MeshGroupModel for either a group query or an
 * all-device query.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface ImageDetailView:BaseView {
    fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel)
    fun queryAllDeiviceSettingSuccess(meshGroupModel: MeshGroupModel)
}
