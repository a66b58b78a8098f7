package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**副店长二*/
interface SecondAdministratorPermissionView : BaseView
