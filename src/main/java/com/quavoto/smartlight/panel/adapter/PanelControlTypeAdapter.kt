/*
 * Binds each control type option to a row with title, description and check mark.
 */
package com.quavoto.smartlight.panel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppPanelControlType

class PanelControlTypeAdapter(data: MutableList<AppPanelControlType>) : BaseQuickAdapter<AppPanelControlType, BaseViewHolder>(R.layout.rcv_item_panel_control_type,data) {
    override fun convert(holder: BaseViewHolder, item: AppPanelControlType) {
        // setVisible with false makes the check image invisible rather than gone, so its space
        // stays and rows keep their layout as selection changes.
        holder.setText(R.id.tv_control_type,item.controlType)
            .setText(R.id.tv_btn_des,item.controlDes)
            .setVisible(R.id.iv_check,item.isChecked)
    }
}
