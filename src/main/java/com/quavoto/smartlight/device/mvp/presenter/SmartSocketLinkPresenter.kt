/*
 * Presenter bound to a SmartSocketLinkView through BasePresenter; it holds only a log tag and adds
 * no behaviour of its own.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.SmartSocketLinkView

class SmartSocketLinkPresenter(val mView: SmartSocketLinkView) :
    BasePresenter<SmartSocketLinkView>(mView) {
    private val TAG = "SmartSocketLinkPresenter"

}
