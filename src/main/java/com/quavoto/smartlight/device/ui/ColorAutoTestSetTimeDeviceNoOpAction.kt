/*
 * Empty zero-argument callback; invoking it does nothing at all.
 */
package com.quavoto.smartlight.device.ui

//设置时间时使用的空回调
internal object ColorAutoTestSetTimeDeviceNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
