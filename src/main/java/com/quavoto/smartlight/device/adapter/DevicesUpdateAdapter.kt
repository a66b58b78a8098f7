/*
 * Binds a DevicesUpdateBean to a row whose layout the caller supplies, showing the node name,
 * status text, loading and progress indicators, the version and a radio-style check. Each bind
 * sets every view from the bean, so recycled rows carry no stale state.
 */
package com.quavoto.smartlight.device.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.DevicesUpdateBean

class DevicesUpdateAdapter(layoutResId : Int,list : MutableList<DevicesUpdateBean>?)
: BaseQuickAdapter<DevicesUpdateBean, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: DevicesUpdateBean) {
        val devicePercent = item.progress
        val deviceName = item.provisionedMeshNode?.nodeName
        val deviceStatus = item.status
        // Status text turns red when isAbNormal is true and uses the main color otherwise. A
        // progress of 42 shows "42%".
        holder.setText(R.id.tv_device_name,deviceName)
            .setText(R.id.tv_status,deviceStatus)
            .setVisible(R.id.iv_loading,item.showLoading)
            .setVisible(R.id.ll_progress,item.showProgressBar)
            .setText(R.id.tv_progress,"$devicePercent%")
            .setTextColor(R.id.tv_status,
                if (item.isAbNormal) context.resources.getColor(R.color.color_ff0000) else context.resources.getColor(R.color.color_main))
        // A null or empty version removes the version line with GONE. Otherwise the line reads the
        // label, a colon, then the version.
        if (item.version.isNullOrEmpty()){
            holder.setGone(R.id.tv_current_version,true)
        }else{
            holder.setGone(R.id.tv_current_version,false).setText(R.id.tv_current_version,"${context.getString(R.string.current_version)}:${item.version}")
        }
        holder.getView<ProgressBar>(R.id.progress_bar).progress=devicePercent
        holder.getView<ImageView>(R.id.cb).setImageResource(if (item.isChecked) R.drawable.ic_single_radio_img else R.drawable.ic_radio_unchecked)
    }
}
