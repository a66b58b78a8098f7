/*
 * Converts hue, saturation and lightness into the hex form of a seven-byte command, with 0x0D
 * first, then four hue-derived bytes from MeshAppUtils, then saturation and lightness each rounded
 * into a single byte.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneAirConditionSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.utils.MeshParserUtils

class SceneAirConditonSettingPresenter(val mView: SceneAirConditionSettingView) : BasePresenter<SceneAirConditionSettingView>(mView) {

    private val TAG = SceneAirConditonSettingPresenter::class.java.simpleName

    private val handler = Handler(Looper.getMainLooper())

    fun getCommandString(
        h: Int,
        s: Float,
        l: Float
    ): String {
        val data = ByteArray(6)

        System.arraycopy(MeshParserUtils.toByteArray(MeshAppUtils.generateMeta2ColorHS(h)), 0, data, 0, 4)
        data[4] = s.roundToInt().toByte()
        data[5] = l.roundToInt().toByte()

        var command = ByteArray(7)
        command[0] = 0x0D

        // Copying at offset 1 places all six data bytes behind the lead byte, filling positions 1
        // through 6.
        System.arraycopy(data, 0, command, 1, data.size)

        // With false as the second argument the string has no 0x prefix, so seven bytes give
        // fourteen hex characters.
        return MeshParserUtils.bytesToHex(command, false)
    }

}
