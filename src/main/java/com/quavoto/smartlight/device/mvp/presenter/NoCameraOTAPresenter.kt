/*
 * Runs over-the-air firmware updates for controllers and panels that have no camera. It scans over
 * BLE through ScanManager and retries the scan a limited number of times. It can interrupt a scan
 * to connect directly to a chosen device. It asks the server for the OTA file for a device type,
 * downloads it, then loads the firmware from disk and hands it to NoCameraController with a packet
 * size that depends on the device type. pendingConnectDevice and isConnectingDirect together allow
 * only one direct connect at a time, while scanCount and hasDevice decide whether to rescan.
 * init() must run before any connect or OTA call, because mController is created there.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.gson.Gson
import com.liulishuo.filedownloader.FileDownloadListener
import com.quavoto.lightblesdk.ble.nocamera.GattOtaParameters
import com.quavoto.lightblesdk.ble.nocamera.NoCameraController
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ControllerUpdateVersionBean
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.NoCameraOTAView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.io.FileInputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID


import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * OTA Presenter（无摄像头控制器/面板版本）
 */
class NoCameraOTAPresenter(val mView: NoCameraOTAView) : BasePresenter<NoCameraOTAView>(mView) {
    // 是否扫描到设备
    var hasDevice = false

    // 扫描计数
    private var scanCount = 0

    private val TAG = "NoCameraOTAPresenter"

    /**
     * Filled with the server file id in upgrade() and passed to SmartHttp.downLoadFile as the
     * download key.
     */
    private var fileId = ""

    // 服务器文件版本号
    var serverFileVersion = "0.0.0"

    // 固件二进制数据
    private var mFirmware: ByteArray? = null

    // 控制器
    var mController: NoCameraController? = null

    /**
     * Bound to the main looper, so delayed rescans and connect fallbacks run on the main thread;
     * release() cancels all of them at once.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * searchDevice increments scanCount before each scan, so scanningStopped starts another scan
     * only while fewer than 4 have run; init() resets the count to 0.
     */
    private val maxScanCoun = 4

    /**
     * Set by upgrade() and only read for the log line in otaStart.
     */
    private var currentVersion = "0.0.0"

    /** 等待直连的目标设备 */
    private var pendingConnectDevice: BluetoothDevice? = null

    /**
     * One instance is kept so that removeScannerListener and release() remove the same object that
     * addScannerListener registered.
     */
    private val scannerListener: ScannerListener = ScanListener()

    private inner class ScanListener : ScannerListener {
        override fun bluetoothState(enabled: Boolean) {}

        override fun locationState(enabled: Boolean) {}

        // Passes every discovered device to the view; this callback does not change hasDevice,
        // which scanningStopped reads.
        override fun deviceDiscovered(device: ExtendedBluetoothDevice) {
            mView.findDevice(device)
        }

        // Decides in priority order: a pending direct connect wins, then a rescan, then a final
        // stop. For example, with hasDevice false and scanCount 2, a new scan starts after 2 s;
        // with scanCount 4, stopScan runs and the view gets scanFinish.
        override fun scanningStopped(scanType: Int) {
            if (pendingConnectDevice != null) {
                // 有待直连设备时优先发起直连，tryStartPendingConnect 内部用 isConnectingDirect 防重入
                mHandler.post { tryStartPendingConnect("scanStopped type=$scanType") }
                return
            }
            if (!hasDevice && scanCount < maxScanCoun) {
                mHandler.postDelayed({
                    Log.e("面板再次扫描", "////////")
                    searchDevice()
                }, 2000L)
                return
            }
            stopScan()
        }
    }

    /**
     * Set to true when a connect starts and cleared only by onDirectConnectFinished; until then
     * every requestDirectConnect is ignored.
     */
    @Volatile
    private var isConnectingDirect = false

    /** 服务器返回的固件版本号 */
    var serviceVersion = "0.0.0"

    /**
     * Removes the dots by turning each one into '0' and compares the results as integers, e.g.
     * "1.2.3" becomes 10203 and "1.2.0" becomes 10200, so the result is true; any parse failure
     * returns false.
     */
    private fun isFirmwareVersionAtLeast(version: String, minVersion: String): Boolean {
        try {
            if (Integer.parseInt(version.replace(".", "0")) >= Integer.parseInt(minVersion.replace(".", "0"))) {
                return true
            }
        } catch (e: Exception) {
            // 版本号无法解析时视为不满足
        }
        return false
    }

