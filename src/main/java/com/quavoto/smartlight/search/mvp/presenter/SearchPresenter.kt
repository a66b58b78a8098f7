/*
 * Collects the mesh network's nodes for the search view and sends a status query to one node at a
 * time. getDevices reads the network held by BleMeshManagerImpl, filters out the selected
 * provisioner's own node by comparing UUIDs, and passes the remaining nodes to the view.
 * querySwitchStatus addresses a single node through its unicast address.
 */
package com.quavoto.smartlight.search.mvp.presenter

import com.quavoto.lightblesdk.cmd.MeshCommand
import android.annotation.SuppressLint
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.search.mvp.view.SearchView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class SearchPresenter(val mView: SearchView) : BasePresenter<SearchView>(mView) {

    private val TAG: String = "SearchPresenter"


    @SuppressLint("RestrictedApi")
    fun getDevices() {

        val meshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        val provisionedMeshNodes = mutableListOf<ProvisionedMeshNode>()
        // When no mesh network is loaded, the view gets no callback at all, not even an empty
        // list.
        if (meshNetwork != null) {
            val nodes = meshNetwork.nodes
            // Skip the node that belongs to the selected provisioner itself
            nodes.forEach { provisionedMeshNode ->
                if (!provisionedMeshNode.uuid.contentEquals(meshNetwork.selectedProvisioner.provisionerUuid)){
                    provisionedMeshNodes.add(provisionedMeshNode)
                }
            }

            mView.getDevices(provisionedMeshNodes)
        }

    }


    fun querySwitchStatus(provisionedMeshNode: ProvisionedMeshNode) {
        // The final argument is true only when the node's device type is not a panel type.
        MeshAppUtils.sendData(
            provisionedMeshNode.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().query(1),
            {},
            !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(provisionedMeshNode))
        )

    }


}
