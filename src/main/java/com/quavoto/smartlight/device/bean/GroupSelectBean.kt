/*
 * Mesh group with a nullable checked flag defaulting to false.
 */
package com.quavoto.smartlight.device.bean

import no.nordicsemi.android.mesh.Group

data class GroupSelectBean(
    var isCheck: Boolean ?= false,
    val group: Group
)
