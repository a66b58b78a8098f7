/*
 * Extends BaseView with one callback that receives brightness as a Float.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface ColorTemperatureView : BaseView {
    //亮度改变
    fun setBrightness(brightness: Float)
}
