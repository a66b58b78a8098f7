/*
 * Binds single-node update items to rows showing the name, icon, current version, a failure label,
 * and an update button whose text depends on canClick and progress.
 */
package com.quavoto.smartlight.device.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.MeshSingleOtaDeviceItem
import com.quavoto.smartlight.utils.MeshAppUtils

class MeshOtaSingleDeviceAdapter(data: MutableList<MeshSingleOtaDeviceItem>) :
    BaseQuickAdapter<MeshSingleOtaDeviceItem, BaseViewHolder>(R.layout.item_mesh_single_device,data) {

    override fun convert(holder: BaseViewHolder, item: MeshSingleOtaDeviceItem) {
        val context = holder.itemView.context
        holder.setText(R.id.deviceNameText, item.node.nodeName)
        val iconImg = holder.getView<ImageView>(R.id.iv_device_icon)
        val iconUrl = item.node.iconUrl

        if(iconUrl.isNullOrBlank()){
            holder.setImageResource(R.id.iv_device_icon, MeshAppUtils.getDeviceIcon(item.node.uuid))
        }else{
            Glide.with(context)
                .load(iconUrl)
                .into(iconImg)
        }
      // The version line is GONE when the version is null or empty. The failure label is visible
      // only when showFailure is exactly true, so null keeps it hidden.
      holder.setGone(R.id.tv_current_version,item.version == null || item.version!!.isEmpty())
            .setText(R.id.tv_current_version,"${context.getString(R.string.current_version)}${item.version}")
            .setVisible(R.id.tv_fail,item.showFailure == true)

        // A clickable item shows the percent once progress is above 0 (42 gives "42%") or the
        // update label at 0. A non-clickable item, including one where canClick is null, shows
        // done once progress has begun and the newest-version label otherwise.
        if(item.canClick == true){
            if (item.progress > 0){
                holder.setText(R.id.tv_update,"${item.progress}%")
            }else{
                holder.setText(R.id.tv_update,context.getString(R.string.str_update))
            }
        }else{
            if (item.progress > 0){
                holder.setText(R.id.tv_update,context.getString(R.string.done))
            }else{
                holder.setText(R.id.tv_update,context.getString(R.string.str_newest_version))
            }
        }
    }
}
