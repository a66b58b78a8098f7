/*
 * One callback, memberList, that receives a whole list of AppQueryPanelKeyMapResult entries at
 * once.
 */
package com.quavoto.smartlight.panel.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SelectSceneView : BaseView {

    fun memberList(list: List<AppManagementDevice.AppQueryPanelKeyMapResult>)
}
