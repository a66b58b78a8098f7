/*
 * Declares one failure callback, which passes its error as an Int code.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

// OTA相关
interface DeviceTypeView : BaseView {
    fun showOTAFailMessage(error: Int)
}
