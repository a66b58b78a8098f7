/*
 * Records the hint dialog's keep-data choice on the activity: keeping data stores 0 in deleteData,
 * otherwise 1.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.smartlight.dialog.HintDialog

class DeleteDataCheckListener(private val activity: RKDeviceDetailActivity) :
    HintDialog.RbCheckedListener {
    override fun isKeepData(isKeep: Boolean) {
        activity.deleteData = if (isKeep) 0 else 1
    }

}
