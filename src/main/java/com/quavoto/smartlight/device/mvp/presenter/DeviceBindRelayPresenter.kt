/*
 * Drives a screen that scans for and connects to a Bluetooth mesh device, sends relay bind and
 * unbind commands over the mesh, and records the binding on the server. init adds a scanner
 * listener and a connection callback to shared singletons. release must be called later to remove
 * both, cancel pending main-thread tasks and clear the current connection. Discovered devices and
 * connection events pass straight to the view. Server binding chains appBindDataRelayDevice into
 * appModifyDevice, and each path through that chain ends in one bindSuccess or bindFail call.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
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
import com.quavoto.smartlight.device.mvp.view.DeviceBindRelayView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * 配网绑定中继
 */
class DeviceBindRelayPresenter(val mView: DeviceBindRelayView) :
    BasePresenter<DeviceBindRelayView>(mView) {

    private val TAG = "DeviceBindRelayPresenter"

    /**
     * Main-thread handler that only holds delayed rescans. It is emptied on disconnect and in
     * release so a queued rescan cannot start afterwards.
     */
    private val mHandler = Handler(Looper.getMainLooper())


    /**
     * Read in scanningStopped. Nothing in this class sets it to true, and while it stays false
     * every scan stop schedules another scan.
     */
    var hasDevice = false

    /**
     * Registered in init and removed in release. Each event is logged, forwarded to the view, or
     * both.
     */
    private val connectCallBack = object : MeshConnectCallBack {
        override fun onDeviceConnected(device: BluetoothDevice) {
            CHLogUtils.saveAPPLog(TAG, "设备已连接：${device.address},${device.name}")
        }

        override fun onDeviceConnecting(deice: BluetoothDevice) {
            mView.connectDevice()
        }


        override fun onDeviceDisconnected(device: BluetoothDevice, type: Int) {
            CHLogUtils.saveAPPLog(TAG, "设备已断开连接：${device.address},${device.name}")
            // Pending rescans are cancelled before the failure is reported, so a disconnect also
            // stops the scan loop.
            mHandler.removeCallbacksAndMessages(null)
            mView.connectFail()
        }

        override fun onDeviceReady(device: BluetoothDevice) {
            CHLogUtils.saveAPPLog(TAG, "onDeviceReady：device:${device.address}")
            mView.onDeviceReady(device)
        }
    }

    /**
     * Must run before searchDevice, or discovered devices and connection events never reach the
     * view.
     */
    fun init() {
        ScanManager.addScannerListener(scannerListener)
        BleMeshManagerImpl.meshConnectCallBack.add(connectCallBack)
    }

    fun release() {
        ScanManager.removeScannerListener(scannerListener)
        BleMeshManagerImpl.meshConnectCallBack.remove(connectCallBack)
        mHandler.removeCallbacksAndMessages(null)
        // Clears the connection target that connectDevice set through BleMeshManagerImpl.connect.
        BleMeshManagerImpl.clearCurrentConnectDevice()
    }

    /**
     * Keeps nodes classified as RELAY or GATEWAY and skips the node whose uuid equals the selected
     * provisioner's uuid. If there is no mesh network, or iterating throws, the view is not called
     * at all.
     */
    fun getRelayDevices() {
        val mMeshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        val mDevices = ArrayList<ProvisionedMeshNode>()
        if (mMeshNetwork != null) {
            try {
                mMeshNetwork.nodes.forEach {
                    // This is a case-sensitive exact comparison, so a uuid that differs only in
                    // letter case is not filtered.
                    if (it.uuid.equals(mMeshNetwork.selectedProvisioner.provisionerUuid, ignoreCase = false)) {
                        //过滤自己
                        return@forEach
                    }
                    when (MeshAppUtils.getDeviceType(it)) {
                        MeshAppUtils.ZmjDeviceType.RELAY, MeshAppUtils.ZmjDeviceType.GATEWAY -> {
                            mDevices.add(it)
                        }
                        else -> {}
                    }
                }
                // The view receives the list even when it is empty.
                mView.getRelayDevices(mDevices)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "查询设备失败：${e.message}")
            }
        }
    }

    // 连接设备
    fun connectDevice(device: ExtendedBluetoothDevice) {
        BleMeshManagerImpl.connect(device)
        // needReconnect is set to true only after connect has been called.
        BleMeshManagerImpl.needReconnect = true
    }


    private val scannerListener = object : ScannerListener {
        override fun deviceDiscovered(device: ExtendedBluetoothDevice) {
            mView.findDevice(device)
        }

        // Example: if a scan stops at time t and hasDevice is false, searchDevice runs again at
        // t+3000 ms. Its checks are repeated then, so a Bluetooth adapter turned off in between
        // ends the loop with bleNeedOpen.
        override fun scanningStopped(scanMode: Int) {
            if (!hasDevice){
                mHandler.postDelayed({
                    searchDevice()
                }, 3000)
            }else{
                stopScan()
            }

        }

        // Bluetooth and location changes are ignored here; searchDevice checks both itself on each
        // run.
        override fun bluetoothState(open: Boolean) {
        }

        override fun locationState(open: Boolean) {
        }
    }

    /**
     * 搜索设备
     */
    fun searchDevice() {
        // The Bluetooth check comes before the location check, so the view sees at most one
        // request per call. Scanning starts only when both pass.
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
            // Scan mode 1 is the same value that stopScan passes, so both calls act on the same
            // scan.
            ScanManager.startScan(1)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "扫描失败${e.message}")
            // A failed start also issues a stop, and that stop has its own catch.
            stopScan()
        }
    }

    /**
     * 停止搜索
     */
    fun stopScan() {
        try {
            CHLogUtils.saveAPPLog(TAG, "停止扫描")
            ScanManager.stopScan(1)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "停止扫描失败：${e.message}")
        }

    }

    /**
     * 绑定中继
     * @param deviceInfoBean 要绑定的设备
     * @param substringUUid 用于查找目标节点的UUID
     */
    fun sendBindDevice(deviceInfoBean: ProvisionedMeshNode, substringUUid: String) {
        // isAble is true when either DeviceType.ONE or DeviceType.NINE has type "App". It picks
        // 0x02 instead of 0x01 as the first command argument outside the test address.
        var isAble: Boolean = false
        if (DeviceType.ONE.type == "App" || DeviceType.NINE.type == "App") {
            isAble = true
        }
        // May be null when no node matches. Its nullable unicastAddress is then passed as the
        // destination without a check.
        val meProvisionedMeshNode = MeshAppUtils.getSubstringUUidProvisioner(substringUUid)
        // Reads the stored base URL and uses the given default when none is stored.
        val baseUrl = MMKVUtils.get(ConstantModel.DO_MAIN_URL, "https://light.example/")
        // When the stored URL equals the test address, the first argument is 0x00 regardless of
        // isAble.
        if (baseUrl == "https://test.example/") { // 测试环境发送0的源地址
            MeshAppUtils.sendData(meProvisionedMeshNode?.unicastAddress, //me App地址
                PageSource.NORMAL, MeshCommand().set(
                    MeshCommand().getRelayBindDevice(
                        0x00,
                        deviceInfoBean.unicastAddress
                    )
                ) // 绑定设备 中继不分主次 地址传0x00即可 设备地址
            , {

            })
        } else {
            // The completion lambda is empty, so no bind result reaches the view from this method.
            MeshAppUtils.sendData(meProvisionedMeshNode?.unicastAddress, //me App地址
                PageSource.NORMAL, MeshCommand().set(
                    MeshCommand().getRelayBindDevice(
                        if (isAble) 0x02 else 0x01,
                        deviceInfoBean.unicastAddress
                    )
                ) // 绑定设备 设备地址
            , {

            })
        }
    }

    /**
     * 解绑中继
     */
    fun sendUnBindDevice(mProvisionedMeshNode: ProvisionedMeshNode, substringUUid: String) {
        // Returns without sending or logging when no node matches substringUUid.
        val meProvisionedMeshNode =
            MeshAppUtils.getSubstringUUidProvisioner(substringUUid) ?: return
        CHLogUtils.saveAPPLog(
            TAG,
            meProvisionedMeshNode?.nodeName + "/////" + meProvisionedMeshNode?.unicastAddress
        )
        // The destination here is the relay node's address and the payload carries the matched
        // node's address. This is the reverse of sendBindDevice, which sends to the matched node
        // with the relay address in the payload.
        MeshAppUtils.sendData(mProvisionedMeshNode.unicastAddress, //App地址
            PageSource.NORMAL, MeshCommand().set(
                MeshCommand().getRelayUnBindDevice(meProvisionedMeshNode!!.unicastAddress)
            ) // 解绑设备 设备地址
        , {

        })
    }

    // 绑定业务服务数据中继和设备
    @SuppressLint("CheckResult")
    fun appBindDataRelayDevice(deviceUuid: String, dataRelayUuid: String) {
        // A successful response does not report success yet. Success is reported only after
        // appModifyDevice also succeeds.
        SmartHttp.appBindDataRelayDevice(deviceUuid, dataRelayUuid).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app绑定设备和数据中继成功")
                appModifyDevice(deviceUuid)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app绑定设备和数据中继失败")
                mView.bindFail()
            }
        }) {
            CHLogUtils.saveAPPLog(TAG, "app绑定设备和数据中继失败：${it.message}")
            mView.bindFail()
            // bindFail is always called first. A toast follows only for an unknown host or a
            // socket timeout; other errors show nothing.
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
                return@subscribe
            }
            if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
                return@subscribe
            }
        }
    }

    // app解绑设备与所有数据中继
    @SuppressLint("CheckResult")
    fun appUnbindDataRelayDevice(deviceUuid: String) {
        // The view gets unBindDevice(true) only when the response reports success. An unsuccessful
        // response or an error both give false.
        SmartHttp.appUnbindDataRelayDevice(deviceUuid).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app解绑设备与所有数据中继成功")
                mView.unBindDevice(true)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app解绑设备与所有数据中继失败")
                mView.unBindDevice(false)
            }
        }) {
            CHLogUtils.saveAPPLog(TAG, "app解绑设备与所有数据中继失败：${it.message}")
            mView.unBindDevice(false)
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
                return@subscribe
            }
            if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
                return@subscribe
            }
        }
    }

    // app修改设备
    private fun appModifyDevice(deviceUuid: String) {
        // If no node matches deviceUuid, or the node has no uuid, no request is sent and the view
        // is told that binding failed.
        val meProvisionedMeshNode = MeshAppUtils.getSubstringUUidProvisioner(deviceUuid)
        if (meProvisionedMeshNode != null) {
            val uuid = meProvisionedMeshNode.uuid
            if (uuid != null) {
                val map = HashMap<String, Any>()
                // The node uuid is sent in the form returned by getTwelveMacByte, together with
                // the node's unicast address.
                map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
                map["unicastAddress"] = meProvisionedMeshNode.unicastAddress
                CHLogUtils.saveAPPLog(
                    TAG,
                    "uuid ${MeshAppUtils.getTwelveMacByte(uuid)}" +
                            " unicastAddress ${meProvisionedMeshNode.unicastAddress}"
                )
                // Response handling mirrors appBindDataRelayDevice, but success here ends the
                // chain with bindSuccess.
                SmartHttp.appModifyNewDevice(map).subscribe({
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                        mView.bindSuccess()
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备失败")
                        mView.bindFail()
                    }
                }) {
                    CHLogUtils.saveAPPLog(TAG, "app修改设备失败：${it.message}")
                    mView.bindFail()
                    if (it is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                        return@subscribe
                    }
                    if (it is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                        return@subscribe
                    }
                }
            } else {
                mView.bindFail()
            }
        } else {
            mView.bindFail()
        }
    }

}
