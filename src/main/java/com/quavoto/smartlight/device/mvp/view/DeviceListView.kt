/*
 * Declares callbacks that deliver provisioned mesh nodes and signal, without details, a failed
 * addition to a group.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface DeviceListView : BaseView {

    fun getDevices(deviceList: List<ProvisionedMeshNode>)

    // 添加组中节点失败
    fun addNodeToGroupFail()
}
