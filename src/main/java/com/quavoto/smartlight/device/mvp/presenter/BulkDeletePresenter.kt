/*
 * Backs a bulk delete screen by listing the mesh nodes subscribed to a group, asking a node for
 * its state, removing a node's model subscription from a group over Bluetooth mesh, and telling
 * the server about each removed device. Group lookup reads the mesh network held statically by
 * BleMeshManagerImpl and reports through the view. The unsubscribe step needs a live connection
 * and hands the message to the mesh manager API with no result callback. The server call takes the
 * mesh and group from the global selections rather than a parameter, so callers must set those
 * first.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.cmd.MeshCommand
import android.annotation.SuppressLint
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.device.mvp.view.BulkDeleteView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionDelete
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class BulkDeletePresenter(val mView: BulkDeleteView) : BasePresenter<BulkDeleteView>(mView) {
    val TAG = this::class.java.simpleName
    fun getGroupDevices(group: Group?) {
        val meshNetWork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        val devices = arrayListOf<ProvisionedMeshNode>()
        if (meshNetWork != null) {
            try {
                meshNetWork.nodes.forEach {
                    // Skips the node whose uuid matches the selected provisioner, so the local
                    // provisioner is never listed as a group member.
                    if (!it.uuid.equals(meshNetWork.selectedProvisioner.provisionerUuid)) {
                        val list = MeshAppUtils.findGroupList(it)
                        // A node is added once per matching group entry, so repeated entries add
                        // it repeatedly; with a null group no address matches and the list stays
                        // empty.
                        list?.forEach { nodeGroup ->
                            if (nodeGroup.address == group?.address) {
                                devices.add(it)
                            }
                        }
                    }
                }
                // Reached only when the network exists and nothing threw; with no network the view
                // is never called.
                mView.getDevices(devices)
            } catch (e: Exception) {
                // Any failure, such as reading the selected provisioner, is only logged and the
                // view gets no list.
                CHLogUtils.saveAPPLog(TAG, "获取Group的节点失败：${e.message}")
            }
        }

    }

    //查询所有状态数据
    fun queryAllConfig(provisionedMeshNode: ProvisionedMeshNode) {
        val takePwdData = MeshCommand().query(1)
        // The callback is empty, so nothing here reacts to the send.
        MeshAppUtils.sendData(provisionedMeshNode.unicastAddress, PageSource.NORMAL,takePwdData, {
        },false)
    }

    /**
     * 将节点移除Group
     */
    fun unSubcribeGroup(provisionedMeshNode: ProvisionedMeshNode, group: Group) {
        // Without a connection a toast is shown and no message is built.
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        // Elements are keyed by element address, so the node's unicast address selects its primary
        // element.
        val constelementGet =
            provisionedMeshNode.elements.get(provisionedMeshNode.unicastAddress)
        try {
            constelementGet?.let {
                val meshModel =
                    constelementGet.meshModels.get(MeshConstant.meshModel.modelId)
                meshModel?.let {
                    val message = ConfigModelSubscriptionDelete(
                        constelementGet.elementAddress, group.address,
                        meshModel.modelId
                    )
                    BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(
                        provisionedMeshNode.unicastAddress,
                        message
                    )
                }
            }
        } catch (e: Exception) {
            // Only a thrown exception reports failure to the view.
            mView.deleteNodeToGroupFail()
            CHLogUtils.saveAPPLog(TAG, "将节点移除group失败：${e.message}")
        }
    }


    @SuppressLint("CheckResult")
    fun appNewGridGroupDeleteDevice(node: ProvisionedMeshNode, isLast: Boolean, index: Int) {
        val hashMap = HashMap<String, Any>()
        // When nothing is selected, -1 is sent rather than skipping the request.
        hashMap["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        hashMap["groupId"] = BleMeshManagerImpl.mSelectedGroup?.address ?: -1
        hashMap["uuid"] = MeshAppUtils.getTwelveMacByte(node.uuid)
        SmartHttp.appNewGridGroupDeleteDevice(hashMap)
            .subscribe({
                if(it.isSuccess) {
                    // Only a successful response with isLast true posts the refresh, so a failed
                    // last call leaves the list unrefreshed.
                    if (isLast) {
                        EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(""))
                    }
                    CHLogUtils.saveAPPLog(TAG, "app网格组删除设备成功${index}")
                }else {
                    CHLogUtils.saveAPPLog(TAG, "app网格组删除设备失败${index}")
                }
            },{
                CHLogUtils.saveAPPLog(TAG, "app网格组删除设备失败${index}：${it.message}")
                // Only timeouts and unknown hosts show a toast; other errors are just logged.
                when (it) {
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                }
            })
    }
}
