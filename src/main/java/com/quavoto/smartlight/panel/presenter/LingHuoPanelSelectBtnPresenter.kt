/*
 * Presenter that asks the server for the remote buttons of the device with the given uuid in the
 * selected mesh. It passes the list to the view, or calls the fail callback and logs the reason.
 */
package com.quavoto.smartlight.panel.presenter

import android.annotation.SuppressLint
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.panel.view.LingHuoPanelSelectBtnView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LingHuoPanelSelectBtnPresenter(val mView: LingHuoPanelSelectBtnView) :
    BasePresenter<LingHuoPanelSelectBtnView>(mView) {

    private val TAG = "LingHuoPanelSelectBtnPresenter"

    @SuppressLint("CheckResult")
    fun appQueryRemoteButtonList(uuid: String) {
        // When no mesh is selected, the mesh id is sent as -1.
        SmartHttp.appQueryRemoteButtonList(ModifyMeshManager.selectMesh?.id ?: -1, uuid)
            .subscribe({
                if (it.isSuccess) {
                    // Null entries are dropped, and a null list becomes an empty list, so the view
                    // always gets a non-null list.
                    mView.appQueryRemoteButtonSuccess(it.data?.filterNotNull() ?: listOf())
                } else {
                    mView.appQueryRemoteButtonFail()
                    CHLogUtils.saveAPPLog(TAG, "app查询设备失败")
                }
            }, {
                mView.appQueryRemoteButtonFail()
                CHLogUtils.saveAPPLog(TAG, "app查询设备失败：${it.message}")
                // Only an unknown host or a timeout shows a toast, and other errors are only
                // logged.
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                    else -> {
                    }
                }
            })
    }
}
