/*
 * Presenter tied to a MarkAreaLineView through BasePresenter; it adds only a private log tag.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.mattress.mvp.view.MarkAreaLineView

class MarkAreaLinePresenter(
    val mView: MarkAreaLineView
) : BasePresenter<MarkAreaLineView>(mView) {
    private val TAG = MarkAreaLinePresenter::class.java.simpleName

}
