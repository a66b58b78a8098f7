/*
 * Builds a seven-byte command as hex text from hue, saturation and lightness: a 0x0D lead byte,
 * four bytes derived from the hue by MeshAppUtils, then one byte each for rounded saturation and
 * lightness.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneAirConditionView
import com.quavoto.smartlight.utils.MeshAppUtils
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.utils.MeshParserUtils

class SceneAirConditonPresenter(val mView: SceneAirConditionView) : BasePresenter<SceneAirConditionView>(mView) {

    private val TAG = SceneAirConditonPresenter::class.java.simpleName

    private val handler = Handler(Looper.getMainLooper())


    fun getCommandString(
        h: Int,
        s: Float,
        l: Float
    ): String {
        val data = ByteArray(6)

        // Only the first four bytes of the hue encoding are copied, so System.arraycopy throws if
        // the encoding is shorter than four bytes.
        System.arraycopy(MeshParserUtils.toByteArray(MeshAppUtils.generateMeta2ColorHS(h)), 0, data, 0, 4)
        // toByte keeps only the low eight bits, so 200f becomes -56, shown as C8 in hex, and 300f
        // becomes 44, shown as 2C.
        data[4] = s.roundToInt().toByte()
        data[5] = l.roundToInt().toByte()

        var command = ByteArray(7)
        command[0] = 0x0D

        System.arraycopy(data, 0, command, 1, data.size)

        return MeshParserUtils.bytesToHex(command, false)
    }

}
