/*
 * Callbacks that report a speaker authorisation status query, carrying an
 * AppQuerySpeakerAuthResult on success and nothing on failure.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SpeakerAuthStatusView : BaseView {
    fun queryAuthSuccess(authResult: AppManagementDevice.AppQuerySpeakerAuthResult)
    fun queryAuthFailed()
}
