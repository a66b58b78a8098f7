/*
 * Produces the hex text of a seven-byte command: lead byte 0x0D, four bytes from MeshAppUtils' hue
 * encoding, then saturation and lightness, each rounded to a whole number and stored in one byte.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneCurtainView
import com.quavoto.smartlight.utils.MeshAppUtils
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.utils.MeshParserUtils

class SceneCurtainPresenter(val mView: SceneCurtainView) : BasePresenter<SceneCurtainView>(mView) {

    private val TAG = "SceneLampPresenter"

    private val handler = Handler(Looper.getMainLooper())

    fun getCommandString(
        h: Int,
        s: Float,
        l: Float
    ): String {
        val data = ByteArray(6)

        System.arraycopy(MeshParserUtils.toByteArray(MeshAppUtils.generateMeta2ColorHS(h)), 0, data, 0, 4)
        data[4] = s.roundToInt().toByte()
        // roundToInt rounds halves upward, so a lightness of 49.5f becomes 50 and is written as 32
        // in hex.
        data[5] = l.roundToInt().toByte()

        var command = ByteArray(7)
        command[0] = 0x0D

        System.arraycopy(data, 0, command, 1, data.size)

        return MeshParserUtils.bytesToHex(command, false)
    }

}
