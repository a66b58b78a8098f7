package com.quavoto.smartlight.base.api.model

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

// Binds the owner to every emitted model; without an owner the source is returned unchanged
fun <T> Observable<HttpModel<T>>.bindToastOwner(owner: LifecycleOwner?): Observable<HttpModel<T>> =
    if (owner == null) this else map { model -> model.bindToastOwner(owner) }
