package com.quavoto.smartlight.radar.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.radar.view.TriggerConditionView

/**
 * 触发条件
 */

class TriggerConditionPresenter(val mView: TriggerConditionView) : BasePresenter<TriggerConditionView>(mView) {
}
