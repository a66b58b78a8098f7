package com.quavoto.lightblesdk.Constant

import no.nordicsemi.android.mesh.transport.VendorModel

/**
 * Mesh constants of the SDK: the vendor model that carries the lights' set (0xDA) and query (0xDC)
 * commands.
 */
object MeshConstant {
    val meshModel = VendorModel(0x00030001)
}
