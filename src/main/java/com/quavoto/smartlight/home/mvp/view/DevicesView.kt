/*
 * Callbacks a presenter uses to update the device list screen with provisioned mesh nodes,
 * connection and scan events, each node's composition data and app key results, gateway and mall
 * information queries, and the result of the sort-type query.
 */
package com.quavoto.smartlight.home.mvp.view

import android.bluetooth.BluetoothDevice
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface DevicesView : BaseView {
    fun getDevices(provisionedNodes: MutableList<ProvisionedMeshNode>)
    fun onDeviceReady(device: BluetoothDevice)
    fun locationRequest()
    fun bleNeedOpen()
    fun connectDevice()
    fun connectFail()
    fun findDevice(device: ExtendedBluetoothDevice)
    fun composistionData(node: ProvisionedMeshNode)
    fun addedAppKeys(node: ProvisionedMeshNode)
    /**
     * Passes the whole gateway list together with an index and the information for one gateway.
     */
    fun getGatewayInfo(
        groupList: List<AppManagementDevice.AppQueryGatewayListResult>,
        index: Int,
        info: AppManagementDevice.AppQueryMallInformationResult
    )

    fun getSingleMeshInfo(info: AppManagementDevice.AppQueryMallInformationResult)
    fun getAllMeshInfo(gatewayList: List<AppManagementDevice.AppQueryMallInformationResult>)
    fun scanStop()
    fun querySortTypeResult(succ:Boolean)
}
