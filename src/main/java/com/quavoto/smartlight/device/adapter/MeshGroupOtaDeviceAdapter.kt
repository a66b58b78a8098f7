/*
 * Renders each node of a group firmware update as a row whose state comes from isUpdating,
 * isFinished, isSelected, isSuccess and progress. Only selected items show the progress bar or the
 * success badge; other rows show a radio check. Each branch sets the views it relies on, because
 * rows are recycled.
 */
package com.quavoto.smartlight.device.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telink.ble.mesh.foundation.MeshService
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.MeshGroupOtaDeviceItem
import com.quavoto.smartlight.utils.MeshAppUtils

class MeshGroupOtaDeviceAdapter(data: MutableList<MeshGroupOtaDeviceItem>) :
    BaseQuickAdapter<MeshGroupOtaDeviceItem, BaseViewHolder>(R.layout.item_mesh_ota_device, data) {

    override fun convert(holder: BaseViewHolder, item: MeshGroupOtaDeviceItem) {
        val context = holder.itemView.context


        // The version line is GONE when currentVersion is null or empty. Its text puts the version
        // right after the label with no separator.
        holder.setGone(R.id.tv_current_version,item.currentVersion == null || item.currentVersion!!.isEmpty())
            .setText(R.id.tv_current_version,"${context.getString(R.string.current_version)}${item.currentVersion}")
        holder.setText(R.id.deviceNameText, item.node.nodeName)
        // The failure label starts hidden on every bind and is shown again only by the failure
        // branches below.
        holder.setVisible(R.id.tv_fail,false)
        val deviceIcon = holder.getView<ImageView>(R.id.iv_device_icon)

        val iconUrl = item.node.iconUrl
        // A blank URL uses the local uuid icon. A non-blank one is loaded by Glide with no error
        // fallback set.
        if(iconUrl.isNullOrBlank()){
            holder.setImageResource(R.id.iv_device_icon, MeshAppUtils.getDeviceIcon(item.node.uuid))
        }else{
            Glide.with(context)
                .load(item.node.iconUrl)
                .into(deviceIcon)
        }

        val checkImg = holder.getView<ImageView>(R.id.iv_check)
        if (item.isUpdating && item.isSelected) {
            holder.setGone(R.id.iv_check, true)
            // While updating, the bar shows once progress is above 0. Before any progress it also
            // shows when this node is the one MeshService is directly connected to; other nodes
            // show a grey "⋮" placeholder.
            if (item.progress > 0) {
                holder.setVisible(R.id.progress_bar, true)
                    .setGone(R.id.tv_status, true)

            } else if (MeshService.getInstance().directConnectedNodeAddress == item.getAddress()) {
                holder.setVisible(R.id.progress_bar, true)
                    .setGone(R.id.tv_status, true)
            } else {
                // The background is reset to transparent because a recycled status view may still
                // carry the blue success background.
                holder.setGone(R.id.progress_bar, true)
                    .setVisible(R.id.tv_status, true)
                    .setText(R.id.tv_status, "⋮")
                    .setTextColor(R.id.tv_status, context.getColor(R.color.color_888888))
                    .setBackgroundColor(R.id.tv_status, context.getColor(R.color.transparent))

            }
        } else if (item.isFinished && item.isSelected) {
            holder.setGone(R.id.progress_bar, true)
            if (item.isSuccess) {
                holder.setGone(R.id.iv_check, true)
                    .setVisible(R.id.tv_status, true)
                holder.setText(R.id.tv_status, context.getString(R.string.ota_update_success))
                    .setTextColor(R.id.tv_status, context.getColor(R.color.color_main))
                    .setBackgroundResource(
                        R.id.tv_status,
                        R.drawable.shape_reactangle_blue_bg_corner_4
                    )
            } else {
                holder.setGone(R.id.tv_status, true)
                    .setVisible(R.id.iv_check, true).
                setVisible(R.id.tv_fail,true)
                checkImg.setImageResource(R.drawable.ic_single_radio_img)
            }
        } else {
            holder.setGone(R.id.tv_status, true)
                .setGone(R.id.progress_bar, true)
                .setVisible(R.id.iv_check, true)
            // A finished item reaching this branch is always unselected, since finished selected
            // items were handled above. So this shows the failure label on unselected finished
            // nodes.
            if (item.isFinished){
                holder.setVisible(R.id.tv_fail,true)
            }else{
                holder.setVisible(R.id.tv_fail,false)
            }
            if (item.isSelected) {
                checkImg.setImageResource(R.drawable.ic_single_radio_img)
            } else {
                checkImg.setImageResource(R.drawable.ic_radio_unchecked)
            }
        }
    }
}
