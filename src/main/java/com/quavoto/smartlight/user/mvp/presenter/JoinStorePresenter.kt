/*
 * Joins the user to an existing mesh by code and tells JoinStoreView when the server accepts it.
 */
package com.quavoto.smartlight.user.mvp.presenter

import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.user.mvp.view.JoinStoreView

import io.reactivex.Observable

class JoinStorePresenter(val mView: JoinStoreView) : BasePresenter<JoinStoreView>(mView) {

    /**
     * The code is sent untrimmed. A refused reply gives the view no callback, and errors are left
     * to HttpRequest because only onSuccess is overridden.
     */
    fun joinMesh(code: String) {
        val call: Observable<HttpModel<Any>> =
            SmartHttp.joinMeshByCode(code)
        call.subscribe(object : HttpRequest<HttpModel<Any>>(context, true) {
            override fun onSuccess(t: HttpModel<Any>) {

                if (t.isSuccess) {
                    mView.joinMeshSuccess()
                }
            }

        })
    }
}
