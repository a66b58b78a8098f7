/*
 * Callback contract for UserSettingPresenter. getAllMeshInfo receives admin stores before
 * participant stores, and logoutSuccess runs only when the server reports success.
 */
package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

/**Description 个人设置页面*/
interface UserSettingView : BaseView {

    /**删除账号成功*/
    fun deleteUserSuccess()
    /**
     *功能描述：获取所有店铺信息
     */
    fun getAllMeshInfo(resultList: List<AppManagementDevice.AppQueryMallInformationResult>)
    fun logoutSuccess()

}
