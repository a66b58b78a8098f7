/*
 * Sends radar on/off and sensitivity changes for one device, adding to the request only the
 * settings the caller supplied. A value of -1, the default, marks a setting as left out. The same
 * test is repeated in the success callback, so the view only hears about fields that were actually
 * sent. A failed response and a thrown error both go to modifyFail.
 */
package com.quavoto.smartlight.radar.presenter

import android.annotation.SuppressLint

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.radar.view.RadarSettingView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 雷达设置
 */

class RadarSettingPresenter(val mView: RadarSettingView) : BasePresenter<RadarSettingView>(mView) {

    @SuppressLint("CheckResult")
    fun appModifyRKDevice(uuid: String, radarEnable: Int? = -1, sensitiveLevel: Int? = -1) {
        val hashMap = HashMap<String, Any>()
        hashMap["uuid"] = uuid
        hashMap["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        // A null radarEnable passes this test and is sent as 0. For example, radarEnable=null with
        // sensitiveLevel=-1 sends only radarEnable=0.
        if (radarEnable == null || -1 != radarEnable) {
            hashMap["radarEnable"] = radarEnable ?: 0
        }
        if (sensitiveLevel == null || -1 != sensitiveLevel) {
            hashMap["sensitiveLevel"] = sensitiveLevel ?: 0
        }
        SmartHttp.appModifyRKDevice(hashMap)
            .subscribe({
                if (it.isSuccess) {
                    if (radarEnable == null || -1 != radarEnable) {
                        // A null value was sent as 0 but is not reported here, because let skips
                        // null. The view therefore gets no success callback for it.
                        radarEnable?.let { it1 -> mView.mofifySuccess(it1) }
                    }
                    if (sensitiveLevel == null || -1 != sensitiveLevel) {
                        sensitiveLevel?.let { it1 -> mView.mofifyLevelSuccess(it1) }
                    }
                } else {
                    mView.modifyFail()
                }
            }, {
                mView.modifyFail()
                if (it is UnknownHostException){
                    ToastMaker.showMessage(R.string.network_not_connected)

                }else if (it is SocketTimeoutException){
                    ToastMaker.showMessage(R.string.network_error)
                }
            })

    }
}
