/*
 * Presenter-to-view contract carrying a permission level as an Int, the mesh nodes to show, and an
 * unsubscribe failure signal.
 */
package com.quavoto.smartlight.goodsheat.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface GroupDataView : BaseView {
    fun userPermission(power: Int)
    fun getDevices(nodes: List<ProvisionedMeshNode>)
    fun unSubcribeGroupFail()
}
