/*
 * Binds each row of a shop-control list. Each row shows the shop name and device count, and the
 * "current" marker appears only on the row whose meshId matches the selected mesh in
 * ModifyMeshManager. The item's controllable flag alone decides whether the all-open and all-close
 * buttons are enabled, coloured and given a clickable background, or greyed out. Taps on those two
 * buttons go to the host's child-click listener, not the item-click listener.
 */
package com.quavoto.smartlight.more.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.home.ModifyMeshManager

class ShopControlAdapter(val datas: MutableList<AppManagementDevice.ShopControllable>) :
    BaseQuickAdapter<AppManagementDevice.ShopControllable, BaseViewHolder>(R.layout.rcv_item_shop_control, datas) {
    var TAG = "SceneRecognitionSelectAdapter"
    /**
     * Every view state is set in both branches because view holders are recycled. A holder reused
     * from a non-controllable row would otherwise keep its grey, disabled buttons.
     */
    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.ShopControllable) {
        holder.setText(R.id.tv_shop_name, item.meshName)
            .setText(R.id.tv_device_count, item.totalCount.toString() + context.getString(R.string.str_devices_number))
            .setTextColor(R.id.tv_shop_name, context.getColor(if (item.controllable) R.color.color_262626 else R.color.color_cccccc))
            .setTextColor(R.id.tv_device_count, context.getColor(if (item.controllable) R.color.color_666666 else R.color.color_cccccc))
            .setTextColor(R.id.tv_all_open, context.getColor(if (item.controllable) R.color.color_666666 else R.color.color_cccccc))
            .setTextColor(R.id.tv_all_close, context.getColor(if (item.controllable) R.color.color_666666 else R.color.color_cccccc))
            .setEnabled(R.id.tv_all_open, item.controllable)
            .setEnabled(R.id.tv_all_close, item.controllable)
            .setBackgroundResource(
                R.id.tv_all_open,
                if (item.controllable) R.drawable.selector_shop_control_click else R.drawable.shape_reactangle_shop_control_click_not_enable
            )
            .setBackgroundResource(
                R.id.tv_all_close,
                if (item.controllable) R.drawable.selector_shop_control_click else R.drawable.shape_reactangle_shop_control_click_not_enable
            )
            .setGone(R.id.tv_current, !(ModifyMeshManager.selectMesh?.id == item.meshId))
    }

    /**
     * Registering these ids makes BaseQuickAdapter send taps on the two buttons to the child-click
     * listener. The listener tells them apart by view id.
     */
    init {
        addChildClickViewIds(R.id.tv_all_open)
        addChildClickViewIds(R.id.tv_all_close)
    }
}
