package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * 门店设置
 */
interface ShopSettingView : BaseView
