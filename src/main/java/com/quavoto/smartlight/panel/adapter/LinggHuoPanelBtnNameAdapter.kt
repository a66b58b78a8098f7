/*
 * Binds each remote button result to a name-only row: the custom buttonName, or the panel_switch
 * text plus btnNum when that name is null or empty, above the numbered default name.
 */
package com.quavoto.smartlight.panel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppRemoteButtonResult

/**
 * 灵活控制模式下，仅显示按钮名称
 * */
class LinggHuoPanelBtnNameAdapter(data: MutableList<AppRemoteButtonResult>) : BaseQuickAdapter<AppRemoteButtonResult, BaseViewHolder>(R.layout.rcv_item_linghuo_btn_name,data) {
    override fun convert(holder: BaseViewHolder, item: AppRemoteButtonResult) {

        //按钮自定义名称，为空时显示默认名称
        if (item.buttonName.isNullOrEmpty()){
            holder.setText(R.id.tv_switch_modify_name,context.getString(R.string.panel_switch)+"${item.btnNum}")
        }else{
            holder.setText(R.id.tv_switch_modify_name, item.buttonName)
        }
        //按钮编号
        holder.setText(R.id.tv_switch_name,context.getString(R.string.panel_switch)+"${item.btnNum}")
        // Only the row at index data.size - 1 hides view_line, so the last button has no divider
        // under it.
        if (holder.adapterPosition == data.size - 1) {
            holder.setGone(R.id.view_line,true)
        }else{
            holder.setGone(R.id.view_line,false)
        }
    }
}
