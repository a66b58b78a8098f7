/*
 * Creates mesh groups and moves a provisioned light node from one group to another for the
 * group-settings screen. createGroup adds the group to the local mesh network, stores it on the
 * server through addMeshGroupSetting, and reports to the view. operateNodeToGroup sends a
 * subscription-delete for the node's current group, or goes straight to addNoteToGroup when the
 * node has none. The removeOriginalGroup flag records which kind of message was sent last, so
 * whoever handles the mesh reply can read it through getRemoveOriginalGroup. This presenter never
 * sends an add after a delete by itself.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.TransferGroupView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionAdd
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionDelete
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * 分组设置的presenter
 */
class TransferGroupPresenter(val mView: TransferGroupView) : BasePresenter<TransferGroupView>(mView) {
    private val TAG = "TransferGroupPresenter"
    /**是否是移除原来的分组
     * true 正在移除原来的分组
     * false 正在加入新的分组
     * */
    private var removeOriginalGroup = false

    /**
     * 创建分组名
     */
    fun createGroup(groupName: String) {
        // When the mesh manager or its network is null, the method returns without calling any
        // view callback.
        val meshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        if (meshNetwork != null) {
            try {
                // The group comes from the currently selected provisioner. It is null or throws
                // when no group can be made, and both cases end in addGroupFail.
                val newGroup = meshNetwork.createGroup(meshNetwork.selectedProvisioner, groupName, 0)
                if (newGroup != null) {
                    // The group is added locally before the server request. addGroupSuccess does
                    // not wait for the server result, and server failures only log and toast.
                    meshNetwork.addGroup(newGroup)
                    addMeshGroupSetting(newGroup.address, groupName, newGroup.groupType)
                    mView.addGroupSuccess()
                } else {
                    mView.addGroupFail()
                }
            } catch (e: Exception) {
                mView.addGroupFail()
                CHLogUtils.saveAPPLog(TAG, "创建groups失败：${e.message}")
            }
        }
    }

    /**
     * 将灯泡移动到指定的分组
     */
    fun addNoteToGroup(node: ProvisionedMeshNode?, group: Group) {
        // When not connected, the method only shows a toast and no view callback fires.
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)

            return
        }

        try {
            // Reset so the reply to this PDU is read as an add, not a removal.
            removeOriginalGroup = false
            val modelId = MeshConstant.meshModel.modelId
            // A null node throws here and is reported through addNodeToGroupFail by the catch
            // below.
            val unicastAddress = node!!.unicastAddress
            // Looks up the element stored under the node's own unicast address. If that key is
            // missing, the !! throws and the catch handles it.
            val elementAddress = node.elements[unicastAddress]!!.elementAddress
            val configModelSubscriptionAdd = ConfigModelSubscriptionAdd(elementAddress, group.address, modelId)
            // Only builds and sends the message; whether the node accepted the subscription is not
            // known on return. A null manager skips the send silently.
            BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(node.unicastAddress, configModelSubscriptionAdd)
        } catch (e: Exception) {
            mView.addNodeToGroupFail()
            CHLogUtils.saveAPPLog(TAG, "增加节点到分组失败：${e.message}")
        }

    }

    /**
     * 先移除节点原来的分组，没有原来的分组时直接加入指定的分组
     */
    fun operateNodeToGroup(node: ProvisionedMeshNode?, group: Group) {
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }

        // The result is treated as the node's current group; null means it has none.
        val originalGroup = MeshAppUtils.findGroupInfo(node)
        if (originalGroup != null) {
            // When the chosen group is the one the node already has, nothing is sent and the view
            // gets no callback.
            if (originalGroup.address != group.address) {
                try {
                    // Set before sending so the reply to this delete is recognised as the removal
                    // step.
                    removeOriginalGroup = true
                    val modelId = MeshConstant.meshModel.modelId
                    val unicastAddress = node!!.unicastAddress
                    val elementAddress = node.elements[unicastAddress]!!.elementAddress
                    val configModelSubscriptionDelete = ConfigModelSubscriptionDelete(elementAddress, originalGroup.address, modelId)
                    BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(node.unicastAddress, configModelSubscriptionDelete)
                } catch (e: Exception) {
                    // A failure here is only logged; the view is not told, unlike in
                    // addNoteToGroup.
                    CHLogUtils.saveAPPLog(TAG, "移除原来的分组失败：${e.message}")
                }
            } else {
                CHLogUtils.saveAPPLog(TAG, "选择的是原来的分组")
            }

        } else {
            addNoteToGroup(node, group)
        }
    }

    /**
     * 设置当前是否以当前的状态发送PDU，就是用来控制是否移除原来的分组信息
     */
    fun setRemoveOriginalGroup(remove: Boolean) {
        // Lets a caller switch the mode used to interpret the next reply, for example back to
        // false before adding.
        removeOriginalGroup = remove
    }

    /**
     * 获取当前是否是移除灯泡原来的分组信息的当前状态
     */
    fun getRemoveOriginalGroup(): Boolean {
        return removeOriginalGroup
    }

    /**
     * 获取所有的groups，如果提供一个group，返回除了当前的group以外的所有分组
     */
    fun getAllGroups(group: Group?) {
        try {
            // A null group means the view receives every group in the network.
            if (group == null) {
                val groups = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.groups
                if (groups != null) {
                    mView.getGroups(groups)
                }
            } else {
                // Groups are compared by address. For example, with groups at 0xC001 and 0xC002
                // and group at 0xC001, the view receives only 0xC002. If the network's group list
                // is null, the view gets nothing.
                val groups = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.groups
                if (groups != null) {
                    val tempGroups = mutableListOf<Group>()
                    for (g in groups) {
                        if (group.address != g.address) {
                            tempGroups.add(g)
                        }
                    }
                    mView.getGroups(tempGroups)
                }

            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "查询groups失败：${e.message}")
        }
    }

    /**
     * 添加meshGroups设置
     */
    @SuppressLint("CheckResult")
    fun addMeshGroupSetting(groupId: Int, groupName: String, groupType: Int) {
        val meshGroupModel = MeshGroupModel()
        meshGroupModel.groupId = groupId
        meshGroupModel.groupName = groupName
        meshGroupModel.groupType = groupType
        // meshId falls back to 0 when no mesh is selected.
        meshGroupModel.meshId = ModifyMeshManager.selectMesh?.id ?: 0
        val group = MeshGroupModel.GroupData()
        // groupData holds the JSON of a freshly constructed GroupData with its default values.
        meshGroupModel.groupData = Gson().toJson(group)
        // Stored on ModifyMeshManager before the request is sent, so it stays set even if the
        // server call fails.
        ModifyMeshManager.meshGroupModel = meshGroupModel
        // The returned subscription is not kept, which is what the CheckResult suppression covers.
        // No scheduler is chosen here.
        SmartHttp.addNewGroup(meshGroupModel)
                .subscribe({
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "addMeshGroupSetting成功")
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "addMeshGroupSetting失败")
                    }
                }, {
                    CHLogUtils.saveAPPLog(TAG, "addMeshGroupSetting失败：${it.message}")
                    // Only unknown-host and timeout errors show a toast; other errors are just
                    // logged.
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

}
