/*
 * Presenter for the panel type selection screen that adds nothing beyond BasePresenter and its
 * view reference.
 */
package com.quavoto.smartlight.panel.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.panel.view.LingHuoPanelSelectTypeView

class LingHuoPanelSelectTypePresenter(val mView: LingHuoPanelSelectTypeView) :
    BasePresenter<LingHuoPanelSelectTypeView>(mView) {

    private val TAG = "PanelSettingNewPresenter"
}
