/*
 * Declares one view callback that receives a list of panel key-map results together with an
 * isFirst flag.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface CopySceneView : BaseView {
    fun memberList(
        member: List<AppManagementDevice.AppQueryPanelKeyMapResult>,
        isFirst: Boolean
    )


}
