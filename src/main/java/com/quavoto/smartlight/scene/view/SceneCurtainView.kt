/*
 * Declares a view contract that inherits everything from BaseView and adds nothing.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneCurtainView : BaseView {

}
