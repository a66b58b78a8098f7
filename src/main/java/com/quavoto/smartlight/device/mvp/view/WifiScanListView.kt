/*
 * Declares one callback, which receives a list of Android Wi-Fi ScanResult entries.
 */
package com.quavoto.smartlight.device.mvp.view

import android.net.wifi.ScanResult
import com.quavoto.smartlight.base.mvp.view.BaseView

interface WifiScanListView : BaseView {
    fun onScanResults(results:List<ScanResult>)
}
