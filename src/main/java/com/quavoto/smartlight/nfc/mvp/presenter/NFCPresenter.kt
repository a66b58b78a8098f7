package com.quavoto.smartlight.nfc.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.nfc.mvp.view.NFCView

/**
 * @param mView Presenter处理完成后通过该[NFCView]实例通知视图进行更新。
 */
class NFCPresenter(val mView: NFCView) : BasePresenter<NFCView>(mView)
