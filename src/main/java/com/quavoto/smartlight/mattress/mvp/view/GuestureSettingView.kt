package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface  GuestureSettingView : BaseView {
    /**
     * holdTime can be null even on success, so implementations must handle that.
     */
    fun querySuccess(holdTime:Int?)
    fun queryFail()
    fun mofifySuccess()
    fun mofifyFail()
}
