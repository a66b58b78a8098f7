/*
 * Modify callbacks: each success carries the new enable value or sensitivity level, while failure
 * carries nothing.
 */
package com.quavoto.smartlight.radar.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface RadarSettingView:BaseView {
    fun mofifySuccess(radarEnable: Int)
    fun modifyFail()
    fun mofifyLevelSuccess(sensitiveLevel: Int)
}
