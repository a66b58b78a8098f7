/*
 * Empty zero-argument callback; invoking it does nothing at all.
 */
package com.quavoto.smartlight.device.ui

//设置RGB时使用的空回调
internal object ColorAutoTestSetRgbDeviceNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
