/*
 * Builds the hex payload of a four-byte scene command: header 0x2B, then lightness, temperature
 * and type, each cut to its low 8 bits. For example, 100, 20 and 1 give "2B641401".
 */
package com.quavoto.smartlight.scene.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneSingleFireView
import no.nordicsemi.android.mesh.utils.MeshParserUtils

class SceneSingleFirePresenter(mV: SceneSingleFireView) : BasePresenter<SceneSingleFireView>(mV) {

    private val TAG = "SceneSingleFirePresenter"

    val mView: SceneSingleFireView = mV

    fun getCommandString(lightness: Int, temperature: Int, type: Int) : String {
        val cmdArray = ByteArray(4)

        cmdArray[0] = 0x2B
        cmdArray[1] = lightness.toByte()
        cmdArray[2] = temperature.toByte()
        cmdArray[3] = type.toByte()
        return MeshParserUtils.bytesToHex(cmdArray, false)
    }

}
