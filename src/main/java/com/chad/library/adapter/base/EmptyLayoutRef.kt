/*
 * Binds an adapter's mEmptyLayout field to a KMutableProperty0, forwarding reads and writes
 * straight to that adapter rather than caching the value.
 */
package com.chad.library.adapter.base

import android.widget.FrameLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class EmptyLayoutRef(adapter: BaseQuickAdapter<*, *>?) :
    MutablePropertyReference0(adapter) {
    override fun getOwner(): KDeclarationContainer = BaseQuickAdapter::class
    override val name: String
        get() = "mEmptyLayout"
    override fun getSignature(): String = "getMEmptyLayout()Landroid/widget/FrameLayout;"

    override fun get(): Any? {
        return (receiver as BaseQuickAdapter<*, *>).mEmptyLayout
    }

    /**
     * Accepts null to clear the field; a non-FrameLayout value fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as BaseQuickAdapter<*, *>).mEmptyLayout = value as FrameLayout?
    }
}
