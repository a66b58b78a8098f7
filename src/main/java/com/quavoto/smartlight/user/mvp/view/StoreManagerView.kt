package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

/**店铺管理页面*/
interface StoreManagerView : BaseView {

    //店铺mesh信息
    fun queryStoreData(meshUserList: MutableList<AppManagementDevice.AppQueryMallInformationResult>)

}
