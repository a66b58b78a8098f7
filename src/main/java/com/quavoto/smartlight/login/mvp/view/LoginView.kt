/*
 * Declares the single callback that reports a successful login to the view.
 */
package com.quavoto.smartlight.login.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface LoginView:BaseView  {
    fun loginSuccess()
}
