/*
 * Immutable pairing of an IC name with its default sequence string.
 */
package com.quavoto.smartlight.device.bean

data class HuancaiIcMapping(
    val icName: String,
    val defaultSequence: String,
)
