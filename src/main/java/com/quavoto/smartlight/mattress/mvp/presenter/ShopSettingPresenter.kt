/*
 * Shop settings presenter that only binds a ShopSettingView to BasePresenter and holds a log tag,
 * with no requests.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.mattress.mvp.view.ShopSettingView

/**
 * 店铺设置的presenter
 */
class ShopSettingPresenter(val mView: ShopSettingView) : BasePresenter<ShopSettingView>(mView) {

    private val TAG = ShopSettingPresenter::class.java.simpleName


}
