/*
 * Starts and tracks an Android local-only hotspot and reports its SSID and passphrase through a
 * callback posted on the main thread. The reservation handed back by the system is the only state
 * kept. While it is held, start returns the same credentials without asking the system again, and
 * stop closes and clears it. Versions below API 26 and missing permissions produce Failed results
 * instead of a start attempt.
 */
package com.quavoto.smartlight.wifi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.net.wifi.WifiManager.LocalOnlyHotspotReservation
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

class LocalOnlyHotspotManager(context: Context) {

    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    private var reservation: LocalOnlyHotspotReservation? = null

    data class HotspotInfo(
        val ssid: String,
        val password: String?
    )

    sealed class StartResult {
        data class Started(val info: HotspotInfo) : StartResult()
        /**
         * Carries the system's onFailed code, ERROR_GENERIC when permissions are missing, -1 below
         * API 26, or -2 when no WifiManager is available.
         */
        data class Failed(val reason: Int) : StartResult()
    }

    /**
     * True from onStarted until stop, onStopped or onFailed clears the reservation.
     */
    fun isStarted(): Boolean = reservation != null

    fun start(onResult: (StartResult) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mainHandler.post { onResult(StartResult.Failed(-1)) }
            return
        }
        startInternal(onResult)
    }

    fun stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Closing releases the hotspot request; the version guard exists because the
            // reservation type only exists from API 26.
            reservation?.close()
        }
        reservation = null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun startInternal(onResult: (StartResult) -> Unit) {
        // The safe cast with run turns a missing service into a -2 failure instead of an
        // exception.
        val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: run {
            mainHandler.post { onResult(StartResult.Failed(-2)) }
            return
        }

        // Reuses a held reservation rather than calling startLocalOnlyHotspot a second time; a
        // null configuration yields an empty SSID and a null password.
        reservation?.let { r ->
            val cfg = r.wifiConfiguration
            val info = HotspotInfo(
                ssid = cfg?.SSID ?: "",
                password = cfg?.preSharedKey
            )
            mainHandler.post { onResult(StartResult.Started(info)) }
            return
        }

        // 需要 ACCESS_FINE_LOCATION 与 NEARBY_WIFI_DEVICES（API 33 起）；权限不全时不启动热点
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.NEARBY_WIFI_DEVICES)
                == PackageManager.PERMISSION_GRANTED)
        ) {
            // Passing mainHandler delivers these callbacks on the main looper.
            wifiManager.startLocalOnlyHotspot(object : WifiManager.LocalOnlyHotspotCallback() {
                override fun onStarted(reservation: LocalOnlyHotspotReservation) {
                    this@LocalOnlyHotspotManager.reservation = reservation
                    val cfg = reservation.wifiConfiguration
                    val info = HotspotInfo(
                        ssid = cfg?.SSID ?: "",
                        password = cfg?.preSharedKey
                    )
                    mainHandler.post { onResult(StartResult.Started(info)) }
                }

                // The system ended the hotspot; clearing the field makes the next start request a
                // new one, and the caller is not told.
                override fun onStopped() {
                    this@LocalOnlyHotspotManager.reservation = null
                }

                override fun onFailed(reason: Int) {
                    this@LocalOnlyHotspotManager.reservation = null
                    mainHandler.post { onResult(StartResult.Failed(reason)) }
                }
            }, mainHandler)
        } else {
            // Missing permissions are reported as a generic failure without any call to the
            // system.
            mainHandler.post {
                onResult(StartResult.Failed(WifiManager.LocalOnlyHotspotCallback.ERROR_GENERIC))
            }
        }
    }
}
