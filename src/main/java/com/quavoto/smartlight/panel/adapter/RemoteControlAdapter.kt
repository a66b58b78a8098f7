/*
 * Binds each remote button result to a button cell with a background, its number, a control type
 * label and a target name. Element type 5 gets a plain color background and all three texts
 * cleared; other types get the shape drawable background and their number.
 */
package com.quavoto.smartlight.panel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppRemoteButtonResult

class RemoteControlAdapter(data: MutableList<AppRemoteButtonResult>) : BaseQuickAdapter<AppRemoteButtonResult, BaseViewHolder>(R.layout.rcv_item_remote_control_btn,data) {
    override fun convert(holder: BaseViewHolder, item: AppRemoteButtonResult) {
        // Each branch sets the background, so a reused cell never keeps the other branch's look.
        if (item.elementType == 5){
            holder.setBackgroundResource(R.id.ll_btn,R.color.color_999999)
                .setText(R.id.tv_btn_num,"")
                .setText(R.id.tv_control_type,"")
                .setText(R.id.tv_device_name,"")
        }else{
            holder.setBackgroundResource(R.id.ll_btn,R.drawable.shape_reactangle_gray_999999)
                .setText(R.id.tv_btn_num,"${item.btnNum}")

            // Type 0 clears the name; 1, 2 and 4 show the device, group or scene name, where a
            // missing sceneInfo passes null text; other types set no label.
            when (item.elementType) {
                0 -> {
                    holder.setText(R.id.tv_control_type,context.getString(R.string.no_use))
                        .setText(R.id.tv_device_name,"")
                }
                1 -> {
                    holder.setText(R.id.tv_control_type,context.getString(R.string.control_device))
                        .setText(R.id.tv_device_name,item.deviceName)
                }
                2 -> {
                    holder.setText(R.id.tv_control_type,context.getString(R.string.control_group))
                        .setText(R.id.tv_device_name,item.groupName)
                }
                4 ->{
                    holder.setText(R.id.tv_control_type,context.getString(R.string.control_scene))
                        .setText(R.id.tv_device_name,item.sceneInfo?.sceneName)
                }
            }
        }
    }
}
