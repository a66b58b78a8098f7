/*
 * Runs the add-device workflow for Bluetooth mesh lights: it scans repeatedly for unprovisioned
 * devices, connects directly to a chosen one, follows provisioning, and then sends Wi-Fi, relay
 * and situation settings to the provisioned node. init registers a connection callback, a
 * provisioning callback and a scanner listener with the shared BleMeshManagerImpl and ScanManager,
 * and release removes them, so init must run before use and release when the screen closes. Scan
 * events either schedule another scan or hand off to a pending direct connect. Connection and
 * provisioning events are mostly forwarded to AddDeviceView. A per-device flag, set on
 * PROVISIONING_COMPLETE, decides whether a ready connection fetches composition data or shows the
 * flash step.
 */
package com.quavoto.smartlight.home.mvp.presenter

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.ble.MeshConnectCallBack
import com.quavoto.lightblesdk.ble.MeshProvisioningCallBack
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.home.mvp.view.AddDeviceView
import com.quavoto.smartlight.utils.AppUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.SituationTypeUtils

import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode
import no.nordicsemi.android.mesh.transport.ConfigNodeReset
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class AddDevicePresenter(val mView: AddDeviceView) : BasePresenter<AddDeviceView>(mView) {
    /**
     * Counts scans started by searchDevice. It is reset to 0 by init and by every matching
     * discovery, and compared with maxScanCoun when a scan stops.
     */
    private var scanCount = 0
    private val maxScanCoun = 4//扫描几次之后未找到设备，就不再搜索
    private val TAG = "AddDevicePresenter"
    /**
     * All delayed work here runs on this main-looper handler: scan retries, the direct-connect
     * fallback and the composition request. removeCallbacksAndMessages(null) in
     * onDeviceDisconnected and in release cancels all of them at once.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    var currentDevice: ExtendedBluetoothDevice? = null // 记录当前添加的设备
    /**
     * While true, scanningStopped stops scanning instead of scheduling another search.
     */
    var hasDevice=false
    // 直连进行中标记，防止重复发起连接
    @Volatile
    private var isConnectingDirect = false
    // 记录“本台设备是否已经完成过本轮配网（PROVISIONING_COMPLETE）”。
    // 为 true 时 onDeviceReady 里发 composition，否则拉起 flash。
    private var provisioningCompletedForCurrentDevice = false

    /**
     * 连接回调
     */
    private val connectCallBack: MeshConnectCallBack = object : MeshConnectCallBack {
        override fun onDeviceConnecting(deice: BluetoothDevice) {
            CHLogUtils.saveAPPLog("davi", "连接中")
            mView.connectDevice()
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            CHLogUtils.saveAPPLog(
                TAG,
                "设备已连接：${device.address},${device.name}"
            )

        }

        // Events for any other address are dropped, and the addresses are compared without regard
        // to case. For example, "aa:bb" matches "AA:BB". Ready events from unrelated connections
        // therefore never trigger flash or composition.
        override fun onDeviceReady(device: BluetoothDevice) {
            // 只处理当前添加的设备
            val current = currentDevice
            CHLogUtils.saveAPPLog(
                TAG,
                "onDeviceReady：mIsProvisioningComplete:${BleMeshManagerImpl.mIsProvisioningComplete} " +
                    "provisioningDone=" + provisioningCompletedForCurrentDevice +
                    " current=${current?.address} device=${device.address}"
            )
            if (current == null || !current.address.equals(device.address, ignoreCase = true)) {
                CHLogUtils.saveAPPLog(TAG, "onDeviceReady 忽略：非当前添加目标")
                return
            }
            // Both the manager-wide flag and this presenter's flag must be true. connectDevice
            // resets only the local flag, so a fresh connection to a new device shows the flash
            // step even if the global flag is still true from an earlier device.
            if (BleMeshManagerImpl.mIsProvisioningComplete && provisioningCompletedForCurrentDevice) {
                // The composition request runs 3000 ms later. A disconnect inside that window
                // cancels it through removeCallbacksAndMessages.
                mHandler.postDelayed({
                    CHLogUtils.saveAPPLog(TAG, "composistionData")
                    BleMeshManagerImpl.composistionData(BleMeshManagerImpl.mProvisionedMeshNode)
                }, 3000)
            } else {
                // 未完成配网时拉起 flash
                mView.showFlash(current)
            }
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, data: Int) {
            CHLogUtils.saveAPPLog(
                TAG,
                "设备已断开连接：${device.address} ${device.name} $data"
            )
            // Pending composition requests, scan retries and the direct-connect fallback are all
            // dropped before the failure code and address go to the view.
            mHandler.removeCallbacksAndMessages(null)
            mView.connectFail(data, device.address)
        }

    }

    /**
     * 配网回调
     */
    private val provisioningStatusCallbacks: MeshProvisioningCallBack =
        object : MeshProvisioningCallBack {
            override fun onProvisioningStateChanged(
                meshNode: UnprovisionedMeshNode?,
                state: ProvisioningState.States?,
                data: ByteArray?
            ) {

            }

            override fun onProvisioningFailed(
                meshNode: UnprovisionedMeshNode?,
                state: ProvisioningState.States?,
                data: ByteArray?
            ) {
                // Only the view is told. provisioningCompletedForCurrentDevice keeps its value.
                mView.addDeviceFail()
            }

            override fun onProvisioningCompleted(
                meshNode: ProvisionedMeshNode?,
                state: ProvisioningState.States?,
                data: ByteArray?
            ) {
                // 本台设备配网逻辑完成，后续允许在 onDeviceReady 里继续拉 composition
                if (state == ProvisioningState.States.PROVISIONING_COMPLETE) {
                    provisioningCompletedForCurrentDevice = true
                    CHLogUtils.saveAPPLog(TAG, "本台配网完成，后续 Proxy 重连可走 composition")
                }
            }

            override fun onProvisioningSuccess(meshNode: ProvisionedMeshNode?) {

            }

            // This callback and the ones below only relay each provisioning step to the view. No
            // presenter state changes in them.
            override fun startProvisioning() {
                mView.startProvisioning()
            }

            override fun configCompositionDataGet() {
                mView.configCompositionDataGet()
            }

            override fun assignUnicastAddress() {
                mView.assignUnicastAddress()
            }

            override fun assignUnicastAddressFail() {
                mView.assignUnicastAddressFail()
            }

            override fun bindAppKey() {
                mView.bindAppKey()
            }

            override fun bindAppKeyFail() {
                mView.bindAppKeyFail()
            }

            override fun provisioningFailed() {
                mView.provisioningFailed()
            }

            override fun identifyNode() {
                mView.identifyNode()
            }
        }
    private val scannerListener: ScannerListener = object : ScannerListener {
        override fun scanningStopped(type: Int) {

            // Proxy 扫描（type 1）的停止回调不触发后续流程
            if (ScanManager.currentScanType == 1) {
                CHLogUtils.saveAPPLog(TAG, "忽略 Proxy 扫描停止回调 type=$type")
                return
            }
            if (pendingConnectDevice != null) {
                // 直连目标已确认，后续以直连为主流程
                mHandler.post { tryStartPendingConnect("scanStopped type=$type") }
                return
            }
            // Example with no discoveries: scans 1, 2 and 3 each end with scanCount below 4 and
            // schedule a retry. After scan 4 the check 4<4 fails, so four scans run in total
            // before stopScan.
            if (!hasDevice &&scanCount<maxScanCoun ) {
                //延迟2秒后再次搜索设备
                mHandler.postDelayed({
                    Log.e("面板再次扫描","////////")
                    searchDevice()
                }, 2000)
            } else {
                // stopScan also calls mView.scanFinish, so the view learns that the search has
                // ended.
                stopScan()
            }

        }

        override fun bluetoothState(on: Boolean) {
        }

        override fun locationState(on: Boolean) {

        }

        override fun deviceDiscovered(device: ExtendedBluetoothDevice) {
            // 过滤非公司设备
            if (!Utils.isZmjDevice(device.scanResult)) {
                CHLogUtils.saveAPPLog(TAG, "扫描到设备非公司设备：${device.scanResult.device.address}")
                return
            }
            // Each matching discovery resets the count. The search then gets a full new set of
            // retries, so scanning keeps going while matching devices keep appearing.
            scanCount=0
            mView.findDevice(device)


        }
    }

    /**
     * scanCount is reset here, so each session started by init gets the full retry budget.
     */
    fun init() {
        scanCount=0
        BleMeshManagerImpl.meshConnectCallBack.add(connectCallBack)
        BleMeshManagerImpl.meshProvisioningCallBack
            .add(provisioningStatusCallbacks)
        ScanManager.addScannerListener(scannerListener)
    }

    /**
     * The chosen device takes noteName as its name. Identification is then started through the
     * mesh manager and the view is told. The let block always runs, because currentDevice was just
     * set to a non-null value.
     */
    fun addDevice(device: ExtendedBluetoothDevice, noteName: String) {
        currentDevice = device // 记录当前添加的设备
        currentDevice?.name = noteName
        currentDevice?.let {
            CHLogUtils.saveAPPLog(
                TAG,
                "数据 ${it.address}"
            )
            BleMeshManagerImpl.identifyNode(it)
            CHLogUtils.saveAPPLog(TAG, "配置节点信息identifyNode")
            mView.identifyNode()
        }

    }


    /**
     * Any exception from the scan manager is logged and swallowed. In that case scanFinish is not
     * called.
     */
    fun stopScan() {
        try {
            CHLogUtils.saveAPPLog(TAG, "停止扫描")
            ScanManager.stopScan(1)
            mView.scanFinish()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "停止扫描失败：${e.message}")
        }
    }

