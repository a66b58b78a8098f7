/*
 * Loads the scene list bound to a device or to a group, deletes a scene, changes whether a scene
 * is enabled and fetches a device's parameters, each through one SmartHttp request whose outcome
 * is logged and passed to the view. Scene lists go to memberList, with null for any failure.
 * Delete and modify results go back as a boolean, and device parameters as a success or fail
 * callback. Only the device-parameter query is kept in queryDisposables, so a new query cancels
 * the previous one and detachView cancels it too. Unknown-host and timeout errors also show a
 * toast.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.bindToastOwner
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.mvp.view.SceneRecognitionSceneView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class SceneRecognitionScenePresenter(val mView: SceneRecognitionSceneView) : BasePresenter<SceneRecognitionSceneView>(mView) {

    private val TAG = "SceneRecognitionScenePresenter";

    //取消网络请求
    private val queryDisposables = CompositeDisposable()
    /**
     * Overwritten on each appQueryRKSceneList call with the value derived from the node's uuid.
     * The node's uuid falls back to an empty string when it is missing.
     */
    private var deviceUUID = ""

    /**
     * app查询rk设备绑定场景列表
     */
    @SuppressLint("CheckResult")
    fun appQueryRKSceneList(roomCode: String, deviceInfoBean: ProvisionedMeshNode) {
        deviceUUID = MeshAppUtils.getTwelveMacByte(deviceInfoBean.uuid?:"")
        CHLogUtils.saveAPPLog(TAG, "uuid ${deviceInfoBean.uuid}")
        // When no mesh is selected the id is null, and it is passed to the request as is.
        SmartHttp.appQueryRKSceneList(ModifyMeshManager.selectMesh?.id, deviceUUID, roomCode)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表成功")
                    // Null entries are dropped and missing data becomes an empty list, so the view
                    // gets null only when the request failed.
                    mView.memberList(it.data?.filterNotNull()?:emptyList())
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表失败")
                    mView.memberList(null)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表失败：${it.message}")
                mView.memberList(null)
                // Only these two exception types show a toast. Any other error is just logged, and
                // the view has already been given null.
                when (it) {
                    is UnknownHostException ->
                        ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException ->
                        ToastMaker.showMessage(R.string.network_error)
                }
            })
    }

    /**
     * app查询设备参数
     */
    fun appQueryRKDevice(owner: LifecycleOwner, device: ProvisionedMeshNode?) {
        // When the device or its uuid is null, no request is made and no view callback fires.
        if (device?.uuid != null) {
            val parameters = HashMap<String, Any>()
            parameters["uuid"] = MeshAppUtils.getTwelveMacByte(device.uuid)
            // Falls back to -1 when no mesh is selected, so the meshId key is always sent.
            parameters["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
            CHLogUtils.saveAPPLog(TAG, "APP类型 false")
            parameters["testPhase"] = 0
            // Clearing first disposes any query still in flight, so a late reply to an earlier
            // call cannot reach the view after a newer call.
            queryDisposables.clear()
            queryDisposables.add( SmartHttp.appQueryRKDevice(parameters)
                    .bindToastOwner(owner)
                    .subscribe({
                        if (it.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG, "app查询设备参数成功")
                            mView.queryRKDeviceSuccess(it.data!!)
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败")
                            mView.queryRKDeviceFail()
                        }
                    }, {
                        CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败：${it.message}")
                        mView.queryRKDeviceFail()
                        when (it) {
                            is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                            is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                        }
                    }))
        }
    }

    /**
     * APP删除单场景信息
     */
    @SuppressLint("CheckResult")
    fun appDeleteSingleSceneInformation(panelKeyMapId:Int) {
        val parameters = HashMap<String, Any>()
        // -1 means no scene, and in that case the request is sent with an empty parameter map.
        if (-1 != panelKeyMapId) {
            parameters["sceneId"] = panelKeyMapId
        }

        SmartHttp.appDeleteSingleSceneInformation(parameters)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app删除单场景信息成功")
                    mView.dataReport(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app删除单场景信息失败")
                    mView.dataReport(false)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app删除单场景信息失败：${it.message}")
                when (it) {
                    is UnknownHostException ->
                        ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException ->
                        ToastMaker.showMessage(R.string.network_error)
                }
                // The view is told false for every error type, after any toast.
                mView.dataReport(false)
            })
    }

    /**
     * APP修改场景启用状态信息
     */
    @SuppressLint("CheckResult")
    fun appModifySceneEnable(deviceUuid:String,panelKeyMapId:Int,sceneButton:Int) {
        val parameters = HashMap<String, Any>()
        parameters["deviceUuid"] = deviceUuid
        // panelKeyMapId is sent under the sceneId key, as in the delete request.
        parameters["sceneId"] = panelKeyMapId
        parameters["sceneButton"] = sceneButton

        SmartHttp.appModifySceneEnable(parameters)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app修改场景信息成功")
                    mView.modifyResult(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app修改场景信息失败")
                    mView.modifyResult(false)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app修改场景信息失败：${it.message}")
                when (it) {
                    is UnknownHostException ->
                        ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException ->
                        ToastMaker.showMessage(R.string.network_error)
                }
                mView.modifyResult(false)
            })
    }

    /**
     * app查询分组的场景信息
     */
    @SuppressLint("CheckResult")
    fun appQueryGroupSceneList(groupAddress: Int) {
        SmartHttp.appQueryGroupSceneList(ModifyMeshManager.selectMesh?.id, groupAddress)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询分组的场景信息成功")
                    // The list is handled as in appQueryRKSceneList: a success without data gives
                    // an empty list, and a failure gives null.
                    mView.memberList(it.data?.filterNotNull()?:emptyList())
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询分组的场景信息失败")
                    mView.memberList(null)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询分组的场景信息失败：${it.message}")
                mView.memberList(null)
                when (it) {
                    is UnknownHostException ->
                        ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException ->
                        ToastMaker.showMessage(R.string.network_error)
                }
            })
    }

    override fun detachView() {
        // Disposes a pending device-parameter query before detaching, so its callbacks cannot
        // reach the view. The other requests are not tracked and are not disposed here.
        queryDisposables.clear()
        super.detachView()
    }
}
