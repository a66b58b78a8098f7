/*
 * Action that shows a fixed message text as a toast when invoked.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.smartlight.utils.ToastMaker

/**
 * 弹出任意文本失败提示。
 */
internal class MeshGroupOtaFailMessage(private val message: String) : () -> Unit {
    override fun invoke() {
        ToastMaker.showMessage(message)
    }
}
