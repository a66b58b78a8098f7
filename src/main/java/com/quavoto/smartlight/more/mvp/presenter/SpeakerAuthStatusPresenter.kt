/*
 * Queries the speaker authorization status for the currently selected mesh and reports it to a
 * SpeakerAuthStatusView. It uses the same request and dispose pattern as the auth URL presenter.
 * Here, though, missing data and unrecognized errors fail without any toast.
 */
package com.quavoto.smartlight.more.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.mvp.view.SpeakerAuthStatusView
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class SpeakerAuthStatusPresenter(val mView: SpeakerAuthStatusView) : BasePresenter<SpeakerAuthStatusView>(mView){
    private val TAG = "SpeakerAuthPresenter"
    private val handler = Handler(Looper.getMainLooper())
    private val httpDisposables = CompositeDisposable()


 @SuppressLint("CheckResult")
 fun querySpeakerAuth(){
    val jsonData: HashMap<String, Any> = HashMap()
    // Falls back to -1 when no mesh is selected, so the request is still sent.
    val meshId = ModifyMeshManager.selectMesh?.id?:-1
    jsonData["meshId"] = meshId
     httpDisposables.add(SmartHttp.appQuerySpeakerAuth(jsonData)
         .subscribe({
             // Both a non-success response and a success without data end in queryAuthFailed, with
             // no message.
             if (it.isSuccess) {
                 if (it.data != null) {
                     mView.queryAuthSuccess(it.data!!)
                 } else {
                     mView.queryAuthFailed()
                 }
             } else {
                 mView.queryAuthFailed()
             }
         }, {
             mView.queryAuthFailed()
             // Only unknown-host and timeout errors produce a toast; any other error just calls
             // queryAuthFailed.
             if (it is UnknownHostException) {
                 ToastMaker.showMessage(R.string.network_not_connected)
             } else if (it is SocketTimeoutException) {
                 ToastMaker.showMessage(R.string.network_error)
             }
         }))
}
    override fun detachView() {
        // Disposing here drops any response that arrives after the view detaches.
        httpDisposables.dispose()
        super.detachView()
    }
}
