package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**权限说明页面*/
interface PermissionProcessView : BaseView
