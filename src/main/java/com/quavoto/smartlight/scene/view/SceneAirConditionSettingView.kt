/*
 * Declares an empty view contract relying only on BaseView's members.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneAirConditionSettingView : BaseView {
}
