/*
 * Callbacks a view implements to learn whether a remote-button update succeeded or failed, and to
 * receive queried button results or a query failure.
 */
package com.quavoto.smartlight.panel.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface LingHuoPanelBtnNameView : BaseView {
    fun appUpdateRemoteButtonSuccess()
    fun appUpdateRemoteButtonFail()
    fun appQueryRemoteButtonSuccess(results: MutableList<AppManagementDevice.AppRemoteButtonResult>)
    fun appQueryRemoteButtonFail()
}
