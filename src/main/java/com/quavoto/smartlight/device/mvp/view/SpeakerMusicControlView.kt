/*
 * Declares success and failure callback pairs for volume, play mode and playback control, and for
 * querying the playback status.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * 音箱音乐控制界面
 */
interface SpeakerMusicControlView : BaseView {
    fun volumeControlSuccess()
    fun volumeControlFailed()
    fun playModeControlSuccess()
    fun playModeControlFailed()
    fun playbackControlSuccess()
    fun playbackControlFailed()
    /**
     * The status is nullable, so a successful query may deliver no playback data.
     */
    fun queryPlaybackSuccess(status: AppManagementDevice.AppSonosPlaybackStatus?)
    fun queryPlaybackFailed()
}
