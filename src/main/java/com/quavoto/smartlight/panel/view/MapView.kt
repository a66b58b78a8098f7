/*
 * Callbacks that receive a single AppQueryPanelKeyMapResult through memberList and a Boolean flag
 * through dataReport.
 */
package com.quavoto.smartlight.panel.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface MapView:BaseView {
    fun memberList(result: AppManagementDevice.AppQueryPanelKeyMapResult)
    fun dataReport(report: Boolean)
}
