/*
 * Drives the email password reset. It asks the server to send a verification code for the account,
 * then submits the account, the new password and that code. Inputs are trimmed before each
 * SmartHttp call. The code request reports either success or failure to the view, while the reset
 * reports only success. Failed reset responses, and errors other than host lookup or timeout, give
 * the user no feedback.
 */
package com.quavoto.smartlight.login.mvp.presenter

import android.annotation.SuppressLint

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.login.mvp.view.ForgetPwdView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ForgetPwdPresenter(val mView: ForgetPwdView) : BasePresenter<ForgetPwdView>(mView) {

    @SuppressLint("CheckResult")
    fun getVerifyCode(account: String) {
        SmartHttp.getNewEmailCodeByForgetPwd(account.trim())
            .subscribe({
                if (it.isSuccess()) {
                    mView.getVerifyCodeSuccess()
                } else {
                    mView.getVerifyCodeFail()
                }
            }, {
                // Every error path, whatever its type, marks the code request as failed before any
                // toast.
                mView.getVerifyCodeFail()
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }

    /**
     * 重置密码
     * @param account 邮箱
     * @param pwd 新密码
     * @param verify 邮箱验证码
     */
    @SuppressLint("CheckResult")
    fun forgetPwd(account: String, pwd: String, verify: String) {
        // Trimming also strips spaces from the ends of the password, so " abc1 " is sent as
        // "abc1".
        SmartHttp.forgetPwd(account.trim(), pwd.trim(), verify.trim())
            .subscribe({
                if (it.isSuccess()) {
                    mView.resetPwdSuccess()
                }
            }, {
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }

}
