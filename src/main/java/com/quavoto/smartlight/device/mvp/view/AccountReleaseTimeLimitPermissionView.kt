package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

// 账号发布者权限限制
interface AccountReleaseTimeLimitPermissionView : BaseView {
}
