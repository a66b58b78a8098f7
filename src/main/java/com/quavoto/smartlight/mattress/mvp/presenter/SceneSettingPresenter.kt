/*
 * Scene settings presenter that only binds a SceneSettingView to BasePresenter and holds a log
 * tag, with no requests.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.mattress.mvp.view.SceneSettingView

/**
 * 场景设置的presenter
 */
class SceneSettingPresenter(val mView: SceneSettingView) : BasePresenter<SceneSettingView>(mView) {

    private val TAG = SceneSettingPresenter::class.java.simpleName


}
