/*
 * Presenter tied to a MattressWifiConfigurationView through BasePresenter; it declares no
 * behaviour of its own beyond a log tag.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.mattress.mvp.view.MattressWifiConfigurationView

class MattressWifiConfigurationPresenter(
    val mView: MattressWifiConfigurationView
) : BasePresenter<MattressWifiConfigurationView>(mView) {
    private val TAG = MattressWifiConfigurationPresenter::class.java.simpleName

}
