/*
 * Lets the presenter hand a fetched invite code to the view for display.
 */
package com.quavoto.smartlight.goodsheat.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface AddMemberView : BaseView {
    fun getInviteCode(code: String)
}
