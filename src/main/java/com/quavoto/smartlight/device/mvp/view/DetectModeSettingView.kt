/*
 * Reports a modification outcome, and only the success path carries a value, the Int checkState.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface DetectModeSettingView : BaseView {

    fun modifyFail()

    fun mofifySuccess(checkState: Int)
}
