/*
 * Carries one checkable scene-selection entry wrapping a mesh node or an OtherDevics entry.
 */
package com.quavoto.smartlight.device.bean

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

data class SceneSingleDeviceItem(var isCheck: Boolean = false,
                                 val device: ProvisionedMeshNode? = null,
                                 val sonosDevice: AppManagementDevice.OtherDevics? = null) {
    /**
     * Returns true whenever sonosDevice is set, even if device is also set.
     */
    fun isSonosDevice(): Boolean {
        return sonosDevice != null
    }
}
