/*
 * Encodes hue, saturation, time and brightness into a five-byte hex command that starts with 0x23.
 */
package com.quavoto.smartlight.scene.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneTwoToneTwoYunShuView

import no.nordicsemi.android.mesh.utils.MeshParserUtils

class SceneTwoToneTwoYunShuPresenter(val mView: SceneTwoToneTwoYunShuView) : BasePresenter<SceneTwoToneTwoYunShuView>(mView) {

    private val TAG = "SceneTwoToneTwoYunShuPresenter"

    /*
     ***色调,饱和度,时间调节,亮度
     */
    fun getCommandString(hue: Int, saturation: Int, time: Int, brightness: Int): String {
        var array = ByteArray(5)
        array[0] = 0x23
        // Each value keeps only its low 8 bits after hue and time are divided by 50. Hue 300,
        // saturation 80, time 1000 and brightness 100 yield "2306501464".
        array[1] = (hue / 50).toByte()
        array[2] = saturation.toByte()
        array[3] = (time / 50).toByte()
        array[4] = brightness.toByte()
        return MeshParserUtils.bytesToHex(array,false)
    }
}
