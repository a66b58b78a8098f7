/*
 * Reads the local mesh network to list groups and to find a node that belongs to a given group.
 * Both methods read BleMeshManagerImpl.mMeshManagerApi. When the API or its mesh network is null,
 * both do nothing: queryGroupsData makes no call and getGroupFirstNode returns null.
 */
package com.quavoto.smartlight.scene.presenter

import android.annotation.SuppressLint
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneGroupListView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * 场景GroupList Presenter
 */
class SceneGroupListPresenter(val mView: SceneGroupListView) :
    BasePresenter<SceneGroupListView>(mView) {

    private val TAG = "SceneGroupListPresenter"

     /**
      * Passes the whole mesh network to the view; if the API or the network is missing, the view
      * is not called at all.
      */
     fun queryGroupsData() {
        try {
            BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.let {
                mView.getGroups(it)
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "查询groups失败：${e.message}")
        }
    }

    /**
     * 获取分组节点
     */
    @SuppressLint("RestrictedApi")
     fun getGroupFirstNode(group: Group?): ProvisionedMeshNode? {
        // Returns the first node, in the network's node order, whose group list contains the
        // group's address. It skips the node whose uuid equals the selected provisioner's uuid. A
        // null group or no match gives null. A null entry in nodes fails at meshNode!!, which ends
        // the scan with a logged error and a null result.
        BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.let { meshNetwork ->
            try {
                meshNetwork.nodes.forEach { meshNode: ProvisionedMeshNode? ->
                    if (meshNode?.uuid?.equals(
                            meshNetwork.selectedProvisioner.provisionerUuid
                        ) == true
                    ) return@forEach
                    val groupAddressList = MeshAppUtils.findGroupList(meshNode!!)
                    groupAddressList?.forEach {
                        // Because forEach is inline, this return leaves getGroupFirstNode itself,
                        // while the return@forEach above only skips one node.
                        if (group != null && it.address == group.address) return meshNode
                    }
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "获取Group的节点失败：${e.message}")
            }
        }
        return null
    }
}
