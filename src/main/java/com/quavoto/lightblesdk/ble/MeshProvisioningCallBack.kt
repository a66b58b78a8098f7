/*
 * Listener for mesh provisioning. The three state callbacks carry the node, the provisioning state
 * and raw data. The remaining no-argument methods mark each provisioning and configuration step:
 * start, identify, composition data, app key binding, unicast address assignment, and their
 * failures.
 */
package com.quavoto.lightblesdk.ble

import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface MeshProvisioningCallBack {

    /**
     * All three parameters are nullable, so implementations must handle a missing node, state or
     * data.
     */
    fun onProvisioningStateChanged(
        meshNode: UnprovisionedMeshNode?,
        state: ProvisioningState.States?,
        data: ByteArray?
    )

    fun onProvisioningFailed(
        meshNode: UnprovisionedMeshNode?,
        state: ProvisioningState.States?,
        data: ByteArray?
    )

    /**
     * Receives the provisioned node type, unlike the two callbacks above, which receive the
     * unprovisioned one.
     */
    fun onProvisioningCompleted(
        meshNode: ProvisionedMeshNode?,
        state: ProvisioningState.States?,
        data: ByteArray?
    )

    fun provisioningFailed()

    /**
     * 配网成功
     * */
    fun onProvisioningSuccess(meshNode: ProvisionedMeshNode?)

    /**
     * 开始配网
     * */
    fun startProvisioning()

    /**
     * 识别节点
     * */
    fun identifyNode()

    /**
     * 获取节点组成数据
     * */
    fun configCompositionDataGet()

    /**
     * 配置appKey
     * */
    fun bindAppKey()

    /**
     * 分配单播地址
     * */
    fun assignUnicastAddress()

    /**
     * 绑定失败
     * */
    fun bindAppKeyFail()

    /**
     * 分配地址失败
     * */
    fun assignUnicastAddressFail()
}
