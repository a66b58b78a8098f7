/*
 * Lists devices for selection, showing each device's name, a check mark that follows isCheck, and
 * an icon taken from the provisioned mesh node that matches the device's uuid. A node with an icon
 * URL has it loaded through Glide, falling back to the built-in device icon on error. Otherwise
 * the built-in icon is set directly.
 */
package com.quavoto.smartlight.relay.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.relay.bean.NotBoundSelectBean
import com.quavoto.smartlight.utils.MeshAppUtils

class RelayNotBoundAdapter(val datas: MutableList<NotBoundSelectBean>) :
    BaseQuickAdapter<NotBoundSelectBean, BaseViewHolder>(R.layout.item_group_device_select, datas) {
    var TAG = "RelayNotBoundAdapter"

    override fun convert(holder: BaseViewHolder, item: NotBoundSelectBean) {
        holder.setText(R.id.deviceNameTv, item.device.deviceName)
        // setVisible hides the mark rather than removing it, so an unchecked row keeps the same
        // layout as a checked one.
        holder.setVisible(R.id.selectImg, item.isCheck)

        // This may return null when no provisioned node matches; the else branch then asks for an
        // icon with a null uuid.
        val provisionedMeshNode = MeshAppUtils.getSubstringUUidProvisioner(item.device.uuid)
        if (!provisionedMeshNode?.iconUrl.isNullOrEmpty()) {
            val imageView = holder.getView<ImageView>(R.id.img)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(context).load(provisionedMeshNode?.iconUrl).error(
                MeshAppUtils.getDeviceIcon(provisionedMeshNode?.uuid)).into(
                imageView
            )
        } else {
            holder.setImageResource(R.id.img, MeshAppUtils.getDeviceIcon(provisionedMeshNode?.uuid))
        }
    }
}
