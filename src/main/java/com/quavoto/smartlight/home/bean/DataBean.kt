/*
 * Groups serializable beans for shelf light menu buttons, per-group LED values and the heat list,
 * where each heat entry's type also serves as its adapter item type.
 */
package com.quavoto.smartlight.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DataBean {

    // 货架/灯设置弹框按钮Bean
    data class ShelfLightSettingPopBean(var menu: String, var selected: Boolean) : Serializable

    data class GroupSettingsBean(var LED1:String,var LED2:String,var LED3:String):Serializable
    /**
     * @property type Int 类型：GROUP_DATA / ALL_LIGHT_HOT / LIGHT
     */
    data class GoodsHeatBean(

        val provisionedMeshNode: ProvisionedMeshNode?,var type: Int, val name: String? = ""):MultiItemEntity{
        companion object {
            const val GROUP_DATA = 0;       //数据
            const val ALL_LIGHT_HOT = 1;    //全组灯发热
            const val LIGHT = 2;            //单灯发热
        }

        /**
         * Returns type unchanged, so an item built with LIGHT reports item type 2, and reassigning
         * type changes it.
         */
        override val itemType: Int
            get() = type

    }
}
