/*
 * Declares a view contract that adds no callbacks beyond BaseView.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface CloseLightSettingView : BaseView {
}
