/*
 * Mutable data holder for a color entry: a selection flag, a color and two drawable values.
 */
package com.quavoto.smartlight.set.mvp.model

data class ColorBean(
    var isSelected: Boolean,
    var color: Int,
    var drawable: Int,
    var selectDrawable: Int
)
