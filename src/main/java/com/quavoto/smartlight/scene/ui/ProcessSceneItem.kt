/*
 * Applies one queued scene result to the activity. Only for the list's last index does it show the
 * preview-success toast and dismiss the progress dialog if it is still showing.
 */
package com.quavoto.smartlight.scene.ui

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.utils.ToastMaker

internal fun SceneProcessActivity.processSceneItem(
    result: AppManagementDevice.SceneDataResult,
    index: Int,
    allList: ArrayList<AppManagementDevice.SceneDataResult>
) {
    processData(result)
    if (index == allList.lastIndex) {
        ToastMaker.showMessage(getString(R.string.preview_success))
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
