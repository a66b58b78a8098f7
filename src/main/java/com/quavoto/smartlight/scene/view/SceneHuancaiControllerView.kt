/*
 * Declares a view contract adding no callbacks to those of BaseView.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneHuancaiControllerView : BaseView {
}
