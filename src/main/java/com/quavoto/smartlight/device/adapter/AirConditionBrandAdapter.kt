/*
 * Binds a lettered brand list of section headers and brand rows into a RecyclerView, and calls
 * onBrandClick when a brand row is tapped.
 */
package com.quavoto.smartlight.device.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.AirConditionBrandListItem

class AirConditionBrandAdapter(
    data: MutableList<AirConditionBrandListItem> = mutableListOf(),
    private val onBrandClick: (AirConditionBrandListItem.Brand) -> Unit,
) : BaseMultiItemQuickAdapter<AirConditionBrandListItem, BaseViewHolder>(data) {

    init {
        // item types: 0 = section header, 1 = brand
        addItemType(0, R.layout.item_air_condition_brand_header)
        addItemType(1, R.layout.item_air_condition_brand)
    }

    override fun convert(holder: BaseViewHolder, item: AirConditionBrandListItem) {
        when (item) {
            is AirConditionBrandListItem.Header -> {
                holder.setText(R.id.tvSectionLetter, item.letter.toString())

                // The divider is hidden above the first header only: for data [Header A, Brand,
                // Header B], A has no divider and B has one. Both lookups scan the list on every
                // bind.
                val firstHeaderPosition = data.indexOfFirst { it is AirConditionBrandListItem.Header }
                val divider = holder.getView<android.view.View>(R.id.vSectionDivider)
                divider.isVisible = firstHeaderPosition != data.indexOf(item)
            }

            is AirConditionBrandListItem.Brand -> {
                holder.setText(R.id.tvBrandName, item.brand.name)
                // The listener is set again on each bind, so a recycled view calls back with the
                // item it now shows.
                holder.itemView.setOnClickListener {
                    onBrandClick(item)
                }
            }
        }
    }
}
