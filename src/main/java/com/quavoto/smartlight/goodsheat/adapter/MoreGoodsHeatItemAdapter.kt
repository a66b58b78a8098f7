/*
 * Shows each grid result in an item_more_goods_heat row. The backing list is also exposed publicly
 * as datas.
 */
package com.quavoto.smartlight.goodsheat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class MoreGoodsHeatItemAdapter(val datas: MutableList<AppManagementDevice.AppQueryReportGridResult>) :
    BaseQuickAdapter<AppManagementDevice.AppQueryReportGridResult, BaseViewHolder>(
        R.layout.item_more_goods_heat,
        datas
    ) {

    override fun convert(
        holder: BaseViewHolder,
        item: AppManagementDevice.AppQueryReportGridResult
    ) {
        // Only meshName is bound, and none of the result's other fields appear in the row.
        holder.setText(R.id.meshNameTv, item.meshName)

    }

}
