/*
 * Turns a colour and two levels into the hex command text stored for a lamp scene.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneLampView
import com.quavoto.smartlight.utils.MeshAppUtils
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.utils.MeshParserUtils

/**
 * 场景灯管 Presenter
 */
class SceneLampPresenter(val mView: SceneLampView) :
    BasePresenter<SceneLampView>(mView) {

    private val TAG = "SceneLampPresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Returns seven bytes as 14 hex characters: the fixed byte 13, four colour bytes from
     * generateMeta2ColorHS, then value1 and value2 rounded. roundToInt turns 49.5f into 50.
     * Results above 127 wrap to negative bytes but still print as two hex digits.
     */
    fun getCommandString(
        hsbColor: Int,
        value1: Float,
        value2: Float,
    ): String {
        val colorBytes = MeshParserUtils.toByteArray(MeshAppUtils.generateMeta2ColorHS(hsbColor))
        val sentData = ByteArray(6)
        // toByteArray must yield at least four bytes, or arraycopy throws; only the first four are
        // used.
        System.arraycopy(colorBytes, 0, sentData, 0, 4)
        sentData[4] = value1.roundToInt().toByte()
        sentData[5] = value2.roundToInt().toByte()

        val offlineBytes = ByteArray(7)
        offlineBytes[0] = 13
        System.arraycopy(sentData, 0, offlineBytes, 1, 6)
        return MeshParserUtils.bytesToHex(offlineBytes, false)
    }
}
