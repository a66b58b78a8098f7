/*
 * Builds the photo-source dialog for the device info screen each time it is invoked. The two
 * option buttons route to the activity's camera or album handling through the companion functions.
 * The sure button is labelled cancel and has an empty listener, so it starts no action here. The
 * cancel button itself is hidden.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.smartlight.R
import com.quavoto.smartlight.dialog.AverageDialog

internal class ImageDialogProvider(private val activity: DeviceInfoActivity) : () -> AverageDialog {
    override fun invoke(): AverageDialog {
        val dialog = AverageDialog(activity)
        dialog.setTitle(activity.getString(R.string.use_camera))
        dialog.setContent(activity.getString(R.string.select_photo))
        dialog.setCancelVisible(false)
        dialog.setSure(activity.resources.getString(R.string.cancel))
        dialog.setConfirmListener { }
        dialog.setOneListener { onTakePhotoClick(activity) }
        dialog.setTwoListener { onAlbumClick(activity) }
        return dialog
    }

    companion object{
        fun onTakePhotoClick(activity:DeviceInfoActivity) {
            activity.takePhoto()
        }

        fun onAlbumClick(activity:DeviceInfoActivity){
            // The album pick uses the activity's own REQUEST_CODE_ALBUM as its request code.
            activity.getPicFromAlbm(activity, activity.REQUEST_CODE_ALBUM)
        }
    }
}
