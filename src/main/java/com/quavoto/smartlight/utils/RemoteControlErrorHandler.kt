/*
 * Logs a failed gateway remote-control request. Only unknown-host or socket-timeout errors also
 * show a matching network toast; any other throwable is just logged.
 */
package com.quavoto.smartlight.utils

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal object RemoteControlErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        CHLogUtils.saveAPPLog(MeshAppUtils.TAG, "app通过网关远程控制设备失败：${e.message}")
        when (e) {
            is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
            is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
        }
    }
}
