/*
 * Asks the server for the scene mode of one node or one group and reports the outcome to the view.
 * queryModeById keys the request by uuid for a node or by groupId for a group, always adding the
 * selected mesh id. Every outcome that yields no data ends in queryModeFailed, so the view gets
 * exactly one callback for each response.
 */
package com.quavoto.smartlight.scene.presenter

import android.annotation.SuppressLint
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.view.SceneRecogniseView
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.Observable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class SceneRecognisePresenter(mV: SceneRecogniseView) : BasePresenter<SceneRecogniseView>(mV) {

    private val TAG = "SceneRecognisePresenter"

    val mView : SceneRecogniseView = mV
    /**
     * 查询场景模式
     */
    @SuppressLint("CheckResult")
    fun queryModeById(isNode : Boolean, id : String) {

        val map = HashMap<String,Any>()
        if(isNode) {
            map["uuid"] = id
        } else {
            map["groupId"] = id
        }
        // With no mesh selected, this falls back to an empty string so the key is always present.
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: ""
        try {
            val call: Observable<HttpModel<AppManagementDevice.AppQuerySceneMode?>> = SmartHttp.appQueryModeById(map)
            // A success flag with null data still counts as a failure.
            call.subscribe({ t ->
                if(t.isSuccess) {
                    if(t.data != null) {
                        mView.queryModeSuccess(t.data!!)
                    } else {
                        mView.queryModeFailed()
                    }
                } else {
                    mView.queryModeFailed()
                }
            },{
                // The failure callback always runs first; a toast follows only for an unknown host
                // or a timeout, and other errors are neither shown nor logged.
                mView.queryModeFailed()
                if(it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if(it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
        } catch (e: Exception) {
            // Only synchronous errors from building or subscribing reach this log.
            CHLogUtils.saveAPPLog(TAG,e.toString())
        }
    }
}
