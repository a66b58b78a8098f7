/*
 * Presenter for SelectAirConditionView that adds nothing to BasePresenter except a log tag
 * constant.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.SelectAirConditionView

class SelectAirConditionPresenter(val mView: SelectAirConditionView) :
    BasePresenter<SelectAirConditionView>(mView) {
    private val TAG = "SelectAirConditionPresenter"

}
