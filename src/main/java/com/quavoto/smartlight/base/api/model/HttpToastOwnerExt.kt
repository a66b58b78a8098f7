package com.quavoto.smartlight.base.api.model

import androidx.lifecycle.LifecycleOwner
import g7.f_2
import io.reactivex.internal.operators.observable.b_2

// Binds the owner to every emitted model; without an owner the source is returned unchanged
fun <T> f_2<HttpModel<T>>.bindToastOwner(owner: LifecycleOwner?): f_2<HttpModel<T>> =
    if (owner == null) this else b_2(this) { model -> model.bindToastOwner(owner) }
