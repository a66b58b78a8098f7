/*
 * Presenter that loads and saves the speaker list of the currently selected mesh and hands each
 * result to its view. Both calls send the selected mesh id, or -1 when there is none, through
 * SmartHttp and report through paired success and failure callbacks. Network errors also raise a
 * toast for an unknown host or a timeout. Every subscription is kept in httpDisposables, and
 * detachView disposes it first, so later responses are not delivered and later requests are
 * disposed at once.
 */
package com.quavoto.smartlight.more.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

import com.google.gson.JsonArray
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.mvp.view.SpeakerListView
import com.quavoto.smartlight.utils.ToastMaker

import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class SpeakerListPresenter(val mView: SpeakerListView) :
    BasePresenter<SpeakerListView>(mView) {

    private val TAG = "SpeakerListPresenter"
    private val handler = Handler(Looper.getMainLooper())
    private val httpDisposables = CompositeDisposable()

    override fun detachView() {
        httpDisposables.dispose()
        super.detachView()
    }

    /**
     * 查询当前 mesh 的音箱列表
     */
    @SuppressLint("CheckResult")
    fun querySpeakerList() {
        val params = HashMap<String, Any>()
        var meshId: Int = -1
        val selectMesh = ModifyMeshManager.selectMesh
        if (selectMesh != null) {
            // With no selected mesh, or a mesh without an id, the request is sent with meshId =
            // -1.
            meshId = selectMesh.id ?: -1
        }
        params["meshId"] = meshId
        httpDisposables.add(SmartHttp.getSpeakerList(params).subscribe({ response ->
            val data = response.data
            if (response.isSuccess && data != null) {
                // The whole response data is passed to the view unchanged; a successful response
                // whose data is null counts as a failure.
                this.mView.querySpeakerSuccess(data)
            } else {
                this.mView.querySpeakerFailed()
            }
        }, { t ->
            this.mView.querySpeakerFailed()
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
     * 保存当前 mesh 的音箱列表
     */
    @SuppressLint("CheckResult")
    fun saveSpeakerList(array: JsonArray) {
        val params = HashMap<String, Any>()
        var meshId: Int = -1
        val selectMesh = ModifyMeshManager.selectMesh
        if (selectMesh != null) {
            meshId = selectMesh.id ?: -1
        }
        params["meshId"] = meshId
        // The caller's JsonArray is sent as it is under "players"; the presenter does not check or
        // reshape its entries.
        params["players"] = array
        httpDisposables.add(SmartHttp.commitSpeakerList(params).subscribe({ response ->
            if (response.isSuccess) {
                // Saving counts as successful on the isSuccess flag alone; unlike the query, the
                // response data is never read.
                this.mView.saveSpeakerSuccess()
            } else {
                this.mView.saveSpeakerFailed()
            }
        }, { t ->
            this.mView.saveSpeakerFailed()
            // Any error calls saveSpeakerFailed; only an unknown host or a timeout also shows a
            // toast.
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
