package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**锁权限A*/
interface AdministratorLockPermissionView : BaseView
