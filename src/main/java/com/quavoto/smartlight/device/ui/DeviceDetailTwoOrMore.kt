/*
 * True when the number is at least two: for example, 1 gives false and 2 gives true.
 */
package com.quavoto.smartlight.device.ui

internal object DeviceDetailTwoOrMore : (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean {
        return p1 >= 2
    }
}
