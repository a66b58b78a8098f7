/*
 * Binds a multi-type grid in which each item's type picks both the layout and the content. Types 0
 * and 1 show the item's name with a fixed icon, icon_data or icon_spotlight. Type 2 uses its own
 * layout to show a provisioned mesh node's name and icon, loaded from a URL when one is set.
 * convert binds nothing for any other type value.
 */
package com.quavoto.smartlight.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.home.bean.DataBean
import com.quavoto.smartlight.utils.MeshAppUtils

class GoodsHeatAdapter(dataList: MutableList<DataBean.GoodsHeatBean>) :
    BaseMultiItemQuickAdapter<DataBean.GoodsHeatBean, BaseViewHolder>(dataList) {

    private val TAG = "GoodsHeatAdapter"
    init {
        // Types 0 and 1 inflate the same layout and differ only in the icon set in convert.
        addItemType(0, R.layout.layout_item_spectial_goods_heat)
        addItemType(1, R.layout.layout_item_spectial_goods_heat)
        addItemType(2, R.layout.layout_item_goods_heat)

    }

    override fun convert(helper: BaseViewHolder, item: DataBean.GoodsHeatBean) {
        when(helper.itemViewType){
            0 ->{
                helper.setBackgroundResource(R.id.itemRl,R.drawable.bg_r10_white)
                // The transparent image set here is replaced on the next line by the type's fixed
                // icon.
                helper.setImageResource(R.id.deviceImageView, R.drawable.bg_transparent)
                helper.setText(R.id.deviceNameTv,item.name).setImageResource(R.id.deviceImageView,R.drawable.icon_data)
            }
            1 ->{
                helper.setBackgroundResource(R.id.itemRl,R.drawable.bg_r10_white)
                helper.setImageResource(R.id.deviceImageView, R.drawable.bg_transparent)
                helper.setText(R.id.deviceNameTv,item.name).setImageResource(R.id.deviceImageView,R.drawable.icon_spotlight)
            }
            2 ->{
                helper.setBackgroundResource(R.id.itemRl,R.drawable.bg_r10_white)

                // Node fields are read with ?., so a missing node gives a null name and URL and
                // leads to the local-icon branch.
                helper.setText(R.id.deviceNameTv,item.provisionedMeshNode?.nodeName)
                val iconUrl = item.provisionedMeshNode?.iconUrl
                CHLogUtils.saveAPPLog(TAG,"iconUrl $iconUrl")
                // With a URL, Glide loads it center-cropped and falls back to the UUID-based icon
                // on error.
                if(!iconUrl.isNullOrBlank()) {
                    val imageView = helper.getView<ImageView>(R.id.deviceImageView)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(context)
                        .load(iconUrl)
                        .error(MeshAppUtils.getDeviceIcon(item.provisionedMeshNode?.uuid))
                        .into(imageView)
                }else{
                    // Clearing cancels any Glide load still pending on this recycled view, so it
                    // cannot later replace the local icon set next.
                    Glide.with(context).clear(helper.getView<ImageView>(R.id.deviceImageView))
                    helper.setImageResource(R.id.deviceImageView, MeshAppUtils.getDeviceIcon(item.provisionedMeshNode?.uuid))
                }
            }
        }


    }


}
