/*
 * Renders MenuItemBean entries as product rows, each with its menu text and a marker that shows
 * only on the current item.
 */
package com.quavoto.smartlight.goodsheat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.widgets.popWindow.MenuItemBean

/**
 * 产品 列表 adapter
 */
class SkuItemAdapter(val datas: MutableList<MenuItemBean>) :
    BaseQuickAdapter<MenuItemBean, BaseViewHolder>(R.layout.item_sku_data, datas) {

    override fun convert(holder: BaseViewHolder, item: MenuItemBean) {
        // The marker is visible only when isCurrent is true.
        holder.setText(R.id.skuName, item.menu)
            .setVisible(R.id.tv_current, item.isCurrent)
    }
}
