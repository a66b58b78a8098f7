/*
 * Presenter bound to a PanelSettingView that keeps only a log tag and adds nothing beyond its base
 * class.
 */
package com.quavoto.smartlight.panel.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.panel.view.PanelSettingView

/**
 *
 * 类描述：面板设置presenter
 *
 */
class PanelSettingPresenter(val mView: PanelSettingView) :
    BasePresenter<PanelSettingView>(mView) {

    private val TAG = "PanelSettingPresenter"

}
