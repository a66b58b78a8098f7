/*
 * Binds SceneView to BasePresenter and adds only a log tag.
 */
package com.quavoto.smartlight.scene.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneView

/**
 * 场景 Presenter
 */
class ScenePresenter(val mView: SceneView) : BasePresenter<SceneView>(mView) {

    private val TAG = "ScenePresenter"
}
