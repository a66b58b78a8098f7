/*
 * Receives mesh detail data and a mutable list of store query results from the presenter; both
 * arguments are nullable and must be null-checked before use.
 */
package com.quavoto.smartlight.goodsheat.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.mvp.view.BaseView

interface MoreGoodsHeatView : BaseView {
    fun getMeshDetailData(data: MeshUser?)
    fun queryStoreData(value: MutableList<AppManagementDevice.AppQueryReportGridResult>?)
}
