/*
 * Shows the lights in one mesh group as a swipeable list, lets a permitted user remove a device
 * from the group, and opens a control screen when a device is tapped. Tapping goes through the
 * presenter to query switch status. An EventBus SwitchStatus reply then clears the loading state
 * and opens the screen that fits the device type. One device type first gets a direct connection:
 * the app scans for the device, matches its advertised id and waits for the connect callback.
 * Removing a device is done in two steps: the device is first unsubscribed from the group over the
 * mesh, and only after an EventBus success event is it deleted on the server. Flags such as
 * optionSet, reconnectType and pendingRequestType, together with three handlers, keep each flow
 * and its timeouts in step.
 */
package com.quavoto.smartlight.device.ui

import com.tbruyelle.rxpermissions2.RxPermissions
import com.yanzhenjie.recyclerview.SwipeMenuItem
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.ble.MeshConnectCallBack
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityGroupDetailBinding
import com.quavoto.smartlight.device.adapter.GroupDetailAdapter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.mvp.presenter.GroupDetailPresenter
import com.quavoto.smartlight.device.mvp.view.GroupDetailView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.MenuItemBean
import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * Implements GroupDetailView, so the presenter created by createPresenter reports its scan
 * results, node lists and failures back through the overrides here.
 */
class GroupDetailActivity : BaseActivityWithPresenter<GroupDetailPresenter, GroupDetailView>(), GroupDetailView {
    companion object {
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        /**
         * Puts the group into the intent as an extra; initView reads it back under the same key.
         */
        fun getIntentCall(context: Context, deviceGroup: DeviceGroup) {
            val intent = Intent(context, GroupDetailActivity::class.java)
            intent.putExtra(EXTRA_GROUP, deviceGroup)
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        ActivityGroupDetailBinding.inflate(
            layoutInflater
        )
    }

    override val createPresenter: Function0<GroupDetailPresenter> = { GroupDetailPresenter(this) }

    /**
     * Filled only by getDevices; list positions from the adapter and the swipe menu index straight
     * into it.
     */
    private val devices: MutableList<ProvisionedMeshNode> = mutableListOf()
    private val groupDetailAdapter: GroupDetailAdapter by lazy {
        GroupDetailAdapter(
            devices
        )
    }
    private val popupWindow: MenuPopWindow by lazy {
        MenuPopWindow(this).apply {
            initData(
                arrayListOf(
                    MenuItemBean(this@GroupDetailActivity.resources.getString(R.string.list_delete_device), false)
                )
            )
        }
    }
    /**
     * Filled from the swipe menu item's position; the delete flow itself uses the index passed to
     * the listener.
     */
    var menuPosition: Int = -1
    /**
     * Is true only between onResume and onPause, so EventBus results and layout changes that
     * arrive while the screen is hidden are ignored.
     */
    private var mVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending 7-second scan or connect timeout, so its toast and dismissLoading
        // cannot run after the activity is gone.
        panelSearchHandler.removeCallbacksAndMessages(null)
        panelConnectHandler.removeCallbacksAndMessages(null)
        presenter.removePanelScannerListener()
        // Undoes the registrations made in initView and initData, so the SDK's callback list and
        // EventBus keep no reference to a destroyed activity.
        BleMeshManagerImpl.meshConnectCallBack.remove(connectCallBack)
        BleMeshManagerImpl.clearDirectConnectLock()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
        // Reloads the group's nodes on every return to the screen, so changes made in
        // DeviceListActivity or BulkDeleteActivity show up here.
        presenter.getGroupNodes(deviceGroup?.group)
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    /**
     * The node last tapped; the type checks in the timeout and connect paths read it, and
     * checkConnectToTurn queries its status.
     */
    private var selectNode: ProvisionedMeshNode? = null
    /**
     * Set when a removal starts and cleared once the server delete has been sent, so a second
     * success event triggers no second delete.
     */
    var deleteNode: ProvisionedMeshNode? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateNodeToGroupResult(operateNodeToGroupResult: EventBusSdkBean.OperateNodeToGroupResult) {
        // Acts only if this screen started the operation (optionSet); results caused by other
        // screens pass through. optionSet is reset after any result seen while visible.
        if (mVisible) {
            if (operateNodeToGroupResult.isSuccess) {
                if (optionSet && deleteNode != null) {
                    // The mesh unsubscribe succeeded, so the server record is deleted next;
                    // loading stays up until that request answers.
                    appNewGridGroupDeleteDevice(deleteNode!!)
                    deleteNode = null
                }
            } else {
                //解绑失败
                if (optionSet) {
                    unSubcribeGroupFail()
                }
            }
            optionSet = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(switchStatus: EventBusSdkBean.SwitchStatus) {
        // Any reply ends the wait, so the loading dialog is closed and the pending noReplay
        // timeout on handler is cancelled before the checks below.
        dismissLoading()
        handler.removeCallbacksAndMessages(null)
        CHLogUtils.saveAPPLog(TAG, "点击${devices.getOrNull(clickPos)?.uuid} $mVisible")
        CHLogUtils.saveAPPLog(TAG, "当前${BleMeshManagerImpl.mProvisionedMeshNode?.uuid}")
        if (mVisible) {
            if (clickPos >= 0) {
                // Navigates only if the tapped row still exists and its uuid matches the SDK's
                // current node, ignoring case. A reply for a different node, or a list that has
                // shrunk, does nothing.
                if (clickPos < devices.size && devices[clickPos].uuid.equals(BleMeshManagerImpl.mProvisionedMeshNode?.uuid, true)) {
                    CHLogUtils.saveAPPLog(TAG, "跳转....")
                    // Picks the screen by device type. Relay, curtain and the default detail
                    // screen get the node itself. The other two get only a page source and read
                    // their device elsewhere.
                    when (MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)) {
                        MeshAppUtils.ZmjDeviceType.RELAY -> {
                            RelayDetailActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)
                        }
                        MeshAppUtils.ZmjDeviceType.SMART_CURTAIN -> {
                            CurtainControlActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)
                        }
                        MeshAppUtils.ZmjDeviceType.HUAN_CAI_CONTROLLER -> {
                            HuancaiControllerSettingActivity.getCallIntent(mContext, PageSource.NORMAL)
                        }
                        MeshAppUtils.ZmjDeviceType.AIR_CONDITION -> {
                            AirConditionControlActivity.getCallIntent(mContext, PageSource.NORMAL)
                        }
                        else -> {
                            DeviceDetailActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when the group unsubscribe fails: closes loading, stops the timeout and shows a
     * failure toast.
     */
    override fun unSubcribeGroupFail() {
        dismissLoading()
        handler.removeCallbacksAndMessages(null)
        ToastMaker.showMessage(R.string.delete_device_group_fail)
    }

    /*---------------------------移除某个设备 开始-------------------------*/
    //移除组
    private var optionSet = false

    /**
     * Entry point from the delete confirm dialog; it hands straight to deleteHintProcess with the
     * same list position.
     */
    private fun deleteHintHeartBeat(position: Int) {
        deleteHintProcess(position)
    }

    private fun deleteHintProcess(position: Int) {
        // Both checks return before optionSet or the loading dialog is touched, so a refused
        // attempt leaves no state behind.
        if (!BleHelper.isBleOpen(mContext)) {
            ToastMaker.showMessage(R.string.please_open_ble)
            return
        }
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        optionSet = true
        showLoading()

        // Type 1 makes noReplay show the not-connected message if no group result comes within 5
        // seconds.
        pendingRequestType = 1
        TIME_OUT = 5000L
        handler.postDelayed(noReplay, TIME_OUT)

        deleteNode = devices.get(position)

        if (deleteNode != null) {
            // The actual unsubscribe; its result comes back as an OperateNodeToGroupResult event
            // or through unSubcribeGroupFail.
            presenter.unSubcribeGroup(deviceGroup?.group, deleteNode!!)
        }
    }

    /**
     * Carries only the noReplay timeout. Every reply path clears it with
     * removeCallbacksAndMessages(null), which drops everything pending on it.
     */
    private val handler = BaseActivity.MyHandler(this)
    /**
     * Set again before each post: 5000 ms for a removal, and 15000 or 5000 ms for a status query,
     * depending on checkConnectToTurn.
     */
    private var TIME_OUT = 5000L
    /**
     * Tells noReplay which request timed out: 1 is a group removal, 2 is a switch status query,
     * and -1 means none has been made yet.
     */
    var pendingRequestType = -1
    /**
     * Runs when no reply arrives in TIME_OUT. For a status query it shows the device-offline
     * message when the gateway is online, and not-connected otherwise.
     */
    private val noReplay = Runnable {
        dismissLoading()
        when (pendingRequestType) {
            1 -> {
                ToastMaker.showMessage(R.string.ble_not_connect)
            }
            2 -> {
                if (BleMeshManagerImpl.gatewayOnline) {
                    ToastMaker.showMessage(R.string.device_offline)
                } else {
                    ToastMaker.showMessage(R.string.ble_not_connect)
                }
            }
        }
    }

    private fun appNewGridGroupDeleteDevice(deleteNode: ProvisionedMeshNode) {
        val data = hashMapOf<String, Any>().apply {
            // Missing mesh or group values are sent as -1, not left out of the request body.
            put("meshId", ModifyMeshManager.selectMesh?.id ?: -1)
            put("groupId", BleMeshManagerImpl.mSelectedGroup?.address ?: -1)
            // The device is identified by the twelve-character id that MeshAppUtils derives from
            // the node uuid, the same form deviceUUID uses.
            put("uuid", MeshAppUtils.getTwelveMacByte(deleteNode.uuid))
        }
        SmartHttp.appNewGridGroupDeleteDevice(data)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app网格组删除设备成功")
                    dismissLoading()
                    ToastMaker.showMessage(R.string.str_success)
                    handler.removeCallbacksAndMessages(null)
                    // After a server success the list is reloaded, and the mesh network timestamp
                    // is set to now.
                    presenter.getGroupNodes(deviceGroup?.group)
                    // 更新网络时间戳
                    BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.apply {
                        timestamp = System.currentTimeMillis()
                    }
                } else {
                    // When the server answers with a failure, only a log is written. Loading and
                    // the timeout stay, so noReplay closes them after 5 seconds.
                    CHLogUtils.saveAPPLog(TAG, "app网格组删除设备失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app网格组删除设备失败：${it.message}")
                // Only unknown host and socket timeout errors get a toast; other errors are only
                // logged.
                when (it) {
                    is UnknownHostException -> {
                        // 网络未连接
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        // 网络错误
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            })
    }

    /**
     * Row position of the last accepted tap, compared in switchStatusConfig before navigating; -1
     * until the first tap.
     */
    private var clickPos = -1
    /**
     * True while a scan-then-connect for the direct-connect device is in progress. It makes
     * onDeviceReady check the connected address and keeps onDeviceDisconnected from closing
     * loading.
     */
    private var reconnectType = false
    /**
     * Twelve-character id of the target device, taken in the tap handler from the SDK's current
     * node. It stays as it was when that node is null.
     */
    private var deviceUUID = ""

    /**
     * 幻彩灯带直连流程
     * 1:判断当前连接的是否是幻彩灯带
     * 2:比对当前连接的设备和点击需要直连灯带的mac地址
     * if(比对相等) 点击设备开关灯
     * else
     *   1:断开当前连接的灯带
     *   2:扫描需要直连灯带的手机mac地址
     *   3:扫描到后连接
     */
    private fun directConnectionProcess(node: ProvisionedMeshNode) {
        //此处判断，如果是幻彩灯带，则MAC地址回来， 此处手机扫描到的灯带地址是否是点击选中手机灯带的地址，如果是则不断开，直接点击操作
        // （1）获取选中的node  的uuid
        // （2）获取这个设备连接的mac地址
        // （3）上面的mac地址是否是包含这个选中的node的uuid，如果是就说明连接的是这个灯带，不需要进行直连操作
        // （4）如果不是，则断开连接，重新连接
        var selectedMeshNodeUUid: String = BleMeshManagerImpl.connectDevice?.address.toString()
        // The connected device's MAC loses its colons. With no connected device the text is
        // "null", which is under 6 characters, so the reversed id stays empty.
        selectedMeshNodeUUid = selectedMeshNodeUUid.replace(":", "");
        val deviceUuid = StringBuilder();
        if (selectedMeshNodeUUid!!.length >= 6) {
            // Reverses the MAC's byte pairs, so AA:BB:CC:DD:EE:FF becomes FFEEDDCCBBAA, the same
            // order as deviceUUID.
            deviceUuid.append(selectedMeshNodeUUid.subSequence(10, 12))
                .append(selectedMeshNodeUUid.subSequence(8, 10))
                .append(selectedMeshNodeUUid.subSequence(6, 8))
                .append(selectedMeshNodeUUid.subSequence(4, 6))
                .append(selectedMeshNodeUUid.subSequence(2, 4))
                .append(selectedMeshNodeUUid.subSequence(0, 2));
        }
        CHLogUtils.saveAPPLog("${TAG}测试", "node ${node.uuid} 设备 ${deviceUUID} 连接设备 ${deviceUuid}")
        deviceUUID.takeIf { it.isNotBlank() }?.let {
            // Locks the SDK's direct-connect target to this id; onDestroy clears the lock.
            BleMeshManagerImpl.lockDirectConnectTarget(it)
        }
        // If they differ, the phone is connected elsewhere or not at all: scan, drop the current
        // link, and let findDevice connect to the match.
        if (!deviceUUID.equals(deviceUuid.toString(), true)) {//判断是否已经连接上了
            CHLogUtils.saveAPPLog(TAG, "非直连")
            showLoading()//在直连的时候，需要连接上才放开loading 或是连接失败后放开
            reconnectType = true
            presenter.searchDevice()//先扫描后连接，
            if (BleMeshManagerImpl.mIsConnected) {
                BleMeshManagerImpl.disconnect()
            }
            panelSearchHandler.removeCallbacksAndMessages(null)
            // Gives the scan 7 seconds. If findDevice has not matched by then, this callback stops
            // scanning, disconnects, ends the reconnect flow and shows a toast that depends on the
            // device type.
            panelSearchHandler.postDelayed({
                presenter.stopScan()
                if (BleMeshManagerImpl.mIsConnected) {
                    BleMeshManagerImpl.disconnect()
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
                        MeshAppUtils.getDeviceType(
                            selectNode
                        )
                    ) || MeshAppUtils.isHuanCaiController(
                        MeshAppUtils.getDeviceType(
                            selectNode
                        )
                    ) || MeshAppUtils.isXuanNiuBasePanelDevice(MeshAppUtils.getDeviceType(selectNode))
                ) {
                    ToastMaker.showMessage(R.string.ble_not_connect)
                }
                dismissLoading()
            }, 7000)
        } else {
            // Already linked to the right device: after 500 ms, the status query starts if the
            // link is still up, or a toast depending on the type is shown if it is not.
            binding.titleText.run {
                postDelayed({
                    if (!BleMeshManagerImpl.mIsConnected) {
                        CHLogUtils.saveAPPLog(TAG, "幻彩灯带还没有连上。。。")
                        if (MeshAppUtils.isScenePanelDevice(MeshAppUtils.getDeviceType(selectNode)) || MeshAppUtils.isXuanNiuPanelDevice(
                                MeshAppUtils.getDeviceType(
                                    selectNode
                                )
                            )
                        ) {
                            ToastMaker.showMessage(R.string.str_panel_tip)
                        } else if (MeshAppUtils.isSingleFirePanelDevice(MeshAppUtils.getDeviceType(selectNode)) || MeshAppUtils.isLingHuoPanelDevice(
                                MeshAppUtils.getDeviceType(
                                    selectNode
                                )
                            ) || MeshAppUtils.isHuanCaiController(
                                MeshAppUtils.getDeviceType(
                                    selectNode
                                )
                            ) || MeshAppUtils.isXuanNiuBasePanelDevice(MeshAppUtils.getDeviceType(selectNode))
                        ) {
                            ToastMaker.showMessage(R.string.ble_not_connect)
                        }
                    } else {
                        //连接上就立刻点一次
                        checkConnectToTurn(true)
                    }
                }, 500)
            }
        }
    }

    /**
     * Holds the 7-second scan timeout; cleared when a scan result matches and in onDestroy.
     */
    private val panelSearchHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the 7-second connect timeout posted by findDevice; cleared when onDeviceReady sees the
     * reconnect flow and in onDestroy.
     */
    private val panelConnectHandler = Handler(Looper.getMainLooper())

    //回调
    override fun findDevice(result: ExtendedBluetoothDevice) {
        // Scan results matter only while a direct-connect target id is known.
        if (deviceUUID.isNotBlank()) {
            val map: SparseArray<ByteArray?>? = result.scanResult.scanRecord?.manufacturerSpecificData

            val deviceCount = map?.size() ?: 0
            var scanData = ""
            // Each manufacturer data entry is turned into hex, but only the last one survives the
            // loop. With no entries, scanData stays empty and cannot match a non-blank id.
            for (i in 0 until deviceCount) {
                val device = map?.valueAt(i)
                val deviceName = Arrays.bytesToHexString(device)
                scanData = deviceName
            }
            // Drops any spaces and keeps the first 12 hex characters. For example, "11 22 33 44 55
            // 66 77" becomes "112233445566", which is then compared with deviceUUID, ignoring
            // case.
            val substringValue = scanData.replace(" ", "").take(12)
            CHLogUtils.saveAPPLog(TAG, "deviceUUID ${deviceUUID} substringValue $substringValue")
            //此处对比扫描到的设备和点击选中的设备，并连接
            if (deviceUUID.equals(substringValue.toString(), true)) {
                panelSearchHandler.removeCallbacksAndMessages(null)
                presenter.stopScan()
                CHLogUtils.saveAPPLog(TAG, "UUID匹配 ${deviceUUID}")
                panelConnectHandler.removeCallbacksAndMessages(null)
                // Starts a new 7-second connect timeout; onDeviceReady cancels it when the
                // connection is ready during the reconnect flow.
                panelConnectHandler.postDelayed({
                    reconnectType = false
                    if (MeshAppUtils.isScenePanelDevice(MeshAppUtils.getDeviceType(selectNode)) || MeshAppUtils.isXuanNiuPanelDevice(
                            MeshAppUtils.getDeviceType(
                                selectNode
                            )
                        )
                    ) {
                        ToastMaker.showMessage(getString(R.string.str_panel_tip))
                    } else if (MeshAppUtils.isSingleFirePanelDevice(MeshAppUtils.getDeviceType(selectNode)) || MeshAppUtils.isLingHuoPanelDevice(
                            MeshAppUtils.getDeviceType(
                                selectNode
                            )
                        ) || MeshAppUtils.isHuanCaiController(
                            MeshAppUtils.getDeviceType(
                                selectNode
                            )
                        ) || MeshAppUtils.isXuanNiuBasePanelDevice(MeshAppUtils.getDeviceType(selectNode))
                    ) {
                        ToastMaker.showMessage(R.string.ble_not_connect)
                    }
                    dismissLoading()
                }, 7000)
                if (BleMeshManagerImpl.mIsConnected) {
                    CHLogUtils.saveAPPLog(TAG, "幻彩灯带先断开再连接.....................")
                    BleMeshManagerImpl.disconnect()
                    // Drops the current link and sets the SDK's needReconnect flag before asking
                    // the presenter to connect to the scanned device.
                    BleMeshManagerImpl.needReconnect = true
                    presenter.connectPanelDevice(result)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "幻彩灯带连接.....................")
                    presenter.connectPanelDevice(result)
                }
            }
        } else {
            CHLogUtils.saveAPPLog(TAG, "deviceUUID ${deviceUUID}")
        }
    }

    /**
     * 检查连接并开关灯、窗帘状态
     */
    private fun checkConnectToTurn(forcePost: Boolean) {
        // Shows loading and arms noReplay as type 2, so the query fails visibly if no SwitchStatus
        // event arrives.
        showLoading()
        pendingRequestType = 2
        // Waits 15 seconds only for a query that is not forced while the gateway is online; forced
        // queries from the direct-connect path wait 5 seconds.
        TIME_OUT = if (!forcePost && BleMeshManagerImpl.gatewayOnline) 15 * 1000L else 5 * 1000L
        handler.postDelayed(noReplay, TIME_OUT)
        // Needs selectNode to be set; every caller sets it on tap first or checks it before
        // calling.
        presenter.querySwitchStatus(selectNode!!, forcePost)
    }


    override fun getDevices(nodes: List<ProvisionedMeshNode>) {
        // devices is a val handed to the adapter at construction, so it is cleared and refilled
        // instead of replaced, then the adapter is told to redraw.
        devices.clear()
        devices.addAll(nodes)
        groupDetailAdapter.notifyDataSetChanged()
        changeDeviceLayout()
    }

    override fun initView() {
        deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
        // Each row gets one full-height red delete item 80 dp wide; isAdminMesh decides whether
        // swiping is enabled at all.
        binding.deviceRecyclerView.setSwipeMenuCreator { _, rightMenu, _ ->
            val item = SwipeMenuItem(this@GroupDetailActivity)
            item.setBackground(resources.getDrawable(R.color.color_ff0000))
            item.setText(resources.getString(R.string.delete))
            item.setTextSize(14)
            item.setHeight(-1)
            item.setWidth(ScreenUtils.dp2px(this@GroupDetailActivity, 80)) // Modify width
            item.setTextColor(resources.getColor(R.color.color_ffffff))
            rightMenu.addMenuItem(item)
        }
        binding.deviceRecyclerView.setOnItemMenuClickListener { item, index ->
            item.closeMenu()
            menuPosition = item.position
            // Setting the confirm listener on every menu click lets the dialog act on the row just
            // swiped.
            deleteHintDialog.show()
            deleteHintDialog.setConfirmListener {
                deleteHintHeartBeat(index)
            }
        }
        onMyBackPressed(true) { finishView() }
        // Registers the scanner listener and the connect callback, which onDestroy removes again.
        presenter.addPanelScannerListener()
        BleMeshManagerImpl.meshConnectCallBack.add(connectCallBack)
        // Checks the user's role on the server before any row can be swiped for deletion.
        isAdminMesh()
    }

    /**
     * Time of the last accepted row tap, used to ignore taps within one second.
     */
    var lastTime = 0L
    override fun initData() {
        val rootBinding: ActivityGroupDetailBinding = binding
        // Registration here is matched by the unregister in onDestroy; the two @Subscribe methods
        // receive events only between them.
        EventBus.getDefault().register(this)
        rootBinding.moreImageView.setOnClickListener {
            popupWindow.showMenu(rootBinding.moreImageView)
        }
        popupWindow.setMenuItemClickListener {
            BulkDeleteActivity.getIntentCall(mContext, deviceGroup!!)
        }
        rootBinding.backImage.setOnClickListener {
            finishView()
        }
        rootBinding.rightImageView.setOnClickListener {
            optionSet = false
            if (deviceGroup != null) {
                // Opens the device picker for this group, passing the product type of the first
                // device, or ProductType.NONE when the group is empty.
                DeviceListActivity.getIntentCall(
                    this,
                    deviceGroup!!,
                    if (devices.isNotEmpty())
                        MeshAppUtils.getProductType(devices[0]) else
                        ProductType.NONE
                )
            }
        }
        if (deviceGroup != null) {
            rootBinding.titleText.text = deviceGroup?.group!!.name
        }
        rootBinding.deviceRecyclerView.run {
            adapter = groupDetailAdapter
            layoutManager = LinearLayoutManager(this@GroupDetailActivity)
        }
        groupDetailAdapter.setOnItemClickListener { adapter, view, position ->
            // 一秒内的重复点击不作处理
            if (System.currentTimeMillis() - lastTime > 1000) {
                lastTime = System.currentTimeMillis()
                clickPos = position
                val selectedMeshNode = devices.get(position)
                // Makes the tapped node the SDK's selected node before branching, so the screens
                // and queries that follow see it.
                BleMeshManagerImpl.setSelectedMeshNode(selectedMeshNode)
                selectNode = selectedMeshNode
                // Three paths: devices that MeshAppUtils calls RK open their own screen at once,
                // HuanCai controllers go through the direct-connect flow, and all others query
                // switch status.
                if (MeshAppUtils.isRKDevice(MeshAppUtils.getDeviceType(selectedMeshNode))) {
                    RKDeviceDetailActivity.getCallIntent(mContext, selectedMeshNode)
                } else if (MeshAppUtils.isHuanCaiController(MeshAppUtils.getDeviceType(selectedMeshNode))) {
                    val mProvisionedMeshNode =
                        BleMeshManagerImpl.mProvisionedMeshNode
                    if (mProvisionedMeshNode != null) {
                        // Stores the current SDK node's id as the direct-connect target for
                        // directConnectionProcess, findDevice and onDeviceReady to compare
                        // against.
                        deviceUUID = MeshAppUtils.getTwelveMacByte(mProvisionedMeshNode.uuid)
                    }
                    directConnectionProcess(selectNode!!)
                } else {
                    checkConnectToTurn(false)
                }
            }
        }
    }

    /**
     * Shows the empty view or the list, depending on whether devices has anything in it. While the
     * screen is not visible, both views are left as they are.
     */
    private fun changeDeviceLayout() {
        if (devices.isNotEmpty()) {
            if (mVisible) {
                binding.emptyView.visibility = View.GONE
                binding.deviceRecyclerView.visibility = View.VISIBLE
            }
        } else {
            if (mVisible) {
                binding.emptyView.visibility = View.VISIBLE
                binding.deviceRecyclerView.visibility = View.GONE
            }
        }
    }

    private var deviceGroup: DeviceGroup? = null
    private fun isAdminMesh() {
        val meshId = ModifyMeshManager.selectMesh?.id
        // Swiping stays disabled until the server reply grants it, so a failed or slow request
        // leaves deletion off.
        binding.deviceRecyclerView.setSwipeItemMenuEnabled(false)
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(meshId)
            .subscribe({
                if (it.isSuccess) {
                    // Only role types 1002 and 1003 turn the swipe delete menu on; any other role
                    // gets a no-permission toast.
                    when (it.data!!.roleType) {
                        1002, 1003 -> {
                            binding.deviceRecyclerView.setSwipeItemMenuEnabled(true)
                        }
                        else ->{
                            ToastMaker.showMessage(R.string.no_permision)
                        }
                    }
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                } else {
                    // A failed heartbeat or a network error shows the network-check dialog
                    // instead.
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                }
            }, {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
            })

    }

    override val mContext: Context
        get() = this

    override val layoutId: Int
        get() = R.layout.activity_group_detail

    private val deleteHintDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.confirm_delete_device))
        }
    }

