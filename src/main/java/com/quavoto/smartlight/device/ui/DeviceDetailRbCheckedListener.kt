/*
 * Maps the hint dialog's keep-data choice onto the detail screen's deleteData flag: checked gives
 * 0, unchecked gives 1.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.smartlight.dialog.HintDialog

class DeviceDetailRbCheckedListener(private val activity: DeviceDetailActivity) : HintDialog.RbCheckedListener {
    override fun isKeepData(isSelect: Boolean) {
        activity.deleteData = if (isSelect) 0 else 1
    }

}
