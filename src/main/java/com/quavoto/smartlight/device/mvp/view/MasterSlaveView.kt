/*
 * Declares one callback, which hands the implementer a list of provisioned mesh nodes.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface MasterSlaveView : BaseView {
    // 获取设备列表
    fun getDevices(deviceList: List<ProvisionedMeshNode>)
}
