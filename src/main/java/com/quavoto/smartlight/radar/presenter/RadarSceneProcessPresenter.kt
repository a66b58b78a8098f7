/*
 * Drives the scene process view's create, delete and update calls to the server and hands back one
 * success flag per outcome. Delete results arrive through deleteResult; add and modify share
 * dataReport. A rejected response and a thrown error reach the view the same way, as false. Each
 * outcome is logged under TAG, and a missing host or a timeout also gives the user a toast.
 */
package com.quavoto.smartlight.radar.presenter

import android.annotation.SuppressLint
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.radar.view.RadarSceneProcessView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

/**
 * Holds only the view reference; each request method is independent, and none needs to be called
 * before another.
 */
class RadarSceneProcessPresenter(val mView: RadarSceneProcessView) :
    BasePresenter<RadarSceneProcessView>(mView) {

    private val TAG = "RadarSceneProcessPresenter"

    /**
     * 新增场景信息
     */
    @SuppressLint("CheckResult")
    fun appAddSceneInformation(data: AppManagementDevice.AppAddSceneInformationParameter) {
        // The subscription's result is dropped, so the request cannot be cancelled from here; the
        // outcome arrives only through the two lambdas.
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
                // An error message is logged as-is. A toast appears only for an unknown host (no
                // connection) or a socket timeout, and the view is told false in every error case.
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
        // Only -1 is treated as no id. In that case no sceneId key is added, and the request goes
        // out with an empty map.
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
        // A successful modify reports the same dataReport(true) as a successful add.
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
