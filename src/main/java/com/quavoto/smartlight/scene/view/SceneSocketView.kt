/*
 * Declares a view contract inheriting all members from BaseView, adding none.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneSocketView : BaseView {

}
