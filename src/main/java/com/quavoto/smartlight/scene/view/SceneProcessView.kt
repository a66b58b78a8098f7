/*
 * Declares a view contract adding one callback that receives a Boolean success flag.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneProcessView : BaseView {
    //状态上报
    fun dataReport(success: Boolean)
}
