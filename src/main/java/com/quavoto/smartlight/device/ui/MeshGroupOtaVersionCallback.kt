/*
 * Resumes pending OTA once version info arrives; both flags are set before startPendingOta runs,
 * so it sees them.
 */
package com.quavoto.smartlight.device.ui

/**
 * 版本信息获取后继续执行待处理的 OTA。
 */
internal class MeshGroupOtaVersionCallback(private val activity: MeshGroupOtaActivity) :
    () -> Unit {
    override fun invoke() {
        activity.waitingVersion = false
        activity.versionInfoRetrieved = true
        activity.startPendingOta()
    }
}
