/*
 * The presenter calls this single callback once a user join by account succeeds.
 */
package com.quavoto.smartlight.goodsheat.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface ByAccountView : BaseView {
    fun userJoinSuccess()
}
