/*
 * Drives the device list screen. It gathers mesh nodes from the local mesh network, mesh and mall
 * records from the server, and BLE panels found by scanning, and passes each result to
 * DevicesView. Each SmartHttp call is an Rx stream: the success handler calls a view method, and
 * the error handler shows a toast for unknown-host or timeout errors and logs. Name sorting orders
 * devices by the category of their first character, then by name within that category, then by
 * uuid. A direct connection is started at most once at a time: a pending device plus the
 * isConnectingDirect flag gate it, and onDirectConnectFinished must clear that flag.
 */
package com.quavoto.smartlight.home.mvp.presenter

import android.annotation.SuppressLint
import android.icu.text.Transliterator
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleOwner

import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.Normalizer
import java.util.ArrayList

import no.nordicsemi.android.mesh.transport.ConfigNodeReset
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * The same view is handed to BasePresenter and kept as mView. Every result in this class reaches
 * the screen through mView.
 */
class DevicesPresenter(val mView: DevicesView) : BasePresenter<DevicesView>(mView) {

    private val TAG = "DevicesPresenter"

    /**
     * Bound to the main looper, so delayed connects run on the UI thread. release() clears every
     * pending post on it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    var hasDevice = false

    /** 当前扫描次数 */
    private var scanCount = 0

    /** 最大扫描次数 */
    private val maxScanCount = 3

    /**
     * Dropping handler posts first means a queued delayed connect cannot fire after the screen is
     * released.
     */
    fun release() {
        mHandler.removeCallbacksAndMessages(null)
        // 移除扫描监听
        ScanManager.removeScannerListener(scannerListener)
        // 清除当前连接的设备
        BleMeshManagerImpl.clearCurrentConnectDevice()
    }

