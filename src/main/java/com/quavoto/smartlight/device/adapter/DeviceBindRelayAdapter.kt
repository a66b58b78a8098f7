/*
 * Shows relay devices in one row layout, each labelled by nodeName, with a check mark for items
 * whose isCheck is true.
 */
package com.quavoto.smartlight.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.DeviceBindRelayBean

class DeviceBindRelayAdapter (list : MutableList<DeviceBindRelayBean>):BaseQuickAdapter<DeviceBindRelayBean,BaseViewHolder>(R.layout.rcv_item_relay,list){
    override fun convert(holder: BaseViewHolder, item: DeviceBindRelayBean) {
        holder.setText(R.id.nameTv,item.device.nodeName)
        // setVisible hides the check mark without removing its space.
        holder.setVisible(R.id.iv_check,item.isCheck)
    }

}
