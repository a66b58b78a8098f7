/*
 * Lists the four shelf light types as ordered enum constants.
 */
package com.quavoto.smartlight.home.bean

enum class ShelfLightType {
    ONE, TWO, TWO_FLOOD_LIGHT, TWO_FAN_GUANG
}
