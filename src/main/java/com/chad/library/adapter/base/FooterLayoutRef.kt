/*
 * Mutable property reference bound to a non-null adapter, reading and writing its mFooterLayout
 * field on each get or set call.
 */
package com.chad.library.adapter.base

import android.widget.LinearLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class FooterLayoutRef(adapter: BaseQuickAdapter<*, *>) :
    MutablePropertyReference0(adapter) {
    /**
     * Owner, name and signature together identify the property when it is inspected reflectively.
     */
    override fun getOwner(): KDeclarationContainer = BaseQuickAdapter::class
    override val name: String
        get() = "mFooterLayout"
    override fun getSignature(): String = "getMFooterLayout()Landroid/widget/LinearLayout;"

    override fun get(): Any? {
        return (receiver as BaseQuickAdapter<*, *>).mFooterLayout
    }

    override fun set(value: Any?) {
        (receiver as BaseQuickAdapter<*, *>).mFooterLayout = value as LinearLayout?
    }
}
