/*
 * Declares an empty view contract that extends BaseView without additions.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneEnergyConservationView : BaseView {

}
