/*
 * Builds the offline command text for a Dali scene and loads the settings a Dali scene starts
 * from. queryData checks three cases in order: a whole-mesh server query when
 * ModifyMeshManager.isAllSet is true, a per-group server query when fromGroup is true, and
 * otherwise a direct mesh query to one device. Server results are stored in ModifyMeshManager
 * before SceneDaliView is told, so code reading those fields sees the latest answer. The device
 * branch only sends a query and gives nothing to the view from here.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.view.SceneDaliView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.utils.MeshParserUtils

/**
 * 场景Dali Presenter
 */
class SceneDaliPresenter(val mView: SceneDaliView) : BasePresenter<SceneDaliView>(mView) {

    private val TAG = "SceneDaliPresenter"
    /**
     * Bound to the main looper, so any work posted through it runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Fills three bytes of a four-byte array and returns them as hex text without a 0x prefix; the
     * fourth byte stays at its default zero. channelPercentage uses integer division by 50, so
     * 0..49 gives 0, 50..99 gives 1 and 100 gives 2. defaultIndex keeps only its low 8 bits, so
     * 300 becomes 44.
     */
    fun getCommandString(
        channelPercentage: Int,
        defaultIndex: Int,
    ): String {
        val offlineBytes = ByteArray(4)
        // Fixed leading byte, written before the two computed values.
        offlineBytes[0] = 31
        offlineBytes[1] = (channelPercentage / 50).toByte()
        offlineBytes[2] = defaultIndex.toByte()
        return MeshParserUtils.bytesToHex(offlineBytes, false)
    }

    /**
     * 查询数据
     */
    fun queryData(sceneDataResult: AppManagementDevice.SceneDataResult?) {
        try {
            when {
                // isAllSet is tested before fromGroup, so when both are true only the whole-mesh
                // query runs.
                ModifyMeshManager.isAllSet -> {
                    // Group address "0" is used for the whole-mesh query, and its result is kept
                    // as meshAllDeviceModel rather than meshGroupModel.
                    SmartHttp.queryMeshGroup("${ModifyMeshManager.selectMesh?.id}", "0")
                        .subscribe(object :
                            HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                            override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                                if (t.isSuccess) {
                                    // A successful response without data is ignored: the stored
                                    // model keeps its old value and the view is not called.
                                    if (t.data != null) {
                                        ModifyMeshManager.meshAllDeviceModel = t.data
                                        ModifyMeshManager.meshAllDeviceModel?.run {
                                            mView.queryAllDeviceSettingSuccess(this)
                                        }
                                    }
                                } else
                                    CHLogUtils.saveAPPLog(
                                        TAG,
                                        "查询所有设备信息失败：${t.code}"
                                    )
                            }

                        })
                }
                ModifyMeshManager.fromGroup -> {
                    val groupId = sceneDataResult?.groupId
                    // With no groupId, or no local group for it, nothing is sent and the view gets
                    // no callback.
                    groupId?.let { groupId ->
                        val deviceGroup = MeshAppUtils.getDeviceGroup(groupId.toInt())
                        CHLogUtils.saveAPPLog(TAG, "groupId $groupId group ${deviceGroup?.address}")
                        // The server is queried by the group's mesh address, not by the scene's
                        // groupId.
                        deviceGroup?.let { deviceGroup ->
                            SmartHttp.queryMeshGroup(
                                "${ModifyMeshManager.selectMesh?.id}",
                                "${deviceGroup.address}"
                            )
                                .subscribe(object :
                                    HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                                        if (t.isSuccess) {
                                            if (t.data != null) {
                                                // The value is stored before the view is notified,
                                                // so code reached from queryGroupSettingSuccess can
                                                // already read ModifyMeshManager.meshGroupModel.
                                                ModifyMeshManager.meshGroupModel = t.data
                                                ModifyMeshManager.meshGroupModel?.run {
                                                    mView.queryGroupSettingSuccess(this)
                                                }
                                            }
                                        } else
                                            CHLogUtils.saveAPPLog(
                                                TAG,
                                                "查询分组设置信息失败：${t.code}"
                                            )
                                    }

                                })
                        }
                    }
                }
                else -> {
                    val uuid = sceneDataResult?.uuid
                    // Finds the provisioner-side entry for the scene's uuid and sends it
                    // MeshCommand().query(33). The completion callback is empty, so this method
                    // does nothing more after sending.
                    uuid?.let { uuid ->
                        val provisionerSub =
                            MeshAppUtils.getSubstringUUidProvisioner(uuid)
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "uuid ${uuid} provisioner ${provisionerSub?.uuid}"
                        )
                        MeshAppUtils.sendData(
                            provisionerSub?.unicastAddress,
                            PageSource.NORMAL,
                            MeshCommand().query(33),
                            {}
                        )
                    }

                }
            }
        } catch (e: Exception) {
            // An exception thrown while a branch is set up is logged and swallowed, and the view
            // then receives no success callback.
            CHLogUtils.saveAPPLog(TAG, "查询Dali失败：${e.message}")
        }
    }

}
