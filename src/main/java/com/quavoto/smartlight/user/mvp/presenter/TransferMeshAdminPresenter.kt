/*
 * Loads the members of a store (mesh) and hands the owner role to one of them, reporting each
 * outcome to a TransferMeshAdminView. getMeshDetail fetches the member list and passes a null-free
 * copy to the view. transferAdminMesh sends the store id, the current user's id and the chosen
 * member's id. On success it posts an EventBus event at once and notifies the view two seconds
 * later through the main-thread handler. Both a non-success reply and a thrown error end in
 * transferAdminMeshFail.
 */
package com.quavoto.smartlight.user.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.user.mvp.model.MeshUserBean
import com.quavoto.smartlight.user.mvp.view.TransferMeshAdminView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.greenrobot.eventbus.EventBus

/**
 * Description  转让店长业务
 */

class TransferMeshAdminPresenter(val mView: TransferMeshAdminView) : BasePresenter<TransferMeshAdminView>(mView) {

    private val TAG = "TransferMeshAdminPresenter"


    /**
     *功能描述：获取店铺成员
     */
    fun getMeshDetail(storeId: Int?) {
        val call = SmartHttp.queryNewMeshUser(storeId)

        call.subscribe(object : HttpRequest<HttpModel<List<MeshUser?>?>>(context, true) {
            override fun onSuccess(t: HttpModel<List<MeshUser?>?>) {
                if (t.isSuccess) {
                    // A null data field becomes an empty list, and null entries are dropped, so
                    // the view never receives nulls.
                    mView.getMeshDetailData(t.data?.filterNotNull() ?: emptyList())
                }
            }
        })
    }

    /**
     * 功能描述：转让 店长
     */
    @SuppressLint("CheckResult")
    fun transferAdminMesh(result: AppManagementDevice.AppQueryMallInformationResult?, meshUserBean: MeshUserBean) {
        // The store id and the current user must be non-null, otherwise !! throws before any
        // request is sent.
        val call = SmartHttp.transferMeshAdmin(result?.id!!.toString(), UserImpl.getCurrentUser()!!.userId, meshUserBean.meshUser.id.toString())

        call.subscribe({
            if (it.isSuccess) {
                // Other subscribers learn the new owner's id before the view's success callback
                // runs.
                EventBus.getDefault().post(EventAppBean.MeshAdminChange(meshUserBean.meshUser.id))

                //延迟后再通知转让成功
                handler.postDelayed({
                    mView.transferAdminMeshSuccess()
                }, 2000)

            } else {
                mView.transferAdminMeshFail()
            }
        }, {
            // Only these two network errors show a toast; any other error is logged and still
            // reported as a failure.
            when (it) {
                is UnknownHostException -> {
                    ToastMaker.showMessage(R.string.network_not_connected)
                }
                is SocketTimeoutException -> {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }
            CHLogUtils.saveAPPLog(TAG, "transferAdminMesh失败${it.message}")
            mView.transferAdminMeshFail()
        })
    }
    /**
     * Bound to the main looper, so the delayed success callback runs on the UI thread whatever
     * thread delivered the reply.
     */
    val handler = Handler(Looper.getMainLooper())
}
