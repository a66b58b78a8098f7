/*
 * Runs three scene requests through SmartHttp and reports each outcome to the attached view. Each
 * call subscribes at once and ignores the returned subscription. A success flag of true maps to a
 * positive result, while a false flag or an error maps to false or null. On an error, an unknown
 * host or a socket timeout also shows a matching toast, and any other error only logs.
 */
package com.quavoto.smartlight.radar.presenter

import android.annotation.SuppressLint

import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.radar.view.ConstantIIIuminanceView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ConstantIIIuminancePresenter(val mView: ConstantIIIuminanceView) :
    BasePresenter<ConstantIIIuminanceView>(mView) {

    /**
     * Logs from this presenter appear under this tag, not the class name.
     */
    private val TAG = "SmartScenePresenter"

    @SuppressLint("CheckResult")
    fun appQueryRKSceneList(
        deviceUUID: String,
        sceneType: SceneType,
        roomCode: String
    ) {
        // The mesh id comes from the currently selected mesh and is passed as null when none is
        // selected.
        SmartHttp.appQueryRKSceneList(
            ModifyMeshManager.selectMesh?.id,
            deviceUUID,
            roomCode,
            sceneType
        )
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表成功")
                    // Null entries are dropped, and missing data becomes an empty list, so a null
                    // list reaches the view only on failure.
                    mView.sceneList(it.data?.filterNotNull() ?: emptyList())
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表失败")
                    mView.sceneList(null)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表失败：${it.message}")
                // Here the view is told before any toast, unlike the delete and modify handlers.
                mView.sceneList(null)
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_error)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun appDeleteSingleSceneInformation(sceneId: Int) {
        val map = hashMapOf<String, Any>()
        // -1 means no id: the request is then sent with an empty map.
        if (-1 != sceneId) {
            map["sceneId"] = sceneId
        }
        SmartHttp.appDeleteSingleSceneInformation(map)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app删除单场景信息成功")
                    mView.deleteResult(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app删除单场景信息失败")
                    mView.deleteResult(false)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app删除单场景信息失败：${it.message}")
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_error)
                }
                // Every error path ends with a false result, after any toast.
                mView.deleteResult(false)
            })
    }

    @SuppressLint("CheckResult")
    fun appModifySceneEnable(sceneId: Int, sceneButton: Int) {
        val map = hashMapOf<String, Any>()

        // Both keys are always sent.
        map["sceneId"] = sceneId
        map["sceneButton"] = sceneButton

        SmartHttp.appModifySceneEnable(map)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app修改场景信息成功")
                    mView.modifyResult(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app修改场景信息失败")
                    mView.modifyResult(false)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app修改场景信息失败：${it.message}")
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_error)
                }
                mView.modifyResult(false)
            })
    }
}
