/*
 * Deletes a scene, switches a scene on or off, and lists the scenes bound to a device. Each action
 * is a single SmartHttp request whose outcome is logged under TAG and handed to the view. Every
 * method reports a result to the view on both the response path and the error path. Unknown-host
 * and timeout errors additionally show a toast.
 */
package com.quavoto.smartlight.radar.presenter

import android.annotation.SuppressLint

import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.radar.view.SmartSceneView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 智能场景
 */

class SmartScenePresenter(val mView: SmartSceneView) : BasePresenter<SmartSceneView>(mView) {

    /**
     * Log tag passed to every saveAPPLog call in this presenter.
     */
    private val TAG = "SmartScenePresenter"

    @SuppressLint("CheckResult")
    fun appDeleteSingleSceneInformation(sceneId: Int) {
        val hashMap = HashMap<String, Any>()
        // A sceneId of -1 leaves the key out, so the delete request is then sent with an empty
        // map.
        if (-1 != sceneId) {
            hashMap["sceneId"] = sceneId
        }
        SmartHttp.appDeleteSingleSceneInformation(hashMap)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG,"app删除单场景信息成功")
                    mView.deleteResult(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG,"app删除单场景信息失败")
                    mView.deleteResult(false)
                }
            }, {
                // The error log appends the throwable's message. A null message is printed as the
                // text null by the string template.
                CHLogUtils.saveAPPLog(TAG,"app删除单场景信息失败：${it.message}")
                if (it is UnknownHostException){
                    ToastMaker.showMessage(R.string.network_not_connected)

                }else if (it is SocketTimeoutException){
                    ToastMaker.showMessage(R.string.network_error)
                }
                // This runs for every error type, not only the two that get a toast.
                mView.deleteResult(false)
            })
    }

    @SuppressLint("CheckResult")
    fun appModifySceneEnable(sceneId: Int, sceneButton: Int) {
        val hashMap = HashMap<String, Any>()
        hashMap["sceneId"] = sceneId
        // sceneButton is sent exactly as given; no range check is made here.
        hashMap["sceneButton"] = sceneButton
        SmartHttp.appModifySceneEnable(hashMap)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG,"app修改场景信息成功")
                    mView.modifyResult(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG,"app修改场景信息失败")
                    mView.modifyResult(false)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG,"app修改场景信息失败：${it.message}")
                if (it is UnknownHostException){
                    ToastMaker.showMessage(R.string.network_not_connected)

                }else if (it is SocketTimeoutException){
                    ToastMaker.showMessage(R.string.network_error)
                }
                mView.modifyResult(false)
            })
    }

    @SuppressLint("CheckResult")
    fun appQueryRKSceneList(deviceUUID: String,sceneType: SceneType,roomCode:String) {
        // The selected mesh id is passed as is and may be null when no mesh is selected. Unlike
        // the modify calls, no -1 fallback is applied here.
        SmartHttp.appQueryRKSceneList(ModifyMeshManager.selectMesh?.id, deviceUUID,roomCode,sceneType)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG,"app查询rk设备绑定场景列表成功")
                    // A successful response with null data yields an empty list, and null entries
                    // are dropped. A null passed to sceneList therefore only ever means failure.
                    mView.sceneList(it.data?.filterNotNull() ?: emptyList())
                } else {
                    CHLogUtils.saveAPPLog(TAG,"app查询rk设备绑定场景列表失败")
                    mView.sceneList(null)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG,"app查询rk设备绑定场景列表失败：${it.message}")
                mView.sceneList(null)
                if (it is UnknownHostException){
                    ToastMaker.showMessage(R.string.network_not_connected)
                }else if (it is SocketTimeoutException){
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }
}
