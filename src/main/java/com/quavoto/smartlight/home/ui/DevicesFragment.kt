/*
 * Shows the device list of the selected store's Bluetooth mesh and turns taps on it into
 * connections, config queries and page jumps. Loading runs as a chain: getAllMeshInfo picks a
 * store and calls setSelectStore, the gateway answer arrives in getGatewayInfo, refreshMeshWork
 * imports that store's mesh configuration and asks for its nodes, and getDevices rebuilds
 * deviceNodes. Every list change goes through scheduleDeviceUiRefresh, which filters deviceNodes
 * into changedeviceNodes by the checked type button and the chosen group, then hands that list to
 * the adapter. A tap records option and optionNode, sends a config query and arms the noReplay
 * timer; a SwitchStatus event cancels the timer and runs the waiting action, while the timer's
 * expiry runs the failure handling. Online state is shared through tempScanResult, which scans and
 * ready connections add to and disconnects and timeouts clear.
 */
package com.quavoto.smartlight.home.ui

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.ble.MeshConnectCallBack
import com.quavoto.lightblesdk.ble.MeshProvisioningCallBack
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.FragmentDeviceBinding
import com.quavoto.smartlight.device.ui.AirConditionControlActivity
import com.quavoto.smartlight.device.ui.CurtainControlActivity
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.device.ui.HuancaiControllerSettingActivity
import com.quavoto.smartlight.device.ui.RKDeviceDetailActivity
import com.quavoto.smartlight.device.ui.RelayDetailActivity
import com.quavoto.smartlight.device.ui.SpeakerMusicControlActivity
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.dialog.SortDialog
import com.quavoto.smartlight.divider.GridSpaceItemDecoration
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.SonosDeviceStore
import com.quavoto.smartlight.home.adapter.DeviceAdapter
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.more.ui.SpeakerAuthStatusActivity
import com.quavoto.smartlight.search.ui.SearchActivity
import com.quavoto.smartlight.set.ui.BrightSettingActivity
import com.quavoto.smartlight.set.ui.ColorSelectDaliActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneTwoActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneTwoYunShuActivity
import com.quavoto.smartlight.set.ui.ControllerRGBOneActivity
import com.quavoto.smartlight.set.ui.ControllerRGBThreeActivity
import com.quavoto.smartlight.set.ui.ControllerRGBTwoActivity
import com.quavoto.smartlight.set.ui.LightSettingActivity
import com.quavoto.smartlight.set.ui.LineLampSettingActivity
import com.quavoto.smartlight.set.ui.SelectMonochromeActivity
import com.quavoto.smartlight.set.ui.ShelfLightSettingActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.NetworkUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.DeviceMenuItemBean
import com.quavoto.smartlight.widgets.popWindow.DevicePopWindow
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.Provisioner
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Wait between finding the panel already connected and checking the link again in
 * directConnectionProcess; if the link drops during these 500 ms, a fresh direct connect starts
 * instead of the config query.
 */
private const val PANEL_DIRECT_CONFIRM_DELAY_MS = 500L
/**
 * 设备Fragment
 */
class DevicesFragment : BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {
    /**
     * The base class builds the presenter from this factory, handing it this fragment as its view.
     */
    override val createPresenter: () -> DevicesPresenter = {
        DevicesPresenter(this@DevicesFragment)
    }

    /**
     * True between onResume and onPause. Timeouts, heartbeat failures and layout changes check it,
     * so no dialog or view change happens while the page is hidden.
     */
    var mVisible: Boolean = false

    override val layoutId: Int = R.layout.fragment_device

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws while it is
     * null, so code that may run after the view is gone checks _binding first, as
     * stopSwipeRefreshing does.
     */
    private var _binding: FragmentDeviceBinding? = null

    /**
     * Node whose config reply is awaited. checkConnectToTurn sets it; switchStatusConfig marks its
     * list entries online and noReplay marks them offline. deleteProcess sets it to null, so a
     * delete reply changes no online flag.
     */
    private var optionNode: ProvisionedMeshNode? = null

    /**
     * While true, startScan does nothing. Set at start, on swipe refresh and on a store switch;
     * cleared when devices arrive, when a link becomes ready or when the swipe timeout fires.
     */
    internal var isRefreshing = false

    /**
     * Sort flag passed to the presenter's sort. It is part of the filter cache key, so changing it
     * misses the cache.
     */
    private var mIsSortByName = false

    /**
     * Every node of the current mesh with its online flag, rebuilt by getDevices; changeDeviceData
     * filters it into changedeviceNodes.
     */
    val deviceNodes: MutableList<DeviceOnLineBean> = ArrayList()

    /**
     * The shown list. The adapter is built on it, and click positions, deleteDeviceIndex and the
     * timeout handling all index into it. As a val it is only cleared and refilled in place, so
     * the adapter keeps the same list object.
     */
    private val changedeviceNodes: MutableList<DeviceOnLineBean> = ArrayList()

    /**
     * Stores from the last non-empty getAllMeshInfo answer, in server order; onStoreCreate looks
     * the saved store up in it.
     */
    private val meshInfoList: MutableList<AppManagementDevice.AppQueryMallInformationResult> = ArrayList()

    /**
     * Entries for the music view; changeDeviceData turns each into a list item with otherDevice
     * set and isOnline false.
     */
    private val sonosDevices: MutableList<AppManagementDevice.OtherDevics> = ArrayList()

    /**
     * Type picked in the radio group. It decides the filter in changeDeviceData, how taps are
     * handled and whether auto-connect is on.
     */
    private var deviceType: DeviceType = DeviceType.LAMP

    private val deviceAdapter: DeviceAdapter by lazy {
        DeviceAdapter(changedeviceNodes)


    }

    /**
     * 1 for a detail tap and 2 for a control tap on panels and on the controller type tested by
     * isHuanCaiController; after a direct connect, onDeviceReady passes it on to
     * checkConnectToTurn.
     */
    var optionType = 0
        private set

    internal val progressDialog: ProgressHintDialog by lazy {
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
     * General main-thread handler: the first store query, the swipe timeout, delayed address
     * assignment, timeout handling and the config query delay. Swipe refresh and filterWithInput
     * remove every task pending on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Cleared in onDestroy together with the other handlers.
     */
    internal val scannerHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the pending noReplay timeout. A config reply, a matched panel scan or a new query
     * removes it first, so only the latest wait counts.
     */
    private val noReplayHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the 15 s connectTimeOut armed on a store switch; onDeviceReady and getGatewayInfo
     * cancel it.
     */
    private val connectTimeOutHandler = Handler(Looper.getMainLooper())

    /**
     * Cleared by findDevice on a match and in onStop.
     */
    private val panelConnectHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the 25 s give-up task of startPanelDirectConnect; onDeviceReady removes it once the
     * link is ready, and onStop clears it.
     */
    private val panelSearchHandler = Handler(Looper.getMainLooper())

    /**
     * When true, refreshMeshWork asks the server for the phone's address even if a phone UUID is
     * saved, and resets the flag after asking. Store switches set it; reloads of the same store
     * clear it.
     */
    private var updatePhoneUUID = false

    /**
     * Count of consecutive config timeouts, each within minNewTime of the previous one. noReplay
     * acts on the third; a config reply resets it to 0.
     */
    private var clickNumber = 0

    /**
     * Wait before the config query in checkConnectToTurn: 2000 ms after noReplay dropped the link,
     * 1000 ms otherwise.
     */
    private var delayTime: Long = 0

    /**
     * Set true when findDevice matches the panel's advertising, false when a direct connect
     * starts.
     */
    private var findDeviceStatus = false

    /**
     * Set when findDevice drops the current link to reach the panel; while true, the disconnect
     * callback leaves the progress dialog open.
     */
    private var disConnectToConnect = false

    /**
     * Set once an app key or composition data is sent; from then on a bound-node event queries
     * that node's config again while the page is visible.
     */
    private var needReQuery: Boolean = false

    /**
     * True while a mesh delete waits for the node. switchStatusConfig then deletes through the
     * presenter, noReplay deletes only from the local network; both paths clear it.
     */
    private var appDeleteDeviceStatus = false

    /**
     * 0 keeps the current store. getAllMeshInfo picks the store again by storeName when this is
     * above 0 and a store is already chosen. Refresh requests set 2; getAllMeshInfo sets 1 when
     * the selected store is already in the list it had.
     */
    private var forceRefreshSelectModel = 0

    /**
     * Ends the spinner when no answer has stopped it within the timeout.
     */
    private val swipeRefreshTimeoutRunnable = Runnable { stopSwipeRefreshing() }

    internal val deviceUiRefreshHandler = Handler(Looper.getMainLooper())

    /**
     * Order matters: changeDeviceData rebuilds changedeviceNodes, the adapter then updates from
     * it, and changeDeviceLayout swaps list and empty view by the new size.
     */
    private val deviceUiRefreshRunnable = Runnable {
        changeDeviceData()
        deviceAdapter.asyncUpdate(changedeviceNodes, isScrolling)
        changeDeviceLayout()
    }

    /**
     * Index in groupList of the chosen group. An empty store list sets -1, which initGroupData
     * turns back to 0.
     */
    private var groupPosition = 0

    /**
     * Position picked in the store menu; getSingleMeshInfo passes it with the server answer to
     * setSelectStore.
     */
    private var storePosition = 0

    /**
     * Id of the store whose configuration was last imported, 0 before the first. refreshMeshWork
     * compares it with the new id to tell a store switch from a reload of the same store.
     */
    private var currentStore = 0

    private val storePopupWindow: DevicePopWindow by lazy {
        DevicePopWindow(context)
    }

    private val groupPopupWindow: DevicePopWindow by lazy {
        DevicePopWindow(context)
    }

    /**
     * Store menu entries, rebuilt from each store list; getAllMeshInfo marks the entry named
     * storeName and getGatewayInfo marks the one at the chosen index.
     */
    private val storeList: MutableList<DeviceMenuItemBean> = ArrayList()

    /**
     * Group menu entries: index 0 is all devices with address -2, index 1 is ungrouped with -1,
     * then the mesh groups. changeDeviceData and getCurrentGroup read the address of the entry
     * named groupName.
     */
    private val groupList: MutableList<DeviceMenuItemBean> = ArrayList()

    /**
     * meshUUID read from the imported configuration JSON; also the MMKV key under which the
     * sequence number typed into inputEt is kept.
     */
    private var meshUUID: String? = null

    /**
     * Copy of meshNameTv's text, matched against store names to keep the selection across reloads.
     */
    private var storeName: String = ""

    /**
     * Copy of groupTv's text; the group is found by this name, not by groupPosition.
     */
    private var groupName: String = ""

    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(
            this
        )
    }

    private val locationDialog: HintDialog by lazy(DevicesFragmentLocationDialogFactory(this))

    /**
     * Index into changedeviceNodes of the long-pressed item, -1 until one is chosen; deleteProcess
     * returns at once when it is out of range.
     */
    private var deleteDeviceIndex = -1

    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(mContext).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    private val deleteDialog: HintDialog by lazy(DevicesFragmentDeleteDialogFactory(this))

    /**
     * Time of the last handled timeout; noReplay compares the next one against it.
     */
    private var previousTime: Long = 0

    /**
     * Action waiting on a config reply: 0 none, 1 detail page, 2 control page, 3 delete.
     * switchStatusConfig and noReplay set it back to 0 when they handle it.
     */
    private var option: Int = 0

    /**
     * True while a panel direct connect waits for the link. onDeviceReady then checks the
     * connected address against deviceUUID, and the disconnect callback keeps the progress dialog
     * open.
     */
    private var reconnectType = false

    /**
     * Default wait for a config reply, 4.5 s; some gateway-online queries use 6 s instead.
     */
    private val cmdTimeOut: Long = 4500

    /**
     * Time after a store switch at which the progress dialog is closed if no link became ready, 15
     * s.
     */
    private val ConnectOutTime: Long = 15000

    /**
     * Unique ids of devices seen online through scans or a ready link. getDevices and
     * onDeviceReady mark a node online when its unique id is here; a disconnect empties it and a
     * timeout removes the failing node's MAC.
     */
    internal var tempScanResult: MutableSet<String> = LinkedHashSet()

    /** 最近扫描到的设备缓存 */
    internal val recentScanDeviceCache = HashMap<String, ExtendedBluetoothDevice>()

    /** 已展示设备索引 */
    internal val visibleDeviceMap = HashMap<String, DeviceOnLineBean>()

    /** node -> group addr set */
    private val nodeGroupAddressMap = HashMap<String, Set<Int>>()

    /**
     * Twelve hex characters of the panel being connected directly, taken from the node uuid.
     * findDevice compares it with advertised data and onDeviceReady with the reversed MAC, both
     * ignoring case.
     */
    var deviceUUID = ""

    /**
     * Two timeouts less than 10 s apart count as consecutive in noReplay.
     */
    private val minNewTime: Long = 10000//10s

    /**
     * Increased by each getDevices and part of the filter cache key, so a new device list does not
     * reuse a cached filter.
     */
    private var deviceStructureVersion: Long = 0

    /**
     * Last filter result with its key and time; invalidateDeviceFilterCache sets it to null.
     */
    private var deviceFilterCache: DeviceFilterCache? = null

    /**
     * A cached filter result is reused only within 1.2 s of being built, even when the key
     * matches.
     */
    private val filterCacheWindowMs: Long = 1200L

    /**
     * Follows the list's scroll state and is passed to each adapter update.
     */
    private var isScrolling: Boolean = false

    /**
     * The two realtime refreshes below drop calls that come sooner than their interval after the
     * last accepted one.
     */
    private var lastSmallListRefreshAt: Long = 0L

    private var lastPanelRealtimeRefreshAt: Long = 0L

    private val panelRealtimeMinIntervalMs: Long = 250L

    /**
     * Scan batch refreshes defer early calls instead of dropping them.
     */
    private var lastScanBatchRefreshAt: Long = 0L

    private val scanBatchRefreshIntervalMs: Long = 1200L

    private val smallListRefreshMinIntervalMs: Long = 200L

    /**
     * True while scanBatchRefreshRunnable is posted, so several scan results in one interval post
     * it once.
     */
    internal var scanBatchRefreshPending = false

