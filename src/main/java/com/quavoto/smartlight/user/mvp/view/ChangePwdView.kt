/*
 * Callback contract through which a presenter reports a successful password change.
 */
package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface ChangePwdView : BaseView {
    /**修改密码成功*/
    fun modifyPwdSuccess()

}
