/*
 * Binds DeviceMenuItemBean entries to item_group_data rows. Each row shows the menu text as the
 * group name and a folder icon chosen by groupType.
 */
package com.quavoto.smartlight.goodsheat.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.widgets.popWindow.DeviceMenuItemBean

/**
 * 组 列表 adapter
 */
class GroupItemAdapter(data: MutableList<DeviceMenuItemBean>) :
    BaseQuickAdapter<DeviceMenuItemBean, BaseViewHolder>(R.layout.item_group_data, data) {


    override fun convert(holder: BaseViewHolder, item: DeviceMenuItemBean) {
        holder.setText(R.id.groupName, item.menu)
        // Only a groupType of 1 gets the different-type icon; every other value gets the same-type
        // icon.
        if (1 == item.groupType) {
            holder.getView<ImageView>(R.id.fileImg).setImageResource(R.drawable.icon_different_type)
        } else {
            holder.getView<ImageView>(R.id.fileImg).setImageResource(R.drawable.icon_same_type)
        }
    }


}
