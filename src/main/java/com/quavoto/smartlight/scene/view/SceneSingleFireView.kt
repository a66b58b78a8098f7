/*
 * Declares an empty view contract that extends BaseView and nothing more.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneSingleFireView : BaseView {
}
