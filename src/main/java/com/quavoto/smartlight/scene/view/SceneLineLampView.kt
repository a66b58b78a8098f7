/*
 * Declares an empty view contract built solely on BaseView's members.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneLineLampView : BaseView {

}
