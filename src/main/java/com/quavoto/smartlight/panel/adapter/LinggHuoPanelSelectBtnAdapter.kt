/*
 * Binds each button result to a selectable row showing its name and a radio icon.
 */
package com.quavoto.smartlight.panel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppRemoteButtonResult

/**
 * 灵活面板按钮选择适配器
 * */
class LinggHuoPanelSelectBtnAdapter(data: MutableList<AppRemoteButtonResult>) : BaseQuickAdapter<AppRemoteButtonResult, BaseViewHolder>(R.layout.rcv_item_select_ling_huo_panel_btn,data) {
    override fun convert(holder: BaseViewHolder, item: AppRemoteButtonResult) {
        // A null or empty buttonName falls back to the panel_switch text followed by btnNum.
        if (item.buttonName.isNullOrEmpty()){
           holder.setText(R.id.tv_switch_name,context.getString(R.string.panel_switch)+"${item.btnNum}")
        }else{
            holder.setText(R.id.tv_switch_name, item.buttonName)
        }
        // Only a value equal to true shows the checked radio; every other value shows the
        // unchecked one.
        if (item.isChecked == true){
            holder.setImageResource(R.id.checkImage,R.drawable.ic_single_radio_img)
        }else{
            holder.setImageResource(R.id.checkImage,R.drawable.ic_radio_unchecked)
        }
    }
}
