/*
 * Sends one device's ambient-light setting to the server and reports the outcome to the view.
 * appModifyRKDevice builds a request map and subscribes to SmartHttp.appModifyRKDevice. A response
 * calls mofifySuccess or modifyFail depending on isSuccess. A thrown error also calls modifyFail,
 * and shows a toast only for unknown-host and timeout errors.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.LightDetectionSettingView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LightDetectionSettingPresenter(val mView: LightDetectionSettingView) : BasePresenter<LightDetectionSettingView>(mView) {

    @SuppressLint("CheckResult")
    fun appModifyRKDevice(uuid: String, ambientLightEnable: Int, ambientLightThreshold: Int) {
        val map = HashMap<String, Any>().apply {
            put("uuid", uuid)
            // When no mesh is selected, meshId is sent as -1 rather than being left out of the
            // map.
            put("meshId", ModifyMeshManager.selectMesh?.id ?: -1)
            put("ambientLightEnable", ambientLightEnable)
            put("ambientLightThreshold", ambientLightThreshold)
        }
        SmartHttp.appModifyRKDevice(map).subscribe({ model: HttpModel<Any?> ->
            if (model.isSuccess) {
                mView.mofifySuccess()
            } else {
                mView.modifyFail()
            }
        }, {
            // modifyFail is called before the error type is checked, so every error reaches the
            // view, including ones that show no toast.
            mView.modifyFail()
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

}
