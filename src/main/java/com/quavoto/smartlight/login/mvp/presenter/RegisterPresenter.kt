/*
 * Drives email-based sign-up against SmartHttp for a RegisterView. getVerifyCode requests a code
 * for the trimmed account and reports the outcome. register submits account, nickname, password
 * and code. Every field is trimmed before it is sent.
 */
package com.quavoto.smartlight.login.mvp.presenter

import android.annotation.SuppressLint
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.login.mvp.view.RegisterView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RegisterPresenter(val mView: RegisterView) : BasePresenter<RegisterView>(mView) {

    /**
     * Suppressed because the Disposable from subscribe is discarded.
     */
    @SuppressLint("CheckResult")
    fun getVerifyCode(account: String) {
        SmartHttp.getEmailCodeNew(account.trim(), true)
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
                    // The fail callback fires for any thrown error, just as it does for a reply
                    // with isSuccess false; only two network exception types add a toast.
                    if (t is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (t is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            )
    }

    @SuppressLint("CheckResult")
    fun register(
        account: String,
        pwd: String,
        nickName: String,
        verify: String
    ) {

        // The argument order for SmartHttp.register is account, nickname, password, code, which
        // differs from this method's parameter order.
        SmartHttp.register(
                account.trim(),
                nickName.trim(),
                pwd.trim(),
                verify.trim()
        )
        .subscribe(
            { t ->
                run {
                    // A false isSuccess gives the view no callback, and errors other than the two
                    // network types below pass without a toast.
                    if (t.isSuccess) {
                        mView.registerSuccess()
                    }
                }
            },
            { t ->
                run {
                    if (t is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (t is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            }
        )
    }

}
