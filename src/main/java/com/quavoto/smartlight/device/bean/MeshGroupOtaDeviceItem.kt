/*
 * Holds a mesh node with mutable selection, update, progress, version and result state for a group
 * OTA list; getAddress returns the node's unicast address.
 */
package com.quavoto.smartlight.device.bean

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

data class MeshGroupOtaDeviceItem(
    val node: ProvisionedMeshNode,
    var isSelected: Boolean,
    var isUpdating: Boolean,
    var progress: Int = 0,
    var currentVersion: String,
    var isFinished: Boolean = false,
    var isSuccess: Boolean,
    var isBindedAppkey: Boolean? = false,
) {

    fun getAddress(): Int {
        return node.unicastAddress
    }
}
