/*
 * Only passes its SceneHuancaiEffectView to BasePresenter and adds no members of its own.
 */
package com.quavoto.smartlight.scene.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneHuancaiEffectView

class SceneHuancaiEffectPresenter(mView: SceneHuancaiEffectView) :
    BasePresenter<SceneHuancaiEffectView>(mView)
