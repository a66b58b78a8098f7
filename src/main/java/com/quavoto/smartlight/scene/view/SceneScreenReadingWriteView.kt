/*
 * Declares a view contract with no callbacks beyond those in BaseView.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneScreenReadingWriteView : BaseView {

}
