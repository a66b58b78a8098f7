/*
 * Presenter for StoreItemDetailView that adds nothing to BasePresenter beyond a log tag.
 */
package com.quavoto.smartlight.goodsheat.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.StoreItemDetailView

class StoreItemDetailPresenter(val mView: StoreItemDetailView) : BasePresenter<StoreItemDetailView>(mView) {
    private val TAG = "StoreItemDetailPresenter"

}
