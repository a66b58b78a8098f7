package com.quavoto.smartlight.radar.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.radar.view.RadarSettingTimeLightView

/**
 * 雷达时间照亮设置
 */

class RadarSettingTimeLightPresenter(val mView: RadarSettingTimeLightView) :
    BasePresenter<RadarSettingTimeLightView>(mView) {
}
