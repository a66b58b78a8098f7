/*
 * Drives the phone-number password reset. It first requests a verification code for the phone,
 * then submits the phone, the new password and the received code. Both calls trim their inputs and
 * go through SmartHttp. A code request reports either success or failure to the view. The reset
 * call reports only success, so a failed response gives the view no callback.
 */
package com.quavoto.smartlight.login.mvp.presenter

import android.annotation.SuppressLint

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.login.mvp.view.ForgetPwdPhoneView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ForgetPwdPhonePresenter(val mView: ForgetPwdPhoneView) :
    BasePresenter<ForgetPwdPhoneView>(mView) {

    @SuppressLint("CheckResult")
    fun getVerifyCode(phone: String) {
        SmartHttp.getPhoneCode(phone.trim())
            .subscribe({
                if (it.isSuccess()) {
                    mView.getVerifyCodeSuccess()
                } else {
                    mView.getVerifyCodeFail()
                }
            }, {
                // Any thrown error, not only the two network types below, marks the request as
                // failed before the optional toast.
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
     * @param phone 手机
     * @param pwd 新密码
     * @param verify 验证码
     */
    @SuppressLint("CheckResult")
    fun forgetPwd(phone: String, pwd: String, verify: String) {
        // Trimming also strips spaces from the ends of the password, so " abc1 " is sent as
        // "abc1".
        SmartHttp.forgetPwdPhone(phone.trim(), pwd.trim(), verify.trim())
            .subscribe({
                if (it.isSuccess()) {
                    mView.resetPwdSuccess()
                }
            }, {
                // A non-success response or any other error type ends with no view callback and no
                // toast.
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }
}
