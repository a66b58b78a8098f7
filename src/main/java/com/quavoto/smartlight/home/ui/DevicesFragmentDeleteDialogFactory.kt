/*
 * Builds a hint dialog on the owning fragment's context whose confirm action calls deleteHeartBeat
 * on that fragment.
 */
package com.quavoto.smartlight.home.ui

import com.quavoto.smartlight.dialog.HintDialog

internal class DevicesFragmentDeleteDialogFactory(private val owner: DevicesFragment) : () -> HintDialog {
    override fun invoke(): HintDialog =
    HintDialog(owner.mContext).also { dialog ->
        dialog.setConfirmListener { owner.deleteHeartBeat() }
    }
}
