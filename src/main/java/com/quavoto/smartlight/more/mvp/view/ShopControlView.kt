/*
 * Callbacks for shop control: first whether the shop can be controlled, as an
 * AppQueryShopControllable, then whether a control request succeeded or failed.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface ShopControlView : BaseView {
    fun queryShopControlableSuccess(shopControllable: AppManagementDevice.AppQueryShopControllable)
    fun queryShopControlableFailed()
    fun controlShopSuccess()
    fun controlShopFailed()
}
