/*
 * Ties a GoodsLampHeatView to the base presenter and keeps a Handler bound to the main thread's
 * looper; it declares no request methods.
 */
package com.quavoto.smartlight.goodsheat.mvp.presenter

import android.os.Handler
import android.os.Looper

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.GoodsLampHeatView

class GoodsLampHeatPresenter(val mView: GoodsLampHeatView) :
    BasePresenter<GoodsLampHeatView>(mView) {

    private val TAG = GoodsLampHeatPresenter::class.java.simpleName
    private val handler = Handler(Looper.getMainLooper())

}
