/*
 * Pairs a relay device with a mutable selection flag and an optional first flag that defaults to
 * true.
 */
package com.quavoto.smartlight.relay.bean

import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryDataRelayDeviceListResult

data class NotBoundSelectBean(
    var isCheck: Boolean,
    val device: AppQueryDataRelayDeviceListResult,
    var first: Boolean?=true
)
