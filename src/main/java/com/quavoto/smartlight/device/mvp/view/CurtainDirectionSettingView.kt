package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

// 窗帘方向设置
interface CurtainDirectionSettingView : BaseView {
}
