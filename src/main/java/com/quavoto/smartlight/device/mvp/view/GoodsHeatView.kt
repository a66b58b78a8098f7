package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * 显示货道加热相关信息
 */
interface GoodsHeatView : BaseView {
    //用户权限返回
    fun userPermission(power : Int)
}
