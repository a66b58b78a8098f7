/*
 * Callbacks that pass a single energy value to the screen, either for a group or for all devices.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface EnergySettingNewView : BaseView {
    fun setGroupEnergy(energy: Int)
    fun setAllDeviceEnergy(energy: Int)
}
