/*
 * Screen contract declaring nothing beyond what BaseView already provides.
 */
package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * Holds no members, so implementers only satisfy BaseView.
 */
interface EnergySaveSettingView : BaseView {
}
