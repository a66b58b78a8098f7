/*
 * Declares the callbacks for verification-code results and for a completed registration.
 */
package com.quavoto.smartlight.login.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface RegisterPhoneView:BaseView  {
    fun getVerifyCodeSuccess()
    fun getVerifyCodeFail()
    fun registerSuccess()
}
