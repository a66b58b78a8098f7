/*
 * Holds its view, a log tag and a Handler bound to the main looper; no methods are defined here.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.LampDurationSettingView

class LampDurationSettingPresenter(val mView: LampDurationSettingView) :
    BasePresenter<LampDurationSettingView>(mView) {
    private val handler = Handler(Looper.getMainLooper())
    private val TAG = LampDurationSettingPresenter::class.java.simpleName

}
