/*
 * Runs one app-wide Bluetooth LE scan for mesh devices, filtered by either the provisioning or the
 * proxy service UUID, and reports each new device once to registered ScannerListener objects. Raw
 * results go first to an optional ScanCallbackListener. Proxy results are then kept only if the
 * advertisement matches the stored mesh network by network identity, node identity or a
 * manufacturer unique value. A main-thread Handler holds a timeout that ends the scan after
 * SCAN_TIME, and every stop clears the address cache used for de-duplication. initScanBleManage
 * must run first, because it stores the context and MeshManagerApi that later code reads through
 * non-null assertions.
 */
package com.quavoto.lightblesdk.scan

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManager
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils
import androidx.core.content.ContextCompat
import java.util.Locale
import java.util.UUID
import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

@SuppressLint("StaticFieldLeak")
object ScanManager {

    /**
     * 扫描结果回调接口
     */
    interface ScanCallbackListener {
        /**
         * Receives every result the scanner delivers, before the scan type checks, identity
         * matching and de-duplication that apply to ScannerListener objects.
         */
        fun onScanResult(callbackType: Int, result: ScanResult)
        fun onScanFailed(errorCode: Int)
    }

    /**
     * Only one external callback is held: setting a new one replaces the old, and null turns
     * forwarding off.
     */
    private var scanCallbackListener: ScanCallbackListener? = null

    fun setScanCallbackListener(scanCallbackListener: ScanCallbackListener?) {
        this.scanCallbackListener = scanCallbackListener
    }

    private val TAG = "ScanManager"

    // 扫描类型常量
    const val SCAN_TYPE_MESH_PROVISIONING = 0
    const val SCAN_TYPE_MESH_PROXY = 1

    /**
     * add keeps listeners unique, and they are notified in insertion order. Discovery and
     * Bluetooth or location callbacks iterate this list directly, while stop notification works on
     * a copy.
     */
    private val scannerListeners = ArrayList<ScannerListener>()
    private var mContext: Context? = null
    private var mMeshManagerApi: MeshManagerApi? = null
    /**
     * startScan sets this, and the scan callback reads it to decide how each result is handled. A
     * value other than the two constants scans with the proxy UUID, but then no result is passed
     * on.
     */
    private var scanType = 0

    // 扫描状态标志
    var isScanning = false

    // 主线程Handler，确保所有操作串行执行
    private val mHandler = Handler(Looper.getMainLooper())

    // 已发现设备缓存
    private val devices = HashMap<String, Any>()

    // 扫描超时配置（毫秒）
    var SCAN_TIME = 7000L

    /**
     * 超时runnable，作为成员变量避免重复创建
     */
    private val timeOutRunnale = Runnable {
        CHLogUtils.saveAPPLog(TAG, "超时停止扫描")
        // Reason 0 marks a timeout stop, which stopScan logs as a normal stop. Failures use 1 and
        // Bluetooth shutdown uses 2.
        stopScan(0)
    }

    /**
     * 扫描回调
     */
    private val mScanCallbacks: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // 通知外部扫描回调监听器
            scanCallbackListener?.onScanResult(callbackType, result)

