/*
 * Binds GroupProcessBean items to the same item_group layout as the group list, showing the group
 * name, model count, a type icon and a selection mark driven by isSelect. The settings icon is
 * registered as a child click view in init but is set INVISIBLE on every bind.
 */
package com.quavoto.smartlight.device.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.GroupProcessBean

class GroupProcessAdapter(data: MutableList<GroupProcessBean>):
    BaseQuickAdapter<GroupProcessBean, BaseViewHolder>(R.layout.item_group,data)
{
    init {
        addChildClickViewIds(R.id.deviceSetImg)
    }
    override fun convert(holder: BaseViewHolder, item: GroupProcessBean) {
        holder.setText(R.id.groupName,item.group.name)
        val mMeshManagerApi= BleMeshManagerImpl.mMeshManagerApi
        // With no manager API or network, the fallback is the string "0". The count is joined to
        // the devices string with no space, so 3 models shows "3" directly followed by that
        // string.
        val devicesNumber=mMeshManagerApi?.meshNetwork?.getModels(item.group)?.size ?:"0"
        holder.setText(R.id.groupNumber,devicesNumber.toString()+this.context.resources.getString(R.string.str_devices_number))
        holder.getView<ImageView>(R.id.deviceSetImg).visibility=View.INVISIBLE
        // Types 1, 2, 4, 5 and 6 map to their own icons; 3 and all other values use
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

        if(item.isSelect){
            holder.getView<ImageView>(R.id.currentSelect).visibility=View.VISIBLE
        }else{
            holder.getView<ImageView>(R.id.currentSelect).visibility=View.INVISIBLE
        }
    }
}
