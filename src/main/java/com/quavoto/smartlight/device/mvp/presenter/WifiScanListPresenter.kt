/*
 * Asks for fine and coarse location permission. When both are granted, it passes the Wi-Fi
 * manager's current scan results to the view; when refused, it shows a rejection toast.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.tbruyelle.rxpermissions2.RxPermissions
import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.WifiScanListView
import com.quavoto.smartlight.utils.ToastMaker


class WifiScanListPresenter(val mView: WifiScanListView) : BasePresenter<WifiScanListView>(mView) {
    /**
     * Lazy, so context is only read on first use. It must be non-null by then or the !! throws.
     */
    private val wifiManager by lazy { context!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager }

    fun getWifiList(rxPermissions: RxPermissions) {
        rxPermissions
                .request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ).subscribe({
                    // RxPermissions emits true only when every requested permission is granted.
                    if (it) {
                        // Returns results from the most recent scan; no new scan is started here.
                        mView.onScanResults(wifiManager.getScanResults())
                    } else {
                        ToastMaker.showMessage(R.string.location_permission_reject)
                    }
                }, { })
    }
}
