/*
 * Binds each GroupDeviceSelect row of a selectable device list. Each row gets the device's node
 * name, a check mark that is visible only when the item is checked, and an icon. The count text
 * and the divider are hidden for every device row.
 */
package com.quavoto.smartlight.panel.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.GroupDeviceSelect
import com.quavoto.smartlight.utils.MeshAppUtils

class SelectDeviceListAdapter(val datas: MutableList<GroupDeviceSelect>) :
        BaseQuickAdapter<GroupDeviceSelect, BaseViewHolder>(R.layout.rcv_item_select_device, datas) {

    private var TAG = "SingleDeviceListAdapter"

    override fun convert(holder: BaseViewHolder, item: GroupDeviceSelect) {
        holder.setText(R.id.deviceNameTv, item.device.nodeName)
                .setVisible(R.id.iv_check, item.isCheck)
                .setGone(R.id.tv_count, true)
                .setGone(R.id.lineView, true)

        val iconUrl = item.device.iconUrl
        CHLogUtils.saveAPPLog(TAG, "iconUrl $iconUrl")
        //1.如果是自定义，则获取远程图片
        if (!iconUrl.isNullOrBlank()) {
            val imageView: ImageView = holder.getView(R.id.img)
            // CENTER_CROP is set only for remote images; the default-icon branch leaves the view's
            // scaleType as it is.
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(context).load(iconUrl).error(MeshAppUtils.getDeviceIcon(item.device.uuid)).into(imageView)
        } else {   //默认图标
            holder.setImageResource(R.id.img, MeshAppUtils.getDeviceIcon(item.device.uuid))
        }
    }
}
