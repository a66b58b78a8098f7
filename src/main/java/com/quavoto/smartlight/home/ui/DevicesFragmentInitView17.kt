package com.quavoto.smartlight.home.ui

internal object DevicesFragmentInitView17 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
