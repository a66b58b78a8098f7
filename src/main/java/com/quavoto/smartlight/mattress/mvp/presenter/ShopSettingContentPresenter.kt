/*
 * Shop settings presenter that binds a ShopSettingContentView to BasePresenter and keeps a Handler
 * on the main looper, so anything posted to it runs on the UI thread.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import android.os.Handler
import android.os.Looper

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.mattress.mvp.view.ShopSettingContentView

/**
 * 店铺设置的presenter
 */
class ShopSettingContentPresenter(val mView: ShopSettingContentView) : BasePresenter<ShopSettingContentView>(mView) {

    private val TAG = ShopSettingContentPresenter::class.java.simpleName
    private val handler = Handler(Looper.getMainLooper())
}