    /**
     * Returns without calling the view when no mesh network exists. If node iteration throws, the
     * error is only logged and the view gets nothing.
     */
    @SuppressLint("RestrictedApi")
    fun getDevices() {
        val mMeshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        val deviceList = ArrayList<ProvisionedMeshNode>()
        if (mMeshNetwork == null) return
        try {
            mMeshNetwork.nodes.forEach { node ->
                //只显示非本设备的设备列表
                if (!node.uuid.contains(mMeshNetwork.selectedProvisioner.provisionerUuid)) {
                    deviceList.add(node)
                }
            }
            // The count excludes nodes whose uuid contains the selected provisioner's uuid.
            CHLogUtils.saveAPPLog(TAG, "本地设备数量 ${deviceList.size}")
            mView.getDevices(deviceList)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "查询设备失败：${e.message}")
        }
    }

    /**
     * Admin entries come before participant entries in the merged list. Null data still gives the
     * view an empty list, but a non-success response calls nothing.
     */
    @SuppressLint("CheckResult")
    fun getAllMesh() {
        SmartHttp.queryAllMeshInfo().subscribe({ response ->
            if (response.isSuccess()) {
                val dataList = arrayListOf<AppManagementDevice.AppQueryMallInformationResult>()
                val data = response.getData()
                if (data != null) {
                    if (!data.admin.isNullOrEmpty()) dataList.addAll(data.admin)
                    if (!data.participant.isNullOrEmpty()) dataList.addAll(data.participant)
                }
                mView.getAllMeshInfo(dataList)
            }
        }, { e ->
            when (e) {
                is UnknownHostException -> ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_error)
            }
            // Errors other than the two network types get no toast, only this log.
            CHLogUtils.saveAPPLog(TAG, "getAllMesh失败：${e.message}")
        })
    }

    /**
     * The view is only notified when a non-empty sort type comes back. Any value except
     * "name_asc", e.g. "create_time", maps to false.
     */
    @SuppressLint("CheckResult")
    fun querySortType() {
        SmartHttp.appQuerySortType().subscribe({ response ->
            if (response.isSuccess()) {
                CHLogUtils.saveAPPLog(TAG, "app查询排序成功")
                val data = response.getData()
                val deviceSortType = data?.deviceSortType
                if (!deviceSortType.isNullOrEmpty()) {
                    val isSortByName = deviceSortType == "name_asc"
                    CHLogUtils.saveAPPLog(TAG, "排序 isSortByName=$isSortByName")
                    mView.querySortTypeResult(isSortByName)
                }
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询排序失败")
            }
        }, { e ->
            CHLogUtils.saveAPPLog(TAG, "app查询排序失败：${e.message}")
            when (e) {
                is UnknownHostException -> ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_error)
            }
        })
    }

    /**
     * Writes the same two strings that querySortType reads back. The outcome is only logged, and
     * the view is not told.
     */
    @SuppressLint("CheckResult")
    fun updateSortType(isSortByName: Boolean) {
        val params = hashMapOf<String, Any>()
        params["deviceSortType"] = if (isSortByName) "name_asc" else "create_time"
        SmartHttp.appUpdateSortType(params)
            .subscribe({ response ->
                if (response.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG, "app更新排序成功")
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app更新排序失败")
                }
            }, { e ->
                CHLogUtils.saveAPPLog(TAG, "app更新排序失败：${e.message}")
                when (e) {
                    is UnknownHostException -> ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_error)
                }
            })
    }

    /**
     * Sorts in place. When name sorting is off, the list keeps its current order. Example: names
     * "b", "B1", "1a", "#x" and null become "#x", "1a", "B1", "b", and then the null name, which
     * counts as empty.
     */
    fun applyDeviceListSort(devices: MutableList<DeviceOnLineBean>, isSortByName: Boolean) {
        if (!isSortByName || devices.size <= 1) return
        devices.sortWith { o1, o2 ->
            val name1 = o1.getDisplayName() ?: ""
            val name2 = o2.getDisplayName() ?: ""
            var result = compareDeviceNodeName(name1, name2)
            // 名称相同时按 uuid 排序
            if (result == 0) {
                // The uuid tiebreak ignores case, so equal names still get a stable, repeatable
                // order.
                result = o1.getDisplayUuid().compareTo(o2.getDisplayUuid(), ignoreCase = true)
            }
            result
        }
    }

    /**
     * Names in different categories are never compared by their text. Only the category rank
     * decides, so "9z" always precedes "Aa".
     */
    private fun compareDeviceNodeName(name1: String, name2: String): Int {
        val category1 = deviceNameSortCategory(name1)
        val category2 = deviceNameSortCategory(name2)
        if (category1 != category2) {
            return category1.ordinal.compareTo(category2.ordinal)
        }
        return when (category1) {
            DeviceNameSortCategory.CHINESE -> compareChineseDeviceNames(name1, name2)
            DeviceNameSortCategory.EMPTY -> name1.compareTo(name2)
            else -> stripCombiningMarks(name1).compareTo(stripCombiningMarks(name2))
        }
    }

    /**
     * The declaration order is the sort order, through ordinal. Reordering these constants changes
     * how the list sorts.
     */
    enum class DeviceNameSortCategory {
        SPECIAL,
        NUMBER,
        UPPERCASE_LETTER,
        LOWERCASE_LETTER,
        CHINESE,
        EMPTY
    }

    private fun deviceNameSortCategory(s: String): DeviceNameSortCategory {
        if (s.isEmpty()) return DeviceNameSortCategory.EMPTY
        // codePointAt joins a surrogate pair into one value, so a first character in the
        // supplementary ranges (0x20000 and up) can still count as Chinese.
        val cp = s.codePointAt(0)
        when {
            // Only ASCII digits and letters get their own categories. Accented "Élan" falls to
            // SPECIAL because É is outside 0x41..0x5A.
            cp in 0x30..0x39 -> return DeviceNameSortCategory.NUMBER
            cp in 0x41..0x5A -> return DeviceNameSortCategory.UPPERCASE_LETTER
            cp in 0x61..0x7A -> return DeviceNameSortCategory.LOWERCASE_LETTER
            isChineseCodePoint(cp) -> return DeviceNameSortCategory.CHINESE
            else -> return DeviceNameSortCategory.SPECIAL
        }
    }

    /** CJK 统一表意文字、扩展区及兼容表意文字 */
    private fun isChineseCodePoint(cp: Int): Boolean {
        return cp in 0x4E00..0x9FFF ||
            cp in 0x3400..0x4DBF ||
            cp in 0x20000..0x2A6DF ||
            cp in 0x2A700..0x2B73F ||
            cp in 0x2B740..0x2B81F ||
            cp in 0x2B820..0x2CEAF ||
            cp in 0xF900..0xFAFF
    }

    private fun compareChineseDeviceNames(a: String, b: String): Int {
        // From API 29 names compare by their pinyin spelling. Older devices use the locale
        // collator instead, and the two paths may order the same names differently.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pinyinSortKey(a).compareTo(pinyinSortKey(b))
        } else {
            chineseNameCollator.compare(a, b)
        }
    }

    /**
     * Created lazily on the first pre-API-29 comparison. PRIMARY strength ignores case and accent
     * differences.
     */
    private val chineseNameCollator: java.text.Collator by lazy {
        java.text.Collator.getInstance(java.util.Locale.CHINA).apply {
            strength = java.text.Collator.PRIMARY
        }
    }

    /**
     * android.icu's Transliterator needs API 29. The caller checks the version, which is why
     * NewApi is suppressed. The chain converts Han characters to Latin pinyin, folds tone marks to
     * plain ASCII, then lowercases.
     */
    @SuppressLint("NewApi")
    private fun pinyinSortKey(s: String): String {
        return try {
            Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower")
                .transliterate(s)
        } catch (e: Exception) {
            // Chinese characters survive this fallback unchanged, so the names then compare in
            // plain code-point order.
            stripCombiningMarks(s).lowercase(java.util.Locale.US)
        }
    }

    private fun stripCombiningMarks(s: String): String {
        // NFD splits "é" into "e" plus a combining accent. Dropping every NON_SPACING_MARK leaves
        // "e". The comparison that follows is still case-sensitive.
        val normalized = Normalizer.normalize(s, Normalizer.Form.NFD)
        val sb = StringBuilder(normalized.length)
        for (ch in normalized) {
            if (Character.getType(ch) != Character.NON_SPACING_MARK.toInt()) {
                sb.append(ch)
            }
        }
        return sb.toString()
    }

    /** 已连接时向节点发送重置指令 */
    fun deleteDevice(node: ProvisionedMeshNode?) {
        // Nothing is sent when the node is null or no mesh connection is up. This method only
        // builds the ConfigNodeReset PDU for the node's unicast address, and failures are only
        // logged.
        try {
            if (node != null && BleMeshManagerImpl.mIsConnected) {
                BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(node.unicastAddress, ConfigNodeReset())
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "删除设备失败：${e.message}")
        }
    }

    /** 注册面板扫描监听并开启扫描 */
    fun addPanelScannerListener() {
        // The counter restarts on every registration.
        scanCount = 0
        // The listener is registered before any scan starts, so the earliest discoveries reach the
        // view.
        ScanManager.addScannerListener(scannerListener)
        if (ScanManager.isScanning) {
            // 扫描中时不再重新开启扫描，仅清空已发现设备
            ScanManager.clearDiscoveredDevices()
        } else {
            // 不在扫描中时开启新一次扫描
            ScanManager.startScan(1)
        }
    }

    fun removePanelScannerListener() {
        ScanManager.removeScannerListener(scannerListener)
    }

    /** 请求直连设备，扫描中时延迟发起连接 */
    fun requestDirectConnect(device: ExtendedBluetoothDevice) {
        // While a connection is in progress, the request is dropped and the pending device is left
        // as it was.
        if (isConnectingDirect) {
            CHLogUtils.saveAPPLog(TAG, "直连请求忽略：已有连接在进行")
            return
        }
        // A second call before the delayed run replaces the first target. The first posted run
        // then connects to the newer device, and the later run finds nothing pending.
        pendingConnectDevice = device
        CHLogUtils.saveAPPLog(
            TAG,
            "准备直连，目标=${device.address}，isScanning=${ScanManager.isScanning}"
        )
        if (ScanManager.isScanning) {
            // Waits a fixed 500 ms and does not check whether scanning has actually stopped.
            mHandler.postDelayed({ tryStartPendingConnect("stopScan fallback") }, 500)
            return
        }
        tryStartPendingConnect("not scanning")
    }

    /**
     * The caller must invoke this when the connection attempt ends. Otherwise every later
     * requestDirectConnect is ignored.
     */
    fun onDirectConnectFinished() {
        isConnectingDirect = false
    }

    private fun tryStartPendingConnect(reason: String) {
        val device = pendingConnectDevice ?: return
        if (isConnectingDirect) return
        // The flag is set and the pending device cleared before connecting, so overlapping posted
        // runs start at most one connection.
        isConnectingDirect = true
        pendingConnectDevice = null
        CHLogUtils.saveAPPLog(TAG, "开始直连 reason=$reason addr=${device.address}")
        connectPanelDevice(device)
    }

    private var pendingConnectDevice: ExtendedBluetoothDevice? = null

    /**
     * Volatile so that a reset written from another thread is seen by the main-thread checks.
     */
    @Volatile
    private var isConnectingDirect = false

    /**
     * Only deviceDiscovered acts. The state and stop callbacks are empty.
     */
    private val scannerListener = object : ScannerListener {
        override fun bluetoothState(isOpen: Boolean) {
        }

        override fun locationState(isOpen: Boolean) {
        }

        override fun scanningStopped(count: Int) {

        }

        override fun deviceDiscovered(device: ExtendedBluetoothDevice) {
            mView.findDevice(device)
        }
    }

    /** 连接设备并开启自动重连 */
    fun connectPanelDevice(device: ExtendedBluetoothDevice) {
        // Auto-reconnect is switched on right after the connect call.
        BleMeshManagerImpl.connect(device)
        BleMeshManagerImpl.needReconnect = true
    }

    fun appQueryGatewayList(position: Int, appQueryMallInformationResult: AppManagementDevice.AppQueryMallInformationResult) {
        // Nothing is queried when the mall id is null. The position and item go back to the view
        // unchanged so it can update that row.
        appQueryMallInformationResult.id?.let {
            SmartHttp.appQueryGatewayList(it)
                .subscribe({ response ->
                    if (response.isSuccess()) {
                        CHLogUtils.saveAPPLog(TAG, "app查询店铺中所有网关列表成功")
                        val gatewayList = response.getData()
                        // A null gateway list becomes empty, and null entries are dropped before
                        // the view sees them.
                        mView.getGatewayInfo(gatewayList.orEmpty().filterNotNull(), position, appQueryMallInformationResult)
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app查询店铺中所有网关列表失败")
                    }
                }, { e ->
                    CHLogUtils.saveAPPLog(TAG, "app查询店铺中所有网关列表失败：${e.message}")
                    when (e) {
                        is UnknownHostException -> ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_not_connected)
                        is SocketTimeoutException -> ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_error)
                    }
                })
        }
    }

    fun getSingleMesh(id: Int) {
        SmartHttp.appQueryMallInformation(id).subscribe({ response ->
            if (response.isSuccess()) {
                CHLogUtils.saveAPPLog(TAG, "app查询商场信息成功")
                val mallInfo = response.getData()
                // A success response with null data is logged as a success but reaches no view
                // method.
                mallInfo?.let { mView.getSingleMeshInfo(it) }
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询商场信息失败")
            }
        }, { e ->
            CHLogUtils.saveAPPLog(TAG, "app查询商场信息失败：${e.message}")
            when (e) {
                is UnknownHostException -> ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(com.quavoto.smartlight.R.string.network_error)
            }
        })
    }

    /**
     * Chooses the next setup step. No elements, or a primary element lacking the configured model,
     * means composition data is needed. A node with no app keys means keys must be added.
     * Otherwise the query command is sent.
     */
    fun queryAllConfig(provisionedMeshNode: ProvisionedMeshNode) {
        try {
            provisionedMeshNode.let { node ->
                val elements = node.elements
                if (!elements.isNullOrEmpty()) {
                    val firstElement = elements[node.unicastAddress]
                    if (firstElement?.meshModels?.get(MeshConstant.meshModel.modelId) == null
                    ) {
                        mView.composistionData(node)
                    } else {
                        if (node.addedAppKeys.isNullOrEmpty()) {
                            mView.addedAppKeys(node)
                        } else {
                            // The completion callback is empty. The flag is true for every device
                            // that is not a panel, and the lifecycle owner is null unless the view
                            // is one.
                            MeshAppUtils.sendData(
                                node.unicastAddress,
                                PageSource.NORMAL,
                                MeshCommand().query(0x01),
                                {
                                },
                                !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(node)),
                                lifecycleOwner = mView as? LifecycleOwner
                            )
                        }
                    }
                } else {
                    mView.composistionData(node)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CHLogUtils.saveAPPLog(TAG, "queryAllConfig失败：${e.message}")
        }
    }

}
