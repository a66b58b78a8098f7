/*
 * Fetches an invite code for one mesh from the server and hands it to the view. Only a successful
 * response reaches the view. Failures are only logged, and two network error types also show a
 * toast.
 */
package com.quavoto.smartlight.goodsheat.mvp.presenter

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.AddMemberView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class AddMemberPresenter(val mView: AddMemberView) :
    BasePresenter<AddMemberView>(mView) {
    private val TAG = AddMemberPresenter::class.java.simpleName

    /**
     * Sends meshId as the only request parameter. On success, the result field of the response
     * data goes to getInviteCode. If data is null, the !! throws before the view is called.
     */
    fun appGetReportGridInviteCode(meshId: String) {
        val paramsMap = HashMap<String, String>()
        paramsMap["meshId"] = meshId
        SmartHttp.appGetReportGridInviteCode(paramsMap)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app获取报告网格邀请码成功")
                    mView.getInviteCode(it.data!!.result)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app获取报告网格邀请码失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app获取报告网格邀请码失败：${it.message}")
                // Only unknown-host and socket-timeout errors show a toast, each with its own
                // message; any other error is only logged.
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
