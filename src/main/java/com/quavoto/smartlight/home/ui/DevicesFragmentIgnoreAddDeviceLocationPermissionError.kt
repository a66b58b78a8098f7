/*
 * Error callback that discards any throwable it receives and does nothing.
 */
package com.quavoto.smartlight.home.ui

internal object DevicesFragmentIgnoreAddDeviceLocationPermissionError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
