/*
 * Binds each panel button result to a row showing its number, a control type label and the name of
 * its target. Element type 5 hides all three views; other types show the number and then fill the
 * label and target name by type.
 */
package com.quavoto.smartlight.panel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppRemoteButtonResult

class PanelBtnAdapter(data: MutableList<AppRemoteButtonResult>) : BaseQuickAdapter<AppRemoteButtonResult, BaseViewHolder>(R.layout.rcv_item_panel_btn,data) {
    override fun convert(holder: BaseViewHolder, item: AppRemoteButtonResult) {

        // Both branches set visibility for all three views, because rows are reused and a row last
        // bound as type 5 would otherwise stay hidden.
        if (item.elementType == 5){
            holder.setGone(R.id.tv_btn_num,true)
                .setGone(R.id.tv_control_type,true)
                .setGone(R.id.tv_device_name,true)
        }else{
            holder.setGone(R.id.tv_btn_num,false)
                .setGone(R.id.tv_control_type,false)
                .setGone(R.id.tv_device_name,false)
                .setText(R.id.tv_btn_num,"${item.btnNum}")

            // Type 0 clears and hides the name view; 1, 2 and 4 show the device, group or scene
            // name; other types keep the number visible but set no label.
            when (item.elementType) {
                0 -> {
                    holder.setText(R.id.tv_control_type,context.getString(R.string.no_use))
                        .setGone(R.id.tv_device_name,true)
                        .setText(R.id.tv_device_name,"")
                }
                1 -> {
                    holder.setText(R.id.tv_control_type,context.getString(R.string.control_device))
                        .setGone(R.id.tv_device_name,false)
                        .setText(R.id.tv_device_name,item.deviceName)
                }
                2 -> {
                    holder.setText(R.id.tv_control_type,context.getString(R.string.control_group))
                        .setGone(R.id.tv_device_name,false)
                        .setText(R.id.tv_device_name,item.groupName)
                }
                4 ->{
                    holder.setText(R.id.tv_control_type,context.getString(R.string.control_scene))
                        .setGone(R.id.tv_device_name,false)
                        .setText(R.id.tv_device_name,item.sceneInfo?.sceneName)
                }
            }
        }

    }
}
