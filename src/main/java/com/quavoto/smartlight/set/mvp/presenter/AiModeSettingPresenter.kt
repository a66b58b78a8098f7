/*
 * Pushes RK device parameters and scene settings to the server on behalf of an AiModeSettingView
 * and reports each outcome back to it. appModifyPreviewRKDevice turns a mesh node and optional
 * values into a key-value map and sends it. appModifySceneInformation wraps a scene id and config
 * in one parameter object. Both subscribe to a SmartHttp observable and log the result. Each then
 * calls the view's matching success or failure method and shows a toast for unknown-host or
 * timeout errors.
 */
package com.quavoto.smartlight.set.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.view.AiModeSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class AiModeSettingPresenter(val mView: AiModeSettingView) :
    BasePresenter<AiModeSettingView>(mView) {

    private val TAG = "AiModeSettingPresenter"
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 预览rk设备
     * 参数为-1时不提交，为null时提交0
     */
    fun appModifyPreviewRKDevice(
        nodeInfo: ProvisionedMeshNode?,
        upBrightness: Int? = -1,
        downBrightness: Int? = -1,
        upTemperature: Int? = -1,
        downTemperature: Int? = -1,
        controlType: Int,
        emissionMode: Int? = -1,
        isUpdateScene: Boolean
    ) {
        // If the node or its uuid is null, nothing is sent and the view gets no callback at all.
        nodeInfo?.let { deviceMesh ->
            deviceMesh.uuid?.let {
                val mapTemp = HashMap<String, Any>()
                mapTemp["uuid"] = MeshAppUtils.getTwelveMacByte(it)
                // meshId falls back to -1 when no mesh is selected.
                mapTemp["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
                mapTemp["controlType"] = controlType
                // All five optional values follow the same rule. Example: with controlType = 1,
                // upBrightness = 80 and downBrightness = null, the map holds uuid, meshId,
                // controlType = 1, upBrightness = 80 and downBrightness = 0, with no emissionMode
                // or temperature keys.
                if (emissionMode != -1) {
                    mapTemp["emissionMode"] = emissionMode ?: 0
                }
                if (upBrightness != -1) {
                    mapTemp["upBrightness"] = upBrightness ?: 0
                }
                if (downBrightness != -1) {
                    mapTemp["downBrightness"] = downBrightness ?: 0
                }
                if (upTemperature != -1) {
                    mapTemp["upTemperature"] = upTemperature ?: 0
                }
                if (downTemperature != -1) {
                    mapTemp["downTemperature"] = downTemperature ?: 0
                }
                val sceneNetObservable = SmartHttp.appModifyRKDevice(mapTemp)
                sceneNetObservable.subscribe({
                    if (it.isSuccess()) {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备参数成功")
                        // The view receives whether controlType was 2, together with the caller's
                        // isUpdateScene flag passed back unchanged.
                        mView.modifyPreviewRKDeviceSuccess(controlType == 2, isUpdateScene)
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备参数失败")
                        mView.modifyPreviewRKDeviceFail()
                    }
                }, {
                    CHLogUtils.saveAPPLog(TAG, "app修改设备参数失败：${it.message}")
                    // Any thrown error counts as a failure; the toast is only added for the two
                    // network cases.
                    mView.modifyPreviewRKDeviceFail()
                    when (it) {
                        is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                        is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                    }
                })
            }
        }
    }

    /**
     * The scene id and config are sent as one AppModifySceneInformationParameter rather than as a
     * map.
     */
    @SuppressLint("CheckResult")
    fun appModifySceneInformation(
        sceneId: Int,
        sceneConfig: AppManagementDevice.SceneConfig
    ) {
        val sceneNetObservable =
            SmartHttp.appModifySceneInformation(
                AppManagementDevice.AppModifySceneInformationParameter(
                    sceneId = sceneId,
                    sceneConfig = sceneConfig
                )
            )
        sceneNetObservable.subscribe({
            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "app修改场景信息成功"
                )
                mView.updateSceneSuccess()
            } else {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "app修改场景信息失败"
                )
                mView.updateSceneFail()
            }
        }, {
            // In this error path the view is told of the failure first, before the logging and the
            // toast.
            mView.updateSceneFail()
            CHLogUtils.saveAPPLog(
                TAG,
                "app修改场景信息失败：${it.message}"
            )
            when (it) {
                is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

}
