/*
 * Binds each remote button result to a list row with its display name, a numbered default name, a
 * bottom divider and a label chosen by its element type. The display name falls back to the
 * panel_switch text with btnNum appended when buttonName is null or empty, so button 2 with no
 * name reads as that text followed by 2. Both name views sit in the same row, and the adapter
 * keeps no state beyond the list it was given.
 */
package com.quavoto.smartlight.panel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppRemoteButtonResult

class LinggHuoPanelBtnAdapter(data: MutableList<AppRemoteButtonResult>) : BaseQuickAdapter<AppRemoteButtonResult, BaseViewHolder>(R.layout.rcv_item_linghuo_btn,data) {
    override fun convert(holder: BaseViewHolder, item: AppRemoteButtonResult) {

        //按钮自定义名称，为空时显示默认名称
        if (item.buttonName.isNullOrEmpty()){
            holder.setText(R.id.tv_switch_modify_name,context.getString(R.string.panel_switch)+"${item.btnNum}")
        }else{
            holder.setText(R.id.tv_switch_modify_name, item.buttonName)
        }
        //按钮编号
        holder.setText(R.id.tv_switch_name,context.getString(R.string.panel_switch)+"${item.btnNum}")
        // Hides the divider only on the row whose position equals the last index, so with four
        // items position 3 has no line and positions 0 to 2 show it.
        if (holder.adapterPosition == data.size - 1) {
            holder.setGone(R.id.view_line,true)
        }else{
            holder.setGone(R.id.view_line,false)
        }
        // Values 3, 5 and anything above 11 match no branch and set no text here.
        when (item.elementType) {
            0 -> {
                holder.setText(R.id.tv_switch_settting,context.getString(R.string.no_setting))
            }
            1 -> {
                holder.setText(R.id.tv_switch_settting,context.getString(R.string.control_smart_device))
            }
            2 -> {
                holder.setText(R.id.tv_switch_settting,context.getString(R.string.control_group))
            }
            4 ->{
                holder.setText(R.id.tv_switch_settting,context.getString(R.string.control_scene))
            }
            6-> {
                holder.setText(R.id.tv_switch_settting,context.getString(R.string.temperature_add))
            }
            7 -> {
                holder.setText(R.id.tv_switch_settting,context.getString(R.string.temperature_minus))
            }
            8 -> {
                holder.setText(R.id.tv_switch_settting,context.getString(R.string.bright_add))
            }
            9 -> {
                holder.setText(R.id.tv_switch_settting,context.getString(R.string.bright_minus))
            }
            10 -> {
                holder.setText(R.id.tv_switch_settting,context.getString(R.string.normal_device))
            }
            11 -> {
                holder.setText(R.id.tv_switch_settting,context.getString(R.string.control_other_panel))
            }
        }
    }
}
