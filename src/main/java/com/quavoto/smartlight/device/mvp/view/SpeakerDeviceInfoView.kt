/*
 * Pairs success and failure callbacks for an image upload, where success returns the URL, and for
 * a device update.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * 音箱设备管理界面
 */
interface SpeakerDeviceInfoView : BaseView {
    fun uploadImageSuccess(url: String)
    fun uploadImageFailed()
    fun updateDeviceSuccess()
    fun updateDeviceFailed()
}
