/*
 * Ties a SecondAdministratorPermissionView to BasePresenter and keeps a log tag and a main-thread
 * handler, issuing no requests.
 */
package com.quavoto.smartlight.user.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.user.mvp.view.SecondAdministratorPermissionView

class SecondAdministratorPermissionPresenter(val mView: SecondAdministratorPermissionView) :
    BasePresenter<SecondAdministratorPermissionView>(mView) {
    private val TAG = "SecondAdministratorPermissionPresenter"

    /**
     * Built on the main looper, so anything posted to it runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

}
