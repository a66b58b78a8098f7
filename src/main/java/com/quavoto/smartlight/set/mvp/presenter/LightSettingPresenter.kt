/*
 * Asks one mesh node for its full configuration by sending a 0xfe query to its unicast address
 * through MeshAppUtils, with PageSource.NORMAL.
 */
package com.quavoto.smartlight.set.mvp.presenter


import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.set.mvp.view.LightSettingView
import com.quavoto.smartlight.utils.MeshAppUtils

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class LightSettingPresenter (val mView: LightSettingView) : BasePresenter<LightSettingView>(mView) {
    private val TAG = "LightSettingPresenter"

    /**
     * 查询所有配置
     * @param node 设备节点
     */
    fun getAllSettingConfig(node: ProvisionedMeshNode?) {
        val deviceType = MeshAppUtils.getDeviceType(node)
        // The trailing flag is false only for panel device types, so every other node type is sent
        // the query with it set to true.
        MeshAppUtils.sendData(
            node?.unicastAddress,
            PageSource.NORMAL, MeshCommand().query(0xfe),
            {},
            !MeshAppUtils.isPanelDevice(deviceType)
        )
    }
}
