/*
 * Collects subscriptions made through subc into one CompositeDisposable so that destroy can
 * dispose them all at once.
 */
package com.quavoto.smartlight.base.mvp.model

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseModel {

    private val cmSub: CompositeDisposable by lazy { CompositeDisposable() }

    open fun destroy() {
        if (!cmSub.isDisposed) {
            cmSub.dispose()
        }
    }

    infix fun <T> Observable<T>.subc(s: Observer<T>) {
        subscribe(s)
        // Observers that are not Disposable are never tracked, so destroy cannot cancel them.
        if (s is Disposable) cmSub.add(s)
    }
}
