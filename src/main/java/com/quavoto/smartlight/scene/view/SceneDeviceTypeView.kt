/*
 * Declares a view contract whose only members come from BaseView.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneDeviceTypeView : BaseView {

}
