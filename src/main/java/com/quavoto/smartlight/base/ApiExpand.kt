package com.quavoto.smartlight.base

import g7.f_2

fun <T> f_2<T>.standardPreThread() = e(s7.a_2.a).a(h7.a_2.a())

fun <T> f_2<T>.syncThread() = e(s7.a_2.a)

/**
 * Same as standardPreThread, except s7.a_2.b is passed to e instead of s7.a_2.a.
 */
fun <T> f_2<T>.singlePreThread() = e(s7.a_2.b).a(h7.a_2.a())
