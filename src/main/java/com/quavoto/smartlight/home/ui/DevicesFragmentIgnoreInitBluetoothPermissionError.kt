/*
 * Discards any Throwable it receives, doing nothing and logging nothing.
 */
package com.quavoto.smartlight.home.ui

internal object DevicesFragmentIgnoreInitBluetoothPermissionError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
