/*
 * Presenter that asks the server to sync or unbind the speakers of the currently selected mesh and
 * reports each outcome to its view. Both requests build a parameter map holding only meshId, taken
 * from ModifyMeshManager.selectMesh, and subscribe to a SmartHttp call. Each call then routes to a
 * matching success or failure callback on the view. Every subscription is collected in
 * httpDisposables, which detachView disposes before the base class detaches the view.
 */
package com.quavoto.smartlight.more.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.mvp.view.SpeakerAuthUnbindView
import com.quavoto.smartlight.utils.ToastMaker

import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class SpeakerAuthUnbindPresenter(val mView: SpeakerAuthUnbindView) :
    BasePresenter<SpeakerAuthUnbindView>(mView) {

    private val TAG = "SpeakerAuthUnbindPresenter"
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the subscription of every request; once disposed, a CompositeDisposable immediately
     * disposes anything added later, so requests started after detachView never reach the view.
     */
    private val httpDisposables = CompositeDisposable()

    override fun detachView() {
        // Disposed before super.detachView so a response still in flight is dropped instead of
        // being delivered to a view that is being detached.
        httpDisposables.dispose()
        super.detachView()
    }

    /**
     * 向服务器同步当前 mesh 的音箱
     */
    @SuppressLint("CheckResult")
    fun syncSpeaker() {
        val params = HashMap<String, Any>()
        var meshId: Int = -1
        val selectMesh = ModifyMeshManager.selectMesh
        if (selectMesh != null) {
            // meshId stays -1 when no mesh is selected or its id is null, and the request is still
            // sent with meshId = -1.
            meshId = selectMesh.id ?: -1
        }
        params["meshId"] = meshId
        httpDisposables.add(SmartHttp.appSyncSpeaker(params).subscribe({ response ->
            val data = response.data
            // A success flag with null data is treated as a failure; only the devicesInitialized
            // field is handed to the view.
            if (response.isSuccess && data != null) {
                this.mView.syncSpeakerSuccess(data.devicesInitialized)
            } else {
                this.mView.syncSpeakerFailed()
            }
        }, { t ->
            this.mView.syncSpeakerFailed()
            // The view is told of the failure for any error; a toast is added only for these two
            // exception types, and other errors show none.
            if (t is UnknownHostException) {
                // 网络未连接
                ToastMaker.showMessage(R.string.network_not_connected)
            }
            if (t is SocketTimeoutException) {
                // 网络请求超时
                ToastMaker.showMessage(R.string.network_error)
            }
        }))
    }

    /**
     * 解绑当前 mesh 的音箱
     */
    @SuppressLint("CheckResult")
    fun unBindSpeaker() {
        val params = HashMap<String, Any>()
        var meshId: Int = -1
        val selectMesh = ModifyMeshManager.selectMesh
        if (selectMesh != null) {
            meshId = selectMesh.id ?: -1
        }
        params["meshId"] = meshId
        httpDisposables.add(SmartHttp.appUnBindSpeaker(params).subscribe({ response ->
            val data = response.data
            if (response.isSuccess && data != null) {
                // Same rule as the sync: success needs non-null data, and only revokedRemote is
                // passed on.
                this.mView.unBindSpeakerSuccess(data.revokedRemote)
            } else {
                this.mView.unBindSpeakerFailed()
            }
        }, { t ->
            this.mView.unBindSpeakerFailed()
            if (t is UnknownHostException) {
                // 网络未连接
                ToastMaker.showMessage(R.string.network_not_connected)
            }
            if (t is SocketTimeoutException) {
                // 网络请求超时
                ToastMaker.showMessage(R.string.network_error)
            }
        }))
    }
}
