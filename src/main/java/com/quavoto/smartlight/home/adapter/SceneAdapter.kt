/*
 * Shows each selectable scene as a row with its name and a schedule marker; taps on sceneSettingTv
 * go to the adapter's child click listener.
 */
package com.quavoto.smartlight.home.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class SceneAdapter(dataList: MutableList<AppManagementDevice.SelectSceneItemBean>) :
    BaseQuickAdapter<AppManagementDevice.SelectSceneItemBean, BaseViewHolder>(
        R.layout.layout_item_scene,dataList) {

    init {
        addChildClickViewIds(R.id.sceneSettingTv)
    }

    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.SelectSceneItemBean) {
        holder.setText(R.id.deviceNameTv,item.data.sceneName)
        // The schedule icon is visible only when sceneSchedule is non-null and non-empty, and
        // hidden otherwise so recycled rows are reset.
        if(!item.data.sceneSchedule.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.iv_schedule).visibility = View.VISIBLE
        }else{
            holder.getView<ImageView>(R.id.iv_schedule).visibility = View.GONE
        }
    }
}
