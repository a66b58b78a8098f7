/*
 * Presenter for the reset screen. It gathers the mesh network's resettable nodes, sends a query
 * command to a node, and builds a ConfigNodeReset PDU for the chosen node. Nodes come from
 * BleMeshManagerImpl.mMeshManagerApi's network. Only a reset failure caught here is reported back
 * to the view. Nothing in this presenter reports a successful reset.
 */
package com.quavoto.smartlight.set.mvp.presenter

import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.set.mvp.view.ResetView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ConfigNodeReset
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * 设备重置
 */
class ResetPresenter(val mView: ResetView) : BasePresenter<ResetView>(mView) {

    private val TAG = ResetPresenter::class.java.simpleName

    fun getDevices() {
        val network = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        val nodes = ArrayList<ProvisionedMeshNode>()
        // If the manager API or its network is null, mView.getDevices is never called.
        if (network != null) {
            try {
                for (node in network.nodes) {
                    //跳过 Provisioner 自身的节点
                    if (!node.uuid.equals(network.selectedProvisioner.provisionerUuid, ignoreCase = true)) {
                        CHLogUtils.saveAPPLog(TAG, "节点 uuid ${node.uuid}")
                        // Keeps a node only if its device type passes at least one of the three
                        // MeshAppUtils type checks.
                        if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(node.uuid)) ||
                                MeshAppUtils.isControllerDevice(MeshAppUtils.getDeviceType(node.uuid)) ||
                                MeshAppUtils.isHuanCaiController(MeshAppUtils.getDeviceType(node.uuid))) {
                            nodes.add(node)
                        }
                    }
                }
                // Any exception inside the loop skips this call, so the view receives no list, not
                // even a partial one.
                mView.getDevices(nodes)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "获取Group的节点失败：${e.message}")
            }
        }
    }


    /**
     * The empty callback means this presenter ignores the outcome. The last argument is the
     * negation of isPanelDevice for this node's type.
     */
    fun querySwitchStatus(provisionedMeshNode: ProvisionedMeshNode) {
        MeshAppUtils.sendData(
            provisionedMeshNode.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().query(0x01),
            {},
            !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(provisionedMeshNode))
        )
    }

    /**
     * 重置节点
     */
    fun reSetNode(mNode: ProvisionedMeshNode?) {
        if (mNode == null) return
        try {
            // When mMeshManagerApi is null the call is skipped silently and resetDeviceFail is not
            // called. Only an exception thrown here reaches resetDeviceFail.
            BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(
                mNode.unicastAddress,
                ConfigNodeReset()
            )
        } catch (e: Exception) {
            mView.resetDeviceFail()
            CHLogUtils.saveAPPLog(TAG, "重置设备失败：${e.message}")
        }
    }
}
