/*
 * The presenter calls this callback when joining a mesh with an invite code succeeds.
 */
package com.quavoto.smartlight.goodsheat.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface GoodsHeatJoinStoreView : BaseView {
    fun joinMeshSuccess()
}
