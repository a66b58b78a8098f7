/*
 * Swallows every Throwable passed in, so the call has no effect.
 */
package com.quavoto.smartlight.home.ui

internal object DevicesFragmentIgnoreInitLocationPermissionError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
