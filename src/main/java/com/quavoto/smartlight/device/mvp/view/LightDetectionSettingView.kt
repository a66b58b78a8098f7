/*
 * Reports a modification outcome through two parameterless callbacks, one for failure and one for
 * success.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface LightDetectionSettingView : BaseView {

    fun modifyFail()

    fun mofifySuccess()
}
