/*
 * Action that shows a toast from a string resource id when invoked.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.smartlight.utils.ToastMaker

/**
 * 弹出一个失败提示（字符串资源）。
 */
internal class MeshGroupOtaFailToast(private val messageId: Int) : () -> Unit {
    override fun invoke() {
        ToastMaker.showMessage(messageId)
    }
}
