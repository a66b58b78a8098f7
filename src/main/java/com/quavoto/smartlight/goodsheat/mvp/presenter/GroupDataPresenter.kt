/*
 * Asks the server what report-viewing permission the user has for the currently selected mesh, and
 * passes that value to the view as an Int. Failures are logged, and two network error types also
 * raise a toast.
 */
package com.quavoto.smartlight.goodsheat.mvp.presenter

import android.annotation.SuppressLint

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.GroupDataView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class GroupDataPresenter(val mView: GroupDataView) :
    BasePresenter<GroupDataView>(mView) {
    private val TAG = GroupDataPresenter::class.java.simpleName

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun appQueryUserReportGridViewPermission() {
        val paramsMap = HashMap<String, Int>()
        // With no selected mesh, the request still goes out with meshId -1. For example, a null
        // selectMesh gives the map {meshId=-1}.
        paramsMap["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        SmartHttp.appQueryUserReportGridViewPermission(paramsMap)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限成功")
                    // The response data is converted with toInt() before reaching userPermission.
                    // A null data throws at the !! instead.
                    mView.userPermission(it.data!!.toInt())
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限失败：${it.message}")
                // Other error types match neither branch, so they are only logged.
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
