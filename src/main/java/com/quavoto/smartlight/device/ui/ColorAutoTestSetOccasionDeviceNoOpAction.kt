/*
 * Empty zero-argument callback; invoking it does nothing at all.
 */
package com.quavoto.smartlight.device.ui

//设置场合时使用的空回调
internal object ColorAutoTestSetOccasionDeviceNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
