/*
 * Saves a chosen detect mode to the server, either for the selected mesh group or for one device
 * identified by UUID. Each method builds a parameter map, sends it through SmartHttp and
 * subscribes. A successful response calls mofifySuccess with the mode. An unsuccessful response or
 * any error calls modifyFail, and two kinds of network error also show a toast.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.DetectModeSettingView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class DectModeSettingPresenter constructor(val mView: DetectModeSettingView): BasePresenter<DetectModeSettingView>(mView) {
    @SuppressLint("CheckResult")
    fun modifyMeshGroup(detectMode: Int) {
        val map: HashMap<String, Any> = HashMap()
        // A missing selected group or mesh falls back to -1 instead of leaving out the key, so the
        // request is still sent.
        map["groupId"] = BleMeshManagerImpl.mSelectedGroup?.address ?: -1
        map["sceneModeSelect"] = detectMode
        map["meshId"] = ModifyMeshManager.selectMesh?.id?:-1
        val call = SmartHttp.modifyNewGroup(map)
        // The subscription result is discarded, so CheckResult is suppressed and the request
        // cannot be cancelled from here.
        call.subscribe({ t: HttpModel<Any?> ->
            if (t.isSuccess) {
                mView.mofifySuccess(detectMode)
            } else {
                mView.modifyFail()
            }
        }, { throwable ->
            mView.modifyFail()
            // Only unknown-host and timeout errors show a toast; other errors reach the view only
            // through modifyFail.
            if (throwable is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (throwable is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun appModifyRKDevice(uuid: String, detectMode: Int) {
        val map: HashMap<String, Any> = HashMap()
        // The caller passes the raw UUID, and getTwelveMacByte converts it before sending.
        map["uuid"] = com.quavoto.smartlight.utils.MeshAppUtils.getTwelveMacByte(uuid)
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        map["sceneModeSelect"] = detectMode
        val call = SmartHttp.appModifyRKDevice(map)
        call.subscribe({ t: HttpModel<Any?> ->
            if (t.isSuccess) {
                mView.mofifySuccess(detectMode)
            } else {
                mView.modifyFail()
            }
        }, { throwable ->
            mView.modifyFail()
            if (throwable is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (throwable is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }
}
