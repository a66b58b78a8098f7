/*
 * Loads a remote's button list from the server for the selected mesh and passes it to
 * PanelSettingNewView, which also hears of any failure.
 */
package com.quavoto.smartlight.panel.presenter

import android.annotation.SuppressLint
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.panel.view.PanelSettingNewView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PanelSettingNewPresenter (val mView: PanelSettingNewView) : BasePresenter<PanelSettingNewView>(mView) {

    private val TAG = "PanelSettingNewPresenter"

    /**
     * app查询遥控器按键列表
     */
    @SuppressLint("CheckResult")
    fun appQueryRemoteButtonList(uuid:String) {
        // meshId falls back to -1 when no mesh is selected.
        SmartHttp.appQueryRemoteButtonList( ModifyMeshManager.selectMesh?.id ?:-1,uuid).subscribe({
            if (it.isSuccess){
                // Null entries are dropped and a null list becomes an empty one, so the view
                // always gets a non-null mutable list; for example, [a, null, b] arrives as [a,
                // b].
                mView.appQueryRemoteButtonSuccess(it.data?.filterNotNull()?.toMutableList() ?: mutableListOf())
            }else{
                mView.appQueryRemoteButtonFail()
                CHLogUtils.saveAPPLog(TAG, "app查询设备失败")
            }
        },{
            // Both a failed response and a thrown error call appQueryRemoteButtonFail; only the
            // two network error types also show a toast.
            mView.appQueryRemoteButtonFail()
            CHLogUtils.saveAPPLog(TAG, "app查询设备失败：${it.message}")
            if (it is UnknownHostException){
                ToastMaker.showMessage(R.string.network_not_connected)
            }else if (it is SocketTimeoutException){
                ToastMaker.showMessage(R.string.network_error)
            }
        })

    }
}
