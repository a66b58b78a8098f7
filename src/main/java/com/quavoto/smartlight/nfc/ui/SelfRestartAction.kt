/*
 * Callable that logs the activity's current mTag under its TAG each time it is invoked.
 */
package com.quavoto.smartlight.nfc.ui

import com.quavoto.loglibrary.CHLogUtils

// 重启时记录当前的标签
private class SelfRestartAction(
    private val activity: NFCActivity
): () -> Unit {
    override fun invoke() {
        activity.run {
            CHLogUtils.saveAPPLog(TAG, "标签 $mTag")

        }
    }

}
