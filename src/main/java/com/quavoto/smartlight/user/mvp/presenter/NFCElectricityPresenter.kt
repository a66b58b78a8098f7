/*
 * Presenter for NFCElectricityView that adds no members to what BasePresenter provides.
 */
package com.quavoto.smartlight.user.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.user.mvp.view.NFCElectricityView

class NFCElectricityPresenter(val mView: NFCElectricityView) : BasePresenter<NFCElectricityView>(mView)
