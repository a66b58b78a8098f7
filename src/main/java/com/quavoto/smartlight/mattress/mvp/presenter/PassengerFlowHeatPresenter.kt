/*
 * Presenter tied to a PassengerFlowHeatView through BasePresenter. It holds only a log tag and a
 * Handler on the main looper, so anything posted to it runs on the UI thread.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.mattress.mvp.view.PassengerFlowHeatView

class PassengerFlowHeatPresenter(
    val mView: PassengerFlowHeatView
) : BasePresenter<PassengerFlowHeatView>(mView) {
    private val TAG = PassengerFlowHeatPresenter::class.java.simpleName
    private val handler = Handler(Looper.getMainLooper())

}
