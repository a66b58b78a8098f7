/*
 * Builds the NFCDialog for an NFCElectricityActivity: the dialog cannot be cancelled, and
 * dismissing it clears the activity's nfcCanReadWrite flag.
 */
package com.quavoto.smartlight.user.ui

import com.quavoto.smartlight.dialog.NFCDialog

internal class NfcDialogInitializer(private val activity: NFCElectricityActivity) : () -> NFCDialog {
    override fun invoke(): NFCDialog {
        val dialog = NFCDialog(activity)
        dialog.setOnDismissListener {
            activity.nfcCanReadWrite = false
        }
        dialog.setCancelable(false)
        return dialog
    }
}
