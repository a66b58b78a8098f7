/*
 * Lists selectable scenes by name, reusing the mesh member row layout and its check image to show
 * which scenes are checked.
 */
package com.quavoto.smartlight.user.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class SelectSceneItemAdapter(val datas: MutableList<AppManagementDevice.SelectSceneItemBean>): BaseQuickAdapter<AppManagementDevice.SelectSceneItemBean, BaseViewHolder>(R.layout.item_mesh_member,datas){

    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.SelectSceneItemBean) {
        holder.setText(R.id.userMemberName,item.data.sceneName)
        // Visibility is set on both branches, so a recycled row always reflects its own item's
        // isChecked.
        holder.getView<ImageView>(R.id.checkImage).visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
    }
}
