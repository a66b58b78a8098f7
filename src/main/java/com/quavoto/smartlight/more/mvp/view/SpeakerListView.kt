/*
 * Callbacks for the speaker list screen, covering loading the list as an AppSpeakerListResult and
 * saving changes, each with success and failure.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SpeakerListView : BaseView {
    fun querySpeakerSuccess(speakerList: AppManagementDevice.AppSpeakerListResult)
    fun querySpeakerFailed()

    fun saveSpeakerSuccess()
    fun saveSpeakerFailed()
}
