/*
 * Callbacks reporting, as flags, whether a data report and a delete succeeded.
 */
package com.quavoto.smartlight.radar.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface RadarEditIiiuminanceProcessView:BaseView {
    fun dataReport(result: Boolean)
    fun deleteResult(result: Boolean)
}
