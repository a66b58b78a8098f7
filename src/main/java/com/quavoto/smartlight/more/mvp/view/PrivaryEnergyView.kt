/*
 * Callbacks for an energy level screen: two push energy, ct, bri and rgbR/G/B values for a group
 * or for all devices, and two hand over a raw MeshGroupModel from a settings query.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface PrivaryEnergyView : BaseView {
    fun setGroupEnergy(energy: Int,ct: Int,bri: Int,rgbR:Int,rgbG:Int,rgbB:Int)
    fun setAllDeviceEnergy(energy: Int,ct: Int,bri: Int,rgbR:Int,rgbG:Int,rgbB:Int)

    fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel)
    fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel)
}
