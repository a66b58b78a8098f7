/*
 * Callbacks for a screen that lists provisioned mesh nodes and receives the user's read and edit
 * permissions as two flags.
 */
package com.quavoto.smartlight.home.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface GoodsHeatView : BaseView {
    fun getDevices(provisionedNodes: MutableList<ProvisionedMeshNode>)
    fun hasPersimission(canRead: Boolean, canEdit: Boolean)
}
