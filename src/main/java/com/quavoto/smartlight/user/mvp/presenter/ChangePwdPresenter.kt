/*
 * Sends a password change request and tells ChangePwdView when the server accepts it.
 */
package com.quavoto.smartlight.user.mvp.presenter

import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.user.mvp.view.ChangePwdView

import io.reactivex.Observable

class ChangePwdPresenter(val mView: ChangePwdView) : BasePresenter<ChangePwdView>(mView) {


    fun modifyPwd(username: String, oldPwd: String, newPwd: String) {
        val call: Observable<HttpModel<Any>> =
            SmartHttp.modifyPwd(username.trim(), oldPwd.trim(), newPwd.trim())
        call.subscribe(object : HttpRequest<HttpModel<Any>>(context, true) {
            override fun onSuccess(t: HttpModel<Any>) {

                // Only a successful reply calls the view; a refused one signals nothing here.
                if (t.isSuccess) {
                    mView.modifyPwdSuccess()
                }
            }

        })
    }
}
