/*
 * Asks the server whether the user may view the report grid for the currently selected mesh and
 * passes the result to the view. A successful response reaches the view through userPermission,
 * while a reply without success is only written to the app log.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.mvp.view.PassengerFlowStatisticView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PassengerFlowStatisticPresenter(val mView: PassengerFlowStatisticView) :
    BasePresenter<PassengerFlowStatisticView>(mView) {

    private val TAG = "SceneSettingPresenter"

    fun appQueryUserReportGridViewPermission() {
        val map = hashMapOf<String, Int>()
        // With no mesh selected, -1 is sent as the mesh id rather than leaving the key out.
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        SmartHttp.appQueryUserReportGridViewPermission(map)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限成功")
                    mView.userPermission(it.data!!)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限失败：${it.message}")
                // Only unknown-host and socket-timeout errors show a toast; any other error is
                // just logged.
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }
}
