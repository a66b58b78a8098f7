/*
 * Sends a new no-presence delay for one device to the server and reports the outcome to the view.
 * The request map is built from the arguments and the selected mesh, and the SmartHttp call's
 * result goes to mofifySuccess or mofifyFail. Network errors also show a toast.
 */
package com.quavoto.smartlight.radar.presenter

import android.annotation.SuppressLint

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.radar.view.RadarSensingSettingView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 雷达感应设置
 */

class RadarSensingSettingPresenter(val mView: RadarSensingSettingView) : BasePresenter<RadarSensingSettingView>(mView) {

    @SuppressLint("CheckResult")
    fun appModifyRKDevice(uuid: String, delayNobody: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["uuid"] = uuid
        // When no mesh is selected, meshId falls back to -1, so the request is still sent rather
        // than skipped.
        hashMap["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        hashMap["delayNobody"] = delayNobody
        SmartHttp.appModifyRKDevice(hashMap)
            .subscribe({
                if (it.isSuccess) {
                    mView.mofifySuccess()
                } else {
                    mView.mofifyFail()
                }
            }, {
                // Every error reaches mofifyFail. Only unknown-host and timeout errors also show a
                // toast; any other error fails without a message.
                mView.mofifyFail()
                if (it is UnknownHostException){
                    ToastMaker.showMessage(R.string.network_not_connected)

                }else if (it is SocketTimeoutException){
                    ToastMaker.showMessage(R.string.network_error)
                }
            })

    }
}
