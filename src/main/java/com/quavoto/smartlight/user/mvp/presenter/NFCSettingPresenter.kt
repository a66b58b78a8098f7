/*
 * Ties an NFCSettingView to BasePresenter, adding no requests or state beyond the base class.
 */
package com.quavoto.smartlight.user.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.user.mvp.view.NFCSettingView

class NFCSettingPresenter(val mView: NFCSettingView) :
    BasePresenter<NFCSettingView>(mView) {
}
