/*
 * Plain enum of three colour-temperature kinds with no extra data.
 */
package com.quavoto.lightblesdk.Constant

enum class ColorTemperatureType {
    LIGHT,
    WW,
    CW
}
