/*
 * Sets RxJava threading for network observables: work subscribes on the io or single scheduler
 * and, except with syncThread, results arrive on the Android main thread.
 */
package com.quavoto.smartlight.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.standardPreThread(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Gives the top-level function its own JVM name so it does not clash with the extension of the
 * same name.
 */
@JvmName("standardPreThreadOf")
fun <T> standardPreThread(call: Observable<T>) = call.standardPreThread()

fun <T> Observable<T>.syncThread(): Observable<T> = subscribeOn(Schedulers.io())

/**
 * Same as standardPreThread, except it subscribes on Schedulers.single() instead of Schedulers.io().
 */
fun <T> Observable<T>.singlePreThread(): Observable<T> = subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
