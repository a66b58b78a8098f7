/*
 * Draws the shop list as single-choice radio rows. Each item's enabled flag picks both the
 * highlighted name colour and the checked radio icon, so the items hold the selection state. To
 * change the selection, update enabled on the items and then notify the adapter.
 */
package com.quavoto.smartlight.more.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class ShoplAdapter(val datas: MutableList<AppManagementDevice.AppQueryAllShop>) :
    BaseQuickAdapter<AppManagementDevice.AppQueryAllShop, BaseViewHolder>(R.layout.rcv_item_shop, datas) {
    var TAG = "ShoplAdapter"
    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.AppQueryAllShop) {
        holder.setText(R.id.tv_shop_name, item.meshName)
            .setTextColor(R.id.tv_shop_name, if (item.enabled) context.getColor(R.color.color_main) else context.getColor(R.color.color_262626))
            .setImageResource(
                R.id.iv_select_status,
                if (item.enabled) R.drawable.ic_single_radio_img else R.drawable.ic_radio_unchecked
            )
    }
}
