/*
 * Handles confirm in the rename dialog: a name that is blank after trimming only shows a prompt,
 * and any other name goes to the presenter's reNameNode along with the current node.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.smartlight.R
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.utils.ToastMaker

class DeviceInfoRenameListener(private val activity: DeviceInfoActivity) : InputDialog.InputDataListener {
    override fun confirm(text: String) {
        // Trimming only decides emptiness; the untrimmed text is what gets sent.
        if (text.trim().isEmpty()) {
            ToastMaker.showMessage(R.string.please_enter_name)
            return
        }
        activity.presenter.reNameNode(activity.deviceInfoBean, text)
    }

}
