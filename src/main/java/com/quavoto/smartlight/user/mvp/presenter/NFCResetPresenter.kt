/*
 * Ties an NFCResetView to BasePresenter and adds no requests or state of its own.
 */
package com.quavoto.smartlight.user.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.user.mvp.view.NFCResetView

class NFCResetPresenter(val mView: NFCResetView) :
    BasePresenter<NFCResetView>(mView) {
}
