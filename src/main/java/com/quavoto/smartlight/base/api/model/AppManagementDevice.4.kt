package com.quavoto.smartlight.base.api.model

import d.Keep
import java.io.Serializable

class AppManagementDevice {

    /**
     * Only enabled can change after construction; meshId and meshName stay fixed.
     */
    @Keep
    data class AppQueryAllShop(
        val meshId: Int,
        val meshName: String,
        var enabled: Boolean
    )

    /**
     * Implements Serializable, and every property is nullable and mutable, so a partly filled
     * record is still a valid instance.
     */
    @Keep
    data class AppQueryDataRelayDeviceListResult(
        var id: Int?,
        var deviceCode: String?,
        var tenantcode: String?,
        var createTime: String?,
        var activeStatus: Int?,
        var deviceName: String?,
        var meshId: Int?,
        var controlMode: Int?,
        var wifiStatus: Int?,
        var unicastAddress: Int?,
        var statisticsInterval: Int?,
        var bindStatus: Int?,
        var uuid: String?,
        var timezone: String?,
        var other: String?
    ) : Serializable


}
