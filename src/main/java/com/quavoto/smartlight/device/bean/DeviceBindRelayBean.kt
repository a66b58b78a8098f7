/*
 * Pairs a provisioned mesh node with a mutable checked flag for selection lists.
 */
package com.quavoto.smartlight.device.bean

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

data class DeviceBindRelayBean(
    var isCheck: Boolean,
    val device: ProvisionedMeshNode,
)
