/*
 * Joins a Wi-Fi access point given its SSID and WPA2 passphrase, choosing a path by API level, and
 * reports the outcome to a caller-supplied callback posted on the main thread. On Android 10 and
 * later it requests a network matching a specifier and binds the whole process to that network
 * once it becomes available, so later sockets go through it. The callback and the bound network
 * are kept so that disconnect can unregister the request and undo the binding. On older versions
 * it adds a WifiConfiguration and switches the device's Wi-Fi to it.
 */
package com.quavoto.smartlight.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper

class EspSoftApConnector(context: Context) {

    /**
     * Holding the application context rather than the passed one keeps this object from retaining
     * an Activity.
     */
    private val appContext = context.applicationContext
    private val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Every result is posted through this handler, so onResult runs on the main thread whichever
     * thread the system callback uses.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Only the API 29+ path sets this; disconnect reads it to unregister the pending or active
     * request.
     */
    private var currentCallback: ConnectivityManager.NetworkCallback? = null
    private var boundNetwork: Network? = null

    sealed class Result {
        data class Connected(val network: Network?) : Result()
        data class Failed(val message: String, val cause: Throwable? = null) : Result()
    }

    fun connect(ssid: String, password: String, onResult: (Result) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectApi29Plus(ssid, password, onResult)
        } else {
            connectLegacy(ssid, password, onResult)
        }
    }

    /**
     * The null check skips unregistering when nothing was requested, and an exception from
     * unregistering is ignored. The process binding is cleared in every case, but a network added
     * on the legacy path is left configured.
     */
    fun disconnect() {
        try {
            currentCallback?.let { cm.unregisterNetworkCallback(it) }
        } catch (e: Exception) {
            // ignore
        }
        currentCallback = null
        boundNetwork = null
        cm.bindProcessToNetwork(null)
    }

    // ---------------- API 29+ ----------------

    private fun connectApi29Plus(ssid: String, password: String, onResult: (Result) -> Unit) {
        // Tears down any earlier request first, so at most one callback is registered at a time.
        disconnect()

        // 构造网络指定器：连接到指定 SSID/WPA2 热点
        val specifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(specifier)
            .build()

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // 绑定进程到该网络，使后续请求走该网络
                boundNetwork = network
                cm.bindProcessToNetwork(network)
                mainHandler.post { onResult(Result.Connected(network)) }
            }

            override fun onUnavailable() {
                mainHandler.post { onResult(Result.Failed("连接失败：onUnavailable")) }
            }

            // Only unbinds when the lost network is the one currently bound, so a late loss event
            // for another network leaves the binding alone; the caller is not notified of the
            // loss.
            override fun onLost(network: Network) {
                if (boundNetwork == network) {
                    boundNetwork = null
                    cm.bindProcessToNetwork(null)
                }
            }
        }

        currentCallback = callback
        // 申请网络；成功后回调里绑定进程
        cm.requestNetwork(request, callback)
    }

    // -------------- API < 29 ----------------
    @Suppress("DEPRECATION")
    private fun connectLegacy(ssid: String, password: String, onResult: (Result) -> Unit) {
        try {
            val config = WifiConfiguration().apply {
                // WifiConfiguration expects ASCII SSIDs and passphrases wrapped in double quotes,
                // so MyAp is stored as "MyAp".
                SSID = "\"$ssid\""
                preSharedKey = "\"$password\""
                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            }
            val netId = wifiManager.addNetwork(config)
            // addNetwork signals failure with -1, and nothing further is attempted.
            if (netId == -1) {
                mainHandler.post { onResult(Result.Failed("addNetwork 失败")) }
                return
            }
            wifiManager.disconnect()
            // Passing true as the second argument also disables the other configured networks, so
            // reconnect is steered to this one.
            wifiManager.enableNetwork(netId, true)
            wifiManager.reconnect()

            // 无法可靠监听连接成功时序；此处直接回调 Connected(null)
            mainHandler.post { onResult(Result.Connected(null)) }
        } catch (e: Exception) {
            mainHandler.post { onResult(Result.Failed("连接异常", e)) }
        }
    }
}
