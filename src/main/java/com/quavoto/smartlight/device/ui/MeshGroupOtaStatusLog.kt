/*
 * Action that logs the given status text at error level under tag 状态.
 */
package com.quavoto.smartlight.device.ui

import android.util.Log

/**
 * Android Log.e 日志输出。
 */
internal class MeshGroupOtaStatusLog(private val status: String) : () -> Unit {
    override fun invoke() {
        Log.e("状态", status)
    }
}
