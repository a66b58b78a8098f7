/*
 * Base presenter that holds its view weakly and adds helpers for running scenes.
 * executeSonosSceneAction posts a scene's JSON actionData to the server as a sonos action for the
 * selected mesh and only logs the outcome. previewSingleScene sets the high bit of the dp byte in
 * the scene's hex actionData, records node or group targeting in ModifyMeshManager, and then calls
 * sendScene. sendScene reads those shared flags to choose all-set, group or node addressing.
 */
package com.quavoto.smartlight.base.mvp.presenter

import android.content.Context
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.mvp.model.BaseModel
import com.quavoto.smartlight.base.mvp.view.BaseView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import java.lang.ref.WeakReference

abstract class BasePresenter<V : BaseView>(mView: V) : BaseModel() {

    private val TAG = "BasePresenter"
    /**
     * The reference is weak so the presenter never keeps the view alive. Once the view is gone,
     * view and context become null and isViewDetach becomes true.
     */
    open val viewRef: WeakReference<V> = WeakReference<V>(mView)

    open val view: V?
        get() = viewRef.get()

    val context: Context?
        get() = view?.mContext

    val isViewDetach: Boolean
        get() = view == null

    open fun detachView() {
        viewRef.clear()
    }

    fun executeSonosSceneAction(sceneDataResult: SceneDataResult) {
        // A missing selected mesh maps to -1. The next check rejects that value, and it also
        // rejects a null or empty uuid.
        val meshId = ModifyMeshManager.selectMesh?.id ?: -1
        val uuid = sceneDataResult.uuid ?: ""
        if (meshId < 0 || uuid.isEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "executeSonosSceneAction 忽略：meshId/uuid 为空")
            return
        }

        // Blank actionData or any parse failure falls back to an empty map, so the request is
        // still sent, with empty sonos params.
        val sonosParams: Map<*, *> = try {
            val actionData = sceneDataResult.actionData
            if (actionData.isNullOrBlank()) {
                emptyMap<String, Any>()
            } else {
                Gson().fromJson(actionData, Map::class.java)
                    ?: emptyMap<String, Any>()
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "executeSonosSceneAction parse failed ${e.message}")
            emptyMap<String, Any>()
        }

        val actionMap = hashMapOf<String, Any?>(
            "actuatorType" to 4,
            "actuatorId" to uuid,
            "actionType" to "sonos",
            "sonos" to sonosParams
        )
        SmartHttp.appExecuteSceneActions(
            hashMapOf<String, Any>("meshId" to meshId, "sceneActions" to arrayListOf(actionMap))
        ).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "executeSonosSceneAction 成功 uuid=$uuid")
            } else {
                CHLogUtils.saveAPPLog(TAG, "executeSonosSceneAction 失败 uuid=$uuid")
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "executeSonosSceneAction 失败：${it.message}")
        })
    }

    fun previewSingleScene(sceneDataResult: SceneDataResult, isPreview: Boolean) {
        if (!isPreview) {
            return
        }
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        CHLogUtils.saveAPPLog(TAG, sceneDataResult.toString())
        // actionData is read as a hex string whose characters 6..7 hold the dp byte. A null
        // actionData returns at the next line, while a shorter or non-hex string throws.
        val dpTwoCharacters: CharSequence? = sceneDataResult.actionData?.subSequence(6, 8)

        val dp = dpTwoCharacters?.toString()?.toInt(16) ?: return
        CHLogUtils.saveAPPLog(TAG, "dp ${dp}")
        // Sets the high bit: dp 0x05 becomes 0x85, while 0x85 stays 0x85.
        val newDp = dp or 0x80
        var dpString = MeshParserUtils.bytesToHex(byteArrayOf(newDp.toByte()),false)
        CHLogUtils.saveAPPLog(TAG, "newDp ${dpString}")
        // The packet drops the first four characters, keeps characters 4..5, replaces 6..7 with
        // the new dp and keeps the rest. For example, 1122330544 becomes 338544.
        val messageBuilder = StringBuilder()
        // 用新的 dp 值生成场景数据包
        messageBuilder.append(sceneDataResult.actionData?.subSequence(4, 6))
        messageBuilder.append(dpString)
        messageBuilder.append(sceneDataResult.actionData?.substring(8))
        CHLogUtils.saveAPPLog(TAG, "转换前 ${sceneDataResult.actionData} 转换后 ${messageBuilder}")

        // Type 1 routes to a single node and type 2 to a group. Any other value leaves the shared
        // flags as they were, so sendScene routes by whatever was set earlier.
        when (sceneDataResult.elementType) {
            1 -> {
                ModifyMeshManager.isAllSet = false
                ModifyMeshManager.fromGroup = false
            }
            2 -> {
                ModifyMeshManager.isAllSet = false
                ModifyMeshManager.fromGroup = true
            }
            else -> {}
        }

        CHLogUtils.saveAPPLog(TAG, "线程 ${Thread.currentThread().name}")
        // 发送场景包
        sendScene(messageBuilder.toString(), sceneDataResult)
    }

    /**
     * 下发场景包
     */
    fun sendScene(data: String, result: SceneDataResult?) {
        // Routing comes from shared flags, not from result. isAllSet takes priority over
        // fromGroup, and the node branch is the fallback.
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                connectionId = 65535,
                type = PageSource.ALL_SET,
                queryResult = MeshCommand().set(MeshCommand().getScene(data)),
                callback = {},
                false
            )
        } else if (ModifyMeshManager.fromGroup){
            // A null result or an unknown group id leaves group null, so sendData receives a null
            // connection id.
            val groupId = result?.groupId
            val group: Group? =
                MeshAppUtils.getDeviceGroup(groupId)
            CHLogUtils.saveAPPLog(
                TAG, "groupId ${groupId} group ${group?.address}"
            )
            MeshAppUtils.sendData(
                connectionId = group?.address,
                type = PageSource.GROUP,
                queryResult = MeshCommand().set(MeshCommand().getScene(data)),
                callback = {},
                false
            )
        } else {
            // The node path works the same way: a null or unmatched uuid yields a null unicast
            // address.
            val uuid = result?.uuid
            val provisionedMeshNode: ProvisionedMeshNode? =
                MeshAppUtils.getSubstringUUidProvisioner(uuid)
            CHLogUtils.saveAPPLog(
                TAG,
                "uuid ${uuid} provisioner ${provisionedMeshNode?.uuid}"
            )
            MeshAppUtils.sendData(
                connectionId = provisionedMeshNode?.unicastAddress,
                type = PageSource.NORMAL,
                queryResult = MeshCommand().set(MeshCommand().getScene(data)),
                callback = {},
                false
            )
        }
    }
}
