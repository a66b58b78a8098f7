/*
 * Loads and renames the buttons of a remote panel for the currently selected mesh, reporting
 * results to LingHuoPanelBtnNameView. Each method subscribes to a SmartHttp request and routes the
 * outcome to a matching pair of success and fail view callbacks. A thrown unknown-host or
 * socket-timeout error also shows a toast. Both methods read ModifyMeshManager.selectMesh at call
 * time and send -1 as the mesh id when no id is available.
 */
package com.quavoto.smartlight.panel.presenter

import android.annotation.SuppressLint
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.panel.view.LingHuoPanelBtnNameView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * @description 灵火面板配置名称P
 */
class LingHuoPanelBtnNamePresenter(val mView: LingHuoPanelBtnNameView) : BasePresenter<LingHuoPanelBtnNameView>(mView) {
    private val TAG = "PanelSettingNewPresenter"

    /**
     * 查询app面板按钮名称列表
     *
     * @param uuid 面板uuid
     */
    @SuppressLint("CheckResult")
    fun appQueryRemoteButtonList(uuid: String) {
        // Subscribing starts the request. The subscription result is not kept, which is why
        // CheckResult is suppressed.
        SmartHttp.appQueryRemoteButtonList(ModifyMeshManager.selectMesh?.id
                ?: -1, uuid)
                .subscribe(
                        {
                            if (it.isSuccess) {
                                // Null data and null entries are dropped, so the view always
                                // receives a mutable list, which is empty rather than null when
                                // the server sends nothing.
                                mView.appQueryRemoteButtonSuccess(it.data?.filterNotNull()?.toMutableList() ?: mutableListOf())
                            } else {
                                mView.appQueryRemoteButtonFail()
                                CHLogUtils.saveAPPLog(TAG, "app查询设备失败")
                            }
                        },
                        {
                            // Any thrown error reports failure and is logged. Only
                            // UnknownHostException and SocketTimeoutException add a toast, each
                            // with its own message.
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

    /**
     * 修改app 远程按钮名称
     *
     * @param romoteUUID     遥控器uuid
     * @param remoteButtonId 按钮id
     * @param btnName        按钮名称
     */
    @SuppressLint("CheckResult")
    fun appRenameRemoteButton(romoteUUID: String, remoteButtonId: Int, btnName: String) {
        // The request body is a key/value map of mesh, remote, button id and new name; meshId
        // falls back to -1 as in the query.
        val map = HashMap<String, Any>()
        map.apply {
            put("meshId", ModifyMeshManager.selectMesh?.id ?: -1)
            put("remoteUuid", romoteUUID)
            put("remoteButtonId", remoteButtonId)
            put("buttonName", btnName)
        }

        SmartHttp.appUpdateRemoteButton(map)
                .subscribe(
                        {
                            // A response with isSuccess false and a thrown error both end in
                            // appUpdateRemoteButtonFail. Unlike the query, neither case is logged
                            // here.
                            if (it.isSuccess) {
                                mView.appUpdateRemoteButtonSuccess()
                            } else {
                                mView.appUpdateRemoteButtonFail()
                            }
                        },
                        {
                            mView.appUpdateRemoteButtonFail()
                            // Only unknown-host and timeout errors produce a toast; any other
                            // exception just reports failure to the view.
                            if (it is UnknownHostException) {
                                ToastMaker.showMessage(R.string.network_not_connected)
                            } else if (it is SocketTimeoutException) {
                                ToastMaker.showMessage(R.string.network_error)
                            }
                        }
                )
    }
}
