/*
 * Marker view contract that adds no members beyond those of BaseView.
 */
package com.quavoto.smartlight.panel.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SingleFireSettingView : BaseView {

}
