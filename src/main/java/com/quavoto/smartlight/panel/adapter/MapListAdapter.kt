/*
 * Binds each map item to a single-text row, showing only its sceneName in nameTv; the adapter
 * holds no state beyond its list.
 */
package com.quavoto.smartlight.panel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.MapItemBean

class MapListAdapter(data: ArrayList<MapItemBean>) : BaseQuickAdapter<MapItemBean, BaseViewHolder>(R.layout.map_list_item,data) {

    override fun convert(holder: BaseViewHolder, item: MapItemBean) {
        holder.setText(R.id.nameTv, item.sceneName)
    }
}
