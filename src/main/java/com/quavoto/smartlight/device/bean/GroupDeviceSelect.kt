/*
 * Mesh node paired with a mutable checked flag and a nullable first flag defaulting to true.
 */
package com.quavoto.smartlight.device.bean

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

data class GroupDeviceSelect(
    var isCheck : Boolean,
    val device: ProvisionedMeshNode,
    var first: Boolean ?= true
)
