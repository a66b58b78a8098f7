/*
 * Binds each SceneHuancaiBean to a selectable row whose radio button, title colour and detail area
 * follow the item's isCheckBean flag. Taps on the detail area reach the adapter's child-click
 * listener, which is registered in init.
 */
package com.quavoto.smartlight.scene.adapter

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.scene.bean.SceneHuancaiBean

class SceneHuancaiControllerAdapter(val datas:MutableList<SceneHuancaiBean>) : BaseQuickAdapter<SceneHuancaiBean, BaseViewHolder>(R.layout.rcv_item_scene_hucancai, datas) {
    private var TAG = "SceneHuancaiControllerAdapter"

    init {
        // Registering ll_set lets the list report taps on it separately from taps on the whole
        // row.
        addChildClickViewIds(R.id.ll_set)
    }

    override fun convert(holder: BaseViewHolder, item: SceneHuancaiBean) {
        holder.setText(R.id.tv_title_txt, item.title)
        holder.getView<RadioButton>(R.id.iv_select_status).isChecked = item.isCheckBean
        // The detail area shows only for a checked item with a non-empty selectedStr, so a checked
        // item whose selectedStr is "" keeps it gone.
        if (item.isCheckBean) {
            holder.setTextColor(R.id.tv_title_txt, context.getColor(R.color.color_main))
                .setGone(R.id.ll_set, item.selectedStr.isNullOrEmpty())
                .setText(R.id.tv_select_name, item.selectedStr)
        } else {
            holder.setTextColor(R.id.tv_title_txt, context.getColor(R.color.color_262626))
                .setGone(R.id.ll_set, true)
                .setText(R.id.tv_select_name, item.selectedStr)
        }

    }
}
