/*
 * Sends air-conditioner matching commands only to the currently provisioned node's unicast
 * address, never to a group or all devices, and calls back into the view after neither send.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.AirConditionMatchView
import com.quavoto.smartlight.utils.MeshAppUtils

class AirConditionMatchPresenter(val mView: AirConditionMatchView) : BasePresenter<AirConditionMatchView>(mView) {

    private val TAG = "SelectAirConditionPresenter"

    /**
     * 设置空调品牌
     */
    fun setAirConditionBrand(brand:Int) {
        MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().setAirConditionBrand(brand)), {
        })
    }


    /**
     * Forwards brand, keyboardID and model in that order to setAirConditionParameters, wrapped in
     * a set command.
     */
    fun setAirConditionParameter(brand:Int, keyboardID:Int, model:Int) {
        MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().setAirConditionParameters(brand, keyboardID, model)), {
        })
        
    }

}
