/*
 * Declares a view contract that contributes no members beyond BaseView.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneHuancaiEffectView : BaseView {
}
