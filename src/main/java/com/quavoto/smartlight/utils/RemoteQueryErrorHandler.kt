/*
 * Logs a failed gateway query for single-device info and may show a network toast for unknown-host
 * or socket-timeout errors.
 */
package com.quavoto.smartlight.utils

import androidx.lifecycle.LifecycleOwner
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class RemoteQueryErrorHandler(private val owner: LifecycleOwner) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        CHLogUtils.saveAPPLog(MeshAppUtils.TAG, "app通过网关远程查询单设备信息失败：${e.message}")
        // Logging always happens. The toast appears only when MeshAppUtils.canShowToast accepts
        // the owner, and other exception types show no toast.
        if (MeshAppUtils.canShowToast(owner)) {
            when (e) {
                is UnknownHostException -> {
                    ToastMaker.showMessage(R.string.network_not_connected)
                }
                is SocketTimeoutException -> {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }
        }

    }
}
