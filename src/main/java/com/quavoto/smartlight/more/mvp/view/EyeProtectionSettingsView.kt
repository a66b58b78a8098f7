/*
 * Callbacks that deliver an on/off flag with opendelta, masterSwitch and closedelta values, with
 * one method for a group and one for all devices.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface EyeProtectionSettingsView : BaseView {
    fun setGroupEnergySwitch(open:Boolean,opendelta:Int,masterSwitch:Int,closedelta:Int)
    fun setAllDeviceEnergySwitch(open:Boolean,opendelta:Int,masterSwitch:Int,closedelta:Int)
}
