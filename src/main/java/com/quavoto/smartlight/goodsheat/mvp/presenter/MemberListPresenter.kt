/*
 * Presenter for the member list screen that deletes a member or loads all users for a mesh through
 * SmartHttp, keyed by mesh id, and reports results to MemberListView. Each request has a success
 * handler that calls the view only when the response reports success and otherwise just logs. Its
 * error handler logs the message and shows a toast only for unknown-host or socket-timeout errors;
 * any other failure is only logged.
 */
package com.quavoto.smartlight.goodsheat.mvp.presenter

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.MemberListView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class MemberListPresenter(val mView: MemberListView) : BasePresenter<MemberListView>(mView) {
    private val TAG = "AddMemberPresenter"

    /**
     * Sends the mesh id and the member's id. On success the same data object goes to
     * deleteSuccess, so the view can drop exactly that entry.
     */
    fun appDeleteReportGridMember(data: AppManagementDevice.AppQueryReportGridAllUserResult, meshId: String) {
        var map = HashMap<String, Any>()
        map["meshId"] = meshId
        map["userId"] = data.id

        SmartHttp.appDeleteReportGridMember(map).subscribe({
            if (it.isSuccess){
                CHLogUtils.saveAPPLog(TAG, "app删除报表网格成员成功")
                mView.deleteSuccess(data)
            }else{
                CHLogUtils.saveAPPLog(TAG, "app删除报表网格成员失败")
            }
        }, {

            CHLogUtils.saveAPPLog(TAG, "app删除报表网格成员失败：" + it.message)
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

    fun appQueryReportGridAllUser(meshId: String) {
        var map = HashMap<String, String>()
        map["meshId"] = meshId

        SmartHttp.appQueryReportGridAllUser(map).subscribe({
            if (it.isSuccess){
                CHLogUtils.saveAPPLog(TAG, "app查询报表网格所有用户成功")
                val data = it.data
                // Null entries are filtered out and a null data field becomes an empty list, so
                // memberList always gets a non-null list of non-null items.
                mView.memberList(data?.filterNotNull() ?: listOf())
            }else{
                CHLogUtils.saveAPPLog(TAG, "app查询报表网格所有用户失败")
            }
        }, {

            CHLogUtils.saveAPPLog(TAG, "app查询报表网格所有用户失败：" + it.message)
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
