/*
 * Empty zero-argument callback; invoking it does nothing at all.
 */
package com.quavoto.smartlight.device.ui

//设置手动时使用的空回调
internal object ColorAutoTestSetManualDeviceNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
