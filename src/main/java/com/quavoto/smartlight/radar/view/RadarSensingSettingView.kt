/*
 * Separate success and failure callbacks for a modify request, carrying no data.
 */
package com.quavoto.smartlight.radar.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface RadarSensingSettingView:BaseView {
    fun mofifySuccess()
    fun mofifyFail()
}
