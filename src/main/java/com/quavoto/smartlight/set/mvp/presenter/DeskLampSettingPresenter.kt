/*
 * Binds a DeskLampSettingView to BasePresenter, keeping a log tag and a Handler on the main
 * looper, and defines no methods of its own.
 */
package com.quavoto.smartlight.set.mvp.presenter

import android.os.Handler
import android.os.Looper

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.set.mvp.view.DeskLampSettingView

class DeskLampSettingPresenter (val mView: DeskLampSettingView) : BasePresenter<DeskLampSettingView>(mView) {
    private val TAG = "DeskLampSettingPresenter"
    private val handler = Handler(Looper.getMainLooper())
}
