/*
 * Invites a user, identified by account, to join a mesh, and tells the view only when the server
 * confirms the join. Failures are logged, and two network error types also raise a toast.
 */
package com.quavoto.smartlight.goodsheat.mvp.presenter

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.ByAccountView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class ByAccountPresenter(val mView: ByAccountView) :
    BasePresenter<ByAccountView>(mView) {
    private val TAG = ByAccountPresenter::class.java.simpleName

    /**
     * Both meshId and account go into one map, which is passed to appInviteUserJoinReportGrid as
     * the request parameters.
     */
    fun userJoin(account: String, meshId: String) {
        val params = HashMap<String, Any>()
        params["meshId"] = meshId
        params["account"] = account
        SmartHttp.appInviteUserJoinReportGrid(params)
            .subscribe({
                if (it.isSuccess) {
                    // A success flag alone is not enough: userJoinSuccess fires only when data
                    // equals 1. Any other value, including null, ends with no log and no view
                    // call.
                    if (1 == it.data) {
                        CHLogUtils.saveAPPLog(TAG, "app邀请用户加入报告网格成功")
                        mView.userJoinSuccess()
                    }
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app邀请用户加入报告网格失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app邀请用户加入报告网格失败：${it.message}")
                // Error types other than these two fall through the when, so they are only logged.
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
