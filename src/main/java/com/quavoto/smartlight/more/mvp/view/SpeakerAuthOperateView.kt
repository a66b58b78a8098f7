/*
 * Callbacks that report the outcome of fetching a speaker authorisation URL, either as the
 * AppQuerySpeakerAuthURL result or as a bare failure.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SpeakerAuthOperateView : BaseView {
    fun queryAuthSuccess(authUrl: AppManagementDevice.AppQuerySpeakerAuthURL)
    fun queryAuthFailed()
}
