/*
 * Extends BaseView with success and failure callbacks for a preview modification and for a scene
 * update.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface AiModeSettingView: BaseView {
    fun modifyPreviewRKDeviceSuccess(on:Boolean,enable:Boolean)
    fun modifyPreviewRKDeviceFail()
    fun updateSceneSuccess()
    fun updateSceneFail()
}
