/*
 * Binds SceneDeviceTypeView to BasePresenter and adds nothing beyond a log tag.
 */
package com.quavoto.smartlight.scene.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneDeviceTypeView

/**
 * 场景DeviceType Presenter
 */
class SceneDeviceTypePresenter(val mView: SceneDeviceTypeView) :
    BasePresenter<SceneDeviceTypeView>(mView) {

    private val TAG = "SceneDeviceTypePresenter"
}
