/*
 * Software update presenter that only binds a SoftwareUpdateView to BasePresenter and holds a log
 * tag, with no requests.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.mattress.mvp.view.SoftwareUpdateView

/**
 * 软件升级的presenter
 */
class SoftwareUpdatePresenter(val mView: SoftwareUpdateView) : BasePresenter<SoftwareUpdateView>(mView) {

    private val TAG = SoftwareUpdatePresenter::class.java.simpleName
}
