package com.quavoto.smartlight.base.mvp.model

import observable.HttpCall
import disposable.HttpDisposables
import observer.SubscribeListener

abstract class BaseModel {

    /**
     * Created lazily, so calling destroy on a model that never subscribed creates the container
     * just to dispose it.
     */
    private val cmSub: HttpDisposables by lazy { HttpDisposables() }

    open fun destroy() {
        // Disposing twice is skipped; destroy can be called repeatedly.
        if (!cmSub.isDisposed) {
            cmSub.dispose()
        }
    }

    infix fun <T> HttpCall<T>.subc(s: SubscribeListener<T>): Unit =
        throw NullPointerException()
}
