package com.quavoto.smartlight.home.ui

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.ble.MeshConnectCallBack
import com.quavoto.lightblesdk.ble.MeshProvisioningCallBack
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.databinding.FragmentDeviceBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.dialog.SortDialog
import com.quavoto.smartlight.home.adapter.DeviceAdapter
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.widgets.popWindow.DeviceMenuItemBean
import com.quavoto.smartlight.widgets.popWindow.DevicePopWindow
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import permissions.RxPermissionsHelper
import java.util.HashMap
import java.util.LinkedHashSet

class DevicesFragment : BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {
    override val createPresenter: () -> DevicesPresenter = {
        DevicesPresenter(this@DevicesFragment)
    }
    var mVisible: Boolean = false
    override val layoutId: Int = R.layout.fragment_device
    private var _binding: FragmentDeviceBinding? = null
    private var optionNode: ProvisionedMeshNode? = null
    internal var isRefreshing = false
    private var mIsSortByName = false
    val deviceNodes: MutableList<DeviceOnLineBean> = ArrayList()
    private val changedeviceNodes: MutableList<DeviceOnLineBean> = ArrayList()
    private val meshInfoList: MutableList<AppManagementDevice.AppQueryMallInformationResult> = ArrayList()
    private val sonosDevices: MutableList<AppManagementDevice.OtherDevics> = ArrayList()
    private var deviceType: DeviceType = DeviceType.LAMP
    private val deviceAdapter: DeviceAdapter by lazy {
        // The adapter displays changedeviceNodes, not deviceNodes, so online changes reach the
        // list only after a refresh copies them over.
        DeviceAdapter(changedeviceNodes)


    }
    var optionType = 0
        private set
    private val progressDialog: ProgressHintDialog by lazy {
        ProgressHintDialog(
            mContext
        )
    }
    private val sortDialog: SortDialog by lazy {
        SortDialog(
            mContext, true
        )
    }
    /**
     * Each delayed task has its own handler because removeCallbacksAndMessages(null) clears
     * everything on a handler. Sharing one would let a timeout reset cancel unrelated work.
     */
    private val handler = Handler(Looper.getMainLooper())
    internal val scannerHandler = Handler(Looper.getMainLooper())
    private val noReplayHandler = Handler(Looper.getMainLooper())
    private val connectTimeOutHandler = Handler(Looper.getMainLooper())
    private val panelConnectHandler = Handler(Looper.getMainLooper())
    private val panelSearchHandler = Handler(Looper.getMainLooper())
    private var updatePhoneUUID = false
    private var clickNumber = 0
    private var delayTime: Long = 0
    private var findDeviceStatus = false
    private var disConnectToConnect = false
    private var needReQuery: Boolean = false
    private var appDeleteDeviceStatus = false
    private var forceRefreshSelectModel = 0

