/*
 * Presenter tied to a CloseLightSettingView; its body holds only a log tag, so all behavior comes
 * from BasePresenter.
 */
package com.quavoto.smartlight.scene.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.CloseLightSettingView

class CloseLightSettingPresenter(val mView: CloseLightSettingView) : BasePresenter<CloseLightSettingView>(mView) {

    private val TAG = CloseLightSettingPresenter::class.java.simpleName


}
