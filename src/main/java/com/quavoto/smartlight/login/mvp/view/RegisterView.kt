/*
 * Lists the callbacks a registration presenter calls after code requests and after a completed
 * registration.
 */
package com.quavoto.smartlight.login.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface RegisterView:BaseView  {
    fun getVerifyCodeSuccess()
    fun getVerifyCodeFail()
    fun registerSuccess()
}
