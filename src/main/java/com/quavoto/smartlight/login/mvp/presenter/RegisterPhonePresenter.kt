/*
 * Drives phone-based sign-up for a RegisterPhoneView. getVerifyCode asks SmartHttp to send a code
 * to the trimmed phone number and reports the outcome to the view. register submits the trimmed
 * form and calls registerSuccess only when the reply's isSuccess is true. Nothing in this class
 * ties the code request to the later registration.
 */
package com.quavoto.smartlight.login.mvp.presenter

import android.annotation.SuppressLint
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.login.mvp.view.RegisterPhoneView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RegisterPhonePresenter(val mView: RegisterPhoneView) : BasePresenter<RegisterPhoneView>(mView) {

    @SuppressLint("CheckResult")
    fun getVerifyCode(phone: String) {
        SmartHttp.getPhoneCode(phone.trim(), true)
            .subscribe(
                { t ->
                    if (t.isSuccess) {
                        mView.getVerifyCodeSuccess()
                    } else {
                        mView.getVerifyCodeFail()
                    }
                },
                { t ->
                    mView.getVerifyCodeFail()
                    // The view's fail callback has already run for every error; a toast is added
                    // only for unknown-host and socket-timeout errors.
                    if (t is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (t is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            )
    }

    fun register(
            phone: String,
            areaCode: String,
            pwd: String,
            code: String,
            nick: String
    ) {


        // SmartHttp.register takes the nickname before the password and code, so the arguments are
        // reordered from this method's parameters.
        SmartHttp.register(
                phone.trim(),
                areaCode.trim(),
                nick.trim(),
                pwd.trim(),
                code.trim()
        ).subscribe(object : HttpRequest<HttpModel<Any>>(context,true) {
            // Error handling for this request is left to HttpRequest; this override only acts on a
            // reply with isSuccess true.
            override fun onSuccess(t: HttpModel<Any>) {
                if (t.isSuccess) {
                    mView.registerSuccess()
                }
            }
        })
    }
}
