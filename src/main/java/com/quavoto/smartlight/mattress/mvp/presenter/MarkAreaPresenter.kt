/*
 * Presenter tied to a MarkAreaView through BasePresenter; it adds only a private log tag.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.mattress.mvp.view.MarkAreaView

class MarkAreaPresenter(
    val mView: MarkAreaView
) : BasePresenter<MarkAreaView>(mView) {
    private val TAG = MarkAreaPresenter::class.java.simpleName

}
