/*
 * Fetches a device's button list from the server and builds four-byte command text from a binding,
 * a function and an address. For each response or error, the fetch reports to
 * SceneLingHuoPanelView through exactly one of appQueryRemoteButtonSuccess or
 * appQueryRemoteButtonFail.
 */
package com.quavoto.smartlight.scene.presenter

import android.annotation.SuppressLint
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.view.SceneLingHuoPanelView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.utils.MeshParserUtils

class SceneLingHuoPanelPresenter(val mView: SceneLingHuoPanelView) :
    BasePresenter<SceneLingHuoPanelView>(mView) {

    private val TAG = "SceneLingHuoPanelPresenter"

    /**
     * app查询设备
     */
    @SuppressLint("CheckResult")
    fun appQueryRemoteButtonList(uuid: String) {
        // -1 is sent as the mesh id when no mesh is selected. The returned Disposable is not kept,
        // which is why CheckResult is suppressed.
        SmartHttp.appQueryRemoteButtonList(
            ModifyMeshManager.selectMesh?.id ?: -1,
            uuid
        )
            .subscribe(
                { model ->
                    if (model.isSuccess) {
                        // Null entries are dropped and a null list becomes an empty one, so the
                        // view never receives null items.
                        mView.appQueryRemoteButtonSuccess(model.data?.filterNotNull() ?: listOf())
                    } else {
                        mView.appQueryRemoteButtonFail()
                        CHLogUtils.saveAPPLog(TAG, "app查询设备失败")
                    }
                },
                { e ->
                    mView.appQueryRemoteButtonFail()
                    CHLogUtils.saveAPPLog(TAG, "app查询设备失败：${e.message}")
                    // Only unknown-host and timeout errors show a toast; every error still calls
                    // the fail callback and is logged.
                    if (e is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (e is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            )

    }


    /**
     * Four bytes: the fixed 43, then the low 8 bits of binding, func and unicastAddressBigEndian.
     * Only the address's lowest byte is kept, so 0x0102 and 0x0002 both give 2.
     */
    fun getCommandString(
        binding: Int,
        func: Int,
        unicastAddressBigEndian: Int,
    ): String {
        val data = ByteArray(4)
        data[0] = 43
        data[1] = binding.toByte()
        data[2] = func.toByte()
        data[3] = unicastAddressBigEndian.toByte()
        return MeshParserUtils.bytesToHex(data, false)
    }
}
