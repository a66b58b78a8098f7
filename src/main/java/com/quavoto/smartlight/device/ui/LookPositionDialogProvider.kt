/*
 * Builds a hint dialog that offers to locate the device now or later. Only the confirm button has
 * a listener; it opens the position screen for the detail activity's current node. The node is
 * read when confirm is clicked, not when the dialog is built, so a node set after the dialog
 * appears is still used.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.smartlight.R
import com.quavoto.smartlight.dialog.HintDialog

internal class LookPositionDialogProvider(private val activity: DeviceDetailActivity) : () -> HintDialog {
    override fun invoke(): HintDialog {
        val dialog = HintDialog(activity)
        dialog.setTitle(activity.resources.getString(R.string.str_look_position_now))
        dialog.setContent(activity.resources.getString(R.string.str_look_position_message))
        dialog.setCancel(activity.resources.getString(R.string.str_later))
        dialog.setSure(activity.resources.getString(R.string.str_right_now))
        dialog.setConfirmListener { onLookPositionConfirm(activity) }
        return dialog
    }

   companion object{
       fun onLookPositionConfirm(activity: DeviceDetailActivity){
           // If the activity has no node when confirm is pressed, nothing is opened.
           activity.deviceInfoBean?.let {
               LookPositionActivity.getCallIntent(activity.mContext,
                   it
               )
           }
       }
   }
}
