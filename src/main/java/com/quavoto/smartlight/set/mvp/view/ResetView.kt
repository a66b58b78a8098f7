/*
 * Extends BaseView with callbacks that receive either a list of Nordic mesh ProvisionedMeshNode
 * devices or a reset failure.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface ResetView : BaseView {
    fun getDevices(devices:List<ProvisionedMeshNode>)
    fun resetDeviceFail()
}
