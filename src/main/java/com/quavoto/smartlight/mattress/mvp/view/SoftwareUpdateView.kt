package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * 软件更新
 */
interface SoftwareUpdateView : BaseView
