package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * @Description : 灯光设置界面 view 层
 */
interface LightSettingView: BaseView
