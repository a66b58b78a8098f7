package com.quavoto.smartlight.home.ui

internal object DevicesFragmentInitView15 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
