/*
 * Sends curtain commands over the mesh to one provisioned node: open, stop, close, open to a
 * percentage, and a settings query. Every method builds a MeshCommand and passes it to
 * MeshAppUtils.sendData with the node's unicast address, the NORMAL page source and an empty
 * callback. The set-type payloads are wrapped in a second MeshCommand's set, but the query is not.
 * The last argument is false when the node's device type counts as a panel and true otherwise.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.CurtainControlView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class CurtainControlPresenter constructor(val mView: CurtainControlView): BasePresenter<CurtainControlView>(mView) {
    private val TAG = "CurtainControlPresenter"

    fun openCurtain(node: ProvisionedMeshNode?){
        // A null node gives a null address here, and the null node also goes to getDeviceType.
        MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL,
            MeshCommand().set(MeshCommand().openCurtain()), {}, !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(node)))
    }

    fun stopCurtain(node: ProvisionedMeshNode?){
        MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL,
            MeshCommand().set(MeshCommand().stopCurtain()), {}, !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(node)))
    }

    fun closeCurtain(node: ProvisionedMeshNode?){
        MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL,
            MeshCommand().set(MeshCommand().closeCurtain()), {}, !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(node)))
    }

    fun queryCurtainSettings(node: ProvisionedMeshNode?){
        // Sends query(36) directly instead of a set-wrapped payload, and nothing in this presenter
        // handles a reply because the callback is empty.
        MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL,
            MeshCommand().query(36), {}, !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(node)))
    }

    fun openCurtainPercent(node: ProvisionedMeshNode?, percent: Int){
        // percent is forwarded unchanged, with no range check in this presenter.
        MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL,
            MeshCommand().set(MeshCommand().openCurtainPercent(percent)), {}, !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(node)))
    }

}
