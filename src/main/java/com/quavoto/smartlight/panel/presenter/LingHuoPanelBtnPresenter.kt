/*
 * Loads the button list of a remote panel for the selected mesh and hands it to
 * LingHuoPanelBtnView. Its single method sends one SmartHttp request. On success it delivers a
 * non-null list; a server-side failure or a thrown error calls appQueryRemoteButtonFail and is
 * logged. The mesh id is -1 when no selected mesh id is available.
 */
package com.quavoto.smartlight.panel.presenter

import android.annotation.SuppressLint
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.panel.view.LingHuoPanelBtnView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * @description 灵火面板配置名称P
 */
class LingHuoPanelBtnPresenter(val mView: LingHuoPanelBtnView) : BasePresenter<LingHuoPanelBtnView>(mView) {
    private val TAG = "LingHuoPanelBtnPresenter"

    /**
     * 查询app面板按钮名称列表
     *
     * @param uuid 面板uuid
     */
    @SuppressLint("CheckResult")
    fun appQueryRemoteButtonList(uuid: String) {

        // The request starts when this subscribes. The subscription result is not kept, hence the
        // CheckResult suppression.
        SmartHttp.appQueryRemoteButtonList(ModifyMeshManager.selectMesh?.id
                ?: -1, uuid)
                .subscribe(
                        {
                            if (it.isSuccess) {
                                // filterNotNull removes null entries, and a null data field
                                // becomes an empty list.
                                mView.appQueryRemoteButtonSuccess(it.data?.filterNotNull()?.toMutableList() ?: mutableListOf())
                            } else {
                                mView.appQueryRemoteButtonFail()
                                CHLogUtils.saveAPPLog(TAG, "app查询设备失败")
                            }
                        },
                        {
                            // Any thrown error reports failure and is logged. Unknown host and
                            // socket timeout each add their own toast; other exceptions show
                            // nothing.
                            mView.appQueryRemoteButtonFail()
                            CHLogUtils.saveAPPLog(TAG, "app查询设备失败：${it.message}")
                            if (it is UnknownHostException) {
                                ToastMaker.showMessage(R.string.network_not_connected)
                            } else if (it is SocketTimeoutException) {
                                ToastMaker.showMessage(R.string.network_error)
                            }
                        }
                )
    }

}
