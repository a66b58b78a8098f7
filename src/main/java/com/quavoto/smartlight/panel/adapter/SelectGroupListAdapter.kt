/*
 * Binds each SelectGroupBean row of a selectable group list. It first picks an icon from the
 * group's groupType, then sets the name, a device-count label and the check mark. Depending on
 * isAllNodes, it hides either the icon or the divider.
 */
package com.quavoto.smartlight.panel.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class SelectGroupListAdapter(val datas: MutableList<AppManagementDevice.SelectGroupBean>) :
        BaseQuickAdapter<AppManagementDevice.SelectGroupBean, BaseViewHolder>(R.layout.rcv_item_select_device, datas) {

    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.SelectGroupBean) {
        // Types 1, 2, 4, 5 and 6 each map to their own drawable; any other value falls through to
        // icon_same_type.
        when (item.group.groupType) {
            2 -> {//场景识别群组

                holder.setImageResource(R.id.img, R.drawable.icon_scene_recognize)
            }

            1 -> {

                holder.setImageResource(R.id.img, R.drawable.icon_different_type)
            }

            6 -> {//空调
                holder.getView<ImageView>(R.id.img).setImageResource(R.drawable.icon_air_condition)
            }

            4 -> //有人捕获
                holder.getView<ImageView>(R.id.img).setImageResource(R.drawable.icon_passenger_count)

            5 -> {//窗帘

                holder.getView<ImageView>(R.id.img).setImageResource(R.drawable.icon_curtain)
            }

            else ->
                holder.getView<ImageView>(R.id.img).setImageResource(R.drawable.icon_same_type)
        }
        // The count label is totalDevice, a space, then a localized suffix, so 3 gives "3 " plus
        // that string. When isAllNodes is true, the icon is gone and the divider is shown; when
        // false, the icon shows and the divider is gone.
        holder.setText(R.id.deviceNameTv, item.group.name)
                .setText(R.id.tv_count, "${item.totalDevice} ${context.resources.getString(R.string.str_devices_number)}")
                .setVisible(R.id.iv_check, item.isChecked)
                .setGone(R.id.img, item.isAllNodes)
                .setGone(R.id.lineView, !item.isAllNodes)
    }
}
