package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * @Description : 营业时间
 */
interface BusinessTimeView:BaseView
