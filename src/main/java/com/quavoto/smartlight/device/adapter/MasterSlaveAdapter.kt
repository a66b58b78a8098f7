package com.quavoto.smartlight.device.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.GroupDeviceSelect
import com.quavoto.smartlight.utils.MeshAppUtils

class MasterSlaveAdapter (val datas: MutableList<GroupDeviceSelect>):
    BaseQuickAdapter<GroupDeviceSelect, BaseViewHolder>(R.layout.item_master_slave,datas)
{
    var TAG:String = "MasterSlaveAdapter"


    override fun convert(holder: BaseViewHolder, item: GroupDeviceSelect) {
        holder.setText(R.id.deviceNameTv,item.device.nodeName)
        if(item.isCheck){
            // Checked rows show the mark and the type label.
            holder.setVisible(R.id.selectImg,true)
            holder.setVisible(R.id.tvType,true)
            // The label shows the primary text only when first is exactly false. When first is null
            // or true, the text is cleared.
            if(item.first!=null && !item.first!!){
                holder.setText(R.id.tvType,this.context.getString(R.string.primary))
            }else{
                holder.setText(R.id.tvType,"")
            }
        }else{
            holder.setVisible(R.id.selectImg,false)
            holder.setVisible(R.id.tvType,false)
            // On uncheck the type label is hidden, and its text is cleared only under
            // the same first == false condition.
            if(item.first!=null && !item.first!!){
                holder.setText(R.id.tvType,"")
            }
        }
        val iconUrl = item.device.iconUrl
        CHLogUtils.saveAPPLog(TAG,"iconUrl $iconUrl")
        // A blank URL uses the uuid-based local icon, which is also the error fallback for the
        // remote load.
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
