package com.quavoto.smartlight.base.api.model

import annotations.FunctionErrorConsumer
import java.io.Serializable

// Result models of the device management API; SceneDataResult is declared elsewhere in this class.
class AppManagementDevice {

    /**
     * Java serialization of this class also writes each SceneDataResult in sceneData, so that type
     * must be Serializable too, or writing fails at runtime.
     */
    @FunctionErrorConsumer
    data class AppSwitchSceneOccasionResult(
        var id: Int?,
        var meshId: Int?,
        var sceneName: String?,
        var sceneType: Int?,
        var sceneCode: String?,
        var roomCode: String?,
        var roomSelected: Boolean?,
        val sceneData: List<SceneDataResult>?
    ) : Serializable


    @FunctionErrorConsumer
    data class ApplyUnicastAddressResult(
        val unicastAddress: Int
    )


    /**
     * Unlike the other results, every field here is non-null.
     */
    @FunctionErrorConsumer
    data class BusinessTimeResult(
        var startHour: Int,
        var startMinute: Int,
        var endHour: Int,
        var endMinute: Int,
        var enable: Int
    ) : Serializable

    /**
     * Every field is nullable, so callers must null-check each one before use.
     */
    @FunctionErrorConsumer
    data class HeatMapConfigurationResult(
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
