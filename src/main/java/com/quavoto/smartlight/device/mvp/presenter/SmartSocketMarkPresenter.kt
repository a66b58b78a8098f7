/*
 * Presenter bound to a SmartSocketMarkView through BasePresenter; it holds only a log tag and adds
 * no behaviour of its own.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.SmartSocketMarkView

class SmartSocketMarkPresenter(val mView: SmartSocketMarkView) :
    BasePresenter<SmartSocketMarkView>(mView) {
    private val TAG = "SmartSocketMarkPresenter"

}