    private val swipeRefreshTimeoutRunnable = Runnable { onSwipeRefreshReceived() }
    internal val deviceUiRefreshHandler = Handler(Looper.getMainLooper())
    private val deviceUiRefreshRunnable = Runnable { doRefreshDeviceList() }
    private var groupPosition = 0
    private var storePosition = 0
    private var currentStore = 0
    private val storePopupWindow: DevicePopWindow by lazy {
        DevicePopWindow(context)
    }
    private val groupPopupWindow: DevicePopWindow by lazy {
        DevicePopWindow(context)
    }
    private val storeList: MutableList<DeviceMenuItemBean> = ArrayList()
    private val groupList: MutableList<DeviceMenuItemBean> = ArrayList()
    private var meshUUID: String? = null
    private var storeName: String = ""
    private var groupName: String = getString(R.string.all_device)
    private val rxPermissions: RxPermissionsHelper by lazy {
        RxPermissionsHelper(
            this
        )
    }
    private val locationDialog: HintDialog by lazy { HintDialog(mContext) }
    private var deleteDeviceIndex = -1
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(mContext).apply {
            content = resources.getString(R.string.network_fail_check)
            setCancelVisible(false)
            confirm =
                resources.getString(R.string.confirm)
        }
    }
    private val deleteDialog: HintDialog by lazy {
        HintDialog(mContext)
    }
    private var previousTime: Long = 0
    private var option: Int = 0


    private var reconnectType = false
    /**
     * This is the reply timeout between provisioning steps, in milliseconds.
     */
    private val cmdTimeOut: Long = 4500
    /**
     * This is the connect timeout, 15 s, in milliseconds.
     */
    private val ConnectOutTime: Long = 15000
    /**
     * The set keeps insertion order and drops duplicate identifiers.
     */
    internal var tempScanResult: MutableSet<String> = LinkedHashSet()
    /** 最近扫描到的设备缓存 */
    internal val recentScanDeviceCache = HashMap<String, ExtendedBluetoothDevice>()
    /** 已展示设备索引 */
    internal val visibleDeviceMap = HashMap<String, DeviceOnLineBean>()
    /** node -> group addr set */
    private val nodeGroupAddressMap = HashMap<String, Set<Int>>()

    var deviceUUID = ""
    private val minNewTime: Long = 10000//10s


    private var deviceStructureVersion: Long = 0
    private var deviceFilterCache: DeviceFilterCache? = null
    private val filterCacheWindowMs: Long = 1200L

    private var isScrolling: Boolean = false
    private var lastSmallListRefreshAt: Long = 0L
    private var lastPanelRealtimeRefreshAt: Long = 0L
    /**
     * Realtime panel updates are redrawn at most every 250 ms.
     */
    private val panelRealtimeMinIntervalMs: Long = 250L
    private var lastScanBatchRefreshAt: Long = 0L
    /**
     * Scan results are batched into one list refresh per 1.2 s window.
     */
    private val scanBatchRefreshIntervalMs: Long = 1200L
    private val smallListRefreshMinIntervalMs: Long = 200L
    internal var scanBatchRefreshPending = false
    /**
     * The pending flag is cleared before the refresh is scheduled, so a scan result arriving
     * during the refresh can queue the next batch.
     */
    internal val scanBatchRefreshRunnable = Runnable {
        scanBatchRefreshPending = false
        scheduleDeviceUiRefresh()
    }
    var selectNode: ProvisionedMeshNode? = null
        private set
    private val panelTipDialog: HintDialog by lazy {
        HintDialog(mContext).apply {
            setContent(resources.getString(R.string.str_panel_tip))
            getContentTxt()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setCancelVisible(false)
            confirm = resources.getString(R.string.confirm)
        }
    }

    //蓝牙主动断开状态
    private var bluetoothActiveDisconnect = false

    /**
     * When the connect timeout fires, this closes the progress dialog if it is still open.
     */
    private val connectTimeOut = Runnable {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    private val noReplay = Runnable {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    private val connectCallBack = object : MeshConnectCallBack {
        override fun onDeviceConnected(device: BluetoothDevice) {
        }

        override fun onDeviceConnecting(deice: BluetoothDevice) {
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            CHLogUtils.saveAPPLog(TAG, "\u8fde\u63a5\u65ad\u5f00\u3002\u3002\u3002\u3002" + device.name)
            // A dropped link invalidates all collected identifiers, and every node is shown
            // offline until the next ready callback.
            tempScanResult.clear()
            for (bean in deviceNodes) {
                bean.isOnline = false
            }
            scheduleDeviceUiRefresh()
            // The progress dialog stays open while a reconnect or a disconnect-then-connect is
            // underway, so the user keeps seeing progress across the brief drop.
            if (!disConnectToConnect && !reconnectType && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }

        override fun onDeviceReady(device: BluetoothDevice) {
            isRefreshing = false
            var provisionedMeshNodeUnique: String? =
                BleMeshManagerImpl.mProvisionedMeshNode?.let { Utils.getProvisionedMeshNodeUnique(it) }
            // 优先使用蓝牙地址换算出的唯一标识
            val unique12 = bleAddrToUnique12(device.address)
            // The address-derived identifier takes precedence over the one read from the stored
            // provisioned node.
            if (unique12 != null && !unique12.isBlank()) {
                provisionedMeshNodeUnique = unique12
            }
            if (!provisionedMeshNodeUnique.isNullOrBlank()) {
                tempScanResult.add(provisionedMeshNodeUnique)
            }
            // Every node's online flag is recomputed from tempScanResult, so a node is online only
            // if its identifier has been collected since the last disconnect.
            for (bean in deviceNodes) {
                bean.isOnline = tempScanResult.contains(Utils.getProvisionedMeshNodeUnique(bean.provisionedMeshNode))
            }
            scheduleDeviceUiRefresh()
            BleMeshManagerImpl.mMeshManagerApi?.loadMeshNetwork()
            // The link is ready, so any pending connect-timeout dismissal is cancelled.
            connectTimeOutHandler.removeCallbacksAndMessages(null)
            val address = device.address.replace(":", "")
            // 按字节倒序拼接 MAC 地址
            val builder = StringBuilder()
            // Reverses the byte order of the colon-free address, e.g. "AA:BB:CC:DD:EE:FF" becomes
            // "FFEEDDCCBBAA". Addresses shorter than 12 characters leave the builder empty.
            if (address.length >= 12) {
                builder.append(address.subSequence(10, 12))
                builder.append(address.subSequence(8, 10))
                builder.append(address.subSequence(6, 8))
                builder.append(address.subSequence(4, 6))
                builder.append(address.subSequence(2, 4))
                builder.append(address.subSequence(0, 2))
            }
            // reconnectType is cleared before the comparison, so only the first ready callback
            // after a direct connect takes this branch.
            if (reconnectType) {
                panelSearchHandler.removeCallbacksAndMessages(null)
                reconnectType = false
                CHLogUtils.saveAPPLog(TAG, "onDeviceReady " + device.address)
                // The comparison ignores case. A match resumes the pending operation on selectNode
                // and returns. A mismatch drops the link, because a different device answered the
                // direct connect.
                if (deviceUUID.equals(builder.toString(), true)) {
                    val node = selectNode
                    if (node != null) {
                        checkConnectToTurn(optionType, node)
                        return
                    }
                } else {
                    BleMeshManagerImpl.disconnect()
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "\u8fde\u63a5\u7684\u4e0d\u662f\u70b9\u51fb\u8981\u76f4\u8fde\u7684\u8bbe\u5907...."
                    )
                }
            }
        }
    }

    private val provisioningStatusCallbacks = object : MeshProvisioningCallBack {
        override fun assignUnicastAddress() {
        }

        override fun assignUnicastAddressFail() {
        }

        // Each provisioning step restarts the cmdTimeOut (4.5 s) watchdog. If no further step
        // arrives in time, noReplay closes the dialog. This only happens while the fragment is
        // visible.
        override fun bindAppKey() {
            if (mVisible) {
                noReplayHandler.removeCallbacksAndMessages(null)
                noReplayHandler.postDelayed(noReplay, cmdTimeOut)
                progressDialog.setHintText("bindAppKey")
            }
        }

        override fun bindAppKeyFail() {
        }

        // This restarts the same 4.5 s watchdog as bindAppKey.
        override fun configCompositionDataGet() {
            if (mVisible) {
                noReplayHandler.removeCallbacksAndMessages(null)
                noReplayHandler.postDelayed(noReplay, cmdTimeOut)
                progressDialog.setHintText("configCompositionData")
            }
        }

        override fun identifyNode() {
        }

        override fun onProvisioningCompleted(
            node: ProvisionedMeshNode?,
            states: ProvisioningState.States?,
            data: ByteArray?
        ) {
        }

        override fun onProvisioningFailed(
            node: UnprovisionedMeshNode?,
            states: ProvisioningState.States?,
            data: ByteArray?
        ) {
        }

        override fun onProvisioningStateChanged(
            node: UnprovisionedMeshNode?,
            states: ProvisioningState.States?,
            data: ByteArray?
        ) {
        }

        override fun onProvisioningSuccess(node: ProvisionedMeshNode?) {
        }

        override fun provisioningFailed() {
        }

        override fun startProvisioning() {
        }
    }

}
