/*
 * Encodes a monochrome scene setting as three-byte hex command text.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneMonochromeView
import no.nordicsemi.android.mesh.utils.MeshParserUtils

/**
 * Monochrome Presenter
 */
class SceneMonochromePresenter(val mView: SceneMonochromeView) :
    BasePresenter<SceneMonochromeView>(mView) {

    private val TAG = "SelectMonochromePresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Byte 0 is 32, followed by the low 8 bits of value1 and value2; for example, value1 = 100 and
     * value2 = 50 give "206432".
     */
    fun getCommandString(value1: Int, value2: Int): String {
        val data = ByteArray(3)
        data[0] = 32
        data[1] = value1.toByte()
        data[2] = value2.toByte()
        return MeshParserUtils.bytesToHex(data, false)
    }
}
