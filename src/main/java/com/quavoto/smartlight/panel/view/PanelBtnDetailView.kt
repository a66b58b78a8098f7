/*
 * Callbacks that report only whether a remote-button update succeeded or failed.
 */
package com.quavoto.smartlight.panel.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface PanelBtnDetailView : BaseView {
    fun appUpdateRemoteButtonSuccess()
    fun appUpdateRemoteButtonFail()
}
