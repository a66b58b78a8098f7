/*
 * Ties a CrossStoreCompareView to the base presenter and holds only a log tag; it declares no
 * request methods.
 */
package com.quavoto.smartlight.goodsheat.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.CrossStoreCompareView

class CrossStoreComparePresenter(val mView: CrossStoreCompareView) :
    BasePresenter<CrossStoreCompareView>(mView) {

    private val TAG = CrossStoreComparePresenter::class.java.simpleName


}
