/*
 * Binds each DeviceGroup to an item_group row with its name, a model count read from the shared
 * mesh network, an icon chosen by group type, and its current-group state. The settings icon is
 * registered in init as a child click view, so taps on it reach the adapter's item-child click
 * listener rather than the row click.
 */
package com.quavoto.smartlight.device.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.DeviceGroup

class DevicesGroupAdapter (data: MutableList<DeviceGroup>):
    BaseQuickAdapter<DeviceGroup, BaseViewHolder>(R.layout.item_group,data)
{
    init {
        addChildClickViewIds(R.id.deviceSetImg)
    }
    override fun convert(holder: BaseViewHolder, item: DeviceGroup) {
        holder.setText(R.id.groupName,item.group.name)
        val mMeshManagerApi=BleMeshManagerImpl.mMeshManagerApi
        // If the manager API or its network is null, the count falls back to 0. A group with 3
        // models shows "3 " followed by the devices string.
        val devicesNumber=mMeshManagerApi?.meshNetwork?.getModels(item.group)?.size ?: 0
        holder.setText(R.id.groupNumber,devicesNumber.toString()+" "+this.context.resources.getString(R.string.str_devices_number))

        // Types 1, 2, 4, 5 and 6 each get their own icon; 3 and any other value use
        // icon_same_type.
        when(item.group.getGroupType()){
            1->{
                holder.getView<ImageView>(R.id.fileImg).setImageResource(R.drawable.icon_different_type)
            }
            2->{
                holder.getView<ImageView>(R.id.fileImg).setImageResource(R.drawable.icon_scene_recognize)
            }
            4->{
                holder.getView<ImageView>(R.id.fileImg).setImageResource(R.drawable.icon_passenger_count)
            }
            5->{
                holder.getView<ImageView>(R.id.fileImg).setImageResource(R.drawable.icon_curtain)
            }
            6->{
                holder.getView<ImageView>(R.id.fileImg).setImageResource(R.drawable.icon_air_condition)
            }
            else->{
                holder.getView<ImageView>(R.id.fileImg).setImageResource(R.drawable.icon_same_type)
            }
        }
        // Both views are set in each branch because rows are recycled. The current group hides its
        // settings icon, and an INVISIBLE view takes no clicks.
        if(item.isInCurrentGroup){
            holder.getView<ImageView>(R.id.currentSelect).visibility=View.VISIBLE
            holder.getView<ImageView>(R.id.deviceSetImg).visibility=View.INVISIBLE
        }else{
            holder.getView<ImageView>(R.id.currentSelect).visibility=View.INVISIBLE
            holder.getView<ImageView>(R.id.deviceSetImg).visibility=View.VISIBLE
        }
    }
}
