/*
 * Applies one OTA progress value to the activity, for either the init phase or the distribution
 * phase.
 */
package com.quavoto.smartlight.device.ui

import android.util.Log
import com.quavoto.smartlight.R

/**
 * 更新初始化或分发阶段的进度显示并输出日志。
 */
internal class MeshGroupOtaProgressUpdate(
    private val isInit: Boolean,
    private val activity: MeshGroupOtaActivity,
    private val safeProgress: Int
) : () -> Unit {
    override fun invoke() {
        // The started flags make markDevicesInProgress run once per phase: at 0 on the first init
        // update, and with the first positive distribution value, so a distribution update of 0
        // does not trigger it.
        if (isInit && !activity.meshInitStarted) {
            activity.markDevicesInProgress(0)
            activity.meshInitStarted = true
        }
        if (!isInit && !activity.meshDistributionStarted && safeProgress > 0) {
            activity.markDevicesInProgress(safeProgress)
            activity.meshDistributionStarted = true
        }
        if (isInit) {
            activity.initProgress = safeProgress
            activity.binding.tvUpdateProgress.text =
                activity.getString(R.string.update_init, safeProgress)
        } else {
            activity.binding.tvUpdateProgress.text =
                activity.getString(R.string.update_distribute, safeProgress)
        }
        Log.e("进度状态$isInit", safeProgress.toString())
    }
}
