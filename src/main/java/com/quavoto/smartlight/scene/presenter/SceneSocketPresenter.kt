/*
 * Binds a SceneSocketView to the base presenter and exposes it as mView; it sends no commands and
 * makes no requests itself.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneSocketView

class SceneSocketPresenter(mV: SceneSocketView) : BasePresenter<SceneSocketView>(mV) {

    private val TAG = "SceneSocketPresenter"

    private val handler: Handler = Handler(Looper.getMainLooper())

    val mView: SceneSocketView = mV

}
