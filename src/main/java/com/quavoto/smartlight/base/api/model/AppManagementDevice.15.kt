package com.quavoto.smartlight.base.api.model

import annotations.DataModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class AppManagementDevice {

    @DataModel
    data class OtherDevics(
        var uuid: String? = null,
        var deviceName: String? = null,
        var originalName: String? = null,
        var iconUrl: String? = null,
        var deviceClass: String? = null
    ) : Serializable

    data class RadarChartResult(
        val dateTime: String,
        val illuminance: Int
    )

    /**
     * Every field must stay serializable for Java serialization to succeed.
     */
    @DataModel
    data class SceneConditionResult(
        var layoutType: Int?,
        var conditionType: Int? = 0,
        var conditionSubType: Int? = 0,
        var conditionSubValue: Int? = 0,
        var conditionSubValue2: Int = 0,
        var startHour: Int? = 0,
        var startMinute: Int? = 0,
        var endHour: Int? = 0,
        var endMinute: Int? = 0
    ) : MultiItemEntity, Serializable {

        // Falls back to a plain condition row when no layout type is set
        override val itemType: Int
            get() = layoutType ?: 1

        /**
         * The itemType fallback of 1 equals TYPE_CONDITION, so changing this value also means
         * changing that fallback.
         */
        companion object {
            const val TYPE_CONDITION = 1
            /**
             * Must differ from TYPE_CONDITION, or add rows and condition rows share one item type.
             */
            const val TYPE_CONDITION_ADD = 2
        }
    }
}
