/*
 * Renames a provisioned node in the mesh network held by BleMeshManagerImpl and reports success or
 * failure to DeviceInfoView.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint

import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.DeviceInfoView

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DeviceInfoPresenter (val mView:DeviceInfoView): BasePresenter<DeviceInfoView>(mView) {
    private val TAG =  "DeviceInfoPresenter"
    @SuppressLint("RestrictedApi")
    fun reNameNode(mProvisionedMeshNode: ProvisionedMeshNode?, nodeName: String) {
        val mMeshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        // When either value is null, nothing happens and the view is not told.
        if (mMeshNetwork != null && mProvisionedMeshNode != null) {
            // The node's name is set before updateNodeName runs, so it stays changed on the object
            // even when the update returns false.
            mProvisionedMeshNode.nodeName = nodeName
            if (mMeshNetwork.updateNodeName(mProvisionedMeshNode, nodeName)) {
                mView.reNameNodeSuccess(nodeName)
            } else {
                mView.reNameNodeFail()
            }
        }
    }
}
