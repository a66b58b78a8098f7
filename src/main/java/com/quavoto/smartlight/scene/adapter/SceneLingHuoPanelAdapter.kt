/*
 * Renders each single-fire item bean as a row that always shows the item's name, with a text
 * colour and radio image that reflect isChecked. Both branches set the colour and the image, so a
 * recycled row never keeps the previous item's checked look.
 */
package com.quavoto.smartlight.scene.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class SceneLingHuoPanelAdapter(val datas: MutableList<AppManagementDevice.SceneSingleFireItemBean>) :
    BaseQuickAdapter<AppManagementDevice.SceneSingleFireItemBean, BaseViewHolder>(R.layout.rcv_item_scene_ling_huo_panel, datas) {
    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.SceneSingleFireItemBean) {
        holder.setText(R.id.tv_switch_status, item.name)
        // Checked rows use the main colour and the filled radio drawable.
        if (item.isChecked) {
            holder.setTextColor(R.id.tv_switch_status, context.getColor(R.color.color_main))
            holder.setImageResource(R.id.checkImage, R.drawable.ic_single_radio_img)
        } else {
            holder.setTextColor(R.id.tv_switch_status, context.getColor(R.color.color_text_one_ex))
            holder.setImageResource(R.id.checkImage, R.drawable.ic_radio_unchecked)
        }
    }

}
