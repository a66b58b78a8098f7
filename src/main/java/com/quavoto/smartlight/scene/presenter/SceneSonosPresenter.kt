/*
 * Ties a SceneSonosView to the base presenter and adds no behaviour of its own.
 */
package com.quavoto.smartlight.scene.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneSonosView

class SceneSonosPresenter(mView: SceneSonosView) : BasePresenter<SceneSonosView>(mView)
