package com.quavoto.smartlight.base.api.model

import d.FunctionErrorConsumer

/**
 * APP 设备相关实体
 */
class AppManagementDevice {

    /**
     * 设备查询结果
     * id int 设备id
     * deviceCode string 设备型号
     * createTime string 创建时间
     * activeStatus Integer 激活状态
     * deviceName String 设备名称
     * meshId Integer meshId
     * deviceType String 设备类型
     * controlMode Integer 控制模式
     * uuid　string  设备的唯一标识
     * timezone String 设备时区
     * country String 国家码
     * wifiStatus int WiFi状态
     * bindStatus int 绑定状态
     * productSku string 产品sku
     * statisticsInterval int 统计间隔
     * other String 其他
     * memberNum int 成员数量
     * groupNum int 分组数量
     * productKey pk
     * deviceKey  dk
     * deviceSettings
     * bindGatewayUuid
     */
    @FunctionErrorConsumer
    data class AppQueryDeviceResult(

        val id: Int,

        val deviceCode: String,

        val createTime: String,

        val activeStatus: Int,

        val deviceName: String,

        val meshId: Int,

        val deviceType: String,

        val controlMode: Int,

        val uuid: String,

        val timezone: String,

        val country: String,

        val wifiStatus: Int,

        val bindStatus: Int,

        val productSku: String,

        val statisticsInterval: Int,

        val other: String,

        val memberNum: Int,

        val groupNum: Int,

        val productKey: String?,

        val deviceKey: String?,

        var deviceSettings: String?,

        var bindGatewayUuid: String?,
    )

    /**
     * uuid设备ID
     * state设备状态
     * progress升级进度
     * updateTime
     */
    @FunctionErrorConsumer
    data class AppQueryFirmwareUpgradeProcessResult(
        val meshId: Int,

        val uuid: String,

        val progress: Int,

        val state: Int,

        val updateTime: String
    )
}
