/*
 * Row model for the sectioned brand list: either a letter header or a brand, each reporting the
 * view type that a multi-type adapter uses to pick a layout.
 */
package com.quavoto.smartlight.device.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class AirConditionBrandListItem : MultiItemEntity {
    data class Header(val letter: Char) : AirConditionBrandListItem() {
        override val itemType: Int = TYPE_HEADER
    }

    data class Brand(val brand: AirConditionBrand) : AirConditionBrandListItem() {
        override val itemType: Int = TYPE_BRAND
    }

    companion object {
        /**
         * These values must stay distinct so that headers and brands map to different layouts.
         */
        const val TYPE_HEADER = 0
        const val TYPE_BRAND = 1
    }
}
