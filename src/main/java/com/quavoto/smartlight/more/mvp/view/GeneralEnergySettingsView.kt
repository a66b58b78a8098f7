/*
 * Callbacks that deliver energy, day, night and briLimit values to the screen, in a group variant
 * and an all-devices variant.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface GeneralEnergySettingsView : BaseView {
    fun setGroupEnergy(energy:Int,day:Int,night:Int,briLimit:Int)
    fun setAllDeviceEnergy(energy:Int,day:Int,night:Int,briLimit:Int)
}
