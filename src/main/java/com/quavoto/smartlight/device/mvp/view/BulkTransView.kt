/*
 * Declares a callback that delivers provisioned mesh nodes, plus a transFinish signal that carries
 * no data.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface BulkTransView : BaseView {

    fun getDevices(deviceList: List<ProvisionedMeshNode>)

    fun transFinish()
}
