package com.quavoto.smartlight.base.api.model

import annotation.FunctionErrorConsumer
import java.io.Serializable
import java.util.ArrayList

/**
 * Nested classes hold no outer instance.
 */
class AppManagementDevice {

    /**
     * Every field is nullable, so a scene may arrive without an id, name or action list.
     */
    data class MapItemBean (var sceneId: Int?, var sceneName: String?, var actionDataList: ArrayList<String>?)

    /**
     * Unlike HeatMapResult, the area corners and rotate are non-null here, so readers skip null
     * checks; only uuid and deviceName may be absent.
     */
    @FunctionErrorConsumer
    data class HeatMapParamsResult(
            var areaStartX: Int,
            var areaStartY: Int,
            var areaEndX: Int,
            var areaEndY: Int,
            var rotate: Int,
            var uuid: String?,
            var deviceName: String?
    ) : Serializable

    // 热力图试验区域
    @FunctionErrorConsumer
    data class HeatMapResult(
            var id: Int?,
            var meshId: Int?,
            var mapFileId: Int?,
            var mapUrl: String?,
            var mapWidth: Int?,
            var mapHeight: Int?,
            var storeWidth: Int?,
            var storeHeight: Int?,
            var areaStartX: Int?,
            var areaStartY: Int?,
            var areaEndX: Int?,
            var areaEndY: Int?,
            var activeStatus: Int?,
            var other: String?
    ) : Serializable


}
