/*
 * Callbacks for unbinding and syncing a speaker; each success call carries a Boolean result and
 * each failure call carries nothing.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SpeakerAuthUnbindView : BaseView {
    fun unBindSpeakerSuccess(result: Boolean)
    fun unBindSpeakerFailed()
    fun syncSpeakerSuccess(result: Boolean)

    fun syncSpeakerFailed()
}
