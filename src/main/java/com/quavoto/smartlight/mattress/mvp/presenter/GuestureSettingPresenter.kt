/*
 * Writes and reads a device's gesture-mode hold time, identified by uuid within the currently
 * selected mesh. The results go to GuestureSettingView. Each call subscribes directly to a
 * SmartHttp observable: the response's isSuccess picks the success or fail callback. A stream
 * error calls the fail callback and shows a toast only for unknown-host or timeout errors; other
 * errors show nothing.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import android.annotation.SuppressLint
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryRKDeviceResult
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.mvp.view.GuestureSettingView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class GuestureSettingPresenter(
    val mView: GuestureSettingView
) : BasePresenter<GuestureSettingView>(mView) {
    @SuppressLint("CheckResult")
    fun appModifyRKDevice(uuid: String, timeConfig: Int) {
        val params = HashMap<String, Any>()
        params["uuid"] = uuid
        // meshId is sent as -1 when no mesh is selected.
        params["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        params["gestureModeHoldTime"] = timeConfig
        // The returned subscription is discarded, which is why the CheckResult lint is suppressed;
        // this presenter cannot cancel the request.
        SmartHttp.appModifyRKDevice(params).subscribe(
            {
                if (it.isSuccess) {
                    mView.mofifySuccess()
                } else {
                    mView.mofifyFail()
                }
            },
            {
                mView.mofifyFail()
                // The view's fail callback has already run, so this block only adds a network
                // toast.
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }

                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }

                    else -> {

                    }
                }
            }
        )
    }

    @SuppressLint("CheckResult")
    fun appQueryRKDevice(uuid: String) {
        val map = HashMap<String, Any>()
        map.put("uuid", uuid ?: "")
        // Uses the same -1 meshId fallback as the modify call.
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        SmartHttp.appQueryRKDevice(map).subscribe(
            {
                if (it.isSuccess) {
                    // A successful response is expected to carry data; its gestureModeHoldTime
                    // goes to the view.
                    mView.querySuccess(it.data!!.gestureModeHoldTime)
                } else {
                    mView.queryFail()
                }
            },
            {
                mView.queryFail()
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }

                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }

                    else -> {

                    }
                }
            }
        )
    }

}
