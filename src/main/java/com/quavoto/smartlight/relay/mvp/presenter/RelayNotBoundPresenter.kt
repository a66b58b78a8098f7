/*
 * Runs the screen flow for binding a device to a data relay: BLE scanning and connection, mesh
 * commands, and server calls. init registers a scanner listener and a mesh-connect callback, and
 * release removes them, so the two must be paired. Scan, connect and disconnect events are
 * forwarded to the view. The main-thread handler reschedules scans until hasDevice is set. Binding
 * is a chain: appBindDataRelayDevice succeeds, then appModifyDevice runs, and the view gets
 * exactly one bindDevice result per attempt.
 */
package com.quavoto.smartlight.relay.mvp.presenter

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.ble.MeshConnectCallBack
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.relay.mvp.view.RelayNotBoundView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RelayNotBoundPresenter(val mView: RelayNotBoundView) :
    BasePresenter<RelayNotBoundView>(mView) {
    private val TAG = "RelayNotBoundPresenter"
    /**
     * Runs on the main looper, so delayed rescans call searchDevice on the UI thread. Clearing it
     * with null drops every pending rescan at once.
     */
    internal val mHandler: Handler = Handler(Looper.getMainLooper())

    private val connectCallBack = object : MeshConnectCallBack {
        override fun onDeviceReady(device: BluetoothDevice) {
            CHLogUtils.saveAPPLog(TAG, "onDeviceReady：device:"+device.address)
            mView.onDeviceReady(
                device
            )
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            CHLogUtils.saveAPPLog(TAG, "设备已连接：${device.address},${device.name}")
        }

        override fun onDeviceConnecting(deice: BluetoothDevice) {
            mView.connectDevice()
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, status: Int) {
            CHLogUtils.saveAPPLog(TAG, "设备已断开连接：${device.address},${device.name}")
            // Cancels any queued 3-second rescan so a lost connection does not restart scanning
            // behind the view's failure state.
            mHandler.removeCallbacksAndMessages(null)
            mView.connectFail()

        }
    }

    private val scannerListener = object : ScannerListener {
        override fun bluetoothState(enabled: Boolean) {

        }

        override fun locationState(enabled: Boolean) {
        }

        override fun deviceDiscovered(device: ExtendedBluetoothDevice) {
            mView.findDevice(device)
        }

        override fun scanningStopped(state: Int) {
            // Keep rescanning every 3 seconds until a device has been found
            if (!hasDevice) {
                mHandler.postDelayed({ searchDevice() }, 3000)
            } else {
                stopScan()
            }
        }
    }


    /**
     * Set from outside this class. While it is false, every scanningStopped event queues another
     * scan, and once it is true the next stop event ends scanning.
     */
    var hasDevice = false

    fun init() {
        ScanManager.addScannerListener(scannerListener)
        BleMeshManagerImpl.meshConnectCallBack.add(connectCallBack)
    }




    /**
     * Undoes init and also cancels queued rescans. Without this, the shared managers would keep
     * calling into a view that is gone.
     */
    fun release() {
        ScanManager.removeScannerListener(scannerListener)
        BleMeshManagerImpl.meshConnectCallBack.remove(connectCallBack)
        mHandler.removeCallbacksAndMessages(null)
        BleMeshManagerImpl.clearCurrentConnectDevice()
    }


    fun stopScan() {
        try {
            CHLogUtils.saveAPPLog(TAG, "停止扫描")
            // Failures are only logged, so callers such as searchDevice's error path never see an
            // exception from here.
            ScanManager.stopScan(1)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "停止扫描失败："+e.message)
        }

    }


    /**
     * Bluetooth is checked before location. When either is off, the view is asked to prompt the
     * user and no scan is started by this call.
     */
    fun searchDevice() {
        try {
            if (!BleHelper.isBleOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙未打开")
                mView.bleNeedOpen()
                return
            }

            if (!BleHelper.isLocationOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙位置未打开")
                mView.locationRequest()
                return
            }

            CHLogUtils.saveAPPLog(TAG, "开始扫描")
            ScanManager.startScan(1)

        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "扫描失败"+e.message)
            stopScan()
        }


    }

    fun connectDevice(device: ExtendedBluetoothDevice) {
        BleMeshManagerImpl.connect(device)
        // The reconnect flag is set only after connect is requested, and it stays set for later
        // connections through the shared manager.
        BleMeshManagerImpl.needReconnect = true
    }


    /**
     * Second step of the bind chain. It finds the provisioned node whose uuid matches the device
     * uuid, then sends that node's shortened uuid bytes and unicast address to the server.
     */
    private fun appModifyDevice(mMeshUuid: String) {
        var deviceNode: ProvisionedMeshNode? =
            MeshAppUtils.getSubstringUUidProvisioner(mMeshUuid)
        // If no node matches the uuid, or the node has no uuid, no request is sent and the bind
        // is reported as failed.
        deviceNode?.uuid?.let {
            // The uuid is sent in the form produced by getTwelveMacByte, not as the raw node uuid.
            val params = HashMap<String, Any>()
            params["uuid"] = MeshAppUtils.getTwelveMacByte(it)
            params["unicastAddress"] = deviceNode.unicastAddress
            CHLogUtils.saveAPPLog(
                TAG,
                "uuid " + (MeshAppUtils.getTwelveMacByte(it)) + " unicastAddress ${deviceNode.unicastAddress}"
            )
            SmartHttp.appModifyNewDevice(params).subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                    mView.bindDevice(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app修改设备失败")
                    mView.bindDevice(false)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app修改设备失败：" + it.message)
                mView.bindDevice(false)
                // Only host lookup and timeout errors show a toast. Any other error reaches the
                // view silently as a failed bind.
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
        } ?: mView.bindDevice(false)
    }

    /**
     * The modify step runs only after the server confirms this bind. A false isSuccess or an error
     * stops the chain and reports failure.
     */
    fun appBindDataRelayDevice(
        deviceUuid: String,
        dataRelayUuid: String
    ) {
        SmartHttp.appBindDataRelayDevice(deviceUuid, dataRelayUuid).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app绑定设备和数据中继成功")
                appModifyDevice(deviceUuid)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app绑定设备和数据中继失败")
                mView.bindDevice(false)
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app绑定设备和数据中继失败：" + it.message)
            mView.bindDevice(false)
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    /**
     * The selected mesh id may be null and is passed through unchanged.
     */
    fun appQueryDataRelayNotBoundDevice() {
        SmartHttp.appQueryDataRelayNotBoundDevice(
            ModifyMeshManager.selectMesh?.id
        ).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app查询店铺中未绑定数据中继的设备成功")
                // Success always yields a list: null entries are dropped and missing data becomes
                // empty. Null is reserved for failure, so the view can tell "no devices" from
                // "request failed".
                mView.getDevices(it.data?.filterNotNull() ?: emptyList())
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询店铺中未绑定数据中继的设备失败")
                mView.getDevices(null)
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app查询店铺中未绑定数据中继的设备失败：" + it.message)
            mView.getDevices(null)
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    fun querySwitchStatus(provisionedMeshNode: ProvisionedMeshNode) {
        val deviceType = MeshAppUtils.getDeviceType(provisionedMeshNode)
        // Panel devices get false here, so the query is sent with the last sendData flag cleared.
        val isNotGroup = !MeshAppUtils.isPanelDevice(deviceType)
        MeshAppUtils.sendData(
            provisionedMeshNode.unicastAddress, PageSource.NORMAL,
            MeshCommand().query(1), {
            }, isNotGroup
        )
    }


    // Bind mode sent to the relay: 0 on the staging server, 2 in App mode, otherwise 1
    fun sendBindDevice(
        deviceInfoBean: ProvisionedMeshNode,
        substringUUid: String
    ) {
        // True if either device type constant holds "App". The mode therefore comes from those
        // constants, not from the node being bound.
        val isAppMode = (DeviceType.ONE.type == "App"
                || DeviceType.NINE.type == "App")
        val relay =
            MeshAppUtils.getSubstringUUidProvisioner(substringUUid)

        // If no domain has been stored, the production default is returned, so the staging branch
        // is taken only when the staging URL was saved explicitly.
        val isTestServer =
            MMKVUtils.get(ConstantModel.DO_MAIN_URL, "https://production.example/") ==
                    "https://staging.example/"
        if (isTestServer) {
            val data = MeshCommand().getRelayBindDevice(
                0,
                deviceInfoBean.unicastAddress
            )
            MeshAppUtils.sendData(
                relay?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(data),
                {})
        } else {
            // Example: outside staging with neither type equal to "App", the relay receives mode 1
            // with the device's unicast address.
            val data = MeshCommand().getRelayBindDevice(
                if (isAppMode) 2 else 1,
                deviceInfoBean.unicastAddress
            )
            MeshAppUtils.sendData(
                relay?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(data),
                {})
        }
    }

}
