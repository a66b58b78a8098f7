/*
 * Declares callbacks for location and Bluetooth prompts, the start of an OTA, and an Int failure
 * code.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface RelayUpgradeView : BaseView {
    fun locationRequest()

    // 没有打开蓝牙
    fun bleNeedOpen()

    fun otaStart()

    fun showOTAFailMessage(error: Int)
}
