package com.quavoto.smartlight.base.api.model

import d.FunctionErrorConsumer
import java.io.Serializable

/**
 * Nested classes here are not inner, so each can be built without an AppManagementDevice instance.
 */
class AppManagementDevice {
    @FunctionErrorConsumer
    data class AppGroupResult(
        val groupName: String,
        val storeGroupCode: String
    )

    @FunctionErrorConsumer
    data class AppGridGroupQueryDeviceResult(
        val id: Int,
        val meshId: Int,
        val groupId: Int,
        val uuid: String
    )

    @FunctionErrorConsumer
    data class AppCrossDateMallTrafficResult(
        val meshId: Int,
        val deviceCode: String,
        val deviceName: String,
        val deviceType: String,
        val uuid: String,
        val reportTimestamp: String,
        val customerFlowCount: Int,
        val statisticsInterval: Int
    )

    @FunctionErrorConsumer
    data class AppCrossDatePieChartResult(
        val uuid: String,
        val reportTimestamp: String,
        val customerFlowCount: Int,
        val statisticsType: Int,
        val productSku: String
    )

    /**
     * Only this result is Serializable; every field is Int or String, so it serializes as is. Its
     * fields are var, so changing one changes equals and hashCode, which breaks lookup in a
     * HashSet or HashMap key.
     */
    @FunctionErrorConsumer
    data class AppGatewayRemoteControlDeviceResult(
        var unicastAddress: Int,
        var opCode: String,
        var dpCode: String,
        var cfgInfo: String,
        var errorMessage: String
    ) : Serializable

    @FunctionErrorConsumer
    data class AppGetReportGridInviteCodeResult(val result: String)
}