// 直连目标
    private var pendingConnectDevice: ExtendedBluetoothDevice? = null

    /**
     * 直连：请求连接一个“当前待添加设备”。
     * - 若正在扫描：先 stopScan，再尝试 connect
     * - 若未在扫描：立即 connect
     * - 已在直连中：忽略
     */
    fun requestDirectConnect(device: ExtendedBluetoothDevice) {
        // isConnectingDirect stays true until onDirectConnectFinished is called. Every later
        // request is dropped until the view reports that the attempt has ended.
        if (isConnectingDirect) {
            CHLogUtils.saveAPPLog(TAG, "直连请求忽略：已有连接在进行")
            return
        }
        pendingConnectDevice = device
        CHLogUtils.saveAPPLog(TAG, "准备直连，目标=${device.address}，isScanning=${ScanManager.isScanning}")
        // Once scanning is stopped, two paths may start the connection: the scanningStopped
        // callback and the 500 ms fallback. Whichever runs first consumes the pending target.
        if (ScanManager.isScanning) {
            stopScan()
            // 兜底：500ms 后再尝试连接
            mHandler.postDelayed({ tryStartPendingConnect("stopScan fallback") }, 500)
        } else {
            // 直接尝试
            tryStartPendingConnect("not scanning")
        }
    }

    /**
     * The pending target is taken and cleared, and isConnectingDirect is raised, before
     * connecting, so a second trigger finds nothing to do. The method returns silently when no
     * target is pending.
     */
    private fun tryStartPendingConnect(reason: String) {
        val device = pendingConnectDevice ?: return
        if (isConnectingDirect) return
        isConnectingDirect = true
        pendingConnectDevice = null
        CHLogUtils.saveAPPLog(TAG, "开始直连 reason=$reason addr=${device.address}")
        connectDevice(device)
    }

    fun onDirectConnectFinished() {
        isConnectingDirect = false
    }
    /**
     * Sends query(1) to the node's unicast address. The final argument is true only when the
     * node's device type is not a panel type. Failures are only logged.
     */
    fun querySwitchStatus(provisionedMeshNode: ProvisionedMeshNode){
        try {
            MeshAppUtils.sendData(provisionedMeshNode.unicastAddress, PageSource.NORMAL, MeshCommand().query(1),  { }, !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(provisionedMeshNode)))
        }catch (e:Exception){
            CHLogUtils.saveAPPLog(TAG, "queryAllConfig失败：${e.message}")
        }
    }
    /**
     * Clearing the completion flag makes onDeviceReady for this connection show the flash step
     * until PROVISIONING_COMPLETE arrives again. needReconnect is set only after connect has been
     * issued.
     */
    fun connectDevice(device: ExtendedBluetoothDevice) {
        currentDevice=device

        // 新一轮连接前重置配网完成标记
        provisioningCompletedForCurrentDevice = false

        BleMeshManagerImpl.connect(device)
        BleMeshManagerImpl.needReconnect = true
    }

    /**
     * Bluetooth is checked first, then location. If either is off, the view is asked to request it
     * and no scan is counted. scanCount rises only just before startScan, and any exception stops
     * scanning.
     */
    fun searchDevice() {
        try {
            //检查蓝牙与定位
            if (!BleHelper.isBleOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙未打开")
                mView.bleNeedOpen()
                return
            } else if (!BleHelper.isLocationOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙未打开")
                mView.locationRequest()
                return
            }
            CHLogUtils.saveAPPLog(TAG, "开始扫描")
            scanCount++
            //扫描入网设备
            ScanManager.startScan(0)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "扫描失败${e.message}")
            stopScan()
        }
    }

    /**
     * Builds a ConfigNodeReset PDU for the node's unicast address. A null node is only logged. An
     * exception while building the PDU is reported through resetDeviceFail.
     */
    fun reSetNode(node: ProvisionedMeshNode?) {
        CHLogUtils.saveAPPLog(TAG, "重置设备 ${node?.uuid}")
        node?.let {
            try {
                BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(it.unicastAddress, ConfigNodeReset())

            } catch (e: Exception) {
                mView.resetDeviceFail()
                CHLogUtils.saveAPPLog(TAG, "重置设备失败：${e.message}")
            }
        }
    }

    /**
     * The third getWifi argument is chosen this way: 0 when the stored domain equals the staging
     * value; otherwise 2 if either DeviceType check equals "App"; otherwise 1. The Wi-Fi payload
     * is wrapped in set and sent with the final flag false.
     */
    fun sendWifiInfo(node: ProvisionedMeshNode?,ssid:String,pwd :String,allInOneType:Int,connectType:Int) {
        val type=if(DeviceType.ONE.type=="App" || DeviceType.NINE.type== "App") 1 else 0
        val appType = AppUtils.getAppType()
        val isStaging= MMKVUtils.get(ConstantModel.DO_MAIN_URL, "https://main.example/")=="https://staging.example/"
        if (isStaging){
            MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL, MeshCommand().set(
                MeshCommand().getWifi(ssid,pwd,0, appType,allInOneType,connectType)), {},  false)
        }else{
            MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL, MeshCommand().set(
                MeshCommand().getWifi(ssid,pwd,if(type==1) 2 else 1, appType,allInOneType,connectType)), {},  false)
        }
    }
    /**
     * Chooses getRelay's first argument the same way sendWifiInfo chooses its Wi-Fi argument.
     * sendData is called here without the final flag argument.
     */
    fun sendRelay(node: ProvisionedMeshNode?) {
        val type=if(DeviceType.ONE.type=="App" || DeviceType.NINE.type== "App") 1 else 0
        val appType = AppUtils.getAppType()
        val isStaging= MMKVUtils.get(ConstantModel.DO_MAIN_URL, "https://main.example/")=="https://staging.example/"
        if (isStaging){
            MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().getRelay(0, appType)), { })
        }else{
            MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL, MeshCommand().set(
                MeshCommand().getRelay(if(type==1) 2 else 1, appType)), { })
        }
    }
    /**
     * Does nothing unless the mesh is connected. The situation name is mapped to an index and sent
     * to the manager's current provisioned node.
     */
    fun sendSituation(situation: String) {
        if (BleMeshManagerImpl.mIsConnected) {
            var index = SituationTypeUtils.getSituationType(context, situation)
            val node = BleMeshManagerImpl.mProvisionedMeshNode
            MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL, MeshCommand().set(
                MeshCommand().getSituation(index)), {},false)
        }
    }

    /**
     * Stops scanning, which also notifies scanFinish, then detaches the scanner listener, cancels
     * delayed work and clears the manager's current device. Both mesh callbacks are removed last,
     * and no further events arrive until init runs again.
     */
    fun release() {
        stopScan()
        ScanManager.removeScannerListener(scannerListener)
        mHandler.removeCallbacksAndMessages(null)
        //清除当前连接设备并移除回调
        BleMeshManagerImpl.clearCurrentConnectDevice()
        BleMeshManagerImpl.meshProvisioningCallBack
            .remove(provisioningStatusCallbacks)
        BleMeshManagerImpl.meshConnectCallBack.remove(connectCallBack)
    }
}
