package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * @Description : 景观灯view
 */
interface GoldenLightSettingView:BaseView
