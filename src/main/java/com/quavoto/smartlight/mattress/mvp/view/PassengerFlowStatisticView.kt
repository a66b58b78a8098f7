package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * 客流统计
 */
interface PassengerFlowStatisticView : BaseView {

    /**
     * 用户权限
     */
    fun userPermission(permission:Int)
}
