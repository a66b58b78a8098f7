/*
 * Declares a view contract that adds no members to BaseView.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneMonochromeView : BaseView {

}
