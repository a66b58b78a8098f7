/*
 * Asks the server whether the user may view the report grid for the selected mesh, and passes the
 * answer to the view. The request map is built, subscribed to at once, and every outcome is
 * logged. Only a successful response reaches the view. Unknown-host and timeout failures also show
 * a toast.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.GoodsHeatView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class GoodsHeatPresenter(val mView: GoodsHeatView) : BasePresenter<GoodsHeatView>(mView) {
    private val TAG = "GoodsHeatPresenter"
    fun appQueryUserReportGridViewPermission() {
        val map = HashMap<String, Int>()
        // If no mesh is selected, meshId is sent as -1 rather than left out, so the request is
        // still made.
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        SmartHttp.appQueryUserReportGridViewPermission(map)
            .subscribe({ httpModel: HttpModel<Int?> ->
                if (httpModel.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限成功")
                    // Reached only when isSuccess is true; the data is asserted non-null before it
                    // is handed to userPermission.
                    mView.userPermission(httpModel.data!!)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限失败")
                }
            }, { throwable: Throwable ->
                CHLogUtils.saveAPPLog(
                    TAG,
                    "app查询用户报表网格查看权限失败：" + throwable.message
                )
                // An unknown host is shown as "not connected" and a timeout as a network error;
                // any other throwable is only logged, with no message to the user.
                if (throwable is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (throwable is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }
}
