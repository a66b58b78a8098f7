/*
 * Manages mesh light groups for a GroupView by pairing a backend HTTP call with the local mesh
 * network held in BleMeshManagerImpl. Adding a group posts a new MeshGroupModel to the server; on
 * success it posts a refresh event, then waits before re-reading groups and telling the view.
 * Deleting a group removes it from the local MeshNetwork. If models are subscribed to the group,
 * it first needs a Bluetooth connection and builds a subscription-delete PDU for each model.
 * queryGroupsData hands the current, possibly null, MeshNetwork to the view.
 */
package com.quavoto.smartlight.home.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.mvp.view.GroupView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionDelete
import no.nordicsemi.android.mesh.transport.MeshModel

import org.greenrobot.eventbus.EventBus

class GroupPresenter(val mView: GroupView) : BasePresenter<GroupView>(mView) {

    private val TAG = "GroupPresenter"
    /**
     * Bound to the main looper so the delayed refresh after adding a group runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    @SuppressLint("CheckResult")
    fun addMeshGroupSetting(groupName: String, groupType: Int) {
        // meshId falls back to 0 when no mesh is selected, and groupData holds the JSON of a
        // default-constructed GroupData.
        val addModel = MeshGroupModel()
            .apply {
                this.groupName = groupName
                this.groupType = groupType
                this.meshId = ModifyMeshManager.selectMesh?.id ?: 0
                this.groupData = Gson().toJson(MeshGroupModel.GroupData())
            }
        // Stored before the request is sent, so ModifyMeshManager holds this model even when the
        // request later fails.
        ModifyMeshManager.meshGroupModel = addModel
        SmartHttp.addNewGroup(addModel)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "addMeshGroupSetting成功")
                    EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(""))
                    // queryGroupsData runs 2500 ms after the success response, and only then is
                    // addGroupSuccess called.
                    mHandler.postDelayed({
                        queryGroupsData()
                        mView.addGroupSuccess()
                    }, 2500L)
                } else {
                    mView.addGroupFail()
                    CHLogUtils.saveAPPLog(TAG, "addMeshGroupSetting失败")
                }
            }, {
                mView.addGroupFail()
                CHLogUtils.saveAPPLog(TAG, "addMeshGroupSetting失败：" + it.message)
                // Only unknown-host and timeout errors show a toast; any other error just fails
                // the view and is logged.
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            })
    }

    /**
     * Does nothing when there is no mesh manager or mesh network.
     */
    fun deleteGroup(group: Group) {
        val meshManagerApi = BleMeshManagerImpl.mMeshManagerApi
        val mMeshNetwork: MeshNetwork? = meshManagerApi?.meshNetwork
        mMeshNetwork?.let {
            val meshModels: List<MeshModel> = it.getModels(group)
            val mProvisionedMeshNode = BleMeshManagerImpl.mProvisionedMeshNode
            //如果该group下面没有设备，直接remove，否则需要删除
            if (meshModels.isNullOrEmpty()) {
                // A group with no subscribed models is removed locally without needing Bluetooth.
                it.removeGroup(group)
                ModifyMeshManager.deleteMeshGroupSetting(group.address)
                queryGroupsData()
            } else {
                //判断蓝牙连接状态
                if (!BleMeshManagerImpl.mIsConnected) {
                    // Returns before touching the network, so the group stays in place when models
                    // exist and Bluetooth is down.
                    ToastMaker.showMessage(R.string.ble_not_connect)
                    return
                }
                // Without a provisioned node nothing is sent or removed, and nothing is reported
                // to the user.
                mProvisionedMeshNode?.let { provisionedMeshNode ->
                    try {
                        meshModels.forEach { model ->
                            val elementAddress = BleMeshManagerImpl.mSelectedElement?.elementAddress
                            // When no element is selected, that model's PDU is skipped, but the
                            // group is still removed after the loop.
                            elementAddress?.let { eleAddress ->
                                val configCompositionDataGet =
                                    ConfigModelSubscriptionDelete(
                                        eleAddress,
                                        group.address,
                                        model.modelId
                                    )
                                // Each PDU targets the provisioned node's unicast address and
                                // removes the model's subscription to the group address on the
                                // element.
                                BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(
                                    provisionedMeshNode.unicastAddress,
                                    configCompositionDataGet
                                )
                            }
                        }
                        it.removeGroup(group)
                        queryGroupsData()
                        ModifyMeshManager.deleteMeshGroupSetting(group.address)
                    } catch (e: Exception) {
                        // An exception at any step skips every later step, including removal, so
                        // PDUs built before it may already be sent.
                        CHLogUtils.saveAPPLog(TAG, "删除groups失败：" + e.message)
                    }
                }
            }

        }
    }

    /**
     * Exceptions thrown by the view's getGroups are also caught and only logged.
     */
    fun queryGroupsData() {
        try {
            val meshManagerApi = BleMeshManagerImpl.mMeshManagerApi
            val mMeshNetwork: MeshNetwork? = meshManagerApi?.meshNetwork
            mView.getGroups(mMeshNetwork)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "查询groups失败：" + e.message)
        }

    }
}
