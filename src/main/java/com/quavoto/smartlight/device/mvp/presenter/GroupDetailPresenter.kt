/*
 * Backs a group detail screen. It scans for BLE devices and forwards each discovery to the view,
 * connects to a chosen device, and lists the provisioned nodes subscribed to a group. It also
 * queries a node's switch state, unsubscribes a node's model from a group, and asks the server for
 * report-grid permission. There is only one scanner listener, so addPanelScannerListener and
 * removePanelScannerListener must be paired to register and unregister that same object.
 * searchDevice checks Bluetooth and location before it scans, and calls stopScan if starting the
 * scan fails.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.cmd.MeshCommand


import android.annotation.SuppressLint

import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.GroupDetailView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionDelete
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class GroupDetailPresenter(val mView: GroupDetailView) : BasePresenter<GroupDetailView>(mView) {

    private val TAG = "GroupDetailPresenter"

    /**
     * Only discoveries are acted on; location, Bluetooth and scan-stopped events are ignored.
     */
    private val scannerListener = object : ScannerListener {
        override fun deviceDiscovered(device: ExtendedBluetoothDevice) {
            mView.findDevice(device)
        }

        override fun locationState(enabled: Boolean) {}

        override fun scanningStopped(reason: Int) {}

        override fun bluetoothState(enabled: Boolean) {}
    }

    fun addPanelScannerListener() {
        ScanManager.addScannerListener(scannerListener)
    }

    @SuppressLint("CheckResult")
    fun appQueryUserReportGridViewPermission() {
        val map = HashMap<String, Int>()
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        // A successful response passes its data to userPermission; an unsuccessful one is only
        // logged. For errors, unknown-host and timeout failures toast and all others are only
        // logged.
        SmartHttp.appQueryUserReportGridViewPermission(map).subscribe(
            {
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限成功")
                    mView.userPermission(it.data!!)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限失败")
                }
            },
            {
                CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限失败：" + it.message)
                when (it) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                }
            }
        )
    }

    /**
     * needReconnect is set right after the connection is requested.
     */
    fun connectPanelDevice(device: ExtendedBluetoothDevice) {
        BleMeshManagerImpl.connect(device)
        BleMeshManagerImpl.needReconnect = true
    }

    @SuppressLint("RestrictedApi")
    fun getGroupNodes(group: Group?) {
        // If the manager API or its network is null, the let block is skipped and the view is
        // never called.
        val meshNetwork: MeshNetwork? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork

        val list = ArrayList<ProvisionedMeshNode>()

        meshNetwork?.let {
            try {
                for (node in it.nodes) {
                    // The node whose uuid equals the selected provisioner's uuid is skipped; the
                    // comparison is case-sensitive.
                    if (!node.uuid.equals(it.selectedProvisioner.provisionerUuid, ignoreCase = false)) {
                        val groupList = MeshAppUtils.findGroupList(node)
                        // A node is added once for every entry in its group list whose address
                        // equals the group's address. A null group matches nothing, so the view
                        // gets an empty list.
                        groupList?.forEach {
                            if (group != null && it.address == group.address) {
                                list.add(node)
                            }
                        }
                    }
                }
                // getDevices is called only after the whole loop finishes; an exception anywhere
                // skips it and is only logged.
                mView.getDevices(list)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "获取Group的节点失败：" + e.message)
            }
        }
    }

    /**
     * Both branches send the same query command to the node's unicast address. They differ only in
     * the last flag: false for groups, and for single devices true unless the node's type is a
     * panel device.
     */
    fun querySwitchStatus(provisionedMeshNode: ProvisionedMeshNode, isGroup: Boolean) {
        if (isGroup) {
            MeshAppUtils.sendData(provisionedMeshNode.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().query(0x01), {}, false)
        } else {
            MeshAppUtils.sendData(provisionedMeshNode.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().query(0x01), {},
                !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(provisionedMeshNode)))
        }
    }

    fun removePanelScannerListener() {
        ScanManager.removeScannerListener(scannerListener)
    }

    fun searchDevice() {
        try {
            // context comes from BasePresenter. If Bluetooth or location is off, the method
            // returns after logging without scanning, and the view is not told.
            if (!BleHelper.isBleOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙未打开")
                return
            }
            if (!BleHelper.isLocationOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙位置未打开")
                return
            }

            CHLogUtils.saveAPPLog(TAG, "开始扫描")
            ScanManager.startScan(1)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "扫描失败" + e.message)
            // Any exception while starting calls stopScan, which catches its own errors, so
            // nothing propagates to the caller.
            stopScan()
        }
    }

    fun stopScan() {
        try {
            CHLogUtils.saveAPPLog(TAG, "停止扫描")
            ScanManager.stopScan(1)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "停止扫描失败：" + e.message)
        }

    }

    fun unSubcribeGroup(group: Group?, provisionedMeshNode: ProvisionedMeshNode) {
        // The element is looked up by the node's own unicast address; if it is absent, nothing is
        // sent and the view is not notified.
        val meshModel = provisionedMeshNode.elements.get(provisionedMeshNode.unicastAddress)
        meshModel?.let { element ->
            try {
                // Only the model with MeshConstant.meshModel.modelId is targeted. A null model map
                // or a null group address throws into the catch, which calls unSubcribeGroupFail.
                val model = element.meshModels!!.get(MeshConstant.meshModel.modelId)
                model?.let {
                    val subscriptionDelete = ConfigModelSubscriptionDelete(element.elementAddress, group?.address!!, it.modelId)
                    // The subscription-delete message is addressed to the node's unicast address;
                    // success is not reported to the view here.
                    BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(provisionedMeshNode.unicastAddress, subscriptionDelete)
                }
            } catch (e: Exception) {
                mView.unSubcribeGroupFail()
                CHLogUtils.saveAPPLog(TAG, "将节点移除group失败：" + e.message)
            }
        }
    }
}
