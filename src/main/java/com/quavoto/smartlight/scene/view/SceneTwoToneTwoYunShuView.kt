/*
 * Declares an empty view contract extending BaseView with no additions.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneTwoToneTwoYunShuView : BaseView {

}
