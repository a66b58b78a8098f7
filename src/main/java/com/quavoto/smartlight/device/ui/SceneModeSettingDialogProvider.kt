/*
 * Builds the "scene mode not set" hint dialog for the device detail screen. The dialog has an
 * empty body and two buttons. Confirming opens the scene recognition screen with the activity's
 * product key, device key and device info. The launch helper is in the companion, so it can also
 * be called without the dialog.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.smartlight.R
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.mattress.ui.SceneRecognitionSceneActivity

class SceneModeSettingDialogProvider(private val activity: RKDeviceDetailActivity) :
    Function0<HintDialog> {
    override fun invoke(): HintDialog {
        // The dialog is newly built on every invoke call. No instance is kept here.
        val deleteDevice = HintDialog(activity, false)
        deleteDevice.setTitle(activity.getString(R.string.scene_mode_set_title))
        deleteDevice.setContent("")
        deleteDevice.setCancel(activity.resources.getString(R.string.str_no_set))
        deleteDevice.setSure(activity.resources.getString(R.string.str_go_set))
        // Only the confirm button has a listener here. Cancel gets no extra action.
        deleteDevice.setConfirmListener { launchSceneRecognition(activity) }
        return deleteDevice
    }

    companion object {
        /**
         * Reads the keys and device info from the activity at the moment of the call, not when the
         * dialog was built.
         */
        fun launchSceneRecognition(activity: RKDeviceDetailActivity) {
            SceneRecognitionSceneActivity.getCallIntent(
                activity.mContext, activity.productKey, activity.deviceKey,
                activity.deviceInfoBean
            )
        }
    }

}
