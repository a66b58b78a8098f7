/*
 * Shows single-fire items as member rows with the item's name and a check mark that is visible
 * only for checked items.
 */
package com.quavoto.smartlight.scene.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class SceneSingleFireItemAdapter(val datas:MutableList<AppManagementDevice.SceneSingleFireItemBean>) :
    BaseQuickAdapter<AppManagementDevice.SceneSingleFireItemBean, BaseViewHolder>(R.layout.item_mesh_member, datas) {
    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.SceneSingleFireItemBean) {
        holder.setText(R.id.userMemberName,item.name)
        // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether or not
        // a row is checked.
        holder.getView<ImageView>(R.id.checkImage).visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
    }
}
