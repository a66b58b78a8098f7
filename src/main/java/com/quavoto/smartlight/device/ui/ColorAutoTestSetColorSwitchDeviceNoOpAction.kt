/*
 * Empty zero-argument callback; invoking it does nothing at all.
 */
package com.quavoto.smartlight.device.ui

//设置颜色开关时使用的空回调
internal object ColorAutoTestSetColorSwitchDeviceNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
