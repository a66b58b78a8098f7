package com.quavoto.smartlight.base.api.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import d.FunctionErrorConsumer
import java.io.Serializable

class AppManagementDevice {

    @FunctionErrorConsumer
    data class SceneConfig(
        var upBrightness:String?=null,
        var downBrightness:String?=null,
        var upTemperature:String?=null,
        var downTemperature:String?=null,
        var brightness:Int? = 0,//亮度
        var temperature: Int? = 0,//色温
        var firstStageTime:Int?=0,
        var firstStageTemperature:Int?=0,
        var firstStageBrightness:Int?=0,
        var secondStageTime:Int?=0,
        var secondStageTemperature:Int?=0,
        var secondStageBrightness:Int?=0,
        var closeButton:Int?=0,
        var closeTime:Int?=0,
        var emissionMode: Int? = 0,
        var nightLightEnable: Int? = 1
    ) : Serializable



    @FunctionErrorConsumer
    data class SceneDataResult(
        var elementType: Int?,//类型
        var uuid: String? = "",//唯一id
        var controlType: Int? = 0,
        var actionData: String?,
        var groupId: Int? = 0,
        var groupName: String? = "",
        var deviceName: String? = "",
        var iconUrl: String? = "",
        var roomMatched: Boolean? = true
    ) : MultiItemEntity, Serializable {

        /**
         * TYPE_LAYOUT is 100, apart from the element values 1 to 4.
         */
        companion object {
            const val TYPE_LAYOUT = 100
            const val TYPE_DEVICE = 1
            const val TYPE_DEVICE_GROUP = 2
            const val TYPE_DEVICE_DELAY = 3 //延时控制
            const val TYPE_SONOS = 4 //Sonos

        }

        /**
         * A null elementType falls back to TYPE_DEVICE, so the list adapter always gets a view
         * type. Values outside these constants pass through unchanged.
         */
        override fun getItemType(): Int {
            return elementType ?: TYPE_DEVICE
        }

    }

}
