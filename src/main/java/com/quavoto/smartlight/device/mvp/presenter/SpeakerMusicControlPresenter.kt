/*
 * Sends playback, play-mode and volume commands for a speaker and a playback-state query over
 * HTTP, and reports each outcome to the view. Play, pause, previous, next and play mode go through
 * requestUuid, which subscribes, logs and runs the success or failure callback passed in. Volume
 * and the query subscribe directly, with their own view callbacks. Every subscription joins
 * httpDisposables, so detachView cancels all in-flight requests at once, and unknown-host or
 * timeout errors also raise a toast through showNetworkError.
 */
package com.quavoto.smartlight.device.mvp.presenter

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.SpeakerMusicControlView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SpeakerMusicControlPresenter(val mView: SpeakerMusicControlView) : BasePresenter<SpeakerMusicControlView>(mView) {

    /**
     * Collects every request subscription made here; it is disposed only in detachView, so one
     * call cancels them all.
     */
    private val httpDisposables = CompositeDisposable()
    private val TAG = "SpeakerMusicControlPresenter"

    override fun detachView() {
        // Disposed before super.detachView so pending responses no longer reach the view; a
        // disposed CompositeDisposable disposes anything added later at once, so calls made after
        // detach show nothing.
        httpDisposables.dispose()
        super.detachView()
    }

    /**
     * 播放
     */
    fun play(uuid: String) {
        requestUuid(
            uuid,
            SmartHttp.appSonosPlay(uuidMap(uuid)),
            { mView.playbackControlSuccess() },
            { mView.playbackControlFailed() },
            "播放"
        )
    }

    fun pause(uuid: String) {
        requestUuid(
            uuid,
            SmartHttp.appSonosPause(uuidMap(uuid)),
            { mView.playbackControlSuccess() },
            { mView.playbackControlFailed() },
            "暂停"
        )
    }

    /**
     * 上一首
     */
    fun previous(uuid: String) {
        requestUuid(
            uuid,
            SmartHttp.appSonosPrevious(uuidMap(uuid)),
            { mView.playbackControlSuccess() },
            { mView.playbackControlFailed() },
            "上一首"
        )
    }

    /**
     * 下一首
     */
    fun next(uuid: String) {
        requestUuid(
            uuid,
            SmartHttp.appSonosNext(uuidMap(uuid)),
            { mView.playbackControlSuccess() },
            { mView.playbackControlFailed() },
            "下一首"
        )
    }

    /**
     * 设置播放模式
     */
    fun setPlayMode(uuid: String, repeat: Boolean, repeatOne: Boolean, shuffle: Boolean) {
        // The three flags are sent as given alongside the uuid, with no combination rules applied
        // here.
        val map = HashMap<String, Any>()
        map.put("uuid", uuid)
        map.put("repeat", repeat)
        map.put("repeatOne", repeatOne)
        map.put("shuffle", shuffle)
        requestUuid(
            uuid,
            SmartHttp.appSonosSetPlayMode(map),
            { mView.playModeControlSuccess() },
            { mView.playModeControlFailed() },
            "播放模式"
        )
    }

    /**
     * 设置音量
     */
    fun setVolume(uuid: String, volume: Int) {
        val map = HashMap<String, Any>()
        map.put("uuid", uuid)
        map.put("volume", volume)
        // Unlike the requestUuid path, this call has no empty-uuid check, so the request is sent
        // whatever uuid holds.
        httpDisposables.add(SmartHttp.appSonosSetVolume(map).subscribe(
            { model ->
                if (model.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "设置Sonos音量成功 $volume")
                    mView.volumeControlSuccess()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "设置Sonos音量失败")
                    mView.volumeControlFailed()
                }
            },
            { e ->
                CHLogUtils.saveAPPLog(TAG, "设置Sonos音量失败：${e.message}")
                mView.volumeControlFailed()
                showNetworkError(e)
            }
        ))
    }

    /**
     * 查询播放状态
     */
    fun queryPlayback(uuid: String) {
        val map = HashMap<String, Any>()
        map.put("uuid", uuid)
        httpDisposables.add(SmartHttp.appQuerySonosPlayback(map).subscribe(
            { model ->
                if (model.isSuccess && model.data != null) {
                    CHLogUtils.saveAPPLog(TAG, "查询Sonos播放状态成功")
                    mView.queryPlaybackSuccess(model.data)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "查询Sonos播放状态失败")
                    mView.queryPlaybackFailed()
                }
            },
            { e ->
                CHLogUtils.saveAPPLog(TAG, "查询Sonos播放状态失败：${e.message}")
                mView.queryPlaybackFailed()
                showNetworkError(e)
            }
        ))
    }

    /**
     * Shared runner for commands whose only result is success or failure: the caller has already
     * built the Observable, and this method subscribes to it, logs the outcome with the given
     * label and picks the callback.
     */
    private fun requestUuid(
        uuid: String,
        mCall: Observable<HttpModel<Any?>>,
        success: () -> Unit,
        failure: () -> Unit,
        log: String
    ) {
        // With an empty uuid nothing is subscribed, logged or called back, so the view gets
        // neither success nor failure.
        if (uuid.isEmpty()) return
        httpDisposables.add(mCall.subscribe(
            { model ->
                if (model.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "Sonos${log}成功")
                    success()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "Sonos${log}失败")
                    failure()
                }
            },
            { e ->
                CHLogUtils.saveAPPLog(TAG, "Sonos${log}失败：${e.message}")
                // The failure callback runs for every error, and a toast is added only for the
                // network cases showNetworkError knows.
                failure()
                showNetworkError(e)
            }
        ))
    }

    private fun uuidMap(uuid: String): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map.put("uuid", uuid)
        return map
    }

    /**
     * Only UnknownHostException and SocketTimeoutException show a message; any other error leaves
     * just the log entry and the failure callback.
     */
    private fun showNetworkError(e: Throwable) {
        when (e) {
            is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
            is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
        }
    }
}
