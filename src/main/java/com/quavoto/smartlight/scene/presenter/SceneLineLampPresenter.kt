/*
 * Encodes a line-lamp scene setting as hex command text, using the same seven-byte layout that
 * SceneLampPresenter builds.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneLineLampView
import com.quavoto.smartlight.utils.MeshAppUtils
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.utils.MeshParserUtils

/**
 * 线条灯 Presenter
 */
class SceneLineLampPresenter(val mView: SceneLineLampView) :
    BasePresenter<SceneLineLampView>(mView) {

    private val TAG = "SceneLineLampPresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Byte 0 is 13, and bytes 1 to 4 are the first four bytes of the encoded colour. Bytes 5 and 6
     * are value1 and value2, rounded to the nearest integer and cut to 8 bits. For example, value1
     * = 80.4f gives 80 and value2 = 256f gives 0.
     */
    fun getCommandString(hsbColor: Int, value1: Float, value2: Float): String {
        val colorBytes = MeshParserUtils.toByteArray(MeshAppUtils.generateMeta2ColorHS(hsbColor))
        val sentData = ByteArray(6)
        System.arraycopy(colorBytes, 0, sentData, 0, 4)
        sentData[4] = value1.roundToInt().toByte()
        sentData[5] = value2.roundToInt().toByte()
        val offlineBytes = ByteArray(7)
        offlineBytes[0] = 13
        System.arraycopy(sentData, 0, offlineBytes, 1, 6)
        return MeshParserUtils.bytesToHex(offlineBytes, false)
    }

}
