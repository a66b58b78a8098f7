/*
 * When invoked, writes the activity's current mTag to the app log under its TAG.
 */
package com.quavoto.smartlight.user.ui

import com.quavoto.loglibrary.CHLogUtils

internal class SelfRestartTagLogger(private val activity: NFCElectricityActivity) : () -> Unit {
    override fun invoke() {
        CHLogUtils.saveAPPLog(activity.TAG, "标签 ".plus(activity.mTag))
    }
}
