package com.quavoto.smartlight.base.api.model

import marker.FunctionErrorConsumer

/**
 * Has no state or members of its own. It only groups the request and result data classes below.
 * They are nested, not inner, so each can be created without an AppManagementDevice instance.
 */
class AppManagementDevice {

    /**
     * 上报数据初始化结构体
     */
    @FunctionErrorConsumer
    data class ReportDataParameters(
        val uuid: String,
        val reportValue: String? = null,
        val reportType: Int? = null,
    )

    /**
     * 获取云服务器涂鸦token Success Token
     */
    data class AppCloudServices_UValue(
        val accessToken: String,
        val uid: String,
    )

    /**
     * 获取云服务器涂鸦token Error Token
     */
    data class AppCloudServices_Error(
        val accessToken: String?,
        val uid: String?,
    )

    /**
     * 添加场景时间results Json Bean
     * opening Time
     * closing Time
     */
    @FunctionErrorConsumer
    data class SceneSchedule(
        val open: String?,
        val close: String?,
    )

    /**
     * 添加场景设备对象Bean（控制设备）
     * 控制设备  必传
     */
    @FunctionErrorConsumer
    data class SceneDataResult(
        val uuid: String?,
        val control: String?,
        val category: String?,
    )

    /**
     * 添加场景设备对象Bean（联动条件）
     * 联动条件 可传null
     */
    @FunctionErrorConsumer
    data class SceneConditionResult(
        val uuid: String?,
        val control: String?,
        val category: String?,
    )

    /**
     * 添加场景状态Bean
     */
    @FunctionErrorConsumer
    data class SceneRepeat(
        val todayOnce: Boolean?,
        val everyDay: Boolean?,
        val everyWeek: Boolean?,
        val everyMonth: Boolean?,
        val everyYear: Boolean?,
    )

    /**
     * 添加设备的返回结果
     */
    @FunctionErrorConsumer
    data class AppAddDeviceResult(
        val deviceCode: String,
        val uuid: String,
        val timezone: String,
    )

    /**
     * 添加场景信息入参数
     */
    @FunctionErrorConsumer
    data class AppAddSceneInformationParameter(
        val meshId: Int,
        val sceneName: String,
        val sceneType: Int = 0,
        val gatewayUuid: String = "",
        val sceneSchedule: List<SceneSchedule>? = null,
        val sceneData: List<SceneDataResult>?,
        val deviceUuid: String? = null,
        val roomCode: String? = null,
        val sceneCondition: List<SceneConditionResult>?=null,
        var sceneRepeat: SceneRepeat? = null,
    )

    /**
     * 获取人流量折线图 input
     * 根据时间筛选 不限制当前到当日
     * 1-按天  2-按月  3-按年  查月传天  查年传月
     * 添加下一个产品以后记得传sku
     */
    @FunctionErrorConsumer
    data class AppCrossDateLineChartParameter(
        val dataType: Int,
        val monthly: String?,
        val product: String,
    )

    /**
     * 获取人流量折线图 output
     */
    data class AppCrossDateLineChartResult(
        val result: String?,
    )

    /**
     * 添加设备条形图数据
     */
    @FunctionErrorConsumer
    data class AppCrossDateBarChartResult(
        val uuid: String,
        val reportTimestamp: String,
        val customerFlowCount: Int,
        val dataType: Int,
        val productSku: String,
    )

    data class AppConfigurationDevicePictureBean(var result: String)

    /**
     * 获取设备管理员锁权限时间的参数
     */
    @FunctionErrorConsumer
    data class AppAdministratorLockOrReleasePermissionParameter(
        val meshId: Int,
        val mobile: String
    )

    /**
     * 添加设备管理员锁权限时间的返回结果
     */
    @FunctionErrorConsumer
    data class AppAdministratorLockOrReleasePermissionResult(
        val id: Int,
        val adminTime: String,
        val roleType: Int,
        val adminLock: Int,
        val meshId: Int
    )

}
