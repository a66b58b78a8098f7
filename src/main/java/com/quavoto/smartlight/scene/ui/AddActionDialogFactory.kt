/*
 * Creates a fresh scene action dialog for a SceneProcessActivity on each invoke and wires its two
 * content listeners to that activity. Companion helpers open the device-type and delay-selection
 * screens from the same activity, each posted 50 ms later on the scene name field.
 */
package com.quavoto.smartlight.scene.ui

import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.dialog.SceneAddActionDialog

internal class AddActionDialogFactory(
    private val activity: SceneProcessActivity
) : () -> SceneAddActionDialog {
    override fun invoke(): SceneAddActionDialog =
        SceneAddActionDialog(activity).apply {
            // typeCheck is true unless one of the first eight types' type equals "App"; in that
            // case it becomes whether SEVENTEEN's type equals "App".
            val typeCheck = if ("App" == DeviceType.ONE.type || "App" == DeviceType.TWO.type ||
                "App" == DeviceType.TEN.type || "App" == DeviceType.TWELVE.type ||
                "App" == DeviceType.THIRTEEN.type || "App" == DeviceType.FOURTEEN.type ||
                "App" == DeviceType.FIFTEEN.type || "App" == DeviceType.SIXTEEN.type
            ) {
                "App" == DeviceType.SEVENTEEN.type
            } else {
                true
            }
            // Both branches keep the delay button hidden
            if (!typeCheck) {
                setDelayBtnVisibility(false)
            } else {
                setDelayBtnVisibility(false)
            }
            // Each dialog gets new listener instances, both bound to the same activity.
            setContent1Listener(SceneProcessAddActionListener(activity))
            setContent2Listener(SceneProcessDialogListener(activity))
        }

    companion object {
        fun openDeviceTypePage(activity: SceneProcessActivity) {
            // Posting on the view puts the navigation on that view's message queue 50 ms later
            // instead of starting it inside the caller.
            activity.binding.sceneNameEt.postDelayed({
                activity.currentSelectPosition = -1
                SceneDeviceTypeActivity.getCallIntent(
                    activity.mContext,
                    activity.sceneDataList,
                    activity.sceneType,
                    activity.sceneCode,
                    true,
                    activity.isFromFragment,
                    deviceGroup = activity.deviceGroup
                )
            }, 50)
        }

        fun openDelaySelectPage(activity: SceneProcessActivity) {
            activity.binding.sceneNameEt.postDelayed({
                SceneDelaySelectTimeActivity.callForResult(activity.mContext, 0, 0)
            }, 50)
        }
    }
}
