/*
 * Callbacks that report, as a flag, the outcome of a data report and of a delete.
 */
package com.quavoto.smartlight.radar.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface RadarSceneProcessView:BaseView {
    fun dataReport(result: Boolean)//场景配置数据上报
    fun deleteResult(result:Boolean)
}
