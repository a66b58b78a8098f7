package com.quavoto.smartlight.base.api.model

/**
 * Data of api/meshApp/message: the unicast address the server holds for a mesh.
 */
data class MeshAddressInfo(
    val address: Int
)
