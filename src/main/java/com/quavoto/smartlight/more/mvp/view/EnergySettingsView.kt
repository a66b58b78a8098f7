/*
 * Callbacks that deliver an on/off flag plus day and night values, with one method for a group and
 * one for all devices.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface EnergySettingsView : BaseView {
    fun setGroupEnergySwitch(open:Boolean,day:Int,night:Int)
    fun setAllDeviceEnergySwitch(open:Boolean,day:Int,night:Int)
}
