/*
 * Lets a caller treat an adapter's mHeaderLayout as a property object: get fetches the field and
 * set stores a new LinearLayout, both on the bound adapter.
 */
package com.chad.library.adapter.base

import android.widget.LinearLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class HeaderLayoutRef(adapter: BaseQuickAdapter<*, *>) :
    MutablePropertyReference0(adapter) {
    override fun getOwner(): KDeclarationContainer = BaseQuickAdapter::class
    override val name: String
        get() = "mHeaderLayout"
    /**
     * Getter descriptor with no parameters and a LinearLayout result.
     */
    override fun getSignature(): String = "getMHeaderLayout()Landroid/widget/LinearLayout;"

    override fun get(): Any? {
        return (receiver as BaseQuickAdapter<*, *>).mHeaderLayout
    }

    override fun set(value: Any?) {
        (receiver as BaseQuickAdapter<*, *>).mHeaderLayout = value as LinearLayout?
    }
}
