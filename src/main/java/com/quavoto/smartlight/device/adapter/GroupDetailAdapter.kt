/*
 * Binds provisioned mesh nodes to group_item_device rows with the node name and an icon, and logs
 * the icon URL on each bind.
 */
package com.quavoto.smartlight.device.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class GroupDetailAdapter(list: MutableList<ProvisionedMeshNode>?) :
    BaseQuickAdapter<ProvisionedMeshNode, BaseViewHolder>(R.layout.group_item_device, list) {
    var TAG:String = "GroupDetailAdapter"

    override fun convert(holder: BaseViewHolder, item: ProvisionedMeshNode) {
        holder.setText(R.id.deviceNameTv,item.nodeName)
        val iconUrl = item.iconUrl
        CHLogUtils.saveAPPLog(TAG,"iconUrl $iconUrl")
        // A null or blank URL uses the local icon chosen from the node's uuid. Otherwise Glide
        // loads the URL center-cropped and falls back to that same local icon if loading fails.
        if(iconUrl.isNullOrBlank()){
            holder.setImageResource(R.id.deviceImg, MeshAppUtils.getDeviceIcon(item.uuid))
        }else{
            val img: ImageView=holder.getView(R.id.deviceImg)
            img.setScaleType(ImageView.ScaleType.CENTER_CROP)
            Glide.with(context)
                .load(iconUrl)
                .error(MeshAppUtils.getDeviceIcon(item.uuid))
                .into(img)
        }
    }
}
