/*
 * Handles the server response to deleting a Sonos device. On success it removes the uuid from
 * SonosDeviceStore, refreshes the fragment's Sonos list from the mesh and, after a delay, closes
 * the progress dialog and shows a success toast. On failure it only logs and closes the dialog,
 * with no toast.
 */
package com.quavoto.smartlight.home.ui

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.home.SonosDeviceStore
import com.quavoto.smartlight.utils.ToastMaker

internal class DevicesFragmentDeleteSonosDeviceResultHandler(
    private val owner: DevicesFragment,
    private val otherDevice: AppManagementDevice.OtherDevics
) :
    (HttpModel<Any>) -> Unit {
    override fun invoke(result: HttpModel<Any>) {
        if (result.isSuccess) {
            CHLogUtils.saveAPPLog(owner.TAG, "删除Sonos设备成功")
            SonosDeviceStore.deleteDevice(otherDevice.uuid)
            owner.refreshSonosDevicesFromMesh()
            // Posting on a view runs the block on the UI thread 1500 ms later, so isShowing is
            // checked again at that point.
            owner.binding.groupTv.postDelayed({
                if (owner.progressDialog.isShowing) {
                    owner.progressDialog.dismiss()
                }
                ToastMaker.showMessage(R.string.str_success)
            }, 1500)
        } else {
            CHLogUtils.saveAPPLog(owner.TAG, "删除Sonos设备失败")
            if (owner.progressDialog.isShowing) {
                owner.progressDialog.dismiss()
            }
        }
    }
}
