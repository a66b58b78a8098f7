/*
 * Sends add, delete and modify requests for scene information through SmartHttp and reduces each
 * outcome to a boolean callback on the view. Add and modify both report through dataReport, while
 * delete reports through deleteResult. The view gets false both when the server answers without
 * success and when the request itself throws. Every outcome is written to the app log under TAG,
 * and the two network exception types also raise a toast.
 */
package com.quavoto.smartlight.radar.presenter

import android.annotation.SuppressLint
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.radar.view.RadarEditIiiuminanceProcessView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

/**
 * Keeps no state besides the view, so nothing tracks pending requests and calls may overlap
 * freely.
 */
class RadarEditIiiuminancePresenter(val mView: RadarEditIiiuminanceProcessView) :
    BasePresenter<RadarEditIiiuminanceProcessView>(mView) {

    private val TAG = "RadarSceneProcessPresenter"

    /**
     * 新增场景信息
     */
    @SuppressLint("CheckResult")
    fun appAddSceneInformation(data: AppManagementDevice.AppAddSceneInformationParameter) {
        // The returned subscription is not stored, so the callbacks below are the only way the
        // result leaves this method; true is passed only when the response reports success.
        SmartHttp.appAddSceneInformation(data)
            .subscribe({
                if (it.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG, "app新增场景信息成功")
                    mView.dataReport(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app新增场景信息失败")
                    mView.dataReport(false)
                }
            }, {
                // Any thrown error ends in false. Only UnknownHostException and
                // SocketTimeoutException also show a toast to the user; every other error is just
                // logged with its message.
                CHLogUtils.saveAPPLog(TAG, "app新增场景信息失败：${it.message}")
                if (it is UnknownHostException){
                    ToastMaker.showMessage(R.string.network_not_connected)
                }else if(it is SocketTimeoutException){
                    ToastMaker.showMessage(R.string.network_error)
                }
                mView.dataReport(false)
            })
    }

    /**
     * 删除单场景信息
     */
    @SuppressLint("CheckResult")
    fun appDeleteSingleSceneInformation(sceneId: Int) {
        val map = HashMap<String, Any>()
        // A sceneId of -1 means there is no id: the map stays empty, yet the delete request is
        // still sent. For example, 7 sends {sceneId=7} and -1 sends {}.
        if (-1 != sceneId) {
            map["sceneId"] = sceneId
        }

        SmartHttp.appDeleteSingleSceneInformation(map)
            .subscribe({
                if (it.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG, "app删除单场景信息成功")
                    mView.deleteResult(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app删除单场景信息失败")
                    mView.deleteResult(false)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app删除单场景信息失败：${it.message}")
                if (it is UnknownHostException){
                    ToastMaker.showMessage(R.string.network_not_connected)
                }else if(it is SocketTimeoutException){
                    ToastMaker.showMessage(R.string.network_error)
                }
                mView.deleteResult(false)
            })
    }

    /**
     * 修改场景信息
     */
    @SuppressLint("CheckResult")
    fun appModifySceneInformation(data: AppManagementDevice.AppModifySceneInformationParameter) {
        // This reports through dataReport, the same as the add call, so the callback alone does
        // not tell the view which of the two requests finished.
        SmartHttp.appModifySceneInformation(data)
            .subscribe({
                if (it.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG, "app修改场景信息成功")
                    mView.dataReport(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app修改场景信息失败")
                    mView.dataReport(false)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app修改场景信息失败：${it.message}")
                if (it is UnknownHostException){
                    ToastMaker.showMessage(R.string.network_not_connected)
                }else if(it is SocketTimeoutException){
                    ToastMaker.showMessage(R.string.network_error)
                }
                mView.dataReport(false)
            })
    }
}
