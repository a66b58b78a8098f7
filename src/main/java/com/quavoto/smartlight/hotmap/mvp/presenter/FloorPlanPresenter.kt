/*
 * Fetches the heat-map device parameters for one device in the currently selected mesh and passes
 * them to FloorPlanView. The request goes through SmartHttp. A success response hands its data to
 * the view, and a failed response is only logged. A thrown error is logged, and a host-lookup or
 * timeout failure also shows a toast.
 */
package com.quavoto.smartlight.hotmap.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.hotmap.mvp.view.FloorPlanView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class FloorPlanPresenter(val mView: FloorPlanView) : BasePresenter<FloorPlanView>(mView) {
    private val TAG = "FloorPlanPresenter"

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 查询热力图设备参数
     */
    @SuppressLint("CheckResult")
    fun queryHeatMapDeviceParams(uuid: String) {
        // The mesh id is read at call time and may be null when no mesh is selected. It is passed
        // on unchanged.
        SmartHttp.appQueryHeatMapParams(
            ModifyMeshManager.selectMesh?.id,
            uuid
        ).subscribe({

            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(TAG, "app查询店铺热力图参数成功")
                mView.getHeadMapDeviceParams(it.data!!)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询店铺热力图参数失败")
            }

        }, {
            CHLogUtils.saveAPPLog(TAG, "app查询店铺热力图配置参数失败：${it.message}")
            // Other error types are only logged and give the user no message.
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }


}
