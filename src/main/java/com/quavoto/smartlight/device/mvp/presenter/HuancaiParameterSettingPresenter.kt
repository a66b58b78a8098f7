/*
 * Sends Huancai pin and relay parameters to the connected mesh node as one Bluetooth set command.
 * There is no all-device or group path, and the empty callback reports nothing back to the view.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.HuancaiParameterSettingView
import com.quavoto.smartlight.utils.MeshAppUtils

class HuancaiParameterSettingPresenter(mView: HuancaiParameterSettingView) :
    BasePresenter<HuancaiParameterSettingView>(mView) {
    fun setHuancaiParameter(pin1: Int, pin2: Int, relayNo: Int) {
        MeshAppUtils.sendData(
            BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().set(MeshCommand().setHuancaiParameter(pin1, pin2, relayNo)),
            {

            },
            false
        )
    }
}
