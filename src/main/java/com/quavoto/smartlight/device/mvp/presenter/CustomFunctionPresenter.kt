/*
 * Presenter for the custom function view that holds only the view reference and a log tag, with no
 * behaviour of its own.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.CustomFunctionView

class CustomFunctionPresenter constructor(val mView: CustomFunctionView): BasePresenter<CustomFunctionView>(mView) {
    private val TAG = "CustomFunctionPresenter"

}
