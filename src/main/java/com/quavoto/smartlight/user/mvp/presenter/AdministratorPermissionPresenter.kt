/*
 * Loads one mesh user's record from the server and passes it to AdministratorPermissionView.
 */
package com.quavoto.smartlight.user.mvp.presenter

import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.user.mvp.view.AdministratorPermissionView

import io.reactivex.Observable

class AdministratorPermissionPresenter(val mView: AdministratorPermissionView) :
    BasePresenter<AdministratorPermissionView>(mView) {

    private val TAG = "AdministratorPermissionPresenter"


    /**
     * Asks SmartHttp.querySingleMeshUser for the user meshRoleUserId within meshId. Only onSuccess
     * is overridden, so failures go to HttpRequest's own handling.
     */
    fun getMeshDetail(meshId: Int, meshRoleUserId: Int) {
        val call: Observable<HttpModel<MeshUser>> =
            SmartHttp.querySingleMeshUser(meshId, meshRoleUserId)
        call.subscribe(object : HttpRequest<HttpModel<MeshUser>>(context, true) {
            override fun onSuccess(t: HttpModel<MeshUser>) {
                // A reply whose isSuccess is false is dropped and the view gets no callback.
                if (t.isSuccess) {
                    mView.getMeshDetailData(t.data)
                }
            }

        })
    }
}
