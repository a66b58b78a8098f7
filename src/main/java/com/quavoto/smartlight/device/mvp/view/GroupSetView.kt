/*
 * Declares callbacks for group settings: a rename result with the new name, a model count, switch
 * values as Boolean or Int, and the RK unset-scene query outcome.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface GroupSetView : BaseView {
    fun reNameSuccess(name: String)

    fun getModelSize(size: Int)

    // 设置开关值
    fun openLightSwitch(isOpen: Boolean)

    // 设置掉电保持开关值
    fun openPowerOffSwitch(value: Int)

    fun openCurtainSwitch(value: Int)

    fun queryRKUnSetSceneFail()

    /**
     * The list is nullable, so a successful query may still deliver no entries.
     */
    fun queryRKUnSetSceneSuccess(result: List<String>?)
}
