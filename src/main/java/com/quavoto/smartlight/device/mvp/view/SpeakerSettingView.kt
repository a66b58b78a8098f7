/*
 * Reports through two parameterless callbacks whether deleting the device succeeded.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * 音箱设置界面
 */
interface SpeakerSettingView : BaseView {
    fun deleteDeviceSuccess()
    fun deleteDeviceFailed()
}
