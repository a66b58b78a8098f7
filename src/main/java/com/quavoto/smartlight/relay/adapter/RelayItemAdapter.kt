/*
 * Shows a list of relay devices in the adapter_relay_item layout, binding only each device's name
 * into each row.
 */
package com.quavoto.smartlight.relay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryDataRelayDeviceListResult

class RelayItemAdapter(list: MutableList<AppQueryDataRelayDeviceListResult>?) :
    BaseQuickAdapter<AppQueryDataRelayDeviceListResult, BaseViewHolder>(R.layout.adapter_relay_item,list){
    var TAG = "GroupDetailAdapter"

    /**
     * Only the name text is set here, so any other view in the row keeps whatever state its
     * recycled holder had.
     */
    override fun convert(holder: BaseViewHolder, item: AppQueryDataRelayDeviceListResult) {
        holder.setText(R.id.nameTv,item.deviceName)
    }
}