    /**
     * Sizes the buffer from available() and fills it with one read. A file shorter than 6 bytes
     * makes arraycopy throw, and the catch then sets mFirmware to null, which otaStart treats as a
     * read failure.
     */
    private fun readFirmware(filePath: String) {
        try {
            val inputStream = FileInputStream(filePath)
            val length = inputStream.available()
            val buffer = ByteArray(length)
            // mFirmware points at the buffer before it is filled, so any exception after this line
            // must reset it to null, as the catch does.
            mFirmware = buffer
            inputStream.read(buffer)
            inputStream.close()
            // 取出固件头中的两个 2 字节字段
            val byte2To3 = ByteArray(2)
            val byte4To5 = ByteArray(2)
            System.arraycopy(mFirmware, 2, byte2To3, 0, 2)
            System.arraycopy(mFirmware, 4, byte4To5, 0, 2)
        } catch (e: Exception) {
            e.printStackTrace()
            mFirmware = null
        }
    }

    /**
     * 在如下时机尝试启动直连：
     * - requestDirectConnect 中扫描已停止且 pendingConnectDevice 不为空
     * - scanningStopped 回调时 pendingConnectDevice 不为空
     * - Handler 兜底：requestDirectConnect 中仍在扫描时，停止扫描后延迟 500ms 再调用
     */
    private fun tryStartPendingConnect(reason: String) {
        // With no pending target the method returns without touching isConnectingDirect.
        val target = pendingConnectDevice ?: return
        // Setting the flag before the connect call means a second caller, such as the scan
        // callback and the delayed fallback, stops here instead of connecting twice.
        if (isConnectingDirect) return
        isConnectingDirect = true
        // 一次性消费：避免重复启动直连
        pendingConnectDevice = null
        CHLogUtils.saveAPPLog(TAG, "开始直连 reason=$reason addr=${target.address}")
        mController?.connect(target)
    }

    /**
     * 通过 SDK ScanManager.addScannerListener 注册扫描监听器
     */
    fun addScannerListener() {
        ScanManager.addScannerListener(scannerListener)
    }

    /**
     * 通过 SDK ScanManager.removeScannerListener 移除扫描监听器
     */
    fun removeScannerListener() {
        ScanManager.removeScannerListener(scannerListener)
    }

