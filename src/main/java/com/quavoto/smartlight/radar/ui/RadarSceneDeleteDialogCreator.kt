/*
 * Creates the HintDialog for confirming a radar scene deletion, with a
 * RadarSceneProcessDialogListener for the activity as its confirm listener; runDeleteHeartBeat
 * forwards to the activity's deleteHeartBeat.
 */
package com.quavoto.smartlight.radar.ui

import com.quavoto.smartlight.dialog.HintDialog

internal class RadarSceneDeleteDialogCreator(
    private val activity: RadarSceneProcessActivity
) : () -> HintDialog {

    companion object {
        fun runDeleteHeartBeat(activity: RadarSceneProcessActivity) {
            activity.deleteHeartBeat()
        }
    }

    override fun invoke(): HintDialog {
        val hintDialog = HintDialog(activity.mContext)
        hintDialog.setConfirmListener(RadarSceneProcessDialogListener(activity))
        return hintDialog
    }

}
