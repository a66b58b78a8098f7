/*
 * Sends a controller device type setting to the currently selected mesh node.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.ControllerDeviceTypeView
import com.quavoto.smartlight.utils.MeshAppUtils

class ControllerDeviceTypePresenter(val mView:ControllerDeviceTypeView):BasePresenter<ControllerDeviceTypeView>(mView) {
    private val TAG = ControllerDeviceTypePresenter::class.java.simpleName
    fun setControllerDeviceType(deviceType: Int) {
        // The target comes from the globally selected node, and the payload from
        // setControllerDeviceType is wrapped by set on a second MeshCommand; the empty callback
        // ignores the outcome.
        MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL,
            MeshCommand().set(MeshCommand().setControllerDeviceType(deviceType)),{

        })
    }
}
