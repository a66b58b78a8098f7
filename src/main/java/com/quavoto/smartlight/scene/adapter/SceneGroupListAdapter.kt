/*
 * Binds a list of mesh groups for a scene, showing each group's name and an icon chosen from its
 * group type. For ILLUMINOMETER scenes each row shows a radio button that reflects isCheck in
 * place of a navigation arrow. Other scene types show the arrow and hide the radio button.
 */
package com.quavoto.smartlight.scene.adapter

import android.widget.ImageView
import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.GroupSelectBean

/**
 * 场景ADAPTER
 */
class SceneGroupListAdapter(val datas: MutableList<GroupSelectBean>,private var sceneType:Int) : BaseQuickAdapter<GroupSelectBean, BaseViewHolder>(R.layout.item_scene_group_list, datas) {

    override fun convert(baseViewHolder: BaseViewHolder, item: GroupSelectBean) {
        baseViewHolder.setText(R.id.nameTv, item.group.getName())
        baseViewHolder.getView<ImageView>(R.id.img).setImageResource(
            when (item.group.getGroupType()) {
                1 -> R.drawable.icon_different_type
                2 -> R.drawable.icon_scene_recognize
                4 -> R.drawable.icon_passenger_count
                5 -> R.drawable.icon_curtain
                6 -> R.drawable.icon_air_condition
                else -> R.drawable.icon_same_type
            }
        )
        if(sceneType == SceneType.ILLUMINOMETER.type){
            baseViewHolder.setGone(R.id.iv_arrow_right,true).setGone(R.id.iv_radio,false)
            // isCheck is nullable, and only true checks the button, so both null and false leave
            // it unchecked.
            baseViewHolder.getView<RadioButton>(R.id.iv_radio).isChecked = item.isCheck == true
        }else{
            baseViewHolder.setGone(R.id.iv_arrow_right,false).setGone(R.id.iv_radio,true)
        }
    }
}
