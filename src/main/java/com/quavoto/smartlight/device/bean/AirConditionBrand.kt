/*
 * Serializable brand entry: a numeric code, a display name and the index letter used for grouping.
 */
package com.quavoto.smartlight.device.bean

import java.io.Serializable

data class AirConditionBrand(
    val code: Int,
    val name: String,
    val sectionLetter: Char
) : Serializable
