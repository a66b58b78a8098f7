/*
 * Declares a view contract adding no callbacks of its own to BaseView.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneView : BaseView {

}
