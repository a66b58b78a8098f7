/*
 * Builds a single-fire setting command from picker type, pulse width and frequency, and sends it
 * over the mesh. The target address and page source depend on two ModifyMeshManager flags. The
 * deviceType parameter is accepted but not used in the body.
 */
package com.quavoto.smartlight.panel.presenter

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.panel.view.SingleFireSettingView
import com.quavoto.smartlight.utils.MeshAppUtils

/**
 *
 * 类描述：模式选择
 *
 */
class SingleFireSettingPresenter(val mView: SingleFireSettingView) :
        BasePresenter<SingleFireSettingView>(mView) {

    private val TAG = "SingleFireSettingPresenter"

    /**
     * 发送单火模式
     */
    fun sendData(
            deviceType: MeshAppUtils.ZmjDeviceType,
            pickerType: Int,
            pulseWidth: Int,
            frequency: Int,
    ) {
        // isAllSet is checked before fromGroup, so it wins when both are true. In that case the
        // command goes to address 0xFFFF with the ALL_SET source.
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(0xFFFF, PageSource.ALL_SET, MeshCommand().set(
                    MeshCommand().getSingleFire(pickerType,pulseWidth,frequency)
            ), {}, false)

        } else {
            if (ModifyMeshManager.fromGroup) {
                // The group address is read as a nullable value from the selected group held by
                // BleMeshManagerImpl, and it is passed on as is.
                MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP, MeshCommand().set(
                        MeshCommand().getSingleFire(pickerType,pulseWidth,frequency)
                ), {}, false)
            } else {
                // When neither flag is set, the command targets the unicast address of the current
                // provisioned node, with the NORMAL source.
                MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL, MeshCommand().set(
                        MeshCommand().getSingleFire(pickerType,pulseWidth,frequency)
                ), {}, false)
            }
        }
    }
}
