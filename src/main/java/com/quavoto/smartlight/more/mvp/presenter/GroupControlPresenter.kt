/*
 * Presenter for the group control view that adds only a log tag to BasePresenter.
 */
package com.quavoto.smartlight.more.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.more.mvp.view.GroupControlView

class GroupControlPresenter(val mView: GroupControlView) :
    BasePresenter<GroupControlView>(mView) {
    private val TAG = "GroupControlPresenter"
}
