package com.quavoto.smartlight.base.api.model

import annotation.FunctionErrorConsumer
import java.io.Serializable

/**
 * Holds no state and only groups the nested result types. Kotlin nested classes are static, so
 * they can be created without an AppManagementDevice instance.
 */
class AppManagementDevice {

    /**
     * Unlike AppQueryRKDeviceResult, this does not implement Serializable, so it cannot be passed
     * as a Serializable extra as it stands. reportTimestamp is kept as a String and no date
     * parsing happens here.
     */
    @FunctionErrorConsumer
    data class AppQueryRKCrossDateTrafficResult (
        val meshId:Int,
        val dataType:Int,
        val reportTimestamp:String,
        val uuid:String,
        val peopleCount:Int,
    )

     //综合设备查询结果
    @FunctionErrorConsumer
    data class AppQueryRKDeviceResult(
        val online: Int?,
        val upgrade: Int?,
        val version: String?,
        val conserveBrightness: Int?,
        val conserveMode: Int?,
        val conserveTime: Int?,
        val lookShopSwitch: Int?,
        var sceneSwitch: Int?,
        var luxEnable: Int?,
        val flowSwitch: Int?,
        val destVersion: String?,
        val firmwareDesc: String?,
        val roomCode: String?,
        val roomName: String?,
        val brightness: Int?,
        val ledEnable: Int?,
        val temperature: Int?,
        val goldenBrightness: Int?,
        val sleepAidTime: String?,
        val upBrightness: String?,
        val downBrightness: String?,
        val upTemperature: String?,
        val downTemperature: String?,
        val uploadSwitch: Int?,
        val indicatorLedOff: Int?,
        val dataReportEnable: Int?,
        val debugEnable: Boolean?,
        val distance: Int?,
        val time: Int?,
        var radarEnable: Int?,
        val gestureEnable: Int?, // 手势开关
        var delayNobody: Int?, // 人离开后灯灭的延迟时间
        var sensitiveLevel: Int?, // 感应灵敏度
        var humanPresence: Int?, // 人体存在开关
        var illuminance: Int?, // 照度
        var gestureModeHoldTime: Int?, // 手势场景模式持续时间
        var sceneModeSelect: Int?, // 场景模式选择
        var radarHeight: Int?, // 雷达检测高度
        var ambientLightThreshold: Int?, // 环境光阈值
        var ambientLightEnable: Int?, // 环境光开关
        var emissionMode: Int?, // 发射模式
        var adaptiveDimmingEnabled: Int?,//自适应调光混合开关
        var adaptiveDimmingPercent: Int?,//自适应调光混合比例
        var currentSceneCode: String?,   // 当前场景码
    ) : Serializable
}
