package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * View interface for displaying devices in the mesh network.
 *
 */
interface SingleDeviceListView : BaseView {

    /**
     * Updates the UI with the list of devices.
     */
    fun getDevices(list: List<ProvisionedMeshNode>)
}
