/*
 * Binds each control type option to a row showing its title, its description and a radio image.
 */
package com.quavoto.smartlight.panel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.LinghuoPanelSelectTypeBean

/**
 * 灵活控制模式下，选择控制模式适配器
 * */
class LinggHuoPanelTypeAdapter(data: MutableList<LinghuoPanelSelectTypeBean>) : BaseQuickAdapter<LinghuoPanelSelectTypeBean, BaseViewHolder>(R.layout.rcv_item_linghuo_panel_type,data) {
    override fun convert(holder: BaseViewHolder, item: LinghuoPanelSelectTypeBean) {
        // The chained setters update one holder; isSelected picks the filled radio drawable,
        // otherwise the unchecked one, so a selection change shows only after the row is rebound.
        holder.setText(R.id.tv_control_type,item.controlType)
            .setText(R.id.tv_control_type_des,item.controlTypeDes)
            .setImageResource(R.id.iv_radio,if (item.isSelected) R.drawable.ic_single_radio_img else R.drawable.ic_radio_unchecked)
    }
}
