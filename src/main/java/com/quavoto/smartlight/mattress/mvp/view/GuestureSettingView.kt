package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface  GuestureSettingView : BaseView {
    /**
     * poll_time can be null even on success, so implementations must handle that.
     */
    fun querySuccess(poll_time:Int?)
    fun queryFail()
    fun mofifySuccess()
    fun mofifyFail()
}
