package com.quavoto.smartlight.device.ui

//设置时间时使用的空回调
internal object ColorAutoTestSetTime3Action : () -> Unit {
    /**
     * Empty body: calling it does nothing and returns immediately.
     */
    override fun invoke() {
    }
}
