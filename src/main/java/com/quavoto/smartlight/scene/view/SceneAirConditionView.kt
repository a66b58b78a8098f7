/*
 * Declares a view contract with no members of its own beyond BaseView.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneAirConditionView : BaseView {
}
