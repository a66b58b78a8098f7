/*
 * Builds the five-byte hex command for a two-tone scene step that carries hue and saturation.
 */
package com.quavoto.smartlight.scene.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneTwoToneTwoView

import no.nordicsemi.android.mesh.utils.MeshParserUtils

class SceneTwoToneTwoPresenter(val mView: SceneTwoToneTwoView) : BasePresenter<SceneTwoToneTwoView>(mView) {

    private val TAG = "SceneTwoToneTwoPresenter"

    /*
     ***色调,饱和度,时间调节,亮度
     */
    fun getCommandString(hue: Int, saturation: Int, time: Int, brightness: Int): String {
        var array = ByteArray(5)
        array[0] = 0x23
        // Hue and time are divided by 50 and truncated. For example, hue 300, saturation 80, time
        // 1000 and brightness 100 give "2306501464".
        array[1] = (hue / 50).toByte()
        array[2] = saturation.toByte()
        array[3] = (time / 50).toByte()
        array[4] = brightness.toByte()
        return MeshParserUtils.bytesToHex(array,false)
    }
}
