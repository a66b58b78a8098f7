/*
 * Callbacks that deliver queried remote-button results as a read-only List, or signal that the
 * query failed.
 */
package com.quavoto.smartlight.panel.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface LingHuoPanelSelectBtnView : BaseView {
    fun appQueryRemoteButtonSuccess(results: List<AppManagementDevice.AppRemoteButtonResult>)
    fun appQueryRemoteButtonFail()
}
