/*
 * Builds a hint dialog that cannot be cancelled and whose confirm action opens the system location
 * settings screen and asks for a result.
 */
package com.quavoto.smartlight.home.ui

import android.content.Intent
import android.provider.Settings
import com.quavoto.smartlight.dialog.HintDialog

internal class DevicesFragmentLocationDialogFactory(private val owner: DevicesFragment) : () -> HintDialog {
    override fun invoke(): HintDialog =
        HintDialog(owner.mContext).also { dialog ->
            dialog.setCancelable(false)
            dialog.setConfirmListener {
                // The result comes back to the fragment's onActivityResult with request code 2002.
                owner.startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    2002
                )
            }
        }
}
