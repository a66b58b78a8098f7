/*
 * Predicate that matches a device whose uuid equals the uuid carried by a Sonos device-list change
 * event.
 */
package com.quavoto.smartlight.home.ui

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.bean.EventAppBean

internal class DevicesFragmentDeletedSonosDeviceMatcher(
    private val event: EventAppBean.SonosDeviceListDidChange
) : (AppManagementDevice.OtherDevics) -> Boolean {
    override fun invoke(it: AppManagementDevice.OtherDevics): Boolean =
        it.uuid.equals(event.uuid)
}
