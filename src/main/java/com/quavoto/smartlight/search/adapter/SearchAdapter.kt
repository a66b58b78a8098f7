/*
 * Binds each provisioned mesh node to an item_search_view row showing its name and an icon. A
 * non-blank icon URL is loaded through Glide, with the uuid-based built-in icon as the error
 * fallback; a null or blank URL gets that built-in icon set directly.
 */
package com.quavoto.smartlight.search.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class SearchAdapter(list: MutableList<ProvisionedMeshNode>) :
    BaseQuickAdapter<ProvisionedMeshNode, BaseViewHolder>(R.layout.item_search_view, list) {
    private var TAG: String = "SearchAdapter"
    override fun convert(holder: BaseViewHolder, item: ProvisionedMeshNode) {
        holder.setText(R.id.deviceNameTv, item.nodeName)

        val iconUrl = item.iconUrl
        CHLogUtils.saveAPPLog(TAG, "iconUrl $iconUrl")
        val imageView = holder.getView<ImageView>(R.id.image)
        if (!iconUrl.isNullOrBlank()) {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(context)
                .load(iconUrl)
                .error(MeshAppUtils.getDeviceIcon(item.uuid)).into(imageView)


        }else{
            // Cancels any Glide load still attached to this recycled row, so a late remote image
            // cannot replace the built-in icon set below.
            Glide.with(context).clear(imageView)
            // item_search_view sets no scaleType, so FIT_CENTER is the layout's own.
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.setImageResource(R.id.image, MeshAppUtils.getDeviceIcon(item.uuid))
        }


    }
}
