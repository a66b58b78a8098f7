/*
 * Binds SceneEnergyConservationView to BasePresenter and adds only a log tag and a Handler on the
 * main looper.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneEnergyConservationView

class SceneEnergyConservationPresenter(val mView: SceneEnergyConservationView) :
    BasePresenter<SceneEnergyConservationView>(mView) {

    private val TAG = "SceneLineLampPresenter"
    private val handler = Handler(Looper.getMainLooper())
}
