/*
 * Writes the assembled device name held in the Ref to the app log, then shows it in the situation
 * dialog's input.
 */
package com.quavoto.smartlight.nfc.ui

import com.quavoto.loglibrary.CHLogUtils
import kotlin.jvm.internal.Ref

private suspend inline fun logDeviceName(
    activity: NFCActivity,
    deviceName: Ref.ObjectRef<String>
) {
    CHLogUtils.saveAPPLog(activity.TAG, "拼接后 deviceName ${deviceName.element}")
    // 显示结果
    activity.situationDialog.setInput(deviceName.element)
}
