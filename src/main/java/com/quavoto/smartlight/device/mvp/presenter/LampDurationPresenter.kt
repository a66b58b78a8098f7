/*
 * Holds the lamp-duration view and a log tag only; it has no methods that send or load data.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.LampDurationView

class LampDurationPresenter(val mView: LampDurationView) :
    BasePresenter<LampDurationView>(mView) {
    private val TAG = LampDurationPresenter::class.java.simpleName
}
