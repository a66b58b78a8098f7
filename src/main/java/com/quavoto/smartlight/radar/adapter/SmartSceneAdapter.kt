/*
 * Binds each scene to a row that shows its name and an on/off switch, selected when sceneButton is
 * 1. The light and group icons appear only when sceneData holds elements of type 1 or type 2
 * respectively. Taps on iv_switch go to the adapter's child-click listener.
 */
package com.quavoto.smartlight.radar.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class SmartSceneAdapter(layoutResId: Int, data: MutableList<AppManagementDevice.AppQueryPanelKeyMapResult>) :
    BaseQuickAdapter<AppManagementDevice.AppQueryPanelKeyMapResult, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.iv_switch)
    }

    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.AppQueryPanelKeyMapResult) {
        holder.setText(R.id.tv_scene_name, item.sceneName)
        holder.getView<ImageView>(R.id.iv_switch).isSelected = item.sceneButton == 1

        var lightCount = 0
        var groupCount = 0
        item.sceneData?.forEach { child ->
            if (child.elementType == 1) {
                //灯
                lightCount++
            } else if (child.elementType == 2) {
                //分组
                groupCount++
            }
        }
        // Both icons are hidden when sceneData is null or has no elements of type 1 or 2.
        holder.setGone(R.id.iv_light, lightCount == 0)
            .setGone(R.id.iv_group, groupCount == 0)
    }
}
