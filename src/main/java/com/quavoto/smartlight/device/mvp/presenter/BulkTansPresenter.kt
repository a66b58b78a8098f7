/*
 * Lists the nodes subscribed to a given group for a bulk transfer view and sends a state query to
 * a chosen node. The lookup reads the shared mesh network from BleMeshManagerImpl and delivers the
 * result only if nothing fails.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.BulkTransView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class BulkTansPresenter(val mView:BulkTransView):BasePresenter<BulkTransView>(mView) {

    private val TAG = this::class.java.simpleName

    fun getGroupDevices(group: Group?){
        val meshNetWork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        val devices = arrayListOf<ProvisionedMeshNode>()
        if (meshNetWork != null) {
            try {
                meshNetWork.nodes.forEach {
                    // The provisioner's own node is excluded by uuid.
                    if (!it.uuid.equals(meshNetWork.selectedProvisioner.provisionerUuid)){
                        val list = MeshAppUtils.findGroupList(it)
                        // A node is added once per matching group entry; a null group matches
                        // nothing.
                        list?.forEach { nodeGroup ->
                            if (nodeGroup.address == group?.address){
                                devices.add(it)
                            }
                        }
                    }
                }
                mView.getDevices(devices)
            }catch (e:Exception){
                CHLogUtils.saveAPPLog(TAG, "获取Group的节点失败：${e.message}")
            }
        }

    }

    //查询所有状态数据
    fun queryAllConfig(provisionedMeshNode: ProvisionedMeshNode) {
        val takePwdData = MeshCommand().query(254)
        // The final flag is false for panel devices and true for all others.
        MeshAppUtils.sendData(provisionedMeshNode.unicastAddress, PageSource.NORMAL,takePwdData, {
        },!MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(provisionedMeshNode)))
    }
}
