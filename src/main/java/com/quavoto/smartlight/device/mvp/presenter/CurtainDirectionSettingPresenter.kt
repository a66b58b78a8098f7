/*
 * Sets or reads the curtain direction on one mesh node. setCurtainDirection sends a set-wrapped
 * payload built from the reverse flag, and queryCurtainSettings sends the same query(36) as the
 * curtain control presenter. Both go through MeshAppUtils.sendData with a no-op callback and a
 * flag that is false only for panel device types.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.CurtainDirectionSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class CurtainDirectionSettingPresenter constructor(val mView: CurtainDirectionSettingView): BasePresenter<CurtainDirectionSettingView>(mView) {
    private val TAG = "CurtainDirectionSettingPresenter"

    fun setCurtainDirection(node: ProvisionedMeshNode?, reverse : Boolean){
        // reverse is passed as given, and the presenter keeps no record of the current direction.
        MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL,
            MeshCommand().set(MeshCommand().setCurtainDirection(reverse)), {}, !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(node)))
    }

    fun queryCurtainSettings(node: ProvisionedMeshNode?){
        MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL,
            MeshCommand().query(36), {}, !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(node)))
    }

}
