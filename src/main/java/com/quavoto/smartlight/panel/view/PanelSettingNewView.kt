/*
 * Callbacks that deliver queried remote-button results as a mutable list, or signal that the query
 * failed.
 */
package com.quavoto.smartlight.panel.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface PanelSettingNewView : BaseView {
    fun appQueryRemoteButtonSuccess(results: MutableList<AppManagementDevice.AppRemoteButtonResult>)
    fun appQueryRemoteButtonFail()
}
