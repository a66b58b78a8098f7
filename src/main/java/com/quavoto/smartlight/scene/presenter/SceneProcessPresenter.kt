/*
 * Sends scene create and modify requests to the server and reports each outcome to
 * SceneProcessView as a boolean through dataReport. It can also broadcast a scene back command
 * over the BLE mesh. Both HTTP methods follow one pattern: the response flag or a stream error
 * becomes a single true or false report, and two network error types also show a toast.
 */
package com.quavoto.smartlight.scene.presenter

import android.annotation.SuppressLint

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneProcessView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SceneProcessPresenter(
    val mView: SceneProcessView
) : BasePresenter<SceneProcessView>(mView) {

    private val TAG = "SceneProcessPresenter"

    /**
     *新增场景信息
     */
    @SuppressLint("CheckResult")
    fun appAddSceneInformation(data: AppManagementDevice.AppAddSceneInformationParameter) {
        // The subscription is not kept, so the request cannot be cancelled here. The view gets
        // true only when the response's isSuccess is set, while a failed response and a thrown
        // error both end in false.
        SmartHttp.appAddSceneInformation(data).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app新增场景信息成功")
                mView.dataReport(true)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app新增场景信息失败")
                mView.dataReport(false)
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app新增场景信息失败：${it.message}")
            // Only unknown host and socket timeout errors show a toast. Any other error is just
            // logged before the false report below.
            when (it) {
                is UnknownHostException ->
                    ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException ->
                    ToastMaker.showMessage(R.string.network_error)
            }
            mView.dataReport(false)
        })
    }

    /**
     *修改场景信息
     */
    @SuppressLint("CheckResult")
    fun appModifySceneInformation(data: AppManagementDevice.AppModifySceneInformationParameter) {
        // Same flow as the add request, but against the modify endpoint.
        SmartHttp.appModifySceneInformation(data).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app修改场景信息成功")
                mView.dataReport(true)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app修改场景信息失败")
                mView.dataReport(false)
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app修改场景信息失败：${it.message}")
            when (it) {
                is UnknownHostException ->
                    ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException ->
                    ToastMaker.showMessage(R.string.network_error)
            }
            mView.dataReport(false)
        })
    }

    /**
     * 返回
     */
    fun sendBack(){
        // When the mesh is not connected, nothing is sent and the caller gets no feedback.
        if(!BleMeshManagerImpl.mIsConnected) return
        val data = MeshCommand().set(MeshCommand().getSceneBack())
        // The scene back payload, wrapped by set, goes to address 0xffff with the ALL_SET page
        // source and an empty completion callback.
        MeshAppUtils.sendData(0xffff, PageSource.ALL_SET, data, { }, false)
    }
}
