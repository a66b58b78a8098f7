/*
 * Callbacks that report the result of controlling a scene through a gateway, deliver a panel key
 * mapping list that may be null, and give a data report success flag.
 */
package com.quavoto.smartlight.home.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneView: BaseView {
    fun remoteControlSceneByGatewaySuccess()
    fun remoteControlSceneByGatewayFail()
    fun memberList(meshList: List<AppManagementDevice.AppQueryPanelKeyMapResult>?)
    fun dataReport(succ: Boolean)
}
