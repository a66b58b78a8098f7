/*
 * Loads a device's Sonos favorites or playlists over HTTP and hands either list to the view
 * through the same onPickItemsLoaded callback. Each request's subscription goes into one
 * CompositeDisposable that detachView disposes. Both the failure replies and the thrown errors end
 * in onPickItemsFailed, and thrown errors may also raise a network toast.
 */
package com.quavoto.smartlight.scene.presenter

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.scene.view.SceneSonosDetailView
import com.quavoto.smartlight.utils.ToastMaker

import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SceneSonosDetailPresenter(val mView: SceneSonosDetailView) : BasePresenter<SceneSonosDetailView>(mView) {

    private val TAG = "SceneSonosDetailPresenter"

    /**
     * Holds every request subscription; once it is disposed in detachView, RxJava disposes any
     * subscription added later at once, so a request made after detach never reports back.
     */
    private val httpDisposables = CompositeDisposable()

    /**
     * Only unknown-host and socket-timeout errors get a toast; any other throwable is logged by
     * the caller and reaches the user only as onPickItemsFailed.
     */
    private fun showNetworkError(e: Throwable) {
        if (e is UnknownHostException) {
            // 没有网络连接
            ToastMaker.showMessage(R.string.network_not_connected)
        } else if (e is SocketTimeoutException) {
            // 网络连接超时
            ToastMaker.showMessage(R.string.network_error)
        }
    }

    override fun detachView() {
        // Pending requests are cancelled before the base detach, so no callback reaches mView
        // after the view is detached.
        httpDisposables.dispose()
        super.detachView()
    }

    /**
     * 查询Sonos收藏
     */
    fun getFavorites(uuid: String) {
        val paramMap = HashMap<String, Any>()
        paramMap["uuid"] = uuid
        httpDisposables.add(SmartHttp.appQuerySonosFavorites(paramMap)
            .subscribe({
                if (it.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG, "查询Sonos收藏成功")
                    // A successful reply with no data gives an empty list rather than a failure.
                    mView.onPickItemsLoaded(it.getData()?.favorites ?: emptyList())
                } else {
                    CHLogUtils.saveAPPLog(TAG, "查询Sonos收藏失败")
                    mView.onPickItemsFailed()
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "查询Sonos收藏失败：" + it.message)
                mView.onPickItemsFailed()
                showNetworkError(it)
            }))
    }

    /**
     * 查询Sonos播放列表
     */
    fun getPlaylists(uuid: String) {
        val paramMap = HashMap<String, Any>()
        paramMap["uuid"] = uuid
        httpDisposables.add(SmartHttp.appQuerySonosPlaylists(paramMap)
            .subscribe({
                if (it.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG, "查询Sonos播放列表成功")
                    mView.onPickItemsLoaded(it.getData()?.playlists ?: emptyList())
                } else {
                    CHLogUtils.saveAPPLog(TAG, "查询Sonos播放列表失败")
                    mView.onPickItemsFailed()
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "查询Sonos播放列表失败：" + it.message)
                mView.onPickItemsFailed()
                showNetworkError(it)
            }))
    }
}
