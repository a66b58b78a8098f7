/*
 * Declares the one thing every view must offer its presenter: an Android Context.
 */
package com.quavoto.smartlight.base.mvp.view

import android.content.Context

interface BaseView {
    val mContext: Context
}
