/*
 * Binds GroupDeviceSelect items to selectable device rows with the node name, a check mark driven
 * by isCheck, and an icon loaded from the node's URL or chosen locally from its uuid.
 */
package com.quavoto.smartlight.device.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.GroupDeviceSelect
import com.quavoto.smartlight.utils.MeshAppUtils

class GroupDevicesAdapter(val datas : MutableList<GroupDeviceSelect>):
    BaseQuickAdapter<GroupDeviceSelect, BaseViewHolder>(R.layout.item_group_device_select,datas)
{
    var TAG:String = "GroupDevicesAdapter"
    override fun convert(holder: BaseViewHolder, item: GroupDeviceSelect) {
        holder.setText(R.id.deviceNameTv,item.device.nodeName)
        // Using INVISIBLE rather than GONE keeps the row layout the same whether or not the device
        // is checked.
        holder.getView<ImageView>(R.id.selectImg).visibility= if (item.isCheck){
            View.VISIBLE
        }else{
            View.INVISIBLE
        }

        val iconUrl = item.device.iconUrl
        CHLogUtils.saveAPPLog(TAG,"iconUrl $iconUrl")
        // Without a URL the local uuid icon is set directly. With one, Glide loads it
        // center-cropped and shows the local icon on error.
        if(iconUrl.isNullOrBlank()){
            holder.setImageResource(R.id.img, MeshAppUtils.getDeviceIcon(item.device.uuid))
        }else{
            val img: ImageView=holder.getView(R.id.img)
            img.setScaleType(ImageView.ScaleType.CENTER_CROP)
            Glide.with(context)
                .load(iconUrl)
                .error(MeshAppUtils.getDeviceIcon(item.device.uuid))
                .into(img)
        }

    }

}
