/*
 * Callbacks for the shop editing screen: one success and failure pair for loading the shop list,
 * another for saving an update.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface EditShopControlView : BaseView {
    fun queryAllShopSuccess(shops: MutableList<AppManagementDevice.AppQueryAllShop>)
    fun queryAllShopFailed()
    fun updateShopSuccess()
    fun updateShopFailed()
}
