/*
 * Holds a mesh node with mutable status, progress, version, click and failure flags for a
 * single-node OTA list.
 */
package com.quavoto.smartlight.device.bean

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

data class MeshSingleOtaDeviceItem(
    val node: ProvisionedMeshNode,
    var status: String? = null,
    var progress: Int = 0,
    var canClick: Boolean? = true,
    var version: String? = null,
    var showFailure: Boolean? = false,
)
