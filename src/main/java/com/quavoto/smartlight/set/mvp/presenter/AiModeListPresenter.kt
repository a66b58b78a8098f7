/*
 * Sends two scene-related server requests on behalf of an AiModeListView and reports each outcome
 * back to that view. Each method builds its request, subscribes to the SmartHttp observable and,
 * in the callback, logs the outcome and calls one view method. The scene list query calls a
 * success or failure method, and the enable change calls modifyResult with a boolean. Unknown-host
 * and timeout errors also show a toast. Any other error is only logged and reported as a failure.
 */
package com.quavoto.smartlight.set.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.view.AiModeListView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class AiModeListPresenter(val mView: AiModeListView) :
    BasePresenter<AiModeListView>(mView) {
    private val TAG = "AiModeListPresenter"
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 查询rk设备绑定场景列表
     */
    @SuppressLint("CheckResult")
    fun appQueryRKSceneList(roomCode: String, deviceInfoBean: ProvisionedMeshNode) {
        // A null uuid is converted as an empty string, so the request is still sent.
        val twelveMacByte = MeshAppUtils.getTwelveMacByte(deviceInfoBean.uuid ?: "")
        CHLogUtils.saveAPPLog(
            TAG,
            "uuid " + deviceInfoBean.uuid ?: ""
        )
        // The mesh id is null when no mesh is selected in ModifyMeshManager, and it is passed on
        // as it is.
        val sceneNetObservable =
            SmartHttp.appQueryRKSceneList(
                ModifyMeshManager.selectMesh?.id,
                twelveMacByte,
                roomCode
            )
        sceneNetObservable.subscribe({
            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "app查询rk设备绑定场景列表成功"
                )
                // Null entries in the returned list are dropped before the view receives it.
                mView.queryRKListSuccess(it.data!!.filterNotNull())
            } else {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "app查询rk设备绑定场景列表失败"
                )
                mView.queryRKListFail()
            }
        }, {
            CHLogUtils.saveAPPLog(
                TAG,
                "app查询rk设备绑定场景列表失败：${it.message}"
            )
            mView.queryRKListFail()
            // The view has already been told of the failure; this only adds a toast for the two
            // network cases, and any other error type shows nothing.
            when (it) {
                is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun appModifySceneEnable(sceneId: Int, sceneEnable: Int) {
        // The enable value is sent under the key sceneButton, next to sceneId.
        val mapTemp = HashMap<String, Any>()
        mapTemp["sceneId"] = sceneId
        mapTemp["sceneButton"] = sceneEnable
        val sceneNetObservable =
            SmartHttp.appModifySceneEnable(mapTemp)
        sceneNetObservable.subscribe({
            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "app修改场景信息成功"
                )
                mView.modifyResult(true)
            } else {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "app修改场景信息失败"
                )
                mView.modifyResult(false)
            }
        }, {
            CHLogUtils.saveAPPLog(
                TAG,
                "app修改场景信息失败：${it.message}"
            )
            when (it) {
                is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
            }
            // Here the toast comes first and the view is told false afterwards, the reverse of the
            // order in the query's error path.
            mView.modifyResult(false)
        })
    }
}
