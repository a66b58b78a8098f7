/*
 * Ties a PermissionProcessView to BasePresenter; beyond that it holds only a log tag and issues no
 * requests.
 */
package com.quavoto.smartlight.user.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.user.mvp.view.PermissionProcessView

class PermissionProcessPresenter(val mView: PermissionProcessView) :
    BasePresenter<PermissionProcessView>(mView) {
    private val TAG = "PermissionProcessPresenter"

}
