/*
 * Declares a view contract whose members all come from BaseView.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneTwoToneTwoView : BaseView {

}
