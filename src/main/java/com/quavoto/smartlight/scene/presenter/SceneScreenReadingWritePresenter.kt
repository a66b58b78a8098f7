/*
 * Binds a SceneScreenReadingWriteView to the base presenter and exposes it as mView; it builds no
 * commands and makes no requests of its own.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneScreenReadingWriteView

class SceneScreenReadingWritePresenter(mV: SceneScreenReadingWriteView) :
    BasePresenter<SceneScreenReadingWriteView>(mV) {

    private val TAG = "SceneScreenReadingWritePresenter"

    private val handler: Handler = Handler(Looper.getMainLooper())

    val mView: SceneScreenReadingWriteView = mV

}
