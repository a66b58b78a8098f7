/*
 * Deletes a speaker device over HTTP and tells the view whether it worked. The subscription is
 * held in httpDisposables, which detachView disposes before the base detach, and unknown-host or
 * timeout errors also raise a toast.
 */
package com.quavoto.smartlight.device.mvp.presenter

import io.reactivex.disposables.CompositeDisposable
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.SpeakerSettingView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SpeakerSettingPresenter(val mView: SpeakerSettingView) : BasePresenter<SpeakerSettingView>(mView) {

    private val httpDisposables = CompositeDisposable()
    private val TAG = "SpeakerSettingPresenter"

    override fun detachView() {
        httpDisposables.dispose()
        super.detachView()
    }

    fun deleteDevice(uuid: String, smartLightCode: Int?, productCode: String?) {
        // An empty uuid returns before any request, so the view gets no success or failure
        // callback.
        if (uuid.isEmpty()) return
        // smartLightCode and productCode are forwarded as given, nulls included.
        httpDisposables.add(SmartHttp.appDeleteNewDevice(uuid, null, smartLightCode, productCode)
            .subscribe(
                {
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "删除Sonos设备成功")
                        mView.deleteDeviceSuccess()
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "删除Sonos设备失败")
                        mView.deleteDeviceFailed()
                    }
                },
                { e ->
                    CHLogUtils.saveAPPLog(TAG, "删除Sonos设备失败：${e.message}")
                    // Every error reports failure to the view; the toast follows only for the two
                    // network cases showNetworkError handles.
                    mView.deleteDeviceFailed()
                    showNetworkError(e)
                }
            ))
    }

    /**
     * Other exception types produce no message here.
     */
    private fun showNetworkError(e: Throwable) {
        when (e) {
            is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
            is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
        }
    }
}
