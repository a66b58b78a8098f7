/*
 * Declares callbacks that hand over provisioned mesh nodes and signal, without details, a failed
 * removal from a group.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface BulkDeleteView : BaseView {

    fun getDevices(deviceList: List<ProvisionedMeshNode>)

    // 删除组中节点失败
    fun deleteNodeToGroupFail()
}
