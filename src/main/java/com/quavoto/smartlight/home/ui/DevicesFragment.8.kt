package com.quavoto.smartlight.home.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.databinding.FragmentDeviceBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.SonosDeviceStore
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.more.ui.SpeakerAuthStatusActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.NetworkUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.DeviceMenuItemBean
import java.util.Locale
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DevicesFragment : BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {

    internal var isRefreshing: Boolean = false

    private var selectNode: ProvisionedMeshNode? = null
    private var needReQuery = false


    private var findDeviceStatus = false // 是否找到设备
    private val cmdTimeOut = 5000L  //  超时计时
    internal var mVisible: Boolean = false


    private var _binding: FragmentDeviceBinding? = null

    private val deviceNodes = ArrayList<DeviceOnLineBean>()

    private val changedeviceNodes = mutableListOf<DeviceOnLineBean>()
    private val sonosDevices = mutableListOf<AppManagementDevice.OtherDevics>()
    var deviceType: DeviceType = DeviceType.LAMP
        private set


    private var mIsSortByName = false // 是否按名称排序

    private var deviceFilterCache: DeviceFilterCache? = null
    private var deviceStructureVersion = 0L
    private val filterCacheWindowMs = 500L

    private val deviceUiRefreshHandler = Handler(Looper.getMainLooper())
    private val storeList = ArrayList<DeviceMenuItemBean>()
    private val groupList = ArrayList<DeviceMenuItemBean>()
    private var groupName = "默认分组"
    private var lastPanelRealtimeRefreshAt = 0L
    private var lastSmallListRefreshAt = 0L
    private var lastScanBatchRefreshAt = 0L
    private var scanBatchRefreshPending = false

    // 扫描到的设备缓存：面板直连时按 deviceUUID 查找
    internal val recentScanDeviceCache = hashMapOf<String, ExtendedBluetoothDevice>()

    // 节点 UUID -> 所属分组地址
    private val nodeGroupAddressMap: HashMap<String, Set<Int>> = hashMapOf()
    // 当前列表可见设备：MAC -> 设备，每次 changeDeviceData 时重建
    internal val visibleDeviceMap = hashMapOf<String, DeviceOnLineBean>()

    private val panelRealtimeMinIntervalMs = 80L
    private val smallListRefreshMinIntervalMs = 200L

    private val scanBatchRefreshIntervalMs = 260L

    private var deviceUUID: String = ""


    private var reconnectType = false //面板直连标识
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val panelSearchHandler: Handler = Handler(Looper.getMainLooper())
    private val noReplayHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Fires only if no later step reposts it within cmdTimeOut. The toast appears only if the
     * progress dialog was still open.
     */
    private val noReplay = Runnable {
        needReQuery = false
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
            ToastMaker.showMessage(R.string.noReplay)
        }
    }

    private val swipeRefreshTimeoutRunnable = Runnable {
        stopSwipeRefreshing()
    }

    private fun setSelectStore(
        index: Int,
        result: AppManagementDevice.AppQueryMallInformationResult
    ) {
        // 检测网络状态
        if (!NetworkUtils.isConnected(mContext)) {
            ToastMaker.showMessage(R.string.network_not_connected)
            return
        }
        presenter.appQueryGatewayList(index, result)
    }


    /**
     * Calls within 80 ms of the last accepted one are dropped, not deferred, so nothing refreshes
     * for them until a later call passes the gate.
     */
    private fun schedulePanelRealtimeRefresh() {
        val now = System.currentTimeMillis()
        if (now - lastPanelRealtimeRefreshAt < panelRealtimeMinIntervalMs) return
        lastPanelRealtimeRefreshAt = now
        scheduleDeviceUiRefresh(forceRefresh = true)
    }

    /**
     * Same drop-only throttle as the panel refresh, with a 200 ms gap.
     */
    private fun scheduleSmallListRealtimeRefresh() {
        val now = System.currentTimeMillis()
        if (now - lastSmallListRefreshAt < smallListRefreshMinIntervalMs) return
        lastSmallListRefreshAt = now
        scheduleDeviceUiRefresh(forceRefresh = true)
    }

    /**
     * Scan batches refresh at most once every 260 ms, and a call that lands inside the window is
     * deferred rather than lost. For example, if the last refresh was at t=1000 and a call comes
     * at t=1100, delta is 100 and one refresh is posted for t=1260. Further calls before then do
     * nothing because scanBatchRefreshPending is already set.
     */
    private fun scheduleScanBatchRefresh() {
        val now = System.currentTimeMillis()
        val delta = now - lastScanBatchRefreshAt
        if (delta >= scanBatchRefreshIntervalMs) {
            lastScanBatchRefreshAt = now
            scheduleDeviceUiRefresh(forceRefresh = true)
            return
        }

        if (!scanBatchRefreshPending) {
            scanBatchRefreshPending = true
            deviceUiRefreshHandler.postDelayed(
                scanBatchRefreshRunnable,
                scanBatchRefreshIntervalMs - delta
            )
        }
    }

    /**
     * Clears the pending flag before refreshing so that the next scan result inside the window can
     * schedule another trailing refresh.
     */
    private val scanBatchRefreshRunnable = Runnable {
        scanBatchRefreshPending = false
        lastScanBatchRefreshAt = System.currentTimeMillis()
        scheduleDeviceUiRefresh(forceRefresh = true)
    }

    private fun startPanelDirectConnect() {
        if (deviceUUID.isNotBlank()) {
            BleMeshManagerImpl.lockDirectConnectTarget(deviceUUID)
        }

        findDeviceStatus = false
        // 优先使用扫描缓存直连；缓存中没有时，等待扫描到设备后由 findDevice 连接。
        val cachedDevice = recentScanDeviceCache[deviceUUID.uppercase(Locale.ROOT)]

        progressDialog.showDialog()

        reconnectType = true

        // 断开所有设备，扫描找到后连接
        BleMeshManagerImpl.let {
            if (it.mIsConnected) {
                it.disconnect()
            }
        }
        // The scanner listener is registered before the cached device is tried, so a miss can
        // still be picked up by a later scan.
        presenter.addPanelScannerListener()

        if (cachedDevice != null) {
            CHLogUtils.saveAPPLog(TAG, "点击使用已扫描缓存直连 deviceUUID=$deviceUUID")
            findDevice(cachedDevice)
        } else {
            CHLogUtils.saveAPPLog(TAG, "无扫描缓存，等待重新扫到设备 deviceUUID=$deviceUUID")
        }

        // 25 秒内未完成连接则断开 BLE、提示失败并关闭进度弹窗
        panelSearchHandler.removeCallbacksAndMessages(null)
        // Unless it is removed from panelSearchHandler first, this disconnects whatever is
        // connected when it fires and clears reconnectType. Panel types not listed below get no
        // toast.
        panelSearchHandler.postDelayed({
            BleMeshManagerImpl.let {
                if (it.mIsConnected) {
                    it.disconnect()
                }
            }
            reconnectType = false
            if (MeshAppUtils.isScenePanelDevice(MeshAppUtils.getDeviceType(selectNode)) || MeshAppUtils.isXuanNiuPanelDevice(
                    MeshAppUtils.getDeviceType(
                        selectNode
                    )
                )
            ) {
                ToastMaker.showMessage(getString(R.string.str_panel_tip))
            } else if (MeshAppUtils.isSingleFirePanelDevice(MeshAppUtils.getDeviceType(selectNode)) || MeshAppUtils.isLingHuoPanelDevice(
                    MeshAppUtils.getDeviceType(selectNode)
                ) || MeshAppUtils.isHuanCaiController(
                    MeshAppUtils.getDeviceType(selectNode)
                ) || MeshAppUtils.isXuanNiuBasePanelDevice(MeshAppUtils.getDeviceType(selectNode))
            ) {
                ToastMaker.showMessage(R.string.ble_not_connect)
            }
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }, 25000)
    }

    private fun stopSwipeRefreshing() {
        handler.removeCallbacks(swipeRefreshTimeoutRunnable)
        isRefreshing = false
        // The timeout can fire after the view is gone, so the binding is touched only while it
        // exists.
        if (_binding != null) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }


    private fun startScan() {
        // A pull-to-refresh in progress suppresses this scan, as does the fragment being hidden.
        if (mVisible && isRefreshing.not()) {
            ScanManager.startScan(1)
        }
    }

    /**
     * Re-arming replaces the previous timeout. The default of 8 s ends the spinner even if no
     * result arrives.
     */
    private fun startSwipeRefreshTimeout(timeoutMs: Long = 8000) {
        handler.removeCallbacks(swipeRefreshTimeoutRunnable)
        handler.postDelayed(swipeRefreshTimeoutRunnable, timeoutMs)
    }

    private fun syncAutoConnectPolicyForDeviceType(isMusicMode: Boolean) {
        // Auto-connect is enabled exactly when music mode is on and disabled otherwise.
        BleMeshManagerImpl.updateAutoConnectEnabled(isMusicMode)
    }

    @SuppressLint("CheckResult")
    private fun turnToAddDevice() {
        // Adding a device requires at least one store. Otherwise the user only gets a toast.
        if (storeList.isEmpty()) {
            ToastMaker.showMessage(R.string.please_create_store_first_1)
            return
        }

        if (deviceType == DeviceType.MUSIC) {
            SpeakerAuthStatusActivity.getCallIntent(mContext)
        } else {
            addDeviceHeartBeat()
        }
    }

    fun changeDeviceData() {
        if (deviceType == DeviceType.MUSIC) {
            // Music mode bypasses the filter cache. Sonos entries are always shown offline and are
            // never put into visibleDeviceMap.
            changedeviceNodes.clear()
            visibleDeviceMap.clear()
            sonosDevices.forEach {
                val bean = DeviceOnLineBean()
                bean.otherDevice = it
                bean.isOnline = false
                changedeviceNodes.add(bean)
            }
            presenter.applyDeviceListSort(changedeviceNodes, mIsSortByName)
        } else {
            // -2：全部分组，-1：未分组
            val groupAddress = groupList.find { it.menu == groupName }?.address ?: -2
            // Any change to the structure version, selected group, device type or sort mode gives
            // a new key, so the cached list is never reused across them.
            val cacheKey = "$deviceStructureVersion|$groupAddress|$deviceType|$mIsSortByName"
            val now = System.currentTimeMillis()
            val cache = deviceFilterCache
            // A hit reuses a list that was stored after applyDeviceListSort, so it is not sorted
            // again. Only visibleDeviceMap is rebuilt. Hits are honoured for at most 500 ms after
            // the result was built.
            if (cache != null && cache.key == cacheKey && now - cache.timestamp <= filterCacheWindowMs) {
                changedeviceNodes.clear()
                changedeviceNodes.addAll(cache.result)
                visibleDeviceMap.clear()
                changedeviceNodes.forEach {
                    visibleDeviceMap[
                        MeshAppUtils.getTwelveMacByte(it.provisionedMeshNode.uuid).uppercase(Locale.ROOT)
                    ] = it
                }
                return
            }
            changedeviceNodes.clear()
            deviceNodes.forEach {
                val node = it.provisionedMeshNode
                // A node missing from nodeGroupAddressMap counts as ungrouped. It then matches
                // only -2 and -1.
                val groupAddresses = nodeGroupAddressMap[node.uuid.uppercase(Locale.ROOT)] ?: emptySet()
                val matchesGroup = when (groupAddress) {
                    -2 -> true
                    -1 -> groupAddresses.isEmpty()
                    else -> groupAddresses.contains(groupAddress)
                }
                if (!matchesGroup) {
                    return@forEach
                }
                val nodeType = MeshAppUtils.getDeviceType(node)
                when (deviceType) {
                    DeviceType.LAMP -> {
                        if (MeshAppUtils.isLightDevice(nodeType) || MeshAppUtils.isLineLampDevice(nodeType)) {
                            changedeviceNodes.add(it)
                        }
                    }

                    DeviceType.MATTRESS -> {
                        if (MeshAppUtils.isMattressDevice(nodeType)) {
                            changedeviceNodes.add(it)
                        }else if (MeshAppUtils.isAllInOneDevice(nodeType) && node.allInOneType == 3){
                            changedeviceNodes.add(it)
                        }
                    }

                    DeviceType.PANEL -> {
                        if (MeshAppUtils.isPanelDevice(nodeType)) {
                            changedeviceNodes.add(it)
                        }
                    }

                    DeviceType.SCENE_RECOGNITION -> {
                        if (MeshAppUtils.isSceneRecognitionDevice(nodeType) || (MeshAppUtils.isAllInOneDevice(nodeType) && (node.allInOneType == 1 || node.allInOneType == 0))) {
                            changedeviceNodes.add(it)
                        }
                    }

                    DeviceType.RELAY -> {
                        if (nodeType == MeshAppUtils.ZmjDeviceType.RELAY || nodeType == MeshAppUtils.ZmjDeviceType.GATEWAY) {
                            changedeviceNodes.add(it)
                        }
                    }

                    DeviceType.CONTROLLER -> {
                        if (MeshAppUtils.isControllerDevice(nodeType) || MeshAppUtils.isHuanCaiController(nodeType)) {
                            changedeviceNodes.add(it)
                        }
                    }

                    DeviceType.SMART_CURTAIN -> {
                        if (MeshAppUtils.isSmartCurtain(nodeType)) {
                            changedeviceNodes.add(it)
                        }
                    }

                    DeviceType.AIR_CONDITION -> {
                        if (MeshAppUtils.isAirCondition(nodeType)) {
                            changedeviceNodes.add(it)
                        }
                    }
                    DeviceType.SMART_SOCKET -> {
                        if (MeshAppUtils.isSmartSocket(nodeType)) {
                            changedeviceNodes.add(it)
                        }
                    }

                    DeviceType.HOT_MAP -> {
                        if (MeshAppUtils.isHotMapDevice(nodeType)||(MeshAppUtils.isAllInOneDevice(nodeType)&&node.allInOneType==4)) {
                            changedeviceNodes.add(it)
                        }
                    }
                    DeviceType.DESK_LAMP -> {
                        if (MeshAppUtils.isDeskLampDevice(nodeType)) {
                            changedeviceNodes.add(it)
                        }
                    }
                    DeviceType.PASSENGER_FLOW_STATISTIC->{
                        if (MeshAppUtils.isPassengerFlowDevice(nodeType)||(MeshAppUtils.isAllInOneDevice(nodeType)&&node.allInOneType==2)) {
                            changedeviceNodes.add(it)
                        }
                    }

                    DeviceType.RADAR_SENSOR->{
                        if (MeshAppUtils.isRadarSensor(nodeType)) {
                            changedeviceNodes.add(it)
                        }
                    }

                    else -> {}
                }
            }
            presenter.applyDeviceListSort(changedeviceNodes, mIsSortByName)
            visibleDeviceMap.clear()
            changedeviceNodes.forEach {
                visibleDeviceMap[
                    MeshAppUtils.getTwelveMacByte(it.provisionedMeshNode.uuid).uppercase(Locale.ROOT)
                ] = it
            }
            // toList() stores a copy, so the next clear() of changedeviceNodes leaves the cached
            // result intact.
            deviceFilterCache = DeviceFilterCache(
                key = cacheKey,
                timestamp = now,
                result = changedeviceNodes.toList()
            )
        }
    }

    private fun updateSonosDevices(result: AppManagementDevice.AppQueryMallInformationResult?) {
        // A null result or null device list keeps the previous Sonos list instead of clearing it.
        result?.devices?.let { devices ->
            sonosDevices.clear()
            sonosDevices.addAll(devices.filter { it.deviceClass.k0("sonos") })
            // 持久化 sonos 设备列表
            SonosDeviceStore.save(result.id, sonosDevices)

            // The stored list is updated in every mode, but the UI is refreshed only when music
            // devices are showing.
            if (deviceType == DeviceType.MUSIC) {
                invalidateDeviceFilterCache()
                scheduleDeviceUiRefresh(forceRefresh = true)
            }
        }
    }

    override fun addedAppKeys(provisionedMeshNode: ProvisionedMeshNode) {
        needReQuery = true
        // Removing before posting restarts the 5 s window on every provisioning step instead of
        // stacking timeouts.
        noReplayHandler.removeCallbacksAndMessages(null)
        noReplayHandler.postDelayed(noReplay, cmdTimeOut)
        CHLogUtils.saveAPPLog(TAG, "首页发送appkey")
        // When selectMesh is null nothing is sent, but needReQuery and the timeout are already
        // set. noReplay will then dismiss the dialog after 5 s.
        ModifyMeshManager.selectMesh?.let {
            queryServeAssignAddress(it)
            BleMeshManagerImpl.addAppKey(provisionedMeshNode)
        }
    }

    override fun composistionData(provisionedMeshNode: ProvisionedMeshNode) {
        needReQuery = true
        noReplayHandler.removeCallbacksAndMessages(null)
        noReplayHandler.postDelayed(noReplay, cmdTimeOut)
        ModifyMeshManager.selectMesh?.let {
            queryServeAssignAddress(it)
            BleMeshManagerImpl.composistionData(provisionedMeshNode)
        }
    }

    override fun connectFail() {
    }

    override fun connectDevice() {
    }

    override fun bleNeedOpen() {
        BleHelper.openBLE(mContext)
    }

}
