/*
 * Binds an UnblockLampView to the base presenter and keeps a Handler tied to the main looper; it
 * declares no other behaviour.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.os.Handler
import android.os.Looper

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.UnblockLampView

class UnblockLampPresenter(val mView: UnblockLampView) : BasePresenter<UnblockLampView>(mView) {
    private val TAG = "UnblockLampPresenter"
    private val handler = Handler(Looper.getMainLooper())
}
