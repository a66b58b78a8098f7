/*
 * Finds the mesh nodes that belong to one group, and sends a master/slave setting to a single
 * node. getGroupDevices walks every node of the current mesh network and skips the one whose uuid
 * matches the selected provisioner. It then hands the view each node whose group list holds the
 * target group's address. setData wraps a getMasterSlave payload in a set command and sends it to
 * one node's unicast address.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.MasterSlaveView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class MasterSlavePresenter(val mView: MasterSlaveView) :
    BasePresenter<MasterSlaveView>(mView) {

    private val TAG = "BulkTansPresenter"

    fun getGroupDevices(group: Group?) {
        val meshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        val list = ArrayList<ProvisionedMeshNode>()
        // If there is no mesh network, the view is never called. If any exception is thrown while
        // walking the nodes, it is logged and the view is not updated.
        meshNetwork?.let {
            try {
                for (node in meshNetwork.nodes) {
                    val uuid = node.uuid
                    if (uuid != it.selectedProvisioner.provisionerUuid) {
                        val groups = MeshAppUtils.findGroupList(node)
                        if (groups != null) {
                            for (g in groups) {
                                // A null group matches nothing, so the view gets an empty list. If
                                // a node's group list holds the same address twice, that node is
                                // added twice.
                                if (group != null && g.address == group.address) {
                                    list.add(node)
                                }
                            }
                        }
                    }
                }
                mView.getDevices(list)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "获取Group的节点失败：" + e.message)
            }
        }
    }

    fun setData(device: ProvisionedMeshNode, type: Int) {
        MeshAppUtils.sendData(
            device.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().set(MeshCommand().getMasterSlave(type)),
            { }
        )
    }

}
