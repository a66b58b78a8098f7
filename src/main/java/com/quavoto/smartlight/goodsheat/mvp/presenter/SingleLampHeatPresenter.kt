/*
 * Presenter for SingleLampHeatView that adds no behaviour to BasePresenter; it holds only a log
 * tag and a Handler on the main looper, which runs posted work on the UI thread.
 */
package com.quavoto.smartlight.goodsheat.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.SingleLampHeatView

class SingleLampHeatPresenter(val mView: SingleLampHeatView) : BasePresenter<SingleLampHeatView>(mView) {
    private val TAG = "SingleLampHeatPresenter"
    private val handler = Handler(Looper.getMainLooper())

}
