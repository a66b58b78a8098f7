/*
 * Declares a view contract with nothing added on top of BaseView.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneLampView : BaseView {


}
