/*
 * Saves a device's radar install height on the server through one HTTP call and reports success or
 * failure to the view.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.InstallHeightSettingView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class InstallHeightSettingPresenter(val mView: InstallHeightSettingView) :
    BasePresenter<InstallHeightSettingView>(mView) {
    @SuppressLint("CheckResult")
    fun appModifyRKDevice(uuid: String, installHeight: Int) {
        // The server finds the device by uuid and meshId; meshId becomes -1 when no mesh is
        // selected in ModifyMeshManager.
        val deviceNodeMap = HashMap<String, Any>()
        deviceNodeMap["uuid"] = uuid
        deviceNodeMap["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        deviceNodeMap["radarHeight"] = installHeight
        SmartHttp.appModifyRKDevice(deviceNodeMap).subscribe({ appManageDeviceHttpModel: HttpModel<Any?> ->
            if (appManageDeviceHttpModel.isSuccess) {
                //请求成功,更新界面数据
                mView.mofifySuccess()
            } else {
               // A reply with isSuccess false calls modifyFail without a toast.
               mView.modifyFail()
            }
        }, { throwable: Throwable? ->
            mView.modifyFail()
            // Any thrown error first calls modifyFail. Only unknown-host and socket-timeout errors
            // also show a toast; other errors fail without a message.
            if (throwable is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (throwable is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }
}
