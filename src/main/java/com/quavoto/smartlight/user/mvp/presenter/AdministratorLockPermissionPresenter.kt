/*
 * Presenter for AdministratorLockPermissionView; beyond what BasePresenter supplies, it holds only
 * a log tag and a Handler on the main looper.
 */
package com.quavoto.smartlight.user.mvp.presenter

import android.os.Handler
import android.os.Looper

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.user.mvp.view.AdministratorLockPermissionView

class AdministratorLockPermissionPresenter(val mView: AdministratorLockPermissionView) : BasePresenter<AdministratorLockPermissionView>(mView) {
    private val TAG = "AdministratorLockPermissionPresenter"

    private val handler = Handler(Looper.getMainLooper())


}
