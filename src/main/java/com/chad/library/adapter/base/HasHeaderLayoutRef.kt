/*
 * Wraps mHeaderLayout of one adapter as a KMutableProperty0 whose get and set go directly to that
 * field.
 */
package com.chad.library.adapter.base

import android.widget.LinearLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class HasHeaderLayoutRef(adapter: BaseQuickAdapter<*, *>) :
    MutablePropertyReference0(adapter) {
    override fun getOwner(): KDeclarationContainer = BaseQuickAdapter::class
    override val name: String
        get() = "mHeaderLayout"
    override fun getSignature(): String = "getMHeaderLayout()Landroid/widget/LinearLayout;"

    override fun get(): Any? {
        return (receiver as BaseQuickAdapter<*, *>).mHeaderLayout
    }

    /**
     * The receiver is the adapter given at construction; null clears the header layout field, and
     * any other non-LinearLayout value fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as BaseQuickAdapter<*, *>).mHeaderLayout = value as LinearLayout?
    }
}