    /**
     * Clears the flag before refreshing so the next batch can post again; this refresh goes
     * through the short default delay, not at once.
     */
    internal val scanBatchRefreshRunnable = Runnable {
        scanBatchRefreshPending = false
        scheduleDeviceUiRefresh()
    }

    /**
     * Node the user last tapped; the panel timeout handling and the 25 s give-up task check its
     * type to choose the message.
     */
    var selectNode: ProvisionedMeshNode? = null
        private set

    private val panelTipDialog: HintDialog by lazy {
        HintDialog(mContext).apply {
            setContent(resources.getString(R.string.str_panel_tip))
            getContentTxt()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    //蓝牙主动断开状态
    private var bluetoothActiveDisconnect = false

    /**
     * Closes the progress dialog when a store switch got no ready link within ConnectOutTime.
     */
    private val connectTimeOut = Runnable {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Runs when no config reply came in the armed time. The noReplay() call here invokes the
     * member function of that name, not this Runnable.
     */
    private val noReplay = Runnable {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        noReplay()
    }

    /**
     * Added to BleMeshManagerImpl in initData and removed in onDestroy; only disconnect and ready
     * change state here.
     */
    private val connectCallBack = object : MeshConnectCallBack {
        override fun onDeviceConnected(device: BluetoothDevice) {
        }

        override fun onDeviceConnecting(deice: BluetoothDevice) {
        }

        // A disconnect makes every node offline and empties tempScanResult, which scans and ready
        // links fill again. The progress dialog stays when the disconnect was part of a reconnect.
        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            CHLogUtils.saveAPPLog(TAG, "\u8fde\u63a5\u65ad\u5f00\u3002\u3002\u3002\u3002" + device.name)
            tempScanResult.clear()
            for (bean in deviceNodes) {
                bean.isOnline = false
            }
            scheduleDeviceUiRefresh()
            if (!disConnectToConnect && !reconnectType && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }

        // A ready link ends loading, counts the connected node as online, refreshes the list and,
        // for a pending panel direct connect, checks that the right device connected.
        override fun onDeviceReady(device: BluetoothDevice) {
            isRefreshing = false
            var provisionedMeshNodeUnique: String? =
                BleMeshManagerImpl.mProvisionedMeshNode?.let { Utils.getProvisionedMeshNodeUnique(it) }
            // 优先使用蓝牙地址换算出的唯一标识
            val unique12 = bleAddrToUnique12(device.address)
            if (unique12 != null && !unique12.isBlank()) {
                provisionedMeshNodeUnique = unique12
            }
            if (!provisionedMeshNodeUnique.isNullOrBlank()) {
                tempScanResult.add(provisionedMeshNodeUnique)
            }
            for (bean in deviceNodes) {
                bean.isOnline = tempScanResult.contains(Utils.getProvisionedMeshNodeUnique(bean.provisionedMeshNode))
            }
            scheduleDeviceUiRefresh()
            BleMeshManagerImpl.mMeshManagerApi?.loadMeshNetwork()
            // A ready link ends the store-switch timeout.
            connectTimeOutHandler.removeCallbacksAndMessages(null)
            val address = device.address.replace(":", "")
            // 按字节倒序拼接 MAC 地址
            val builder = StringBuilder()
            // Example: address 12:34:56:78:9A:BC becomes 123456789ABC and is rebuilt as
            // BC9A78563412. A shorter string leaves the builder empty, so it matches no
            // deviceUUID.
            if (address.length >= 12) {
                builder.append(address.subSequence(10, 12))
                builder.append(address.subSequence(8, 10))
                builder.append(address.subSequence(6, 8))
                builder.append(address.subSequence(4, 6))
                builder.append(address.subSequence(2, 4))
                builder.append(address.subSequence(0, 2))
            }
            if (reconnectType) {
                panelSearchHandler.removeCallbacksAndMessages(null)
                reconnectType = false
                CHLogUtils.saveAPPLog(TAG, "onDeviceReady " + device.address)
                // Only the panel the user tapped continues to the config query, with the
                // optionType of that tap.
                if (deviceUUID.equals(builder.toString(), true)) {
                    val node = selectNode
                    if (node != null) {
                        checkConnectToTurn(optionType, node)
                        return
                    }
                } else {
                    // Any other device is dropped; reconnectType is already false, so its later
                    // ready event is not checked again.
                    BleMeshManagerImpl.disconnect()
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "\u8fde\u63a5\u7684\u4e0d\u662f\u70b9\u51fb\u8981\u76f4\u8fde\u7684\u8bbe\u5907...."
                    )
                }
            }
        }
    }

    /**
     * Only the app key and composition steps act here: while visible, each restarts the reply
     * timer and shows the step name in the progress dialog.
     */
    private val provisioningStatusCallbacks = object : MeshProvisioningCallBack {
        override fun assignUnicastAddress() {
        }

        override fun assignUnicastAddressFail() {
        }

        override fun bindAppKey() {
            if (mVisible) {
                noReplayHandler.removeCallbacksAndMessages(null)
                noReplayHandler.postDelayed(noReplay, cmdTimeOut)
                progressDialog.setHintText("bindAppKey")
            }
        }

        override fun bindAppKeyFail() {
        }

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

    /**
     * requireContext throws when the fragment is not attached, so code reaching mContext after
     * detach fails there.
     */
    override val mContext: Context
        get() = requireContext()

    /**
     * Answer to the store menu's getSingleMesh call; storePosition is the position picked in the
     * menu.
     */
    override fun getSingleMeshInfo(appQueryMallInformationResult: AppManagementDevice.AppQueryMallInformationResult) {
        setSelectStore(storePosition, appQueryMallInformationResult)
    }

    /**
     * Wires every control, adds this fragment's listeners to BleMeshManagerImpl and asks for the
     * store list 50 ms later.
     */
    override fun initData() {
        with(binding) {
            confirmBtn.setOnClickListener { filterWithInput(this, it) }
            // Sends the phone heartbeat once; a failure shows the network dialog while visible.
            heartBeat()
            // Each branch compares the literal "App" with one DeviceType's type string; the first
            // match decides which filter buttons show, and when none matches the last branch hides
            // most of them.
            if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.ONE.type)
                || "App".equals(
                    com.quavoto.smartlight.constant.DeviceType.NINE.type)
            ) {
                rbDeskLamp.visibility = View.GONE
                rbLineLamp.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
                rbCurtain.visibility =
                    View.VISIBLE
                rbAirCondition.visibility =
                    View.VISIBLE
                rbSmartSocket.visibility =
                    View.VISIBLE
                rbMusic.visibility = View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.TWO.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.THREE.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
                rbRelay.visibility = View.VISIBLE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.TEN.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.SIX.type)
            ) {
                radioGroup.removeView(rbPassengerFlowStatistic)
                radioGroup.addView(rbPassengerFlowStatistic, 1)
                rbPanel.visibility = View.VISIBLE
                rbLamp.setText(getString(R.string.spotlight_1))
                rbRelay.setText(getString(R.string.relay_1))
                rbPassengerFlowStatistic.visibility =
                    View.VISIBLE
                rbPassengerFlowStatistic.setText(getString(R.string.passenger_flow_statistic_1))
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.FOUR.type)
            ) {
                rbMattress.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility =
                    View.VISIBLE
                rbHotMap.visibility = View.VISIBLE
                rbSensor.visibility =
                    View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.FIVE.type)
            ) {
                rbController.visibility = View.GONE
                rbPanel.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
                rbRelay.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.SEVEN.type)
            ) {
                rbController.visibility = View.GONE
                rbPanel.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
                rbRelay.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.ELEVEN.type)
            ) {
                rbController.visibility = View.GONE
                rbPanel.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
                rbRelay.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.TWELVE.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.THIRTEEN.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.FOURTEEN.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.FIFTEEN.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.SIXTEEN.type)
            ) {
                rbPanel.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSensor.visibility = View.GONE
                rbController.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.EIGHT.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
                rbRelay.visibility = View.GONE
                rbCurtain.visibility = View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.SEVENTEEN.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else {
                rbPanel.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
                rbRelay.visibility = View.GONE
                rbSensor.visibility = View.GONE
                rbCurtain.visibility = View.GONE
                rbAirCondition.visibility = View.GONE
            }
            // Any change of the checked button refilters at once through applyFilterChecked.
            radioGroup.setOnCheckedChangeListener { group, checkedId -> applyFilterChecked(group, checkedId) }
            // Both listeners are removed in onDestroy; without that the shared manager would keep
            // calling into this fragment.
            val meshManager = BleMeshManagerImpl
            meshManager.meshConnectCallBack.add(connectCallBack)
            meshManager.meshProvisioningCallBack.add(provisioningStatusCallbacks)
            searchTv.setOnClickListener { openSearchClick(it) }
            addDeviceBtn.setOnClickListener { addDeviceClick(it) }
            addImage.setOnClickListener { addDeviceClick(it) }
            // Sort dialog: only a changed choice is saved, drops the cached filter and refreshes
            // at once.
            ivSort.setOnClickListener {
                sortDialog.setSortType(mIsSortByName)
                //是否进行排序
                sortDialog.setConfirmListener(object : SortDialog.ConfirmListener {
                    override fun confirm(byName: Boolean) {
                    if (mIsSortByName == byName) {
                        //没有改变
                    } else {
                        mIsSortByName = byName
                        presenter.updateSortType(mIsSortByName)
                        invalidateDeviceFilterCache()
                        scheduleDeviceUiRefresh(forceRefresh = true)
                    }
                    }
                })
                sortDialog.show()
            }
            // Store menu: needs network and at least one store. The pressed title turns bold with
            // an up arrow and the other grey; dismissing restores both.
            meshNameTv.setOnClickListener {
                //展开门店列表
                if (!NetworkUtils.isConnected(mContext)) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                    return@setOnClickListener
                }
                if (storeList.isNotEmpty()) {
                    storePopupWindow.showMenu(meshNameTv)
                    meshNameTv.setTextColor(resources.getColor(R.color.color_202020))
                    meshNameTv.setTypeface(null, Typeface.BOLD)
                    groupTv.setTextColor(resources.getColor(R.color.color_999999))
                    groupTv.setTypeface(null, Typeface.NORMAL)

                    var drawable = resources.getDrawable(R.drawable.ic_up)
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    meshNameTv.setCompoundDrawables(null, null, drawable, null)
                    drawable = resources.getDrawable(R.drawable.ic_down_new_grey)
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    groupTv.setCompoundDrawables(null, null, drawable, null)
                    //消失监听
                    storePopupWindow.setOnDismissListener {
                        meshNameTv.setTextColor(resources.getColor(R.color.color_text_one))
                        groupTv.setTextColor(resources.getColor(R.color.color_text_one))
                        meshNameTv.setTypeface(null, Typeface.NORMAL)
                        groupTv.setTypeface(null, Typeface.NORMAL)

                        val drawable = resources.getDrawable(R.drawable.ic_down_new)
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        meshNameTv.setCompoundDrawables(null, null, drawable, null)
                        groupTv.setCompoundDrawables(null, null, drawable, null)
                    }
                }
            }
            // Group menu: same styling as the store menu, without the network check.
            groupTv.setOnClickListener {
                if (groupList.isNotEmpty()) {
                    groupPopupWindow.showMenu(groupTv)
                    groupTv.setTextColor(resources.getColor(R.color.color_202020))
                    groupTv.setTypeface(null, Typeface.BOLD)
                    meshNameTv.setTextColor(resources.getColor(R.color.color_999999))
                    meshNameTv.setTypeface(null, Typeface.NORMAL)

                    var drawable = resources.getDrawable(R.drawable.ic_up)
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    groupTv.setCompoundDrawables(null, null, drawable, null)
                    drawable = resources.getDrawable(R.drawable.ic_down_new_grey)
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    meshNameTv.setCompoundDrawables(null, null, drawable, null)
                    //消失监听
                    groupPopupWindow.setOnDismissListener {
                            meshNameTv.setTextColor(resources.getColor(R.color.color_text_one))
                            groupTv.setTextColor(resources.getColor(R.color.color_text_one))
                            meshNameTv.setTypeface(null, Typeface.NORMAL)
                            groupTv.setTypeface(null, Typeface.NORMAL)

                            val drawable =
                                resources.getDrawable(R.drawable.ic_down_new)
                            drawable.setBounds(
                                0,
                                0,
                                drawable.minimumWidth,
                                drawable.minimumHeight
                            )
                            meshNameTv.setCompoundDrawables(null, null, drawable, null)
                            groupTv.setCompoundDrawables(null, null, drawable, null)
                    }
                }
            }
            // Pull to refresh: clears the saved phone UUID so the next import asks the server for
            // a new phone address, drops scan caches, stops scanning and every task pending on
            // handler, and sets forceRefreshSelectModel so the store is picked again by name. The
            // spinner stops on the result or after 8 s.
            swipeRefreshLayout.setOnRefreshListener {
                this@DevicesFragment.isRefreshing = true
                MMKVUtils.put(ConstantModel.MESH_USER_UUID_NEW, "")
                tempScanResult.clear()
                recentScanDeviceCache.clear()
                ScanManager.stopScan(0)
                handler.removeCallbacksAndMessages(null)
                forceRefreshSelectModel = 2
                presenter.getAllMesh()
                startSwipeRefreshTimeout()
                binding.showTv.text = "序列号: ${MMKVUtils.get(meshUUID, 0)}"
            }
            // First load: scanning waits until devices arrive, the saved sort order is read, then
            // stores are queried.
            isRefreshing = true
            presenter.querySortType()
            handler.postDelayed({ presenter.getAllMesh() }, 50)
            // Store pick: restarts the 15 s timeout, resets the group to all devices and sets
            // updatePhoneUUID so the phone's address in the new store is asked from the server;
            // the answer arrives in getSingleMeshInfo.
            storePopupWindow.setMenuItemClickListener {
                //切换门店,重新开始连接超时计时
                isRefreshing = true
                ScanManager.stopScan(0)
                connectTimeOutHandler.removeCallbacksAndMessages(null)
                connectTimeOutHandler.postDelayed(connectTimeOut, ConnectOutTime)

                groupTv.text = getString(R.string.all_device)
                groupName = groupTv.text.toString()
                groupPosition = 0

                this@DevicesFragment.storePosition = it
                updatePhoneUUID = true
                presenter.getSingleMesh(storeList[storePosition].id)
            }
            // Group pick: every mark is cleared first, so an out-of-range position leaves none
            // marked; a valid one refilters at once without the refresh delay.
            groupPopupWindow.setMenuItemClickListener {
                for (i in groupList.indices) {
                    groupList[i].isSelected = false
                }
                if ( it in 0 until  groupList.size) {
                    groupTv.text = groupList[it].menu
                    groupPosition = it
                    groupName = groupTv.text.toString()
                    groupList[it].isSelected = true
                    groupPopupWindow.initData(groupList)
                    changeDeviceData()
                    deviceAdapter.asyncUpdate(changedeviceNodes, isScrolling)
                    changeDeviceLayout()
                }
            }
            // Scroll state feeds isScrolling for the adapter's updates.
            deviceRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> isScrolling = false
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> isScrolling =
                            true
                    }
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        with(binding) {
            tvTip.visibility = View.GONE
            testLi.visibility = View.GONE
            // EventBus rejects a second registration of the same subscriber, so a repeated
            // initView checks first.
            if (!EventBus.getDefault().isRegistered(this@DevicesFragment)) {
                EventBus.getDefault().register(this@DevicesFragment)
            }
            meshNameTv.ellipsize = TextUtils.TruncateAt.MIDDLE
            groupTv.ellipsize = TextUtils.TruncateAt.MIDDLE
            // Two columns with 15 dp spacing.
            val gridLayoutManager = GridLayoutManager(this@DevicesFragment.context, 2)
            deviceRecyclerView.adapter = deviceAdapter
            deviceRecyclerView.addItemDecoration(GridSpaceItemDecoration(ScreenUtils.dp2px(context, 15),
                false).setNoShowSpace(0,0))
            deviceRecyclerView.layoutManager = gridLayoutManager
            deviceAdapter.setOnItemChildClickListener { adapter, view, position -> onDeviceControlClick(adapter, view, position) }
            deviceAdapter.setOnItemClickListener { adapter, view, position -> onDeviceDetailClick(adapter, view, position) }
            deviceAdapter.setOnItemLongClickListener { adapter, view, position -> onDeviceLongClick(adapter, view, position) }
            // Android 12+ asks for the Bluetooth runtime permissions, older versions for location
            if (Build.VERSION.SDK_INT >= 31) {
                rxPermissions.request(
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT"
                ).subscribe({ granted ->
                    if (granted) {
                        this@DevicesFragment.reConnectDevice()
                    }
                }, DevicesFragmentIgnoreInitBluetoothPermissionError)
                return
            }
            rxPermissions.request("android.permission.ACCESS_FINE_LOCATION",
                                        "android.permission.ACCESS_COARSE_LOCATION")
                .subscribe({ granted ->
                    if (granted) {
                        this@DevicesFragment.reConnectDevice()
                    }
                }, DevicesFragmentIgnoreInitLocationPermissionError)
        }
    }

    /**
     * The presenter asks for location; shows the lazily built location dialog.
     */
    override fun locationRequest() {
        locationDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When request 2002 returns and location is still off, the dialog shows again with the app
        // name quoted before the message.
        if (requestCode == 2002) {
            if (!BleHelper.isLocationOpen(mContext)) {
                val stringBuilder = StringBuilder()
                stringBuilder.append("\"")
                stringBuilder.append(resources.getString(R.string.app_name))
                stringBuilder.append("\"")
                stringBuilder.append(" ")
                stringBuilder.append(resources.getString(R.string.str_location_switch_not_open))
                locationDialog.setContent(stringBuilder.toString())
                locationDialog.setSure(resources.getString(R.string.confirm))
                locationDialog.show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddDeviceSuccess(bindNodeSuccess: EventBusSdkBean.BindNodeSuccess) {
        CHLogUtils.saveAPPLog(TAG, "添加设备成功")
        when (deviceType) {
            DeviceType.LAMP -> groupName = binding.groupTv.text.toString()
            else ->  {
                binding.groupTv.text = getString(R.string.all_device)
                groupName = binding.groupTv.text.toString()
                for (item in groupList) {
                    item.isSelected = false
                }
                groupPosition = 0
                // groupList[0] is the all-devices entry once initGroupData has run.
                groupList[0].isSelected = true
                groupPopupWindow.initData(groupList)
            }
        }
        BleMeshManagerImpl.setSelectedMeshNode(bindNodeSuccess.provisionedMeshNode)
        if (needReQuery && isVisible) {
            noReplayHandler.removeCallbacksAndMessages(null)
            presenter.queryAllConfig(bindNodeSuccess.provisionedMeshNode)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectScanDevice(connectScanDevice: EventBusSdkBean.ConnectScanDevice) {
        this.tempScanResult.add(Utils.getDeviceUnique(connectScanDevice.device.scanResult)!!)
        CHLogUtils.saveAPPLog(TAG, "mesh连接发现 count=${this.tempScanResult.size}")
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        _binding = FragmentDeviceBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteStore(deleteStore: EventAppBean.DeleteStore) {
        if (deleteStore.storeName == storeName) {
            binding.meshNameTv.text = ""
            storeName = binding.meshNameTv.text.toString()
        }
        presenter.getAllMesh()
    }

    /**
     * Stops every handler and listener tied to this fragment; the panel handlers are cleared in
     * onStop.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        handler.removeCallbacksAndMessages(null)
        deviceUiRefreshHandler.removeCallbacksAndMessages(null)
        scannerHandler.removeCallbacksAndMessages(null)
        noReplayHandler.removeCallbacksAndMessages(null)
        connectTimeOutHandler.removeCallbacksAndMessages(null)
        // Both callbacks were added to the shared BleMeshManagerImpl in initData; removing them
        // stops the manager calling back into this fragment.
        BleMeshManagerImpl.meshConnectCallBack.remove(connectCallBack)
        BleMeshManagerImpl.meshProvisioningCallBack.remove(provisioningStatusCallbacks)
        super.onDestroy()
    }

    /**
     * From here on binding throws until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDeviceReady(device: BluetoothDevice) {
    }

    /**
     * Added in onResume and removed in onStop.
     */
    private val scannerListener: ScannerListener = DevicesFragmentScannerListener(this)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeshAdminChange(meshAdminChange: EventAppBean.MeshAdminChange) {
        val mesh = ModifyMeshManager.selectMesh
        val storeAdmin = mesh?.adminId
        if (storeAdmin == null || storeAdmin != meshAdminChange.adminId) {
            forceRefreshSelectModel = 2
            presenter.getAllMesh()
            CHLogUtils.saveAPPLog(TAG, "更新查询所有Mesh")
            // 重新刷新下列表
            startSwipeRefreshTimeout()
        }
    }

    /**
     * Scanning is stopped only when location and Bluetooth are both on.
     */
    override fun onPause() {
        super.onPause()
        mVisible = false
        if (BleHelper.isLocationOpen(mContext) && BleHelper.isBleOpen(
                mContext
            )
        ) {
            ScanManager.stopScan(1)
        }
    }

    /**
     * Filter result with its key and build time; changeDeviceData reuses result only for the same
     * key within filterCacheWindowMs.
     */
    data class DeviceFilterCache(
        val key: String,
        val timestamp: Long,
        val result: List<DeviceOnLineBean>
    )

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAllMesh(refreshAllMesh: EventAppBean.RefreshAllMesh) {
        CHLogUtils.saveAPPLog(TAG, "刷新所有商场")
        presenter.getAllMesh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSingleMesh(refreshSingleMesh: EventAppBean.RefreshSingleMesh): Unit? {
        with(binding) {
            val uuid = refreshSingleMesh.uuid
            if (uuid != null) {
                when {
                    MeshAppUtils.isControllerDevice(MeshAppUtils.getType(uuid)) -> {
                        // check fires applyFilterChecked through the listener when the selection
                        // changes; deviceType is set again after it.
                        radioGroup.check(R.id.rbController)
                        deviceType = DeviceType.CONTROLLER
                        presenter.release()
                    }

                    MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(uuid)) -> {
                        radioGroup.check(R.id.rbLamp)
                        deviceType = DeviceType.LAMP
                        presenter.release()
                    }
                    else -> {}
                }
                groupTv.text = getString(R.string.all_device)
                groupPosition = 0
                groupName = groupTv.text.toString()
            }
        }

        CHLogUtils.saveAPPLog(TAG, "刷新单个商场")
        val id = ModifyMeshManager.selectMesh?.id ?: return null
        // false keeps the saved phone address for this reload.
        updatePhoneUUID = false
        presenter.getSingleMesh(id.toInt())
        return Unit
    }

    /**
     * Adds the scan listeners again, resets direct-connect state, reloads the shown store's
     * devices and, with permissions, scans when connected or reconnects otherwise.
     */
    override fun onResume() {
        with(binding) {
            super.onResume()
            CHLogUtils.saveAPPLog(TAG, "清除所有监听,添加监听")
            // Clearing first leaves one copy of each listener after repeated resumes.
            ScanManager.clearScannerListener()
            if (deviceType == DeviceType.PANEL || deviceType == DeviceType.CONTROLLER) {
                //设备连接切换页面断开
                BleMeshManagerImpl.clearCurrentConnectDevice()
                presenter.addPanelScannerListener()
            }
            ScanManager.addScannerListener(scannerListener)
            binding.showTv.text = "序列号: ${MMKVUtils.get(meshUUID, 0).toString()}"
            BleMeshManagerImpl.isAddDevice = false
            BleMeshManagerImpl.clearDirectConnectLock()
            BleMeshManagerImpl.needReconnect = true
            // Auto-connect is on for every type except PANEL.
            syncAutoConnectPolicyForDeviceType(deviceType != DeviceType.PANEL)
            mVisible = true
            // Only with a store shown; the first load goes through getAllMeshInfo instead.
            if (!meshNameTv.text.isNullOrEmpty()) {
                presenter.getDevices()
                if (deviceType == DeviceType.MUSIC) {
                    refreshSonosDevicesFromMesh()
                }
            }
            // Same permission pairs as initView, checked without asking.
            val isGranted = if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
                rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                        rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
            } else {
                rxPermissions.isGranted(Manifest.permission.BLUETOOTH_SCAN) &&
                        rxPermissions.isGranted(Manifest.permission.BLUETOOTH_CONNECT)
            }
            if (isGranted) {
                if (!BleHelper.isLocationOpen(mContext)) {
                    val message =
                        "\"" + resources.getString(R.string.app_name) + "\" " + resources.getString(
                            R.string.str_location_switch_not_open
                        )
                    locationDialog.setContent(message)
                    locationDialog.setSure(resources.getString(R.string.confirm))
                    locationDialog.show()
                }
                if (BleMeshManagerImpl.mIsConnected) {
                    startScan()
                } else {
                    reConnectDevice()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSonosDeviceListDidChange(event: EventAppBean.SonosDeviceListDidChange) {
        // A deletion removes only the device whose uuid the event carries. Any other change
        // reloads the whole list from the store.
        if (event.deleted) {
            sonosDevices.removeAll(DevicesFragmentDeletedSonosDeviceMatcher(event))
        } else {
            sonosDevices.clear()
            sonosDevices.addAll(SonosDeviceStore.loadCurrent())
        }
        // Only the music view shows these entries, so only it drops the cache and refilters.
        if (deviceType == DeviceType.MUSIC) {
            invalidateDeviceFilterCache()
            scheduleDeviceUiRefresh(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSonosDevicesNeedRefresh(event: EventAppBean.SonosDevicesNeedRefresh) {
        refreshSonosDevicesFromMesh()
    }

    /**
     * Removes the scan listener, cancels the panel search and connect tasks and stops the panel
     * scan listener.
     */
    override fun onStop() {
        super.onStop()

        ScanManager.removeScannerListener(scannerListener)
        panelSearchHandler.removeCallbacksAndMessages(null)
        panelConnectHandler.removeCallbacksAndMessages(null)
        presenter.removePanelScannerListener()
    }

    //创建商城后，按手机当前绑定的商场重新定位首页商场列表的选中项
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoreCreate(createStore: EventAppBean.CreateStore) {
        CHLogUtils.saveAPPLog(TAG, "meshNameTv.text=${storeName},meshInfoList=${meshInfoList}")

        // Needs a shown store and a store list. The store whose id equals the saved CURRENT_MESH
        // is shown again, with updatePhoneUUID set so its phone address is asked from the server.
        if (storeName.isNullOrEmpty() || meshInfoList.isNullOrEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "原有的商城为空或者商城列表为空")
            return
        }
        meshInfoList.forEachIndexed { index, result ->
            if (SmartLightApplication.instance!!.preferences.getInteger(
                    ConstantModel.CURRENT_MESH,
                    -1
                ) == result.id
            ) {
                CHLogUtils.saveAPPLog(TAG, "创建商城后进行商城恢复操作")
                updatePhoneUUID = true
                setSelectStore(index, meshInfoList[index])
                return
            }
        }
        CHLogUtils.saveAPPLog(TAG, "创建商城后未找到原有的商城")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoreNameUpdate(storeNameUpdate: EventAppBean.StoreNameUpdate) {
        if (storeName == storeNameUpdate.oldName) {
            binding.meshNameTv.text = storeNameUpdate.newName
            storeName = binding.meshNameTv.text.toString()
        }
        presenter.getAllMesh()
    }

    override fun querySortTypeResult(mIsSortByName: Boolean) {
        this.mIsSortByName = mIsSortByName
    }

    /**
     * Only logs.
     */
    override fun scanStop() {
        CHLogUtils.saveAPPLog(TAG, "扫描停止")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(SwitchStatus: EventBusSdkBean.SwitchStatus) {
        bluetoothActiveDisconnect = false
        clickNumber = 0
        noReplayHandler.removeCallbacksAndMessages(null)
        if (!mVisible) {
            return
        }
        optionNode?.let {
            changedeviceNodes.forEach {
                // Entries match by uuid containment; the node's 12-character MAC joins
                // tempScanResult so later list builds keep it online.
                if (it.provisionedMeshNode.uuid.contains(optionNode!!.uuid)) {
                    it.isOnline = true
                    val macStr: String =
                        MeshAppUtils.getTwelveMacByte(optionNode!!.uuid)
                    if (!tempScanResult.contains(macStr)) {
                        tempScanResult.add(macStr)
                    }
                }
            }
            deviceAdapter.asyncUpdate(changedeviceNodes, isScrolling)
        }
        // 1 opens the detail page for the node's type, 2 the control page, 3 finishes a pending
        // delete through the presenter.
        if (option == 1) {
            progressDialog.dismiss()
            when (MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)) {
                MeshAppUtils.ZmjDeviceType.RELAY -> {
                    RelayDetailActivity.getCallIntent(
                        mContext,
                        BleMeshManagerImpl.mProvisionedMeshNode!!
                    )
                }
                MeshAppUtils.ZmjDeviceType.GATEWAY -> {
                    if (BleMeshManagerImpl.mProvisionedMeshNode != null) {
                        BleMeshManagerImpl.setSelectedMeshNode(BleMeshManagerImpl.mProvisionedMeshNode!!)
                        RKDeviceDetailActivity.getCallIntent(
                            mContext,
                            BleMeshManagerImpl.mProvisionedMeshNode!!
                        )
                    }
                }
                MeshAppUtils.ZmjDeviceType.SMART_CURTAIN -> {
                    CurtainControlActivity.getCallIntent(
                        mContext,
                        BleMeshManagerImpl.mProvisionedMeshNode!!
                    )
                }
                MeshAppUtils.ZmjDeviceType.HUAN_CAI_CONTROLLER ->{
                    HuancaiControllerSettingActivity.getCallIntent(
                        mContext,
                        PageSource.NORMAL
                    )
                }
                MeshAppUtils.ZmjDeviceType.AIR_CONDITION ->{
                    AirConditionControlActivity.getCallIntent(
                        mContext,
                        PageSource.NORMAL
                    )
                }
                else -> {
                    DeviceDetailActivity.getCallIntent(
                        mContext,
                        BleMeshManagerImpl.mProvisionedMeshNode!!
                    )
                }
            }
        } else if (option == 2) {
            progressDialog.dismiss()
            jumpFastConrolPage()
        } else if (option == 3) {
            if(appDeleteDeviceStatus){
                appDeleteDevice(true)
                appDeleteDeviceStatus = false
            }
        }
        option = 0
    }

    /**
     * Panel scan hit: caches the result by its unique id, then compares the first 12 hex digits of
     * the manufacturer data with deviceUUID. Only a match connects; an existing link is dropped
     * first and the connect is posted.
     */
    override fun findDevice(result: ExtendedBluetoothDevice) {
        CHLogUtils.saveAPPLog(TAG, "发现设备面板的scannerlistener")
        if (deviceUUID.isNullOrBlank()) {
            CHLogUtils.saveAPPLog(TAG, "deviceUUID $deviceUUID")
            return
        }
        val deviceUnique = Utils.getDeviceUnique(result.scanResult)!!
        if (deviceUnique.isNotBlank() && deviceUnique != "-1") {
            recentScanDeviceCache[deviceUnique.uppercase(Locale.ROOT)] = result
        }
        val manufacturerSpecificData = result.scanResult.scanRecord?.manufacturerSpecificData
        val size = manufacturerSpecificData?.size() ?: 0
        var hexValue = ""
        // Only the last entry's hex is kept. Example: hex 123456789ABCDE is cut to 123456789ABC
        // before the comparison.
        for (i in 0 until size) {
            hexValue = Arrays.bytesToHexString(manufacturerSpecificData?.valueAt(i))
        }
        // 面板广播数据的前12位与deviceUUID比对
        val substringValue = hexValue.replace(" ", "").take(12)
        CHLogUtils.saveAPPLog(TAG, "deviceUUID $deviceUUID substringValue $substringValue")
        if (deviceUUID.equals(substringValue, true)) {
            findDeviceStatus = true
            noReplayHandler.removeCallbacksAndMessages(null)
            CHLogUtils.saveAPPLog(TAG, "UUID匹配 $deviceUUID")
            panelConnectHandler.removeCallbacksAndMessages(null)
            if (BleMeshManagerImpl.mIsConnected) {
                CHLogUtils.saveAPPLog(TAG, "首页面板先断开再连接.....................")
                BleMeshManagerImpl.disconnect()
                BleMeshManagerImpl.needReconnect = true
                disConnectToConnect = true
                // Posting lets the disconnect run first; disConnectToConnect keeps the dialog
                // through the disconnect callback.
                handler.postDelayed({ presenter.connectPanelDevice(result) }, 0L)
                return
            }
            CHLogUtils.saveAPPLog(TAG, "首页面板连接.....................")
            presenter.connectPanelDevice(result)
        }
    }

    /**
     * Store list answer. An empty list clears stores, groups, devices and the saved entries.
     * Otherwise it keeps or picks the store to show, passes it to setSelectStore and rebuilds the
     * store menu.
     */
    override fun getAllMeshInfo(list: List<AppManagementDevice.AppQueryMallInformationResult>) {
        val binding = binding
        stopSwipeRefreshing()
        if (list.isEmpty()) {
            binding.meshNameTv.visibility = View.GONE
            binding.groupTv.visibility = View.GONE
            storeList.clear()
            this.meshInfoList.clear()
            storePopupWindow.initData(storeList)
            binding.meshNameTv.text = ""
            storeName = binding.meshNameTv.text.toString()
            currentStore = 0

            groupList.clear()
            groupPopupWindow.initData(groupList)
            binding.groupTv.text = ""
            groupName = binding.groupTv.text.toString()
            groupPosition = -1

            deviceNodes.clear()
            nodeGroupAddressMap.clear()
            sonosDevices.clear()
            SonosDeviceStore.clear(ModifyMeshManager.selectMesh?.id)
            changeDeviceData()
            deviceAdapter.asyncUpdate(changedeviceNodes, isScrolling)
            changeDeviceLayout()
            (activity as HomeActivity).dismissLoading()

            return
        }
        binding.meshNameTv.visibility = View.VISIBLE
        binding.groupTv.visibility = View.VISIBLE

        // Every branch adds the entry, so uniqueMeshList holds all of list in order; the fold's
        // other effect is setting forceRefreshSelectModel to 1 when the selected store was already
        // in meshInfoList.
        val uniqueMeshList = list
            .fold(mutableListOf<AppManagementDevice.AppQueryMallInformationResult>()) { acc, mesh ->
                val existingMesh = this.meshInfoList.find { it.id == mesh.id }
                if (existingMesh == null) {
                    acc.add(mesh)
                } else {
                    if (existingMesh.id == ModifyMeshManager.selectMesh?.id) {
                        forceRefreshSelectModel = 1
                        acc.add(mesh)
                    } else {
                        acc.add(mesh)
                    }
                }
                acc
            }

        this.meshInfoList.clear()
        this.meshInfoList.addAll(uniqueMeshList)

        val selectMesh = ModifyMeshManager.selectMesh
        val hasSelectedMesh = selectMesh != null
        val meshName = binding.meshNameTv.text
        val meshNameEmpty = meshName == null || meshName.isEmpty()

        // No store chosen or no title: the saved CURRENT_MESH id wins, then the shown name, then
        // the first store. Example: saved id 7 missing from the list falls back to list[0].
        if (!hasSelectedMesh || meshNameEmpty) {
            val meshId =
                SmartLightApplication.instance!!.preferences.getInteger(ConstantModel.CURRENT_MESH, -1)
            CHLogUtils.saveAPPLog(TAG, "meshId ${meshId}")
            if (meshId > -1) {
                val selectedMesh =
                    list.find { it.id != null && it.id == meshId }
                if (selectedMesh != null) {
                    ModifyMeshManager.selectMesh = selectedMesh
                    binding.meshNameTv.text = selectedMesh.meshName
                    storeName = binding.meshNameTv.text.toString()
                    binding.groupTv.text = getString(R.string.all_device)
                    groupName = binding.groupTv.text.toString()
                    groupPosition = 0
                    updatePhoneUUID = true
                    setSelectStore(list.indexOf(selectedMesh), selectedMesh)
                } else {
                    binding.groupTv.text = getString(R.string.all_device)
                    groupName = binding.groupTv.text.toString()
                    groupPosition = 0
                    updatePhoneUUID = true
                    setSelectStore(0, list[0])
                }
            } else if (storeName.isNotEmpty()) {
                val selectedMesh =
                    list.find { it.meshName ==storeName }
                if (selectedMesh != null) {
                    ModifyMeshManager.selectMesh = selectedMesh
                    for ((index, item) in list.withIndex()) {
                        if (item.id == selectedMesh.id) {
                            updatePhoneUUID = true
                            setSelectStore(index, list[index])
                        }
                    }
                }
            } else {
                binding.groupTv.text = getString(R.string.all_device)
                groupName = binding.groupTv.text.toString()
                groupPosition = 0
                updatePhoneUUID = true
                setSelectStore(0, list[0])
            }
        } else {
            // A chosen store is only picked again on a forced refresh; the same name is looked up,
            // and if it is gone the first store is taken.
            if (forceRefreshSelectModel > 0 && storeName.isNotEmpty()) {
                val selectedMesh = list.find { it.meshName == storeName }
                if (selectedMesh != null) {
                    ModifyMeshManager.selectMesh = selectedMesh
                    for ((index, item) in list.withIndex()) {
                        if (item.id == selectedMesh.id) {
                            forceRefreshSelectModel = 0
                            updatePhoneUUID = true
                            setSelectStore(index, list[index])
                        }
                    }
                } else {
                    binding.groupTv.text = getString(R.string.all_device)
                    groupName = binding.groupTv.text.toString()
                    groupPosition = 0
                    updatePhoneUUID = true
                    setSelectStore(0, list[0])
                }
            }
        }


        // Entries are rebuilt unmarked; the one named storeName is marked below.
        storeList.clear()
        storeList.addAll(
            list.map {
                DeviceMenuItemBean(
                    it.meshName,
                    false,
                    it.id!!
                )
            })

        CHLogUtils.saveAPPLog(TAG, "商场 ${storeName}")
        //更新选择状态
        storeList.firstOrNull { it.menu == storeName }?.isSelected = true
        val bean = storeList.find { it.isSelected }
        bean?.let {
            CHLogUtils.saveAPPLog(TAG, "选中商场 ${bean.menu}")
        }
        storePopupWindow.initData(storeList)
    }

    /**
     * Device list answer. Online flags come from a snapshot of tempScanResult. Each node's group
     * set is the subscription list of the model MeshConstant.meshModel.modelId on the element at
     * its unicast address, empty when either is missing. The refresh runs before reConnectDevice,
     * which needs changedeviceNodes filled.
     */
    override fun getDevices(devices: MutableList<ProvisionedMeshNode>) {
        val onlineDeviceCache = tempScanResult.toSet()
        deviceNodes.clear()
        nodeGroupAddressMap.clear()
        devices.forEach {
            val deviceOnLineBean = DeviceOnLineBean().apply {
                provisionedMeshNode = it
                isOnline = onlineDeviceCache.contains(Utils.getProvisionedMeshNodeUnique(it))
            }
            deviceNodes.add(deviceOnLineBean)
            val nodeElement = it.elements[it.unicastAddress]
            val nodeModel = nodeElement?.meshModels?.get(MeshConstant.meshModel.modelId)
            val nodeGroup = if (nodeElement != null && nodeModel != null && nodeModel.subscribedAddresses != null) {
                nodeModel.subscribedAddresses.toSet()
            } else {
                emptySet()
            }
            nodeGroupAddressMap[it.uuid.uppercase(Locale.ROOT)] = nodeGroup
        }
        deviceStructureVersion++
        invalidateDeviceFilterCache()
        scheduleDeviceUiRefresh(true)
        reConnectDevice()
        // Scanning starts only while visible and connected, and not twice.
        if (mVisible && BleMeshManagerImpl.mIsConnected) {
            if (!ScanManager.isScanning) {
                ScanManager.startScan(1)
            }
        }
        isRefreshing = false
        stopSwipeRefreshing()
        (activity as HomeActivity).dismissLoading()
    }

    /**
     * Gateway answer: gatewayOnline is true if any gateway reports online 1. The store at index is
     * marked, its mesh imported by refreshMeshWork and its id saved as CURRENT_MESH.
     */
    override fun getGatewayInfo(list: List<AppManagementDevice.AppQueryGatewayListResult>, index: Int, appQueryMallInformationResult: AppManagementDevice.AppQueryMallInformationResult) {
        stopSwipeRefreshing()
        CHLogUtils.saveAPPLog(TAG, "更改网关状态")
        BleMeshManagerImpl.gatewayOnline = false
        connectTimeOutHandler.removeCallbacksAndMessages(null)
        list.forEach {
            if (1 == it.online){
                CHLogUtils.saveAPPLog(TAG, "网关 打开")
                BleMeshManagerImpl.gatewayOnline = true
            }
        }
        storeList.forEach {
            it.isSelected = false
        }
        binding.meshNameTv.text = appQueryMallInformationResult.meshName
        storeName = binding.meshNameTv.text.toString()
        // An index outside storeList leaves no store marked.
        if (storeList.isNotEmpty() && index < storeList.size) {
            storeList[index].isSelected = true
            storePopupWindow.initData(storeList)
        }

        refreshMeshWork(appQueryMallInformationResult)
        appQueryMallInformationResult.id?.let {
            SmartLightApplication.instance!!.preferences.putInteger(ConstantModel.CURRENT_MESH,it).flush()
        }
    }

    /**
     * Without network a toast shows and nothing else happens; otherwise the gateway query goes
     * out, and its answer reaches getGatewayInfo with the same index and store.
     */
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
     * Calls within 250 ms of the last accepted one are dropped; accepted ones refresh at once.
     * Example: calls at 0, 100 and 300 ms refresh at 0 and 300.
     */
    internal fun schedulePanelRealtimeRefresh() {
        val now = System.currentTimeMillis()
        if (now - lastPanelRealtimeRefreshAt < panelRealtimeMinIntervalMs) return
        lastPanelRealtimeRefreshAt = now
        scheduleDeviceUiRefresh(forceRefresh = true)
    }

    /**
     * Same as the panel throttle with 200 ms. Example: calls at 0, 150 and 210 ms refresh at 0 and
     * 210.
     */
    internal fun scheduleSmallListRealtimeRefresh() {
        val now = System.currentTimeMillis()
        if (now - lastSmallListRefreshAt < smallListRefreshMinIntervalMs) return
        lastSmallListRefreshAt = now
        scheduleDeviceUiRefresh(forceRefresh = true)
    }

    /**
     * Scan results refresh at most once per 1.2 s. A call 1.2 s or more after the last immediate
     * refresh runs now; an earlier one posts one deferred refresh for the rest of the interval.
     * Example: last at 0, a call at 500 posts for 700 ms later, and more calls before then add
     * nothing.
     */
    internal fun scheduleScanBatchRefresh() {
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
     * Direct link to the panel in deviceUUID: locks the target, drops any link, listens for panel
     * scans and uses a cached scan result at once if one exists. onDeviceReady completes the path;
     * after 25 s without it the link is dropped, a type-specific message shown and the dialog
     * closed.
     */
    private fun startPanelDirectConnect() {
        if (deviceUUID.isNotBlank()) {
            BleMeshManagerImpl.lockDirectConnectTarget(deviceUUID)
        }

        findDeviceStatus = false
        // 优先使用扫描缓存直连；缓存中没有时，等待扫描到设备后由 findDevice 连接。
        val cachedDevice = recentScanDeviceCache[deviceUUID.uppercase(Locale.ROOT)]

        progressDialog.showDialog()

        // Set before the disconnect so the disconnect callback keeps the dialog and onDeviceReady
        // checks the target.
        reconnectType = true

        // 断开所有设备，扫描找到后连接
        BleMeshManagerImpl.let {
            if (it.mIsConnected) {
                it.disconnect()
            }
        }
        presenter.addPanelScannerListener()

        if (cachedDevice != null) {
            CHLogUtils.saveAPPLog(TAG, "点击使用已扫描缓存直连 deviceUUID=$deviceUUID")
            findDevice(cachedDevice)
        } else {
            CHLogUtils.saveAPPLog(TAG, "无扫描缓存，等待重新扫到设备 deviceUUID=$deviceUUID")
        }

        // 25 秒内未完成连接则断开 BLE、提示失败并关闭进度弹窗
        panelSearchHandler.removeCallbacksAndMessages(null)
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

    /**
     * Cancels the swipe timeout, clears isRefreshing and, while the view exists, stops the
     * spinner.
     */
    private fun stopSwipeRefreshing() {
        handler.removeCallbacks(swipeRefreshTimeoutRunnable)
        isRefreshing = false
        if (_binding != null) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Scans only while visible and not loading.
     */
    private fun startScan() {
        if (mVisible && isRefreshing.not()) {
            ScanManager.startScan(1)
        }
    }

    /**
     * Restarts the limit for the spinner, 8 s by default.
     */
    private fun startSwipeRefreshTimeout(timeoutMs: Long = 8000) {
        handler.removeCallbacks(swipeRefreshTimeoutRunnable)
        handler.postDelayed(swipeRefreshTimeoutRunnable, timeoutMs)
    }

    /**
     * Passes the flag unchanged to BleMeshManagerImpl.updateAutoConnectEnabled.
     */
    private fun syncAutoConnectPolicyForDeviceType(isMusicMode: Boolean) {
        BleMeshManagerImpl.updateAutoConnectEnabled(isMusicMode)
    }

    @SuppressLint("CheckResult")
    private fun turnToAddDevice() {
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

    /**
     * Builds changedeviceNodes. The music view makes one unsorted-cache entry per sonosDevices
     * item and sorts them. Other views filter by group and type, sort, index by MAC and cache.
     * Example: version 3, all devices and sort flag false give a key starting 3|-2|, and a second
     * call with that key within 1.2 s copies the cached list.
     */
    fun changeDeviceData() {
        if (deviceType == DeviceType.MUSIC) {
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
            val cacheKey = "$deviceStructureVersion|$groupAddress|$deviceType|$mIsSortByName"
            val now = System.currentTimeMillis()
            val cache = deviceFilterCache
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
                // Nodes without an entry count as having no groups, so they show under ungrouped.
                val groupAddresses = nodeGroupAddressMap[node.uuid.uppercase(Locale.ROOT)] ?: emptySet()
                // -2 keeps every node, -1 only nodes with no subscribed address, any other value
                // needs that address in the node's set.
                val matchesGroup = when (groupAddress) {
                    -2 -> true
                    -1 -> groupAddresses.isEmpty()
                    else -> groupAddresses.contains(groupAddress)
                }
                if (!matchesGroup) {
                    return@forEach
                }
                val nodeType = MeshAppUtils.getDeviceType(node)
                // Types with no case here, including music, list nothing.
                when (deviceType) {
                    DeviceType.LAMP -> {
                        if (MeshAppUtils.isLightDevice(nodeType) || MeshAppUtils.isLineLampDevice(nodeType)) {
                            changedeviceNodes.add(it)
                        }
                    }

                    // Mattress also takes all-in-one nodes with allInOneType 3; scene recognition
                    // takes 0 and 1, passenger flow 2 and hot map 4.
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

                    // The relay view also lists gateways.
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
            // Sorting before indexing and caching keeps cached results sorted.
            presenter.applyDeviceListSort(changedeviceNodes, mIsSortByName)
            visibleDeviceMap.clear()
            changedeviceNodes.forEach {
                visibleDeviceMap[
                    MeshAppUtils.getTwelveMacByte(it.provisionedMeshNode.uuid).uppercase(Locale.ROOT)
                ] = it
            }
            // toList copies, so later clears of changedeviceNodes leave the cached result intact.
            deviceFilterCache = DeviceFilterCache(
                key = cacheKey,
                timestamp = now,
                result = changedeviceNodes.toList()
            )
        }
    }

    /**
     * With a device list in the answer, keeps the entries of the one deviceClass the filter names,
     * saves them for that store id and refreshes the music view; a null list changes nothing.
     */
    private fun updateSonosDevices(result: AppManagementDevice.AppQueryMallInformationResult?) {
        result?.devices?.let { devices ->
            sonosDevices.clear()
            sonosDevices.addAll(devices.filter { it.deviceClass.equals("sonos") })
            // 持久化 sonos 设备列表
            SonosDeviceStore.save(result.id, sonosDevices)

            if (deviceType == DeviceType.MUSIC) {
                invalidateDeviceFilterCache()
                scheduleDeviceUiRefresh(forceRefresh = true)
            }
        }
    }

    /**
     * Arms the reply timer, asks the server for the phone's address in the selected store and
     * sends the app key; with no selected store nothing is sent.
     */
    override fun addedAppKeys(provisionedMeshNode: ProvisionedMeshNode) {
        needReQuery = true
        noReplayHandler.removeCallbacksAndMessages(null)
        noReplayHandler.postDelayed(noReplay, cmdTimeOut)
        CHLogUtils.saveAPPLog(TAG, "首页发送appkey")
        ModifyMeshManager.selectMesh?.let {
            queryServeAssignAddress(it)
            BleMeshManagerImpl.addAppKey(provisionedMeshNode)
        }
    }

    /**
     * Same as addedAppKeys, sending composition data instead.
     */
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

    /**
     * Asks the system to turn Bluetooth on.
     */
    override fun bleNeedOpen() {
        BleHelper.openBLE(mContext)
    }

    /**
     * Checks Bluetooth, then location, then the permissions for the API level, and opens the add
     * screen with the current type, group and node count. A denial shows a toast; errors from the
     * request are ignored.
     */
    private fun addDevice() {
        if (!BleHelper.isBleOpen(mContext)) {
            ToastMaker.showMessage(R.string.please_open_ble)
            return
        } else {
            if (!BleHelper.isLocationOpen(mContext)) {
                val location_switch_not_open =
                    "\"" + resources.getString(R.string.app_name) + "\" " +
                            resources.getString(R.string.str_location_switch_not_open)
                locationDialog.setContent(location_switch_not_open)
                locationDialog.setSure(resources.getString(R.string.confirm))
                locationDialog.show()
                return
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    rxPermissions.request(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ).subscribe({ aBoolean ->
                        if (aBoolean) {
                            AddDeviceActivity.getIntentCall(
                                mContext,
                                deviceType,
                                getCurrentGroup(),
                                deviceNodes.size
                            )
                        } else {
                            ToastMaker.showMessage(R.string.location_permission_reject)
                        }
                    }) { t ->

                    }
                } else {
                    rxPermissions.request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ).subscribe({ aBoolean ->
                        if (aBoolean) {
                            AddDeviceActivity.getIntentCall(
                                mContext,
                                deviceType,
                                getCurrentGroup(),
                                deviceNodes.size
                            )
                        } else {
                            ToastMaker.showMessage(R.string.location_permission_reject)
                        }
                    }){t ->

                    }
                }
            }
        }
    }

    /**
     * The store heartbeat doubles as a role check: roleType 1002 or 1003 may add devices, any
     * other gets a no-permission toast, and a failed call shows the network dialog while visible.
     */
    private fun addDeviceHeartBeat() {
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe ({
            if (it.isSuccess) {
                if(it.data?.roleType == 1002 || it.data?.roleType == 1003){
                    addDevice()
                }else{
                    ToastMaker.showMessage(R.string.no_permision)
                }
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
            } else {
                if(mVisible){
                    netWorkDetectionDialog.show()
                }
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
            }
        }){
            if(mVisible){
                netWorkDetectionDialog.show()
            }
            CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
        }
    }

    @SuppressLint("CheckResult")
    private fun appDeleteDevice(status: Boolean) {
        SmartHttp.appDeleteNewDevice(MeshAppUtils.getTwelveMacByte(changedeviceNodes[deleteDeviceIndex].provisionedMeshNode.uuid))
            .subscribe(
                {
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app删除设备成功")
                        if (deleteDeviceIndex >= 0 && deleteDeviceIndex < changedeviceNodes.size) {
                            CHLogUtils.saveAPPLog(
                                TAG, "删除设备 " +
                                        changedeviceNodes[deleteDeviceIndex].provisionedMeshNode
                            )
                            if (status) {
                                presenter.deleteDevice(changedeviceNodes[deleteDeviceIndex].provisionedMeshNode)
                            } else {
                                BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.deleteNode(
                                    changedeviceNodes[deleteDeviceIndex].provisionedMeshNode
                                )
                            }
                            ModifyMeshManager.selectMesh?.id?.let { meshId ->
                                updatePhoneUUID = false
                                presenter.getSingleMesh(meshId.toInt())
                            }

                            if (mVisible) {
                                if (progressDialog.isShowing) {
                                    progressDialog.dismiss()
                                    ToastMaker.showMessage(R.string.str_success)
                                }
                            }
                        }
                    } else {
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        CHLogUtils.saveAPPLog(TAG, "app删除设备失败")
                    }
                }, { throwable ->
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    CHLogUtils.saveAPPLog(TAG, "app删除设备失败："+throwable.message)
                    if(throwable is UnknownHostException){
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }else if(throwable is SocketTimeoutException){
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            )
    }

    /**
     * Splits on colons, reverses the six octets and joins them through
     * DevicesFragmentUppercaseAddressOctet. Example: 12:34:56:78:9a:bc gives the octets bc, 9a,
     * 78, 56, 34, 12 in that order. Blank input or a count other than six gives null.
     */
    internal fun bleAddrToUnique12(address: String?): String? {
        if (address.isNullOrBlank()) return null
        val parts = address.split(":")
        if (parts.size != 6) return null
        // 转为 12 位大写hex
        return parts.asReversed().joinToString("", transform = DevicesFragmentUppercaseAddressOctet)
    }

    /**
     * Reads the address saved under the phone UUID and gives it to the selected provisioner. The
     * text is parsed as a double and truncated, so "5" and "5.0" both give 5; unparsable text
     * throws and is caught.
     */
    private fun assignSequenceNumbers(mac: String) {
        val element = MMKVUtils.get(mac, "")
        CHLogUtils.saveAPPLog("davi", "手机地址 " + element)
        element?.let { address ->
            BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.let {
                it.selectedProvisioner?.let { provisioner ->
                    try {
                        assignAddress(provisioner, address.toDouble().toInt())
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Sets the provisioner's address and writes the provisioner back into the network; failures
     * are logged.
     */
    private fun assignAddress(provisioner: Provisioner, address: Int) {
        try {
            provisioner.assignProvisionerAddress(address)
            BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.updateProvisioner(provisioner)
        }catch (e: Exception){
            CHLogUtils.saveAPPLog(TAG, "assignAddress出错："+e.message)
        }
    }

    /**
     * An empty filtered list shows the empty view; views change only while visible.
     */
    private fun changeDeviceLayout() {
        if(changedeviceNodes.isNullOrEmpty()){
            if (mVisible) {
                binding.emptyView.visibility = View.VISIBLE
                binding.deviceRecyclerView.visibility = View.GONE
            }
        }else{
            if (mVisible) {
                binding.emptyView.visibility = View.GONE
                binding.deviceRecyclerView.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun checkConnectToTurn(optionType: Int, node: ProvisionedMeshNode) {
        CHLogUtils.saveAPPLog(
            "davi",
            "直连设备 " + BleMeshManagerImpl.connectDevice?.address?.replace(":", "")
        )
        try {
            if (!BleMeshManagerImpl.gatewayOnline) {
                if (!BleHelper.isBleOpen(mContext)) {
                    ToastMaker.showMessage(R.string.please_open_ble)
                    return
                } else {
                    if (!BleMeshManagerImpl.mIsConnected) {
                        ToastMaker.showMessage(R.string.ble_not_connect)
                        return
                    }
                }
            }
            progressDialog.showDialog()
            delayTime = if (bluetoothActiveDisconnect) {
                CHLogUtils.saveAPPLog(TAG, "延时 " + cmdTimeOut / 1000 + " s连接")
                2000L
            } else {
                CHLogUtils.saveAPPLog(TAG, "正常连接")
                1000L
            }
            handler.postDelayed({
                BleMeshManagerImpl.selectedMeshNode = node
                if (BleMeshManagerImpl.gatewayOnline) {
                    if (MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(node)) || MeshAppUtils.isHuanCaiController(
                            MeshAppUtils.getDeviceType(
                                node
                            )
                        )
                    ) {
                        noReplayHandler.postDelayed(noReplay, cmdTimeOut)
                    } else {
                        noReplayHandler.postDelayed(noReplay, 6000L)
                    }
                } else {
                    noReplayHandler.postDelayed(noReplay, cmdTimeOut)
                }
                // The node and option type are recorded before the config query is sent.
                optionNode = node
                option = optionType
                presenter.queryAllConfig(node)
            }, delayTime)
        } catch (e: Exception) {

        }
    }

    /**
     * Runs deleteProcess.
     */
    internal fun deleteHeartBeat() {
        deleteProcess()
    }

    /**
     * Throws while _binding is null, before onCreateView or after onDestroyView.
     */
    val binding: FragmentDeviceBinding get() = _binding!!

    /**
     * Returns the mesh group whose address equals the address of the menu entry named groupName,
     * or null when none does.
     */
    private fun getCurrentGroup(): Group? {
        val currentGroupAddress = groupList.firstOrNull {
            it.menu == groupName
        }?.address
        return BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.groups?.firstOrNull {
            currentGroupAddress != null && it.address == currentGroupAddress
        }
    }

    /**
     * Panel and controller path. The linked device's MAC is reversed as in onDeviceReady and
     * compared with deviceUUID. Linked and matching: wait PANEL_DIRECT_CONFIRM_DELAY_MS, then
     * query, or reconnect if the link dropped meanwhile. Otherwise a new direct connect starts.
     */
    private fun directConnectionProcess(optionType: Int, node: ProvisionedMeshNode) {
        val connectDevice = BleMeshManagerImpl.connectDevice
        val macAddress = connectDevice?.address?.replace(":", "")
        val mac = StringBuilder()
        if (!macAddress.isNullOrEmpty() && macAddress.length >= 6) {
            // MAC 字节倒序拼接
            mac.append(macAddress.subSequence(10, 12)).append(macAddress, 8, 10)
                .append(macAddress.subSequence(6, 8)).append(macAddress, 4, 6)
                .append(macAddress.subSequence(2, 4)).append(macAddress, 0, 2)
        }
        //保存日志
        CHLogUtils.saveAPPLog(
            TAG + "测试",
            "node " + node.uuid + " 设备 " + deviceUUID + " 连接设备 " + mac +
                " mIsConnected=" + BleMeshManagerImpl.mIsConnected
        )
        if (!deviceUUID.isBlank()) BleMeshManagerImpl.lockDirectConnectTarget(deviceUUID)
        if (BleMeshManagerImpl.mIsConnected && deviceUUID.contains(mac.toString())) {
            // Posted on a view, so the check runs on the main thread after the delay.
            binding.groupTv.postDelayed({
                if (!BleMeshManagerImpl.mIsConnected) {
                    CHLogUtils.saveAPPLog(TAG, "延迟校验时已断开，改为重新直连")
                    startPanelDirectConnect()
                    return@postDelayed
                }
                checkConnectToTurn(optionType, node)
            }, PANEL_DIRECT_CONFIRM_DELAY_MS)
        } else {
            if (deviceUUID.contains(mac.toString())) {
                CHLogUtils.saveAPPLog(TAG, "connectDevice 地址匹配但未连接，走重新直连")
            } else {
                CHLogUtils.saveAPPLog(TAG, "非直连")
            }
            startPanelDirectConnect()
        }
    }

    private fun openSearchClick(v: View) {
        SearchActivity.getIntentCall(mContext)
    }

    /**
     * Saves a positive whole number typed in inputEt as the sequence number under meshUUID, then
     * reloads like a swipe refresh. Example: "12" stores 12; "0", "-3" or "abc" do nothing, and so
     * does any input while meshUUID is null.
     */
    private fun filterWithInput(binding: FragmentDeviceBinding, v: View) {
        val text = binding.inputEt.text
        if (text.isNullOrEmpty()) {
            return
        }
        val sequenceNumber = text.toString().toIntOrNull() ?: return
        if (sequenceNumber <= 0) {
            return
        }
        meshUUID?.let {
            MMKVUtils.put(it, sequenceNumber)
            tempScanResult.clear()
            recentScanDeviceCache.clear()
            ScanManager.stopScan(0)
            handler.removeCallbacksAndMessages(null)
            forceRefreshSelectModel = 2
            presenter.getAllMesh()
            startSwipeRefreshTimeout()
            binding.inputEt.setText("")
            binding.showTv.text = "序列号: " + MMKVUtils.get(meshUUID, 0).toString()
        }
    }

    /**
     * Music entries are deleted on the server only. A mesh node first gets a config query with
     * option 3: the reply deletes through the presenter, a timeout only locally. optionNode is
     * null, so the reply marks nothing online.
     */
    private fun deleteProcess() {
        if (deleteDeviceIndex !in changedeviceNodes.indices) return
        when {
            deviceType == DeviceType.MUSIC || changedeviceNodes[deleteDeviceIndex].isSonosDevice() -> {
                deleteSonosDevice(deleteDeviceIndex)
            }
            else -> {
                noReplayHandler.postDelayed(noReplay, cmdTimeOut)
                option = 3
                progressDialog.showDialog()
                optionNode = null
                presenter.queryAllConfig(changedeviceNodes[deleteDeviceIndex].provisionedMeshNode)
                appDeleteDeviceStatus = true
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun deleteSonosDevice(position: Int) {
        changedeviceNodes[position].otherDevice?.let { otherDevice ->
            progressDialog.showDialog()
            SmartHttp.appDeleteNewDevice(
                otherDevice.uuid!!,
                null,
                ModifyMeshManager.selectMesh?.id,
                otherDevice.deviceClass
            ).subscribe({ model ->
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                if (model.isSuccess) {
                    refreshSonosDevicesFromMesh()
                }
            }, { e ->
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                CHLogUtils.saveAPPLog(TAG, "删除Sonos设备失败：" + e.message)
                when (e) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                }
            })
        }
    }

    /**
     * Success only logs; failure shows the network dialog while visible.
     */
    private fun heartBeatSuccessRelay(model: HttpModel<Any>) {
        if (model.isSuccess) {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
        } else {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
            if (mVisible) {
                netWorkDetectionDialog.show()
            }
        }
    }

    /**
     * Logs the error and shows the network dialog while visible.
     */
    private fun heartBeatErrorRelay(e: Throwable) {
        CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：" + e.message)
        if (mVisible) {
            netWorkDetectionDialog.show()
        }
    }

    /**
     * Maps the checked button to deviceType. Panel starts the panel scan listener, music stops it,
     * the others call release. Auto-connect is then updated, the list refilters at once, and the
     * music view also reloads its entries from the server.
     */
    private fun applyFilterChecked(group: RadioGroup, id: Int) {
        if (id == R.id.rbLamp) {
            deviceType = DeviceType.LAMP
            presenter.release()
        } else if (id == R.id.rbRelay) {
            deviceType = DeviceType.RELAY
            presenter.release()
        } else if (id == R.id.rbSensor) {
            deviceType = DeviceType.RADAR_SENSOR
            presenter.release()
        } else if (id == R.id.rbController) {
            deviceType = DeviceType.CONTROLLER
            presenter.release()
        } else if (id == R.id.rbPanel) {
            deviceType = DeviceType.PANEL
            presenter.addPanelScannerListener()
        } else if (id == R.id.rbMattress) {
            deviceType = DeviceType.MATTRESS
            presenter.release()
        } else if (id == R.id.rbPassengerFlowStatistic) {
            deviceType = DeviceType.PASSENGER_FLOW_STATISTIC
            presenter.release()
        } else if (id == R.id.rbHotMap) {
            deviceType = DeviceType.HOT_MAP
            presenter.release()
        } else if (id == R.id.rbSceneRecognition) {
            deviceType = DeviceType.SCENE_RECOGNITION
            presenter.release()
        } else if (id == R.id.rbDeskLamp) {
            deviceType = DeviceType.DESK_LAMP
            presenter.release()
        } else if (id == R.id.rbCurtain) {
            deviceType = DeviceType.SMART_CURTAIN
            presenter.release()
        } else if (id == R.id.rbSmartSocket) {
            deviceType = DeviceType.SMART_SOCKET
            presenter.release()
        } else if (id == R.id.rbAirCondition) {
            deviceType = DeviceType.AIR_CONDITION
            presenter.release()
        } else if (id == R.id.rbMusic) {
            deviceType = DeviceType.MUSIC
            presenter.removePanelScannerListener()
        }
        syncAutoConnectPolicyForDeviceType(deviceType != DeviceType.PANEL)
        changeDeviceData()
        deviceAdapter.asyncUpdate(changedeviceNodes, isScrolling)
        changeDeviceLayout()
        if (deviceType == DeviceType.MUSIC) {
            refreshSonosDevicesFromMesh()
        }
    }

    private fun addDeviceClick(v: View) {
        turnToAddDevice()
    }

    @SuppressLint("CheckResult")
    private fun heartBeat() {
        SmartHttp.appMobilePhoneConnectionHeartBeat()
            .subscribe({ heartBeatSuccessRelay(it) }, { heartBeatErrorRelay(it) })
    }

    /**
     * Makes the next changeDeviceData filter again.
     */
    private fun invalidateDeviceFilterCache() {
        deviceFilterCache = null
    }

    /**
     * Tap on an item. Panels: offline ones get a message, online ones go to
     * directConnectionProcess with optionType 1. Sensor-like types open RKDeviceDetailActivity.
     * Others: gateways and line lamps open their pages, an online gateway lets most devices open
     * pages without a query, the isHuanCaiController type takes the direct connect path, and the
     * rest query config with option 1.
     */
    private fun onDeviceDetailClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Music and Sonos entries are not handled here
        if (deviceType == DeviceType.MUSIC || changedeviceNodes[position].isSonosDevice) {
            return
        }
        selectNode = changedeviceNodes[position].provisionedMeshNode
        when (deviceType) {
            DeviceType.PANEL -> {
                optionType = 1
                if (selectNode == null) {
                    return
                }
                BleMeshManagerImpl.selectedMeshNode = selectNode!!
                // deviceUUID is read from mProvisionedMeshNode right after selectedMeshNode is
                // set; when that is null the previous deviceUUID stays.
                BleMeshManagerImpl.mProvisionedMeshNode?.let {
                    deviceUUID = MeshAppUtils.getTwelveMacByte(it.uuid)
                }
                // Offline panel: any link is dropped with reconnect off, types other than the
                // three listed get the tip dialog instead of a toast, and discovered devices are
                // cleared.
                if (!changedeviceNodes[position].isOnline) {
                    if (BleMeshManagerImpl.mIsConnected) {
                        BleMeshManagerImpl.disconnect()
                        BleMeshManagerImpl.needReconnect = false
                        BleMeshManagerImpl.clearDirectConnectLock()
                    }
                    if (!MeshAppUtils
                            .isSingleFirePanelDevice(MeshAppUtils.getDeviceType(selectNode)) &&
                        !MeshAppUtils
                            .isLingHuoPanelDevice(MeshAppUtils.getDeviceType(selectNode)) &&
                        !MeshAppUtils
                            .isXuanNiuBasePanelDevice(
                                MeshAppUtils.getDeviceType(
                                    selectNode
                                )
                            )
                    ) {
                        panelTipDialog.show()
                    } else {
                        ToastMaker.showMessage(R.string.ble_not_connect)
                    }
                    ScanManager.clearDiscoveredDevices()
                    return
                }
                presenter.onDirectConnectFinished()
                directConnectionProcess(optionType, selectNode!!)
            }
            //场景识别感知器跳转
            DeviceType.SCENE_RECOGNITION, DeviceType.MATTRESS, DeviceType.PASSENGER_FLOW_STATISTIC, DeviceType.HOT_MAP,DeviceType.DESK_LAMP, DeviceType.RADAR_SENSOR -> {
                if (position < 0 || position >= changedeviceNodes.size) {
                    return
                }
                val node = changedeviceNodes[position].provisionedMeshNode
                BleMeshManagerImpl.selectedMeshNode = node!!
                RKDeviceDetailActivity.getCallIntent(mContext, node)
            }
            else -> {
                if (position >= 0 && position < changedeviceNodes.size) {
                    val node = changedeviceNodes[position].provisionedMeshNode
                    //跳转网关页面
                    if (MeshAppUtils.isGatewayDevice(MeshAppUtils.getDeviceType(node))) {
                        BleMeshManagerImpl.selectedMeshNode = node!!
                        RKDeviceDetailActivity.getCallIntent(mContext, node)
                        return
                    }
                    //jump  category  light
                    if (MeshAppUtils.isLineLampDevice(MeshAppUtils.getDeviceType(node))) {
                        BleMeshManagerImpl.selectedMeshNode = node!!
                        LineLampSettingActivity.getCallIntent(mContext, node)
                        return
                    }
                }
                // With a gateway online, devices other than panels, relays and the
                // isHuanCaiController type open their pages at once.
                if (BleMeshManagerImpl.gatewayOnline) {
                    if (!MeshAppUtils
                            .isPanelDevice(MeshAppUtils.getDeviceType(changedeviceNodes[position].provisionedMeshNode)) &&
                        !MeshAppUtils
                            .isRelayDevice(MeshAppUtils.getDeviceType(changedeviceNodes[position].provisionedMeshNode)) &&
                        !MeshAppUtils
                            .isHuanCaiController(
                                MeshAppUtils.getDeviceType(
                                    changedeviceNodes[position].provisionedMeshNode
                                )
                            )
                    ) {
                        val node = changedeviceNodes[position].provisionedMeshNode
                        BleMeshManagerImpl.selectedMeshNode = node!!
                        if (MeshAppUtils
                                .getDeviceType(changedeviceNodes[position].provisionedMeshNode) ==
                            MeshAppUtils.ZmjDeviceType.SMART_CURTAIN
                        ) {
                            CurtainControlActivity.getCallIntent(mContext, node)
                        } else if (MeshAppUtils
                                .getDeviceType(changedeviceNodes[position].provisionedMeshNode) ==
                            MeshAppUtils.ZmjDeviceType.AIR_CONDITION
                        ) {
                            AirConditionControlActivity.getCallIntent(
                                mContext, PageSource.NORMAL
                            )
                        } else {
                            DeviceDetailActivity.getCallIntent(mContext, node)
                        }
                        return
                    }
                }
                if (MeshAppUtils
                        .isHuanCaiController(MeshAppUtils.getDeviceType(selectNode))
                ) { //涣彩控制器绑定
                    optionType = 1
                    if (selectNode == null) {
                        return
                    }
                    BleMeshManagerImpl.selectedMeshNode = selectNode!!
                    BleMeshManagerImpl.mProvisionedMeshNode?.let {
                        deviceUUID = MeshAppUtils.getTwelveMacByte(it.uuid)
                    }
                    if (!changedeviceNodes[position].isOnline) {
                        if (BleMeshManagerImpl.mIsConnected) {
                            BleMeshManagerImpl.disconnect()
                            BleMeshManagerImpl.needReconnect = false
                            BleMeshManagerImpl.clearDirectConnectLock()
                        }
                        ToastMaker.showMessage(R.string.ble_not_connect)
                        ScanManager.clearDiscoveredDevices()
                        return
                    }
                    presenter.onDirectConnectFinished()
                    directConnectionProcess(optionType, selectNode!!)
                    return
                }
                checkConnectToTurn(1, changedeviceNodes[position].provisionedMeshNode)
            }
        }
    }

    /**
     * Same routing as onDeviceDetailClick with optionType 2, except that music entries open the
     * speaker page with the device name or, when empty, its original name, and the gateway
     * shortcut opens the control page.
     */
    private fun onDeviceControlClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        if (deviceType == DeviceType.MUSIC || changedeviceNodes[position].isSonosDevice) {
            val otherDevice = changedeviceNodes[position].otherDevice
            otherDevice?.let {
                SpeakerMusicControlActivity.getCallIntent(
                    mContext,
                    otherDevice.uuid,
                    if (otherDevice.deviceName.isNullOrEmpty()) otherDevice.originalName else otherDevice.deviceName
                )
            }
            return
        }
        selectNode = changedeviceNodes[position].provisionedMeshNode
        when (deviceType) {
            DeviceType.PANEL -> {
                optionType = 2
                if (selectNode == null) {
                    return
                }
                BleMeshManagerImpl.selectedMeshNode = selectNode!!
                BleMeshManagerImpl.mProvisionedMeshNode?.let {
                    deviceUUID = MeshAppUtils.getTwelveMacByte(it.uuid)
                }
                if (!changedeviceNodes[position].isOnline) {
                    if (BleMeshManagerImpl.mIsConnected) {
                        BleMeshManagerImpl.disconnect()
                        BleMeshManagerImpl.needReconnect = false
                        BleMeshManagerImpl.clearDirectConnectLock()
                    }
                    if (!MeshAppUtils
                            .isSingleFirePanelDevice(MeshAppUtils.getDeviceType(selectNode)) &&
                        !MeshAppUtils
                            .isLingHuoPanelDevice(MeshAppUtils.getDeviceType(selectNode)) &&
                        !MeshAppUtils
                            .isXuanNiuBasePanelDevice(
                                MeshAppUtils.getDeviceType(
                                    selectNode
                                )
                            )
                    ) {
                        panelTipDialog.show()
                    } else {
                        ToastMaker.showMessage(R.string.ble_not_connect)
                    }
                    ScanManager.clearDiscoveredDevices()
                    return
                }
                presenter.onDirectConnectFinished()
                directConnectionProcess(optionType, selectNode!!)
            }
            //场景识别感知器跳转
            DeviceType.SCENE_RECOGNITION, DeviceType.MATTRESS, DeviceType.PASSENGER_FLOW_STATISTIC, DeviceType.HOT_MAP, DeviceType.DESK_LAMP, DeviceType.RADAR_SENSOR -> {
                if (position < 0 || position >= changedeviceNodes.size) {
                    return
                }
                val node = changedeviceNodes[position].provisionedMeshNode
                BleMeshManagerImpl.selectedMeshNode = node!!
                RKDeviceDetailActivity.getCallIntent(mContext, node)
            }
            else -> {
                if (position >= 0 && position < changedeviceNodes.size) {
                    val node = changedeviceNodes[position].provisionedMeshNode
                    if (MeshAppUtils.isGatewayDevice(MeshAppUtils.getDeviceType(node))) {
                        BleMeshManagerImpl.selectedMeshNode = node!!
                        RKDeviceDetailActivity.getCallIntent(mContext, node)
                        return
                    }
                    //jump  category  light
                    if (MeshAppUtils.isLineLampDevice(MeshAppUtils.getDeviceType(node))) {
                        BleMeshManagerImpl.selectedMeshNode = node!!
                        LineLampSettingActivity.getCallIntent(mContext, node)
                        return
                    }
                }
                if (BleMeshManagerImpl.gatewayOnline) {
                    if (!MeshAppUtils
                            .isPanelDevice(MeshAppUtils.getDeviceType(changedeviceNodes[position].provisionedMeshNode)) &&
                        !MeshAppUtils
                            .isRelayDevice(MeshAppUtils.getDeviceType(changedeviceNodes[position].provisionedMeshNode)) &&
                        !MeshAppUtils
                            .isHuanCaiController(
                                MeshAppUtils.getDeviceType(
                                    changedeviceNodes[position].provisionedMeshNode
                                )
                            )
                    ) {
                        BleMeshManagerImpl.selectedMeshNode =
                            changedeviceNodes[position].provisionedMeshNode!!
                        jumpFastConrolPage()
                        return
                    }
                }
                if (MeshAppUtils
                        .isHuanCaiController(MeshAppUtils.getDeviceType(selectNode))
                ) { //涣彩控制器解绑
                    optionType = 2
                    if (selectNode == null) {
                        return
                    }
                    BleMeshManagerImpl.selectedMeshNode = selectNode!!
                    BleMeshManagerImpl.mProvisionedMeshNode?.also {
                        deviceUUID = MeshAppUtils.getTwelveMacByte(it.uuid)
                    }
                    if (!changedeviceNodes[position].isOnline) {
                        if (BleMeshManagerImpl.mIsConnected) {
                            BleMeshManagerImpl.disconnect()
                            BleMeshManagerImpl.needReconnect = false
                            BleMeshManagerImpl.clearDirectConnectLock()
                        }
                        ToastMaker.showMessage(R.string.ble_not_connect)
                        ScanManager.clearDiscoveredDevices()
                        return
                    }
                    presenter.onDirectConnectFinished()
                    directConnectionProcess(optionType, selectNode!!)
                    return
                }
                checkConnectToTurn(2, changedeviceNodes[position].provisionedMeshNode)
            }
        }
    }

    /**
     * Returns true so the long press is consumed; the server role check decides about the delete
     * dialog.
     */
    private fun onDeviceLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ): Boolean {
        longClickIsAdminMesh(position)
        return true
    }

    /**
     * Picks the control page by the type of BleMeshManagerImpl.mProvisionedMeshNode; types without
     * a case open LightSettingActivity. RGB controllers split by loadType 1 to 5, and any other
     * loadType opens nothing.
     */
    private fun jumpFastConrolPage() {
        //跳转功能匹配
        when (MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)) {
            MeshAppUtils.ZmjDeviceType.GATEWAY -> {
                //网关
                BleMeshManagerImpl.mProvisionedMeshNode?.let { ProvisionedMeshNode ->
                    BleMeshManagerImpl.selectedMeshNode = ProvisionedMeshNode
                    RKDeviceDetailActivity.getCallIntent(mContext, ProvisionedMeshNode)
                }

            }
            MeshAppUtils.ZmjDeviceType.RELAY -> {
                //继电器
                RelayDetailActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)


            }
            MeshAppUtils.ZmjDeviceType.SMART_CURTAIN -> {
                //窗帘电机
                CurtainControlActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)
            }
            MeshAppUtils.ZmjDeviceType.HUAN_CAI_CONTROLLER -> {
                //欢彩
                HuancaiControllerSettingActivity.getCallIntent(mContext, PageSource.NORMAL)


            }
            MeshAppUtils.ZmjDeviceType.AIR_CONDITION -> {
                //空调控制
                AirConditionControlActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            MeshAppUtils.ZmjDeviceType.QIE_XIANG -> {
                //切向灯
                BrightSettingActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            MeshAppUtils.ZmjDeviceType.RGB_CONTROLL, MeshAppUtils.ZmjDeviceType.RGB_CONTROLL_NFC -> {
                when (BleMeshManagerImpl.mProvisionedMeshNode?.loadType) {
                    1 -> {
                        //RGB_CONTROLL_LOADTYPE_1
                        ControllerRGBOneActivity.getCallIntent(mContext, PageSource.NORMAL)
                    }
                    2 -> {
                        //RGB_CONTROLL_LOADTYPE_2
                        BleMeshManagerImpl.mProvisionedMeshNode?.let { ProvisionedMeshNode ->
                            ControllerRGBTwoActivity.getCallIntent(mContext, PageSource.NORMAL, ProvisionedMeshNode)
                        }
                    }
                    3 -> {
                        //RGB_CONTROLL_LOADTYPE_3
                        ControllerRGBThreeActivity.getCallIntent(mContext, PageSource.NORMAL, ProductType.RGB_CONTROLL_LOADTYPE_3)
                    }
                    4 -> {
                        //RGB_CONTROLL_LOADTYPE_4
                        ControllerRGBThreeActivity.getCallIntent(mContext, PageSource.NORMAL, ProductType.RGB_CONTROLL_LOADTYPE_4)
                    }
                    5 -> {
                        //RGB_CONTROLL_LOADTYPE_5
                        ControllerRGBThreeActivity.getCallIntent(mContext, PageSource.NORMAL, ProductType.RGB_CONTROLL_LOADTYPE_5)
                    }
                }
            }
            MeshAppUtils.ZmjDeviceType.BULUCE -> {
                //布鲁克
                BleMeshManagerImpl.mProvisionedMeshNode?.let { ProvisionedMeshNode ->
                    ControllerRGBTwoActivity.getCallIntent(mContext, PageSource.NORMAL, ProvisionedMeshNode)
                }

            }
            MeshAppUtils.ZmjDeviceType.DAIL -> {
                //DALI 灯,调光调色
                ColorSelectDaliActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            MeshAppUtils.ZmjDeviceType.MONOCHROME -> {
                //单色温
                SelectMonochromeActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            MeshAppUtils.ZmjDeviceType.TWO_TONE -> {
                ColorSelectTwoToneActivity.getCallIntent(mContext, PageSource.NORMAL)
            }

            MeshAppUtils.ZmjDeviceType.SCENE_PANEL_1, MeshAppUtils.ZmjDeviceType.SCENE_PANEL_2, MeshAppUtils.ZmjDeviceType.SCENE_PANEL_3, MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_1, MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_2, MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_3, MeshAppUtils.ZmjDeviceType.SCENE_PANEL, MeshAppUtils.ZmjDeviceType.LINGHUO_PANEL, MeshAppUtils.ZmjDeviceType.XUAN_NIU_PANEL, MeshAppUtils.ZmjDeviceType.XUAN_NIU_BASE_PANEL -> {
                //场景面板等面板类
                DeviceDetailActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)
            }

            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA, MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW, MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW, MeshAppUtils.ZmjDeviceType.LXX1CHANNEL, MeshAppUtils.ZmjDeviceType.C15_20WW, MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE, MeshAppUtils.ZmjDeviceType.JIA_JING_SINGLE -> {
                if (BleMeshManagerImpl.mProvisionedMeshNode != null) {
                    BrightSettingActivity.getCallIntent(mContext, PageSource.NORMAL)
                }
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT, MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW -> {
                if (BleMeshManagerImpl.mProvisionedMeshNode != null) {
                    ShelfLightSettingActivity.getCallIntent(mContext, PageSource.NORMAL)
                }
            }
            MeshAppUtils.ZmjDeviceType.C15_18WWCW,MeshAppUtils.ZmjDeviceType.LXX1TW1CHANNEL -> {
                //双白
                ColorSelectTwoToneActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            MeshAppUtils.ZmjDeviceType.LXX1TW2CHANNEL -> {
                //双白
                ColorSelectTwoToneTwoActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            MeshAppUtils.ZmjDeviceType.YUN_SHU_XIDING -> {
                //双白
                ColorSelectTwoToneTwoYunShuActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            else -> {
                //基本调光类
                LightSettingActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)
            }
        }

    }

    @SuppressLint("CheckResult")
    private fun longClickIsAdminMesh(index:Int) {
        //长按判断是否为管理员
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe({ smartHttpModel ->
            if (smartHttpModel.isSuccess){
                when (smartHttpModel.data?.roleType) {
                    1002, 1003 -> {
                        deleteDeviceIndex = index
                        //删除设备
                        if (deviceType ==DeviceType.MUSIC || changedeviceNodes[index].isSonosDevice){
                            deleteDialog.setTitle(mContext.resources.getString(R.string.sonos_confirm_delete_device))
                            deleteDialog.setContent(mContext.resources.getString(R.string.sonos_delete_device_hint))
                            deleteDialog.setSure(mContext.resources.getString(R.string.confirm))
                        }else{
                            deleteDialog.setTitle(mContext.resources.getString(R.string.str_delete_device))
                            deleteDialog.setContent(mContext.resources.getString(R.string.str_remove_device_hint))
                            deleteDialog.setSure(mContext.resources.getString(R.string.str_remove))
                        }
                        deleteDialog.setCancel(mContext.resources.getString(R.string.cancel))
                        deleteDialog.show()
                    }
                    else -> {
                        ToastMaker.showMessage(R.string.no_permision)
                    }
                }
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
            }else{
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
            }
        }, { error ->
            netWorkDetectionDialog.show()
            CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${error.message}")
        })
    }

    /**
     * Rebuilds the group menu from the imported network: the two fixed entries, then groups whose
     * groupType is below 2. The entry at groupPosition is marked and shown.
     */
    private fun initGroupData() {
        val binding = this.binding
        groupList.clear()
        //存入所有设备
        groupList.add(
            DeviceMenuItemBean(
                getString(R.string.all_device),
                -2, false
            )
        )
        groupList.add(
            DeviceMenuItemBean(
                getString(R.string.no_group),
                -1, false
            )
        )

        val mMeshManagerApi: MeshManagerApi? = BleMeshManagerImpl.mMeshManagerApi
        val meshNetwork: MeshNetwork? = mMeshManagerApi?.meshNetwork
        meshNetwork?.let { network ->
            //小组
            val groups: List<Group>? = network.groups
            groups?.forEach { group ->
                if (group.groupType < 2) {
                    groupList.add(
                        DeviceMenuItemBean(
                            group.name,
                            group.address, false
                        )
                    )
                }

            }
        }
        // Entries 0 and 1 always exist, so the position 0 set on a store switch always lands on
        // the all-devices entry. A groupPosition past the end of the rebuilt list falls back to 0.
        if (groupPosition !in groupList.indices) {
            groupPosition = 0
        }
        groupList[groupPosition]?.isSelected = true
        binding.groupTv.text = groupList[groupPosition].menu
        groupName = binding.groupTv.text.toString()

    }

    /**
     * Back closes the hosting activity.
     */
    override fun onBack() {
        mActivity.finish()
    }

    // 向服务端申请手机的分配地址
    @SuppressLint("CheckResult")
    private fun queryServeAssignAddress(meshInfo: AppManagementDevice.AppQueryMallInformationResult) {

        var phoneUuid: String?

        phoneUuid = MMKVUtils.get(ConstantModel.MESH_USER_UUID_NEW, "")

        if (phoneUuid.isNullOrEmpty()) {
            // 新增序列号
            MMKVUtils.put(meshUUID, 0)
            phoneUuid = (UUID.randomUUID().toString()).uppercase()

        }

        // phoneUuid is never empty here: it is either the stored UUID or a new uppercase random one.
        SmartHttp.queryMeshAddress(meshInfo.id.toString(), phoneUuid!!)
            .subscribe({ model ->

                // 延迟1.5s再进行分配
                handler.postDelayed({
                    val meshNetwork = BleMeshManagerImpl.mMeshManagerApi?.getMeshNetwork()
                    val selectedProvisioner = meshNetwork?.getSelectedProvisioner()

                    if (selectedProvisioner != null) {

                        try {

                            val maxAddress = selectedProvisioner.getHighAddress()
                            CHLogUtils.saveAPPLog(TAG, "最大地址 $maxAddress")
                            val startAddress: Int = maxAddress - model.data.address
                            CHLogUtils.saveAPPLog(TAG, "分配地址 $startAddress")

                            assignAddress(selectedProvisioner, startAddress)

                            MMKVUtils.put(
                                ConstantModel.MESH_USER_UUID_NEW,
                                phoneUuid
                            )

                            // The served address is kept under the phone UUID as key, next
                            // to the UUID itself.
                            MMKVUtils.put(
                                phoneUuid!!,
                                model.data.address
                            )


                            CHLogUtils.saveAPPLog(
                                "nova",
                                "手机UUID ${phoneUuid} 手机地址 ${startAddress}"
                            )


                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                    }

                }, 1500)

            }, { e ->
                CHLogUtils.saveAPPLog(TAG, "分配地址异常：${e.message}")
            })
    }

    /**
     * 设备无回复时的处理
     */
    fun noReplay() {
        handler.post {
            try {
                if (option == 3) {
                    if (appDeleteDeviceStatus) {
                        // 删除节点后的消息回复
                        appDeleteDevice(false)
                        appDeleteDeviceStatus = false
                    }
                } else {

                    BleMeshManagerImpl.apply {
                        if (this.mIsConnected) {
                            MMKVUtils.put(
                                ConstantModel.MESH_USER_UUID_NEW,
                                ""
                            )
                            // 配置已更新,重新分配手机地址
                            val meshInfo = ModifyMeshManager.selectMesh
                            if (meshInfo != null) {
                                queryServeAssignAddress(meshInfo)
                            }
                        }
                    }


                    if (changedeviceNodes.isNotEmpty()) {

                        // isScenePanelDevice and isXuanNiuPanelDevice types drop the link with
                        // reconnect off and show the timeout message.
                        if (MeshAppUtils.isScenePanelDevice(MeshAppUtils.getDeviceType(selectNode))
                            || MeshAppUtils.isXuanNiuPanelDevice(MeshAppUtils.getDeviceType(selectNode))
                        ) {
                            // 连接超时,断开当前连接
                            if (BleMeshManagerImpl.mIsConnected) {
                                BleMeshManagerImpl.disconnect()
                                BleMeshManagerImpl.needReconnect = false
                                BleMeshManagerImpl.clearDirectConnectLock()
                            }

                            ToastMaker.showMessage(getString(R.string.scene_panel_connection_timeout_message))
                            progressDialog.dismiss()
                            reconnectType = false
                        } else if (MeshAppUtils.isSingleFirePanelDevice(MeshAppUtils.getDeviceType(selectNode))
                            || MeshAppUtils.isLingHuoPanelDevice(MeshAppUtils.getDeviceType(selectNode))
                            || MeshAppUtils.isXuanNiuBasePanelDevice(MeshAppUtils.getDeviceType(selectNode))
                        ) {

                            if (BleMeshManagerImpl.mIsConnected) {
                                BleMeshManagerImpl.disconnect()
                                BleMeshManagerImpl.needReconnect = false
                                BleMeshManagerImpl.clearDirectConnectLock()
                            }

                            ToastMaker.showMessage(getString(R.string.ble_not_connect))
                            progressDialog.dismiss()
                            reconnectType = false

                        } else {
                            if (BleMeshManagerImpl.mIsConnected) {

                                // 在限定间隔内连续超时则累加计数，超出间隔则重新计数
                                val nowTime = System.currentTimeMillis()

                                // Example: the first timeout resets the count; further ones at 5
                                // s, 9 s and 15 s are each within 10 s of the previous, so the
                                // count goes 1, 2, 3 and the third acts.
                                if ((nowTime - previousTime) < minNewTime) {
                                    // 在限定间隔内，累加计数
                                    clickNumber++;

                                    // The third consecutive timeout closes the dialog; without a
                                    // gateway it drops the link. bluetoothActiveDisconnect makes
                                    // the next query wait 2 s.
                                    if (clickNumber >= 3) {
                                        progressDialog.dismiss()
                                        if (BleMeshManagerImpl.gatewayOnline) {
                                            ToastMaker.showMessage(R.string.device_offline)
                                        } else {
                                            CHLogUtils.saveAPPLog(
                                                TAG,
                                                "获取配置失败,重连"
                                            )
                                            BleMeshManagerImpl.disconnect()
                                            ToastMaker.showMessage(R.string.ble_not_connect)
                                        }
                                        CHLogUtils.saveAPPLog(
                                            TAG,
                                            "计数次数: ${clickNumber} 达到阈值,重连"
                                        )
                                        clickNumber = 0
                                        bluetoothActiveDisconnect = true
                                    } else {
                                        if (BleMeshManagerImpl.gatewayOnline) {
                                            ToastMaker.showMessage(R.string.device_offline)
                                        } else {
                                            ToastMaker.showMessage(R.string.ble_not_connect)
                                        }
                                        progressDialog.dismiss()
                                        bluetoothActiveDisconnect = false
                                        CHLogUtils.saveAPPLog(
                                            TAG,
                                            "计数次数: ${clickNumber}"
                                        )
                                    }

                                } else {
                                    // 超过间隔时间
                                    CHLogUtils.saveAPPLog(
                                        TAG,
                                        "超过间隔时间 ${(minNewTime) / 1000} s,重新开始计数"
                                    )
                                    if (BleMeshManagerImpl.gatewayOnline) {
                                        ToastMaker.showMessage(R.string.device_offline)
                                    } else {
                                        ToastMaker.showMessage(R.string.ble_not_connect)
                                    }
                                    progressDialog.dismiss()
                                    clickNumber = 0
                                    bluetoothActiveDisconnect = false
                                }

                                previousTime = nowTime

                                // The failed node is marked offline and its MAC leaves
                                // tempScanResult, so a scan must see it again.
                                optionNode?.let { provisionedMeshNode ->
                                    // 更新数据列表
                                    changedeviceNodes.forEach { node ->
                                        if (node.provisionedMeshNode.uuid == provisionedMeshNode.uuid) {
                                            node.apply {
                                                isOnline = false
                                            }
                                            // 从扫描缓存中移除离线节点
                                            val macAddress = MeshAppUtils.getTwelveMacByte(
                                                provisionedMeshNode.uuid
                                            )

                                            if (tempScanResult.contains(macAddress)) {
                                                tempScanResult.remove(macAddress)
                                            }

                                        }
                                    }
                                    // 重新刷新列表
                                    deviceAdapter.asyncUpdate(
                                        changedeviceNodes,
                                        isScrolling
                                    )
                                }


                            } else {
                                // 未连接
                                if (BleMeshManagerImpl.gatewayOnline) {
                                    ToastMaker.showMessage(R.string.device_offline)
                                } else {
                                    ToastMaker.showMessage(R.string.ble_not_connect)
                                }
                                progressDialog.dismiss()
                            }
                        }
                    }
                }
                // option returns to 0 after any handled timeout, so the next timeout is not
                // treated as a delete reply. An exception resets it in the catch below.
                option = 0
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "超时处理异常：${e.message}")
                option = 0
            }
        }
    }

    /**
     * Asks for a reconnect only with devices listed and no link.
     */
    private fun reConnectDevice() {
        if (changedeviceNodes != null) {
            if (changedeviceNodes.isNotEmpty()) {
                if (!BleMeshManagerImpl.mIsConnected) {
                    // 直接重连
                    BleMeshManagerImpl.needReconnect = true
                    BleMeshManagerImpl.reConnect()
                }
            }
        }
    }

    // 刷新当前mesh网络配置
    @SuppressLint("CheckResult")
    private fun refreshMeshWork(meshInfo: AppManagementDevice.AppQueryMallInformationResult) {

        try {
            CHLogUtils.saveAPPLog(TAG, "刷新当前mesh信息")

            ModifyMeshManager.selectMesh = meshInfo

            // Without a device list, a different store first drops the old entries, then the
            // server is asked.
            if (meshInfo.devices == null) {
                // 切换网络时才去清空
                if (currentStore != 0 &&
                    currentStore != (meshInfo.id ?: -1)
                ) {
                    sonosDevices.clear()
                    if (deviceType == DeviceType.MUSIC) {
                        invalidateDeviceFilterCache()
                        scheduleDeviceUiRefresh(forceRefresh = true)
                    }
                }

                refreshSonosDevicesFromMesh()
            } else {
                updateSonosDevices(meshInfo)
            }


            // The old network is cleared before the import.
            BleMeshManagerImpl.clearMeshNetWork()

            CHLogUtils.saveAPPLog(TAG, "用户引入配置")

            meshInfo.meshConfiguration?.let { meshConfig ->
                BleMeshManagerImpl.apply {
                    mMeshManagerApi?.importMeshNetworkJson(meshConfig)
                }
            }

            val json = JSONObject(meshInfo.meshConfiguration)
            val meshUUIDNew = json.getString("meshUUID")

            CHLogUtils.saveAPPLog("nova", "meshUUID 解析 $meshUUIDNew")

            BleMeshManagerImpl.apply {
                meshUUID = meshUUIDNew
            }

            this.meshUUID = meshUUIDNew


            binding.showTv.text = "序列号: ${MMKVUtils.get(meshUUIDNew, 0)}"

            val phoneUuid = MMKVUtils.get(ConstantModel.MESH_USER_UUID_NEW, "")

            CHLogUtils.saveAPPLog(
                "nova",
                "手机UUID " + phoneUuid
            )


            // A saved phone UUID on a reload reuses the saved address; a store switch or a missing
            // UUID asks the server.
            if (!TextUtils.isEmpty(phoneUuid) && !updatePhoneUUID) {
                CHLogUtils.saveAPPLog(TAG, "UUID地址已存在")
                assignSequenceNumbers(phoneUuid!!)

            } else {
                CHLogUtils.saveAPPLog(TAG, "用户引入UUID地址")
                queryServeAssignAddress(meshInfo)
                updatePhoneUUID = false
            }

            // Recorded before groups and devices so the next import can tell a switch; !! throws
            // for a null id and the catch logs it.
            currentStore = meshInfo.id!!
            initGroupData()
            groupPopupWindow.initData(groupList)
            presenter.getDevices()
        } catch (e: java.lang.Exception) {
            CHLogUtils.saveAPPLog(TAG, "引入配置出错：${e.message}")
        }

    }

    // 重新查询当前网络的Sonos设备
    @SuppressLint("CheckResult")
    internal fun refreshSonosDevicesFromMesh() {
        // Fetches the selected store's information and applies its device list; failures are only
        // logged.
        val selectMesh = ModifyMeshManager.selectMesh
        selectMesh?.id?.let { id ->
            SmartHttp.appQueryMallInformation(id)
                .subscribe({ model ->
                    if (model.isSuccess()) {
                        updateSonosDevices(model.data)
                    }
                }, { e ->
                    CHLogUtils.saveAPPLog(TAG, "刷新Sonos设备失败：${e.message}")
                })
        }
    }

    private val mResetTime = Ref.LongRef()

    private var isHint = false

    private var meshRelayNode: ProvisionedMeshNode? = null

    // 刷新设备列表界面，扫描中延迟更长
    internal fun scheduleDeviceUiRefresh(forceRefresh: Boolean = false) {
        deviceUiRefreshHandler.removeCallbacks(deviceUiRefreshRunnable)
        // forceRefresh runs the refresh at once on the calling thread, with no delay.
        if (forceRefresh) {
            deviceUiRefreshRunnable.run()
            return
        }
        val delay = if (ScanManager.isScanning) 100L else 20L
        deviceUiRefreshHandler.postDelayed(deviceUiRefreshRunnable, delay)
    }

}
