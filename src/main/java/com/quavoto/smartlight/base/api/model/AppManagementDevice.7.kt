package com.quavoto.smartlight.base.api.model

import d.FunctionErrorConsumer

import java.io.Serializable

class AppManagementDevice {


    /**
     * dayTimeType and openingTime have no defaults, so every caller must pass them. Serializing
     * this also requires each OtherDevics and BusinessTimeResult element to be Serializable, or
     * writing it throws.
     */
    @FunctionErrorConsumer
    data class AppQueryMallInformationResult(
        var id: Int? = -1,
        var createTime: String? = "",
        var activeStatus: Int? = 0,
        var meshName: String? = "",
        var meshConfiguration: String? = "",
        var lockTime: String? = "",
        var adminId: Int? = -1,
        var adminLock: Int? = -1,
        var syncState: Int? = -1,
        var dayTimeType: Int,
        var openingTime: List<BusinessTimeResult>?,
        //设备列表
        val devices: List<OtherDevics>? = null
    ) : Serializable


    /**
     * Only id, sceneType, visible, gatewayUuid, sceneButton have defaults; gatewayUuid is never
     * null.
     */
    @FunctionErrorConsumer
    data class AppQueryPanelKeyMapResult(
        val id: Int? = -1,
        val meshId:Int?,
        val sceneName: String?,
        val sceneType: Int? = 0,
        val sceneCode: String?,
        val roomCode: String?,
        val visible: Boolean = true,
        val createTime: String?,
        val updateTime: String?,
        val sceneData: List<SceneDataResult>?,
        var sceneConfig: SceneConfig?,
        var sceneSchedule:List<SceneSchedule>?,
        var gatewayUuid: String = "",
        var sceneButton: Int? = 0,
        val sceneCondition: List<SceneConditionResult>?,
        var sceneRepeat: SceneRepeat?
    ) : Serializable


}
