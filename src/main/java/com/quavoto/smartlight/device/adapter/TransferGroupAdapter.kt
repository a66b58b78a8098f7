/*
 * Renders each DeviceGroup as an item_group row with its name, a count of mesh models in that
 * group and a marker for the current group; the settings icon is registered for child clicks but
 * hidden in every row.
 */
package com.quavoto.smartlight.device.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.DeviceGroup

class TransferGroupAdapter(data: MutableList<DeviceGroup>) : BaseQuickAdapter<DeviceGroup, BaseViewHolder>(
    R.layout.item_group, data) {

    init {
        addChildClickViewIds(R.id.deviceSetImg)
    }

    override fun convert(holder: BaseViewHolder, item: DeviceGroup) {
        holder.setText(R.id.groupName, item.group.name)
        // Counts models, not nodes, from the shared mesh network; with no manager, network or
        // models the count falls back to 0, e.g. "0" followed by the device-number suffix.
        val number = (BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(item.group)?.size ?: 0).toString() + context.getResources().getString(R.string.str_devices_number)
        holder.setText(R.id.groupNumber, number)
        holder.getView<ImageView>(R.id.deviceSetImg).visibility = View.INVISIBLE

        // Both branches set visibility because a recycled holder keeps the marker state of its
        // previous row.
        if (item.isInCurrentGroup){
            holder.getView<ImageView>(R.id.currentSelect).visibility = View.VISIBLE
        }else{
            holder.getView<ImageView>(R.id.currentSelect).visibility = View.INVISIBLE
        }
    }

}
