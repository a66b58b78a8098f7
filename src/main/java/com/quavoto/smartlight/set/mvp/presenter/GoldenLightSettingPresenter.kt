/*
 * Binds a GoldenLightSettingView to BasePresenter, keeping a log tag and a Handler on the main
 * looper, and defines no methods of its own.
 */
package com.quavoto.smartlight.set.mvp.presenter

import android.os.Handler
import android.os.Looper

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.set.mvp.view.GoldenLightSettingView

class GoldenLightSettingPresenter (val mView: GoldenLightSettingView) : BasePresenter<GoldenLightSettingView>(mView) {
    private val TAG = "GoldenLightSettingPresenter"
    private val handler = Handler(Looper.getMainLooper())
}
