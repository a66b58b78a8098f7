/*
 * Empty zero-argument callback; invoking it does nothing at all.
 */
package com.quavoto.smartlight.device.ui

//查询场景时使用的空回调
internal object ColorAutoTestQuerySituationImmediateNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
