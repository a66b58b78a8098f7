/*
 * Runs the server calls for the shop-control edit screen: it fetches the shop list and uploads
 * edited control settings as a JSON array. Both calls report to the view through a success/failed
 * pair of callbacks. A server reply with isSuccess false and a transport error both end in the
 * failed callback. The subscriptions are not kept, which is why CheckResult is suppressed.
 */
package com.quavoto.smartlight.more.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonArray
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.more.mvp.view.EditShopControlView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class EditShopControlPresenter(val mView: EditShopControlView) : BasePresenter<EditShopControlView>(mView) {
    private val TAG = "EditShopControlPresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 查询门店
     */
    @SuppressLint("CheckResult")
    fun queryAllShop() {
        SmartHttp.appQueryAllShop()
            .subscribe(
                { t ->
                    if (t.isSuccess) {
                        // Null entries are dropped, so [a, null, b] becomes [a, b]. Null data
                        // becomes an empty list, so the view always gets a non-null list.
                        mView.queryAllShopSuccess(t.data?.filterNotNull()?.toMutableList() ?: mutableListOf())
                    } else {
                        mView.queryAllShopFailed()
                    }
                },
                { e ->
                    mView.queryAllShopFailed()
                    if (e is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }else if (e is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                })
    }

    /**
     * 更新门店控制
     */
    @SuppressLint("CheckResult")
    fun updateShopControl(data: JsonArray) {
        // The array is passed through unchanged, so the caller must build it in the form the
        // server expects.
        SmartHttp.appUpdateShopControl(data)
            .subscribe(
                { t ->
                    if (t.isSuccess) {
                        mView.updateShopSuccess()
                    } else {
                        mView.updateShopFailed()
                    }
                },
                { e ->
                    mView.updateShopFailed()
                    if (e is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }else if (e is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                })
    }
}
