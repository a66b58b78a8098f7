package com.quavoto.smartlight.base.api.model

import annotations.FunctionErrorConsumer
import java.io.Serializable

/**
 * Holds no state of its own and only groups the two result types. Only the gateway result
 * implements Serializable, so the top-10 result cannot go where a Serializable is required.
 * isSelect defaults to false when omitted.
 */
class AppManagementDevice {

    /**
     * 网关列表实体类
     *
     * @param id ID
     * @param deviceCode 设备代码
     * @param tenantcode 租户代码
     * @param deviceName 设备名称
     * @param deviceType 设备类型
     * @param uuid 设备UUID
     * @param timezone 时区
     * @param meshId 网络ID
     * @param controlMode 控制模式
     * @param wifiStatus WiFi状态
     * @param unicastAddress 单播地址
     * @param online 在线状态
     * @param isSelect 是否选中
     */
    @FunctionErrorConsumer
    data class AppQueryGatewayListResult(
        var id: Int,
        var deviceCode: String,
        var tenantcode: String,
        var deviceName: String,
        var deviceType: String,
        var uuid: String,
        var timezone: String,
        var meshId: Int,
        var controlMode: Int,
        var wifiStatus: Int,
        var unicastAddress: Int,
        var online: Int,
        var isSelect: Boolean = false
    ) : Serializable

    /**
     * return   热销商品排行榜
     *
     */
    @FunctionErrorConsumer
    data class AppQueryHotSingleItemTop10(
        val productSku: String, //商品SKU
        val customerFlowCount: Int,//累计客流量

        val uuid: String, //监测设备UUID
        val deviceName: String, //监测设备名称
        val meshId: Int //监测设备网络ID
    )

}
