/*
 * Presenter tied to an EnergySaveSettingView through BasePresenter; it adds nothing beyond a
 * private log tag.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.mattress.mvp.view.EnergySaveSettingView

class EnergySaveSettingPresenter(
    val mView: EnergySaveSettingView
) : BasePresenter<EnergySaveSettingView>(mView) {
    private val TAG = EnergySaveSettingPresenter::class.java.simpleName

}