    private val rxPermissions: RxPermissions? by lazy {
        RxPermissions(
            this
        )
    }
    override fun userPermission(type: Int) {

    }

    //更换设备的连接回调

    private val connectCallBack: MeshConnectCallBack = object : MeshConnectCallBack {
        override fun onDeviceConnecting(deice: BluetoothDevice) {
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
        }

        // Reverses the ready device's MAC bytes, as directConnectionProcess does, so it can be
        // compared with deviceUUID.
        override fun onDeviceReady(device: BluetoothDevice) {
            val originalAddress = device.address
            val processedAddress: String
            var deviceUuid = StringBuilder()
            processedAddress = originalAddress.replace(":", "")
            if (processedAddress!!.length >= 12) {
                deviceUuid.append(processedAddress.subSequence(10, 12))
                    .append(processedAddress.subSequence(8, 10))
                    .append(processedAddress.subSequence(6, 8))
                    .append(processedAddress.subSequence(4, 6))
                    .append(processedAddress.subSequence(2, 4))
                    .append(processedAddress.subSequence(0, 2));
            }
            // Matters only during the direct-connect flow; at other times a ready device needs
            // nothing done here.
            if (reconnectType) {
                panelConnectHandler.removeCallbacksAndMessages(null)
                reconnectType = false
                CHLogUtils.saveAPPLog(TAG, "onDeviceReady ${device.address}")
                // The right device is connected, so the status query is sent with forcePost. A
                // different device is disconnected, and the pending timeout is already cleared.
                if (deviceUUID.equals(deviceUuid.toString(), true)) {
                    selectNode?.let {
                        checkConnectToTurn(true)
                    }
                } else {
                    BleMeshManagerImpl.disconnect()
                    CHLogUtils.saveAPPLog(TAG, "连接的不是点击要直连的设备....")
                }
                return
            }
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            CHLogUtils.saveAPPLog(TAG, "连接断开。。。。${device.name}")
            // Keeps loading up for disconnects that the reconnect flow causes itself; any other
            // disconnect closes it.
            if (!reconnectType) dismissLoading()
        }
    }
    /**
     * Shown when the role-check heartbeat in isAdminMesh fails or the request errors.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.network_fail_check))
            setSure(getString(R.string.confirm))
        }
    }
}
