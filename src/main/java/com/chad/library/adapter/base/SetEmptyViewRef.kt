/*
 * Provides a KMutableProperty0 for one adapter's mEmptyLayout, so that field can be read or
 * reassigned through the property-reference interface.
 */
package com.chad.library.adapter.base

import android.widget.FrameLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class SetEmptyViewRef(adapter: BaseQuickAdapter<*, *>?) :
    MutablePropertyReference0(adapter) {
    override fun getOwner(): KDeclarationContainer = BaseQuickAdapter::class
    override val name: String
        get() = "mEmptyLayout"
    override fun getSignature(): String = "getMEmptyLayout()Landroid/widget/FrameLayout;"

    override fun get(): Any? {
        return (receiver as BaseQuickAdapter<*, *>).mEmptyLayout
    }

    /**
     * Null is allowed and clears the field; another type fails the FrameLayout cast.
     */
    override fun set(value: Any?) {
        (receiver as BaseQuickAdapter<*, *>).mEmptyLayout = value as FrameLayout?
    }
}
