/*
 * Callbacks a presenter uses to hand back a scene list, which may be null, and success flags for
 * modify and delete requests.
 */
package com.quavoto.smartlight.radar.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface ConstantIIIuminanceView:BaseView {
    fun sceneList(appQueryPanelKeyMapResultList: List<AppManagementDevice.AppQueryPanelKeyMapResult>?)
    fun modifyResult(result: Boolean)
    fun deleteResult(result: Boolean)
}
