/*
 * Declares a view contract that adds nothing to BaseView's own members.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneSonosView : BaseView {

}
