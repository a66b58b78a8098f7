/*
 * Callbacks for the all-devices screen: delivering group data, reporting the power-off hold switch
 * state and reporting the result of switching lights on or off.
 */
package com.quavoto.smartlight.home.mvp.view

import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.view.BaseView

interface AllDeviceView : BaseView {
    fun getAllDeviceInfo(groupData: MeshGroupModel.GroupData)
    fun changePowerOffHoldSwitch(state: Int)
    fun switchLightSuccess(isOn: Boolean)
}