            val serviceData: ByteArray?
            try {
                // Provisioning results get no identity check, since the scan filter already limits
                // them to the provisioning service UUID.
                if (scanType == SCAN_TYPE_MESH_PROVISIONING) {
                    // 特殊处理定位未开启情况
                    if (Utils.isLocationRequired(mContext) && !Utils.isLocationEnabled(mContext)) {
                        // Receiving a result while location is required but disabled clears that
                        // requirement flag through Utils.
                        Utils.markLocationNotRequired(mContext)
                    }
                    updateScannerData(result)
                } else if (scanType == SCAN_TYPE_MESH_PROXY) {
                    // 获取代理服务数据
                    serviceData = Utils.getServiceData(
                        result,
                        BleMeshManager.MESH_PROXY_UUID
                    )

                    // Without a MeshManagerApi there is no network to match against, so proxy
                    // results are dropped.
                    if (mMeshManagerApi != null) {
                        var isIdentityMatches = false

                        // 按认证类型验证设备匹配
                        if (mMeshManagerApi!!.isAdvertisingWithNetworkIdentity(serviceData)) {
                            // A network identity advertisement is accepted only when its network
                            // ID matches the loaded mesh network.
                            if (mMeshManagerApi!!.networkIdMatches(serviceData)) {
                                // 有效配网设备
                                isIdentityMatches = true
                            }
                        } else if (mMeshManagerApi!!.isAdvertisedWithNodeIdentity(serviceData)) {
                            // A node identity advertisement is accepted if any node of the network
                            // matches it, as checked by checkIfNodeIdentityMatches.
                            if (checkIfNodeIdentityMatches(serviceData!!)) {
                                isIdentityMatches = true
                            }
                        } else {
                            // 备用校验：按 manufacturer 的 unique 匹配 nodeUuid 中 12 字符 MAC
                            CHLogUtils.saveAPPLog(TAG,"匹配manufacturer unique")
                            // A device that advertises neither identity is matched by its
                            // manufacturer unique value against a twelve-character slice of each
                            // provisioned node UUID.
                            if (matchesAnyProvisionedNodeByManufacturerUnique(result)) {
                                isIdentityMatches = true
                            }
                        }

                        // Proxy advertisements that match nothing are ignored without any
                        // callback.
                        if (isIdentityMatches) {
                            updateScannerData(result)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception from parsing or matching drops only this one result; the scan keeps
                // running.
                CHLogUtils.saveAPPLog(TAG, "onScanResult Error: ${e.message}")
            }

        }

        // A reported failure ends the scan with reason 1, and listeners hear of it through
        // stopScan.
        override fun onScanFailed(errorCode: Int) {
            // 通知外部扫描回调监听器
            scanCallbackListener?.onScanFailed(errorCode)

            // 扫描失败立即停止
            stopScan(1)
        }

    }

    /**
     * 检查节点身份是否匹配
     */
    private fun checkIfNodeIdentityMatches(identityData: ByteArray): Boolean {
        // Returns true at the first matching node. A missing network or an empty node list gives
        // false.
        val network = mMeshManagerApi!!.meshNetwork
        if (network != null) {
            for (node in network.nodes) {
                if (mMeshManagerApi!!.nodeIdentityMatches(node, identityData))
                    return true
            }
        }
        return false
    }

    /**
     * 从 NodeUuid 中按规则取出 12 个字符的 MAC
     * 规则：移除所有中划线后，第 5~16 位（下标 4..15）
     */
    private fun getTwelveMacByteFromNodeUuid(nodeUuid: String): String {
        // Example: "12345678-9ABC-DEF0-1234-56789ABCDEF0" becomes
        // "123456789ABCDEF0123456789ABCDEF0", and indices 4 to 15 give "56789ABCDEF0".
        val noDash = nodeUuid.replace("-", "")
        // A shorter input returns an empty string, which never equals the non-blank unique value
        // it is compared with.
        if (noDash.length < 16) return ""
        return noDash.substring(4, 16).uppercase(Locale.ROOT)
    }

    private fun matchesAnyProvisionedNodeByManufacturerUnique(result: ScanResult): Boolean {
        return try {
            val uniqueHex = Utils.getDeviceUnique(result)
            // Blank values and "-1" from Utils.getDeviceUnique are rejected before any node is
            // checked.
            if (uniqueHex.isNullOrBlank() || uniqueHex == "-1") return false
            val api = mMeshManagerApi ?: return false
            val network = api.meshNetwork ?: return false
            val nodes = network.nodes
            if (nodes.isEmpty()) return false
            // The comparison is exact and case-sensitive, so the unique value must be the same
            // twelve uppercase characters as the uppercased slice.
            nodes.any { node ->
                if (node.getUuid() == network.getSelectedProvisioner().getProvisionerUuid())
                    // The selected provisioner's own node is skipped, so only other nodes can
                    // match.
                    return@any false
                val twelve = getTwelveMacByteFromNodeUuid(node.getUuid())
                return@any twelve == uniqueHex
            }
        } catch (_: Exception) {
            // Any exception during the lookup counts as no match.
            false
        }
    }

    /**
     * 更新扫描设备数据
     */
    private fun updateScannerData(result: ScanResult) {
        // A result without raw advertisement bytes is dropped, because beacon parsing below needs
        // them.
        val record = result.scanRecord
        if (record != null && record.bytes != null) {
            // 设备去重
            if (!devices.containsKey(result.device.address)) {

                // Only the first result per address is reported. Later results for that device,
                // including new RSSI values, are ignored until the cache is cleared by a stop, a
                // forced restart or clearDiscoveredDevices.
                val device = ExtendedBluetoothDevice(
                    result
                )
                device.setRssi(result.rssi)

                // 解析Mesh信标数据
                val scanRecord = record.bytes!!
                // Beacon data is optional: when it is absent, the device is still reported without
                // a beacon.
                val beaconData = mMeshManagerApi!!.getMeshBeaconData(scanRecord)
                if (beaconData != null) {
                    val meshBeacon = mMeshManagerApi!!.getMeshBeacon(beaconData)
                    device.setBeacon(meshBeacon)
                }

                // 通知所有监听器
                for (listener in scannerListeners) {
                    listener.deviceDiscovered(device)
                }

                // 记录已发现设备
                devices[result.device.address] = result
            }
        }
    }

    /**
     * 注册扫描状态变化监听器
     */
    fun addScannerListener(scannerListener: ScannerListener) {
        // Registering the same instance twice has no effect, so it is notified once per event.
        if (!scannerListeners.contains(scannerListener)) {
            scannerListeners.add(scannerListener)
        }
    }

    /**
     * 清除已发现设备缓存（允许后续再次回调）
     */
    fun clearDiscoveredDevices() {
        // After this, the next result from each device is reported again, even in the middle of a
        // running scan.
        devices.clear()
        CHLogUtils.saveAPPLog(TAG, "清除扫描去重缓存，允许设备再次回调")
    }

    /**
     * 清除所有扫描监听器
     */
    fun clearScannerListener() {
        // While a scan runs, the pending timeout is kept so the scan still ends on time. Only when
        // idle are pending handler tasks removed.
        if (!isScanning) mHandler.removeCallbacksAndMessages(null)
        scannerListeners.clear()
    }

    /**
     * 当前扫描类型
     */
    val currentScanType: Int
        get() = scanType

    /**
     * 初始化扫描管理
     */
    fun initScanBleManage(context: Context, meshManagerApi: MeshManagerApi) {
        // 保存上下文
        mContext = context
        mMeshManagerApi = meshManagerApi

        // 注册广播接收器
        registerBroadcastReceivers()
    }

    /**
     * 注册系统广播接收器
     */
    fun registerBroadcastReceivers() {
        // The non-null assertion throws if initScanBleManage has not stored a context.
        mContext!!.registerReceiver(
            mBluetoothStateBroadcastReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )

        // Android 6.0+需要监听定位状态
        if (Utils.isMarshmallowOrAbove()) {
            // Location mode changes are watched only on Marshmallow and above, and
            // unregisterBroadcastReceivers uses the same check.
            mContext!!.registerReceiver(
                mLocationProviderChangedReceiver,
                IntentFilter(LocationManager.MODE_CHANGED_ACTION)
            )
        }
    }

    /**
     * 移除特定扫描监听器
     */
    fun removeScannerListener(scannerListener: ScannerListener) {
        // 未扫描时移除所有待执行任务
        if (!isScanning) mHandler.removeCallbacksAndMessages(null)
        // As in clearScannerListener, the timeout stays in place while a scan runs.
        scannerListeners.remove(scannerListener)
    }

    /**
     * 开始设备扫描
     */
    fun startScan(scanType: Int) {
        try {
            // Returns with no callback when Bluetooth is off, so isScanning stays false.
            if (!BleHelper.isBleOpen(mContext)) {
                return
            }

            // From Android 12, both the connect and the scan runtime permissions must be granted.
            // If either is missing, the method logs and returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        mContext!!,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    CHLogUtils.saveAPPLog(TAG, "Android12以上系统蓝牙权限未打开")
                    return
                }
                if (ContextCompat.checkSelfPermission(
                        mContext!!,
                        "android.permission.BLUETOOTH_SCAN"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    CHLogUtils.saveAPPLog(TAG, "Android12以上系统蓝牙权限未打开")
                    return
                }
            }
            // 避免重复扫描
            if (isScanning) {
                CHLogUtils.saveAPPLog(TAG, "正在扫描，不再启动扫描");
                // A second start during a scan does not restart the scanner; it only rearms the
                // timeout from this call. Example: with the default 7000 ms, calling again 5 s
                // into a scan ends it at 12 s.
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed(timeOutRunnale, SCAN_TIME)
                return
            }

            // Set only when a new scan begins. A call made during a scan with another type has
            // already returned, so the current type stays.
            ScanManager.scanType = scanType

            // 根据扫描类型设置服务UUID
            val serviceUuid: UUID
            if (scanType == SCAN_TYPE_MESH_PROVISIONING) {
                CHLogUtils.saveAPPLog(TAG, "搜索未配网")
                serviceUuid = BleMeshManager.MESH_PROVISIONING_UUID // 未配网服务
            } else {
                CHLogUtils.saveAPPLog(TAG, "搜索已配网")
                serviceUuid = BleMeshManager.MESH_PROXY_UUID // 已配网代理服务
            }

            // 配置扫描参数（Android标准扫描）
            val settings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY) // 低延迟模式
                .setReportDelay(0) // 立即报告扫描结果
                .setUseHardwareFilteringIfSupported(false).build()

            // 配置扫描过滤器
            val filters: MutableList<ScanFilter?> =
                ArrayList()
            // There is a single filter on the chosen service UUID. Hardware filtering is turned
            // off in the settings above, so the filter is not offloaded to the controller.
            val mesh = ScanFilter.Builder().setServiceUuid(
                ParcelUuid(serviceUuid)
            ).build()
            filters.add(mesh)

            val scanner =
                BluetoothLeScannerCompat.getScanner()
            scanner.startScan(filters, settings, mScanCallbacks)
            // Clearing the handler first leaves exactly one pending timeout for this scan.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed(timeOutRunnale, SCAN_TIME)
            CHLogUtils.saveAPPLog(TAG, "开始扫描")
            // The flag is set only after the scanner call returns, so an exception before this
            // point leaves the scan marked as not running.
            isScanning = true

        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "扫描出错:${e.message}")
            isScanning = false
            stopScan(1)
        }
    }

    /**
     * 强制结束当前扫描并立即以指定类型重启扫描（同步停止）
     */
    fun forceRestartScan(scanType: Int) {
        // Stops the scanner directly instead of through stopScan, so listeners get no
        // scanningStopped call for the interrupted scan.
        mHandler.removeCallbacksAndMessages(null)
        try {
            if (isScanning) {
                isScanning = false
                val scanner = BluetoothLeScannerCompat.getScanner()
                scanner.stopScan(mScanCallbacks)
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "forceRestartScan stop异常: ${e.message}")
            isScanning = false
        }
        // The cache is cleared even when nothing was scanning, so the new scan reports every
        // device again.
        devices.clear()
        startScan(scanType)
    }

    /**
     * 停止设备扫描
     */
    fun stopScan(reason: Int) {
        try {
            // 防止重复停止
            if (isScanning) {
                // The flag is cleared first, so a later stop from the timeout or a broadcast does
                // nothing and listeners are notified once.
                isScanning = false
                CHLogUtils.saveAPPLog(TAG,
                    "${if (reason == 0) "正常停止" else "异常停止"} 停止扫描")

                // 移除所有待执行的任务
                mHandler.removeCallbacksAndMessages(null)

                // 停止扫描并清空缓存
                devices.clear()
                val scanner = BluetoothLeScannerCompat.getScanner()
                scanner.stopScan(mScanCallbacks)

                // 通知所有监听器扫描已停止
                // 创建监听器列表的副本，避免在迭代过程中被修改
                val listenersCopy = ArrayList(scannerListeners)
                // Iterating a copy lets a listener remove itself inside scanningStopped. An
                // exception from one listener is logged, and the remaining listeners are still
                // called.
                for (listener in listenersCopy) {
                    try {
                        listener.scanningStopped(reason)
                    } catch (e: Exception) {
                        CHLogUtils.saveAPPLog(TAG, "scanningStopped回调异常: ${e.message}")
                    }
                }
            }
        } catch (e: Exception) {
            // If stopping the scanner throws, the scan is still marked stopped and listeners are
            // told with the same reason.
            CHLogUtils.saveAPPLog(TAG, "异常 ${e}")
            isScanning = false

            // 异常情况下也尝试通知监听器
            val listenersCopy = ArrayList(scannerListeners)
            for (listener in listenersCopy) {
                try {
                    listener.scanningStopped(reason)
                } catch (ex: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "异常分支scanningStopped回调异常: ${ex.message}")
                }
            }
        }
    }

    /**
     * 注销广播接收器
     */
    fun unregisterBroadcastReceivers() {
        try {
            // Exceptions here, including those from receivers that were never registered or from a
            // missing context, are swallowed.
            mContext!!.unregisterReceiver(mBluetoothStateBroadcastReceiver)

            if (Utils.isMarshmallowOrAbove()) {
                mContext!!.unregisterReceiver(mLocationProviderChangedReceiver)
            }
        } catch (e: Exception) {
            // 忽略未注册错误
        }
    }

    /**
     * 蓝牙状态变化广播接收器
     */
    private val mBluetoothStateBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra defaults to STATE_OFF.
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.STATE_OFF
                )
                val previousState = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                    BluetoothAdapter.STATE_OFF
                )

                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        // 通知监听器：蓝牙已开启
                        for (listener in scannerListeners) {
                            listener.bluetoothState(true)
                        }
                    }

                    BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF -> {
                        // Only a change out of a non-off state stops the scan. So ON then
                        // TURNING_OFF then OFF gives one stop with reason 2 and one
                        // bluetoothState(false), not two.
                        if (previousState != BluetoothAdapter.STATE_TURNING_OFF && previousState != BluetoothAdapter.STATE_OFF) {
                            // 停止扫描
                            stopScan(2) // reason ==2 关闭蓝牙停止
                            // 通知监听器：蓝牙已关闭
                            for (listener in scannerListeners) {
                                listener.bluetoothState(false)
                            }
                        }
                    }
                }
            }
        }

    /**
     * 位置服务状态变化广播接收器
     */
    private val mLocationProviderChangedReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The enabled state is read fresh through Utils rather than from the intent, and
                // is sent to all listeners on every mode change.
                val locationEnabled = Utils.isLocationEnabled(context)
                // 通知所有监听器位置状态变化
                for (listener in scannerListeners) {
                    listener.locationState(locationEnabled)
                }
            }
        }
}
