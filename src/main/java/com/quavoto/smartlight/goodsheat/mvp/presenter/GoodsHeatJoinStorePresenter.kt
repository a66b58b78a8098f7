/*
 * Joins the user to a mesh through an invitation code, and notifies the view only when the server
 * confirms the join. Failures are logged, and two network error types also raise a toast.
 */
package com.quavoto.smartlight.goodsheat.mvp.presenter

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.GoodsHeatJoinStoreView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class GoodsHeatJoinStorePresenter(val mView: GoodsHeatJoinStoreView) :
    BasePresenter<GoodsHeatJoinStoreView>(mView) {
    private val TAG = GoodsHeatJoinStorePresenter::class.java.simpleName

    /**
     * The code is sent unchanged as the single invitationCode parameter.
     */
    fun joinMesh(code: String) {
        val paramsMap = HashMap<String, String>()
        paramsMap["invitationCode"] = code
        SmartHttp.appInviteCodeJoinReportGrid(paramsMap)
            .subscribe({
                if (it.isSuccess) {
                    // joinMeshSuccess needs both isSuccess and data equal to 1. A successful
                    // response carrying other data ends with no log and no view call.
                    if (1 == it.data) {
                        CHLogUtils.saveAPPLog(TAG, "app邀请码加入报告网格成功")
                        mView.joinMeshSuccess()
                    }
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app邀请码加入报告网格失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app邀请码加入报告网格失败：${it.message}")
                // Only unknown-host and socket-timeout errors raise a toast; other errors are only
                // logged.
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            })
    }

}
