/*
 * Watches for a stalled direct Bluetooth connection during single-device OTA. invoke snapshots the
 * activity's current progress and schedules handleDisconnectTimeout on the activity's handler 3.5
 * seconds later. If no progress arrived in the meantime, the clicked device row is reset and
 * marked failed, and the pending OTA state is cleared.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.MeshSingleOtaDeviceItem
import com.quavoto.smartlight.utils.ToastMaker

/**
 * 断连超时检测：若 3.5 秒后进度无变化，隐藏进度对话框；
 * 对指定设备设 showFailure=true 并提示设备蓝牙连接已断开。
 */
internal class MeshGroupOtaDisconnectTimeout(
    private val activity: MeshGroupOtaActivity
) : () -> Unit {
    override fun invoke() {
        activity.lastProgress = activity.currentProgress
        activity.handler.postDelayed({ handleDisconnectTimeout(activity) }, 3500)
    }

    companion object {
        fun handleDisconnectTimeout(activity: MeshGroupOtaActivity) {
            // Equality means no progress update arrived during the 3.5 seconds; if progress moved,
            // the check ends without being rescheduled.
            if (activity.lastProgress == activity.currentProgress) {
                // 进度未变化：恢复可点击、标记失败并提示
                if (activity.clickSingleItemIndex >= 0
                    && activity.clickSingleItemIndex < activity.singleItems.size
                ) {
                    (activity.singleItems[activity.clickSingleItemIndex] as MeshSingleOtaDeviceItem).canClick =
                        true
                    (activity.singleItems[activity.clickSingleItemIndex] as MeshSingleOtaDeviceItem).progress =
                        0
                    (activity.singleItems[activity.clickSingleItemIndex] as MeshSingleOtaDeviceItem).showFailure =
                        true
                    activity.singleDeviceAdapter.notifyItemChanged(activity.clickSingleItemIndex)
                }
                activity.progressHintDialog.dismiss()
                CHLogUtils.saveAPPLog(activity.TAG, "蓝牙直连已断开连接")
                ToastMaker.showMessage(activity.getString(R.string.bluetooth_connection_down))
                activity.resetPendingOtaState()
            }
        }
    }
}
