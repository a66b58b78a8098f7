/*
 * Pairs a preset's numeric id with its display name.
 */
package com.quavoto.smartlight.device.bean

data class HuancaiPresetItem(
    val id: Int,
    val name: String
)
