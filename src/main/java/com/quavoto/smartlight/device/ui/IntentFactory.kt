package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import com.quavoto.smartlight.dialog.AverageDialog
import com.quavoto.smartlight.dialog.HintDialog

/**
 * caseIndex chooses which listener handles confirm.
 */
class IntentFactory(@JvmField val caseIndex: Int): AverageDialog.ConfirmListener, HintDialog.ConfirmListener {

    companion object {
        @JvmStatic
        fun putStringResource(resources: Resources, id: Int, checkMessage: String, nameMap: LinkedHashMap<String, String>, key: String) {
            // An existing entry under key is overwritten, and LinkedHashMap keeps the position
            // where the key was first inserted.
            val name = resources.getString(id)
            nameMap[key] = name
        }

        @JvmStatic
        fun createIntent(context: Context, paramName: String, startActivity: Context, cls: Class<*>?): Intent {
            val intent = Intent(startActivity, cls)
            return intent
        }

        @JvmStatic
        fun createIntentWithExtra(
            context: Context,
            cls: Class<*>?,
            key: String,
            value: String
        ): Intent {
            val intent = Intent(context, cls)
            intent.putExtra(key, value)
            return intent
        }
    }

    override fun confirm() {
        // Any value other than 0 or 1, including negatives, closes on timeout.
        when (caseIndex) {
            0 -> DeviceInfoImageDialogListener.onEmptyClick()
            1 -> RelayDetailImageDialogListener.onImageDialogConfirm()
            else -> SmartSocketMarkTimeoutDialogListener.closeOnTimeout()
        }
    }
}
