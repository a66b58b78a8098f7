/*
 * Lists the mesh nodes the user can pick as single devices. It reads them from the local mesh
 * network rather than from the server and hands the filtered list to the view.
 */
package com.quavoto.smartlight.scene.presenter

import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SingleDeviceListView
import com.quavoto.smartlight.utils.MeshAppUtils


import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class SingleDeviceListPresenter(val mView: SingleDeviceListView) : BasePresenter<SingleDeviceListView>(mView) {

    private val TAG = "SingleDeviceListPresenter"

    fun getDevices() {
        // With no mesh manager or no network, the method returns without calling the view.
        val mesh = BleMeshManagerImpl.mMeshManagerApi?.getMeshNetwork()
        val provisionedMeshNodes = ArrayList<ProvisionedMeshNode>()
        if (mesh != null) {
            try {
                mesh.nodes.forEach {
                    // The selected provisioner's own node is left out.
                    if (it.uuid != mesh.selectedProvisioner.provisionerUuid) {
                        // 过滤掉场景面板、旋钮面板
                        if (!MeshAppUtils.isScenePanelDevice(MeshAppUtils.getDeviceType(it)) && !MeshAppUtils.isXuanNiuPanelDevice(MeshAppUtils.getDeviceType(it))) {
                            provisionedMeshNodes.add(it)
                        }
                    }
                }
                // The view is called even when the list is empty; an exception during the scan is
                // only logged, and the view then gets nothing.
                mView.getDevices(provisionedMeshNodes)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "查询设备失败：${e.message}")
            }
        }
    }
}