    /**
     * Cancels every pending rescan and connect fallback as well as removing the listener; the
     * controller itself is left as it is.
     */
    fun release() {
        ScanManager.removeScannerListener(scannerListener)
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The controller is created only once and reused on later calls, but start(context) and both
     * callbacks are applied again on every call.
     */
    fun init() {
        scanCount = 0
        if (mController == null) {
            mController = NoCameraController()
        }
        mController?.start(context)
        mController?.setEventCallback { event ->
            mView.OTAMessage(event!!)
        }
        // 绑定外部 BluetoothCallback，将 BLE 连接事件透传到 View 层
        mController?.setBluetoothCallback(
            object : NoCameraController.BluetoothCallback {
                // Each BluetoothCallback method only forwards the event to the matching view
                // method; this presenter keeps no connection state of its own.
                override fun onServicesDiscovered(gattServices: List<BluetoothGattService>) {
                    mView.onBLEServicesDiscovered(gattServices)
                }

                override fun onConnected() {
                    mView.onBLEConnected()
                }

                override fun onNotify(serviceUUID: UUID, characteristicUUID: UUID, data: ByteArray) {
                    mView.onBLENotify(serviceUUID, characteristicUUID, data)
                }

                override fun onDisconnected() {
                    mView.onBLEDisconnected()
                }
            }
        )
    }

    /**
     * 判断服务器版本号是否大于当前版本号（当前版本号需为三段式）
     */
    fun isHasNewVersion(appVersion: String, serveVersion: String): Boolean {
        // Returns true only when the server version is greater, comparing segment by segment. For
        // example, app "1.2.3" against server "1.3.0" gives true at the second segment, and
        // "1.2.3" against "1.2.3" gives false at the third. An app version without exactly three
        // segments returns false, and a non-numeric segment throws NumberFormatException to the
        // caller.
        val fileVersionArray: Array<String> = appVersion.split(".").toTypedArray()
        val serverFileVersionArray: Array<String> = serveVersion.split(".").toTypedArray()
        if (fileVersionArray.size == 3) {
            if (Integer.parseInt(fileVersionArray[0]) > Integer.parseInt(serverFileVersionArray[0])) {
                return false
            } else if (Integer.parseInt(fileVersionArray[0]) == Integer.parseInt(serverFileVersionArray[0])) {
                if (Integer.parseInt(fileVersionArray[1]) > Integer.parseInt(serverFileVersionArray[1])) {
                    return false
                } else if (Integer.parseInt(fileVersionArray[1]) == Integer.parseInt(serverFileVersionArray[1])) {
                    if (Integer.parseInt(fileVersionArray[2]) >= Integer.parseInt(serverFileVersionArray[2])) {
                        return false
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * 更新当前mesh版本
     */
    @SuppressLint("CheckResult")
    fun modifyMeshNode(node: String, uuid: String) {
        val params = HashMap<String, Any>()
        params["uuid"] = uuid
        // Sends -1 as meshId when no mesh is selected.
        params["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        params["meshNodeData"] = node
        SmartHttp.appModifyMeshNode(params)
            .subscribe({ httpInfo: HttpModel<Any?> ->
                if (httpInfo.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "meshNode更新成功")
                    mView.modifyMeshNodeSuccess()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "meshNode更新失败")
                    mView.modifyMeshNodeFail()
                }
            }) { throwable: Throwable ->
                mView.modifyMeshNodeFail()
                CHLogUtils.saveAPPLog(TAG, "meshNode更新失败：" + throwable.message)
                run {
                    if (throwable is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (throwable is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            }
    }

    /**
     * 直连完成回调，恢复状态标记
     */
    fun onDirectConnectFinished() {
        // The view must call this once a direct connect attempt ends; otherwise isConnectingDirect
        // stays true and every later requestDirectConnect is ignored.
        isConnectingDirect = false
    }

    /**
     *无屏控制器 开始升级
     */
    fun otaStart(filePath: String? = "", node: ProvisionedMeshNode?) {
        // The default "" and null both fail at once, before any file is read.
        if (filePath.isNullOrEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "OTA升级失败,filePath 为空")
            mView.showOTAFailMessage(R.string.ota_update_fail)
            return
        }
        // 读取固件数据
        readFirmware(filePath)
        CHLogUtils.saveAPPLog(TAG, "固件 " + Arrays.bytesToHexString(mFirmware))
        val firmware = mFirmware
        // When mFirmware is null, the log line above is written and the view receives a failure
        // message.
        if (firmware != null) {
            // HUAN_CAI_CONTROLLER sends 0x78 * 2 = 240 bytes of firmware per packet; every other
            // device type sends 16.
            val mtu = if (MeshAppUtils.getDeviceType(node) == MeshAppUtils.ZmjDeviceType.HUAN_CAI_CONTROLLER) {
                0x78 * 2 // 240 字节
            } else {
                16
            }
            CHLogUtils.saveAPPLog(TAG, "OTA固件版本 $currentVersion，每包固件数据 $mtu 字节")
            // 配置 OTA 参数：设置每包数据大小
            val params = GattOtaParameters(firmware)
            params.setPacketDataSize(mtu)
            // The parameters, including packet size, are handed over first; the argument-free
            // startGattOta() call below then starts the transfer, so the two calls must stay in
            // this order.
            mController?.startGattOta(params)
            // OTA 升级开始
            mController?.startGattOta()
        } else {
            CHLogUtils.saveAPPLog(TAG, "OTA升级失败,固件读取失败")
            mView.showOTAFailMessage(R.string.ota_update_fail)
        }
    }

    /**
     * 搜索固件OTA升级蓝牙
     */
    fun searchDevice() {
        // A missing Bluetooth or location permission is reported to the view and does not count as
        // a scan, so it uses up no retry.
        try {
            if (!BleHelper.isBleOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙未打开")
                mView.bleNeedOpen() //蓝牙未打开
            } else if (!BleHelper.isLocationOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙位置未打开")
                mView.locationRequest() //定位未打开
            } else {
                CHLogUtils.saveAPPLog(TAG, "开始扫描")
                // 递增扫描次数，用于限制自动重扫次数
                scanCount++
                ScanManager.clearDiscoveredDevices()
                // Scan type 1 here matches the stopScan(1) call in stopScan.
                ScanManager.startScan(1)
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "扫描失败" + e.message)
            stopScan()
        }
    }

    /**
     * 停止扫描蓝牙
     */
    fun stopScan() {
        try {
            CHLogUtils.saveAPPLog(TAG, "停止扫描")
            ScanManager.stopScan(1)
            // The view is told the scan has finished whether stopScan was called by the scan
            // callback or by requestDirectConnect.
            mView.scanFinish()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "停止扫描失败：" + e.message)
        }
    }

    /**
     * 设备直连请求：进入连接前拦截扫描，确保不会在扫描过程中直接连接
     *
     * 流程：
     * 1. 保存 pendingConnectDevice（记录目标设备的 BluetoothDevice，类型为 Android 系统原生 BluetoothDevice）
     * 2. 若 ScanManager 正在扫描，先 stopScan() 停止扫描，随后 Handler 延迟 500ms 调用 tryStartPendingConnect() 发起连接
     * 3. 若扫描已停止，直接调用 tryStartPendingConnect() 发起连接
     *
     * @param device 要直连的目标设备
     */
    fun requestDirectConnect(device: BluetoothDevice) {
        // 一次只允许一个直连进行
        if (isConnectingDirect) {
            // The rejected device does not replace pendingConnectDevice, so the connect already in
            // progress keeps its target.
            CHLogUtils.saveAPPLog(TAG, "直连请求忽略：已有连接在进行")
            return
        }
        // 保存待直连设备
        pendingConnectDevice = device
        CHLogUtils.saveAPPLog(
            TAG,
            "准备直连，目标=${device.address}，isScanning=${ScanManager.isScanning}",
        )
        // 1) 拦截扫描：若正在扫描，停掉后由 Handler 兜底再发起
        if (ScanManager.isScanning) {
            // stopScan can trigger scanningStopped, which also tries to connect; the 500 ms
            // fallback covers the case where that callback never comes. Whichever runs first uses
            // up pendingConnectDevice, and the other returns at its null check.
            stopScan()
            mHandler.postDelayed({ tryStartPendingConnect("stopScan fallback") }, 500L)
            return
        }
        // 2) 扫描已停止，直接发起连接
        tryStartPendingConnect("not scanning")
    }

    /**
     * 查询设备类型对应的 OTA 文件并下载
     */
    fun upgrade(
        version: String,
        fileDownloadListener: FileDownloadListener,
        deviceType: MeshAppUtils.ZmjDeviceType,
        node: ProvisionedMeshNode?,
    ) {
        currentVersion = version
        SmartHttp.queryOTAFileByDeviceType(deviceType, node)
            .subscribe(object : HttpRequest<HttpModel<FileInfo?>>(context, true) {
                override fun onFail() {
                    super.onFail()
                    mView.showOTAFailMessage(0)
                }

                override fun onSuccess(t: HttpModel<FileInfo?>) {
                    try {
                        if (t.isSuccess) {
                            if (t.data != null) {
                                // serviceVersion stays "0.0.0" if the Gson parsing below throws,
                                // because the catch does not touch it.
                                serviceVersion = "0.0.0"
                                // 控制器类设备的版本号在 jsonData 中按类型区分
                                when (deviceType) {
                                    MeshAppUtils.ZmjDeviceType.QIE_XIANG -> {
                                        // Controller types read their version from one property of
                                        // the JSON in jsonData, chosen by device type; every other
                                        // type uses fileVersion directly.
                                        val bean = Gson().fromJson(t.data!!.jsonData, ControllerUpdateVersionBean::class.java)
                                        serviceVersion = bean.qieXiang
                                    }
                                    MeshAppUtils.ZmjDeviceType.RGB_CONTROLL -> {
                                        val bean = Gson().fromJson(t.data!!.jsonData, ControllerUpdateVersionBean::class.java)
                                        serviceVersion = bean.getRGBControl()
                                    }
                                    MeshAppUtils.ZmjDeviceType.DAIL -> {
                                        val bean = Gson().fromJson(t.data!!.jsonData, ControllerUpdateVersionBean::class.java)
                                        serviceVersion = bean.dali
                                    }
                                    MeshAppUtils.ZmjDeviceType.MONOCHROME -> {
                                        val bean = Gson().fromJson(t.data!!.jsonData, ControllerUpdateVersionBean::class.java)
                                        serviceVersion = bean.analogDimmer
                                    }
                                    MeshAppUtils.ZmjDeviceType.TWO_TONE -> {
                                        val bean = Gson().fromJson(t.data!!.jsonData, ControllerUpdateVersionBean::class.java)
                                        serviceVersion = bean.analogTWDimmer
                                    }
                                    else -> {
                                        serviceVersion = t.data!!.fileVersion
                                    }
                                }
                                serverFileVersion = serviceVersion
                                fileId = t.data!!.id.toString()
                                // A missing cloud URL is passed on as an empty string, and
                                // download progress is reported through the caller's
                                // fileDownloadListener.
                                val fileUrl = t.data!!.fileUrlCloud ?: ""
                                SmartHttp.downLoadFile(fileId, fileDownloadListener, fileUrl)
                                return
                            }
                            CHLogUtils.saveAPPLog(TAG, "没有OTA升级版本")
                            // A successful response with no file data means the server has no
                            // update for this device type.
                            mView.showOTAFailMessage(R.string.no_ota_update)
                            return
                        }
                        // A response that is not marked successful is reported as an incomplete
                        // download rather than as a missing update.
                        mView.showOTAFailMessage(R.string.file_download_not_complete)
                    } catch (e: Exception) {
                        CHLogUtils.saveAPPLog(TAG, "OTA升级失败：" + e.message)
                        mView.showOTAFailMessage(R.string.ota_update_fail)
                    }
                }
            })
    }
}
