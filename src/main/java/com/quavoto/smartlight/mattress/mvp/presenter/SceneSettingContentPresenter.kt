/*
 * Sends scene requests to the server through SmartHttp and reports each outcome back to the view.
 * Deleting a scene reports plain success or failure through dataReport. Querying the scenes bound
 * to a mesh device passes the list to memberList, or null on failure. Both requests handle errors
 * the same way: an UnknownHostException or SocketTimeoutException shows a toast, and every error
 * is logged and reported as a failure.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import android.annotation.SuppressLint

import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.mvp.view.SceneSettingContentView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * 场景设置的presenter
 */
class SceneSettingContentPresenter(val mView: SceneSettingContentView) : BasePresenter<SceneSettingContentView>(mView) {

    private val TAG = SceneSettingContentPresenter::class.java.simpleName


    /**
     * app删除单场景信息
     */
    @SuppressLint("CheckResult")
    fun appDeleteSingleSceneInformation(sceneId: Int) {
        val map: HashMap<String, Any> = HashMap()
        // A sceneId of -1 is left out, so the request is then sent with an empty map.
        if (-1 != sceneId) {
            map["sceneId"] = sceneId
        }
        SmartHttp.appDeleteSingleSceneInformation(map)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app删除单场景信息成功")
                    mView.dataReport(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app删除单场景信息失败")
                    mView.dataReport(false)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app删除单场景信息失败：${it.message}")
                if (it is UnknownHostException) {//网络未连接
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {//网络请求超时
                    ToastMaker.showMessage(R.string.network_error)
                }
                mView.dataReport(false)
            })
    }

    /**
     * app查询rk设备绑定场景列表
     * @param roomCode  房间码
     * @param deviceInfoBean  单个Mesh灯信息，会根据mac地址来查询的
     */
    @SuppressLint("CheckResult")
    fun appQueryRKSceneList(
        roomCode: String,
        deviceInfoBean: ProvisionedMeshNode,
        type: SceneType? = null
    ) {
        // A null uuid becomes an empty string before conversion, and the result is stored in
        // deviceUUID, which every call overwrites.
        deviceUUID = MeshAppUtils.getTwelveMacByte(deviceInfoBean.uuid.orEmpty())
        CHLogUtils.saveAPPLog(TAG, "uuid ${deviceInfoBean.uuid}")
        SmartHttp.appQueryRKSceneList(
            ModifyMeshManager.selectMesh?.id,
            deviceUUID,
            roomCode,
            type
        ).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表成功")
                // Null data becomes an empty list and null entries are dropped, so success always
                // gives a non-null list. Failure passes null, which lets the view tell an empty
                // result from a failed request.
                mView.memberList(it.data.orEmpty().filterNotNull())
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表失败")
                mView.memberList(null)
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表失败：${it.message}")
            // Any other exception type is only logged and reported, with no toast.
            mView.memberList(null)
            if (it is UnknownHostException) {//网络未连接
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {//网络请求超时
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }


    /**
     * 设备的UUID
     */
    private var deviceUUID = ""
}
