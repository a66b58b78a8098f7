/*
 * Requests the speaker authorization URL for the currently selected mesh and passes it to a
 * SpeakerAuthOperateView. Every failure path calls queryAuthFailed. Toasts are shown for missing
 * data, network errors and other errors, but not when the server reports a non-success result.
 */
package com.quavoto.smartlight.more.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.mvp.view.SpeakerAuthOperateView
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class SpeakerAuthOperatePresenter(val mView: SpeakerAuthOperateView) : BasePresenter<SpeakerAuthOperateView>(mView){
    private val TAG = "SpeakerAuthOperatePresenter"
    private val handler = Handler(Looper.getMainLooper())
    private val httpDisposables = CompositeDisposable()


 @SuppressLint("CheckResult")
 fun querySpeakerAuthURL(){
    val jsonData: HashMap<String, Any> = HashMap()
    // When no mesh is selected, -1 is sent as the meshId and the server decides how to respond.
    val meshId = ModifyMeshManager.selectMesh?.id?:-1
    jsonData["meshId"] = meshId
     httpDisposables.add(SmartHttp.appQuerySpeakerAuthURL(jsonData)
         .subscribe({
             // A successful response without data counts as a failure and shows a data-exception
             // toast; a non-success response fails silently.
             if (it.isSuccess) {
                 if (it.data != null) {
                     mView.queryAuthSuccess(it.data!!)
                 } else {
                     ToastMaker.showMessage(R.string.data_exception)
                     mView.queryAuthFailed()
                 }
             } else {
                 mView.queryAuthFailed()
             }
         }, {
             mView.queryAuthFailed()
             if (it is UnknownHostException) {
                 ToastMaker.showMessage(R.string.network_not_connected)
             } else if (it is SocketTimeoutException) {
                 ToastMaker.showMessage(R.string.network_error)
             } else {
                 // For errors other than unknown host or timeout, the exception's own message is
                 // shown if it has non-blank text, otherwise a generic operate-fail message.
                 val errorMsg = it.message
                 if (errorMsg.isNullOrBlank().not()) {
                     ToastMaker.showMessage(errorMsg)
                 } else {
                     ToastMaker.showMessage(R.string.operate_fail)
                 }
             }
         }))
}
    override fun detachView() {
        // Stops any in-flight request from calling back into the view after detach.
        httpDisposables.dispose()
        super.detachView()
    }
}
