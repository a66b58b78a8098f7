/*
 * Binds SceneHuancaiControllerView to BasePresenter and holds only a log tag and a Handler.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneHuancaiControllerView

/**
 * 环彩控制器Presenter
 */
class SceneHuancaiControllerPresenter(val mView: SceneHuancaiControllerView) :
    BasePresenter<SceneHuancaiControllerView>(mView) {

    private val TAG = "SceneHuancaiControllerPresenter"
    /**
     * Bound to the main looper, so any posted work runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
}
