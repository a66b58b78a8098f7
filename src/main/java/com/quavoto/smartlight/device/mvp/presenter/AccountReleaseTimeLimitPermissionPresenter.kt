/*
 * Binds an AccountReleaseTimeLimitPermissionView through BasePresenter and keeps a log tag plus a
 * Handler on the main looper for posting work onto the UI thread.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.AccountReleaseTimeLimitPermissionView

class AccountReleaseTimeLimitPermissionPresenter(val mView: AccountReleaseTimeLimitPermissionView)
    : BasePresenter<AccountReleaseTimeLimitPermissionView>(mView) {
    private val TAG = "AccountReleaseTimeLimitPermissionPresenter"
    private val handler = Handler(Looper.getMainLooper())
}
