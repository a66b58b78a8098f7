/*
 * Drives the personal settings screen: deleting the account, listing stores and logging out, each
 * as one server call whose result goes to UserSettingView. deleteUser and getAllMesh only report
 * server success. On a non-success reply these two methods tell the view nothing. logout differs:
 * both a non-success reply and onFail fall back to the application's doLogoutToLogin.
 */
package com.quavoto.smartlight.user.mvp.presenter

import android.annotation.SuppressLint
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AllMeshInfo
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.user.mvp.view.UserSettingView

/**
 * Description 个人设置：删除账号、获取店铺、退出登录
 */
class UserSettingPresenter(val mView: UserSettingView) : BasePresenter<UserSettingView>(mView) {

    /**
     *功能描述：删除账号
     */
    fun deleteUser(id: String) {
        val call = SmartHttp.deleteUser(id)
        call.subscribe(object : HttpRequest<HttpModel<Any>>(context, true) {
            override fun onSuccess(t: HttpModel<Any>) {
                if (t.isSuccess) {
                    mView.deleteUserSuccess()
                }
            }

        })
    }
    /**
     *功能描述：获取用户管理和参与的店铺
     */
    @SuppressLint("CheckResult")
    fun getAllMesh() {
        val call = SmartHttp.queryAllMeshInfo()
        call.subscribe(object : HttpRequest<HttpModel<AllMeshInfo>>(context, true) {
            override fun onSuccess(it: HttpModel<AllMeshInfo>) {
                if (it.isSuccess) {
                    // Admin stores come first, then participant stores; for example, 2 admin and 3
                    // participant entries give 5 items, with the admin ones at indexes 0 and 1.
                    val resultList = mutableListOf<AppManagementDevice.AppQueryMallInformationResult>()
                    val meshInfo = it.data
                    // When data is null the empty list is still passed to the view.
                    if (meshInfo != null) {
                        if (meshInfo.admin != null && meshInfo.admin!!.isNotEmpty()) {
                            resultList.addAll(meshInfo.admin!!)
                        }
                        if (meshInfo.participant != null && meshInfo.participant!!.isNotEmpty()) {
                            resultList.addAll(meshInfo.participant!!)
                        }
                    }
                    mView.getAllMeshInfo(resultList)
                }
            }

        })
    }

    /**退出登录，失败时直接回到登录页*/
    fun logout() {
        val call = SmartHttp.logout()
        call.subscribe(object : HttpRequest<HttpModel<Any>>(context, true) {
            override fun onSuccess(t: HttpModel<Any>) {
                if (t.isSuccess) {
                    mView.logoutSuccess()
                } else {
                    SmartLightApplication.instance!!.doLogoutToLogin()
                }
            }

            override fun onFail() {
                // The base failure handling runs before the fallback to the login page.
                super.onFail()
                SmartLightApplication.instance!!.doLogoutToLogin()
            }


        })
    }


}
