/*
 * Lists the provisioned mesh nodes that are radar sensors or remote controls in a two-column grid
 * and opens a detail screen for the one the user taps. Radar sensors open at once. A remote
 * control first needs the BLE proxy link to be that node itself. If the current link goes
 * elsewhere, the presenter scans, findDevice matches a manufacturer-data prefix against
 * deviceUUID, and the connection is made, after which connectCallBack.onDeviceReady continues into
 * checkConnectToTurn. That method queries the switch status, and the EventBus reply in
 * switchStatusConfig opens the detail screen. The shared fields selectNode, deviceUUID,
 * reconnectType, findDeviceStatus and disConnectToConnect carry the state between these
 * asynchronous steps.
 */
package com.quavoto.smartlight.device.ui

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.ble.MeshConnectCallBack
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityNewDeviceListBinding
import com.quavoto.smartlight.device.mvp.presenter.NewDeviceListPresenter
import com.quavoto.smartlight.device.mvp.view.NewDeviceListView
import com.quavoto.smartlight.divider.GridSpaceItemDecoration
import com.quavoto.smartlight.home.adapter.DeviceAdapter
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.ui.AddDeviceActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewDeviceListActivity : BaseActivityWithPresenter<NewDeviceListPresenter, NewDeviceListView>(), NewDeviceListView {
    //设备类型 0 默认正常连接 1 遥控器快捷连接
    var optionType = 0

    override val mContext: Context
        get() = this
    override val createPresenter: () -> NewDeviceListPresenter = {
        NewDeviceListPresenter(this@NewDeviceListActivity)
    }
    override val layoutId: Int = R.layout.activity_new_device_list
    /**
     * Set true in onResume and false in onPause. While false, changeDeviceLayout leaves view
     * visibility untouched, and switchStatusConfig neither dismisses loading nor navigates.
     */
    private var mVisible = false

    /**
     * 重连，继续找设备
     */
    private var reconnectType = false

    /**
     * 当前选中的设备节点
     */
    private var selectNode: ProvisionedMeshNode? = null
    /**
     * Holds only the radar sensors and remote controls shown in the grid. The adapter is built on
     * this same list, and click listeners index into it by position.
     */
    private val deviceNodes: MutableList<DeviceOnLineBean> = ArrayList()
    /**
     * Holds every provisioned node, not just the shown ones. Its size is passed to
     * AddDeviceActivity as the existing device count.
     */
    private val allDeviceNodes: MutableList<DeviceOnLineBean> = ArrayList()
    /**
     * Filled in directConnectionProcess from the selected node's uuid via getTwelveMacByte. While
     * it is blank, findDevice ignores scan results. Matching uses containment, not equality.
     */
    private var deviceUUID = ""
    /**
     * Reset to false before a scan starts and set to true when findDevice matches. scanStop shows
     * timeout toasts and drops loading only while it is still false.
     */
    private var findDeviceStatus = false
    /**
     * Delay before the switch-status query in checkConnectToTurn: 2000 ms when
     * bluetoothActiveDisconnect is set, otherwise 0.
     */
    var delayTime: Long = 0

    /**
     * 延时连接，第一次发生连接前主动断开连接，等蓝牙准备好再连接
     */
    var bluetoothActiveDisconnect = false
    /**
     * True only during the 2 s wait between dropping an existing link in findDevice and connecting
     * the found device. It keeps onDeviceDisconnected from dismissing the loading dialog during
     * that deliberate drop.
     */
    private var disConnectToConnect = false

    /**
     * Carries the refresh-end runnable, the deferred connect from findDevice and the deferred
     * status query from checkConnectToTurn. Pull-to-refresh clears all of them at once, including
     * a connect or query still pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val handlerConnect = BaseActivity.MyHandler(this)
    /**
     * Built on deviceNodes itself, so clearing and refilling that list and then notifying is
     * enough to refresh the grid.
     */
    private val deviceAdapter: DeviceAdapter by lazy {
        DeviceAdapter(deviceNodes)
    }

    private val binding by lazy {
        ActivityNewDeviceListBinding.inflate(
            layoutInflater
        )
    }

    companion object {
        /**
         * Starts the screen with no extras; all data is loaded in onResume through the presenter.
         */
        fun getIntentCall(context: Context) {
            context.startActivity(Intent(context, NewDeviceListActivity::class.java))
        }
    }

    /**
     * Ends the pull-to-refresh spinner; posted 3 s after each pull.
     */
    private val runnable = Runnable {
        binding.swipeRefreshLayout.isRefreshing = false
    }
    /**
     * Switches between the empty view and the grid according to whether any radar sensor or remote
     * control is listed, but only while the screen is visible.
     */
    private fun changeDeviceLayout() {
        if (deviceNodes == null || deviceNodes.isEmpty()) {
            if (mVisible) {
                binding.deviceRecyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            }
        } else {
            if (mVisible) {
                binding.emptyView.visibility = View.GONE
                binding.deviceRecyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The connection callback added here goes into a shared list on BleMeshManagerImpl and must be
     * removed in onDestroy, as done there.
     */
    override fun initData() {
        //------------------mesh 连接的回调------------------
        BleMeshManagerImpl.meshConnectCallBack.add(connectCallBack)
        // A pull stops any scan, cancels every pending post on handler, asks for a mesh refresh
        // through EventBus, then hides the spinner after 3 s whatever the outcome.
        binding.swipeRefreshLayout.setOnRefreshListener {
            ScanManager.stopScan(0)
            handler.removeCallbacksAndMessages(null)
            EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(""))
            handler.postDelayed(runnable, 3000)
        }
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        // Both add buttons open AddDeviceActivity for the radar sensor type, passing the group
        // with address -2 (or null) and the count of all nodes.
        binding.titleBar.setRightImageClickListener {
            AddDeviceActivity.getIntentCall(
                mContext,
                DeviceType.RADAR_SENSOR,
                currentGroup,
                allDeviceNodes.size
            )
        }
        binding.addDeviceBtn.setOnClickListener { v: View? ->
            AddDeviceActivity.getIntentCall(
                mContext,
                DeviceType.RADAR_SENSOR,
                currentGroup,
                allDeviceNodes.size
            )
        }
    }

    /**
     * Scan-result handler used while searching for the selected remote control. Only a result
     * whose manufacturer data starts with part of deviceUUID leads to a connection.
     */
    override fun findDevice(result: ExtendedBluetoothDevice) {
        if (deviceUUID == null || deviceUUID.isBlank()) {
            CHLogUtils.saveAPPLog(TAG, "deviceUUID $deviceUUID")
            ToastMaker.showMessage("deviceUUID $deviceUUID")
            return
        }
        val record = result.scanResult.scanRecord
        val data = record?.manufacturerSpecificData
        var size = 0
        // When a record has several manufacturer entries, the loop keeps only the hex of the last
        // one.
        if (data != null && data.size() > 0) {
            size = data.size()
        }
        var manufacturerData = ""
        for (i in 0 until size) {
            manufacturerData =
                Arrays.bytesToHexString(if (data == null) null else data.valueAt(i))
        }
        // At least 12 hex characters are needed. For a 20-character value, only its first 12
        // characters are compared against deviceUUID.
        val hexValue = manufacturerData.replace(" ", "")
        if (hexValue.length < 12) {
            return
        }
        val substringValue = hexValue.substring(0, 12)
        CHLogUtils.saveAPPLog(TAG, "deviceUUID $deviceUUID substringValue $substringValue")
        // On a match, the scan stops and the pending noReplay timeout is cancelled. hasDevice
        // tells the presenter the target was seen.
        if (deviceUUID.contains(substringValue)) {
            findDeviceStatus = true
            noReplayHandler.removeCallbacksAndMessages(null)
            CHLogUtils.saveAPPLog(TAG, "UUID匹配 $deviceUUID")
            presenter.hasDevice = true
            presenter.stopScan()
            val impl = BleMeshManagerImpl
            // If some proxy is already connected, it is dropped with auto-reconnect off. The
            // connect waits 2 s so the stack can finish the disconnect, and disConnectToConnect
            // keeps loading on screen meanwhile.
            if (impl.mIsConnected) {
                impl.disconnect()
                impl.needReconnect = false
                disConnectToConnect = true
                handler.postDelayed({
                    presenter.connectDevice(result)
                    disConnectToConnect = false
                }, 2000)
            } else {
                presenter.connectDevice(result)
            }
        }
    }

    /**
     * Handles the switch-status reply requested in checkConnectToTurn. It clears the delay flag
     * and the no-reply timeout. Only for a visible remote-control flow (optionType 1) does it open
     * the detail screen matching the connected node's type: relay, gateway (which also becomes the
     * selected node) or any other type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(status: EventBusSdkBean.SwitchStatus) {
        bluetoothActiveDisconnect = false
        noReplayHandler.removeCallbacksAndMessages(null)
        if (mVisible && optionType == 1) {
            dismissLoading()
            val impl = BleMeshManagerImpl
            when (MeshAppUtils.getDeviceType(impl.mProvisionedMeshNode)) {
                MeshAppUtils.ZmjDeviceType.RELAY -> RelayDetailActivity.getCallIntent(
                    mContext,
                    impl.mProvisionedMeshNode!!
                )
                MeshAppUtils.ZmjDeviceType.GATEWAY -> {
                    val node = impl.mProvisionedMeshNode
                    if (node != null) {
                        impl.setSelectedMeshNode(node)
                        RKDeviceDetailActivity.getCallIntent(mContext, node)
                    }
                }

                else -> DeviceDetailActivity.getCallIntent(mContext, impl.mProvisionedMeshNode!!)
            }
        }
    }

    override fun bleNeedOpen() {
        BleHelper.openBLE(mContext)
    }

    /**
     * Kept apart from handler so that a match or a status reply can cancel just the reply timeout
     * without touching other posts.
     */
    private val noReplayHandler = Handler(Looper.getMainLooper())
    /**
     * Fires cmdTimeOut after a status query with no reply. It shows the timeout message and
     * dismisses loading only when the selected node is a remote control; any exception is ignored.
     */
    private val noReplay = Runnable {
        try {
            if (MeshAppUtils.isRemoteControl(MeshAppUtils.getDeviceType(selectNode))) {
                ToastMaker.showMessage(getString(R.string.scene_panel_connection_timeout_message))
                dismissLoading()
            }
        } catch (e: Exception) {
        }
    }
    private val cmdTimeOut: Long = 3000
    /**
     * Checks whether the current proxy link is the tapped node before querying it, and starts a
     * scan-and-connect when it is not.
     */
    private fun directConnectionProcess(optionType: Int, node: ProvisionedMeshNode) {
        val impl = BleMeshManagerImpl
        impl.setSelectedMeshNode(node)
        val provisionedMeshNode = impl.mProvisionedMeshNode
        if (provisionedMeshNode != null) {
            deviceUUID = MeshAppUtils.getTwelveMacByte(provisionedMeshNode.uuid)
        }
        val bluetoothDevice = impl.connectDevice
        val address = bluetoothDevice?.address
        // Colons are stripped, so an address "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
        val connectDeviceAddress = if (bluetoothDevice == null || address == null) {
            null
        } else {
            address.replace(":", "")
        }
        //连接的设备
        val connectDeviceUUID = StringBuilder()
        // Reverses the byte order of the 12-character address: "AABBCCDDEEFF" becomes
        // "FFEEDDCCBBAA". The result is then compared with deviceUUID.
        if (connectDeviceAddress != null && connectDeviceAddress.length >= 6) {
            connectDeviceUUID.append(connectDeviceAddress.subSequence(10, 12))
                .append(connectDeviceAddress.substring(8, 10))
            connectDeviceUUID.append(connectDeviceAddress.subSequence(6, 8))
                .append(connectDeviceAddress.substring(4, 6))
            connectDeviceUUID.append(connectDeviceAddress.subSequence(2, 4))
                .append(connectDeviceAddress.substring(0, 2))
        }
        CHLogUtils.saveAPPLog(
            TAG, "node ${node.uuid} 设备 $deviceUUID 连接设备 $connectDeviceUUID"
        )
        // A match means the node is itself the proxy. If that link is down, a message chosen by
        // panel type is shown; otherwise the flow goes straight on to the status query.
        if (connectDeviceUUID.isNotEmpty() && deviceUUID.contains(connectDeviceUUID.toString())) {
            if (!impl.mIsConnected) {
                if (MeshAppUtils.isScenePanelDevice(MeshAppUtils.getDeviceType(selectNode))) {
                    ToastMaker.showMessage(R.string.scene_panel_connection_timeout_message)
                } else if (MeshAppUtils.isSingleFirePanelDevice(MeshAppUtils.getDeviceType(
                        selectNode
                    ))
                    || MeshAppUtils.isLingHuoPanelDevice(MeshAppUtils.getDeviceType(selectNode))
                ) {
                    ToastMaker.showMessage(R.string.ble_not_connect)
                }
            } else {
                checkConnectToTurn(optionType, node)
            }
        } else {
            // No match: show loading and scan. reconnectType makes onDeviceReady continue the flow
            // after the new connection. findDeviceStatus and hasDevice are reset so scanStop can
            // report a miss.
            showLoading()
            reconnectType = true
            presenter.searchDevice()
            findDeviceStatus = false
            presenter.hasDevice = false
        }
    }

    /**
     * 连接成功回调，有些是连接过程中调用，这里使用蓝牙 ready回调
     */
    private val connectCallBack: MeshConnectCallBack = object : MeshConnectCallBack {
        override fun onDeviceConnecting(deice: BluetoothDevice) {
        }

        // Marks every listed node offline and reloads the mesh network. If a scan-driven connect
        // is pending, it clears reconnectType once so later ready events do not re-trigger it,
        // then resumes with selectNode.
        override fun onDeviceReady(device: BluetoothDevice) {
            for (node in deviceNodes) {
                node.isOnline = false
            }
            deviceAdapter.asyncUpdate(deviceNodes)
            changeDeviceLayout()
            val mMeshManagerApi = BleMeshManagerImpl.mMeshManagerApi
            mMeshManagerApi?.loadMeshNetwork()
            if (reconnectType) {
                reconnectType = false //连接一次后，取消断开连接的直接匹配设备连接动作
                CHLogUtils.saveAPPLog(
                    TAG, "onDeviceReady "
                            + device.address
                )
                if (selectNode != null) {
                    checkConnectToTurn(optionType, selectNode!!) //根据选择进行跳转
                }
            }
        }

        // Any disconnect marks all nodes offline. Loading is dismissed except during the
        // deliberate drop in findDevice.
        override fun onDeviceDisconnected(device: BluetoothDevice, i: Int) {
            //断开后所有设备置为离线
            for (node in deviceNodes) {
                node.isOnline = false
            }
            deviceAdapter.asyncUpdate(deviceNodes)
            changeDeviceLayout()
            if (!disConnectToConnect) {
                dismissLoading()
            }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {}
    }

    /**
     * Shows loading and queries the node's switch status, after an optional 2 s delay. When the
     * gateway is offline, it first requires Bluetooth to be on and a live connection, and returns
     * with a message otherwise.
     */
    private fun checkConnectToTurn(optionType: Int, node: ProvisionedMeshNode) {
        val address = BleMeshManagerImpl.connectDevice?.address?.replace(":", "")
        CHLogUtils.saveAPPLog("rowan", "直连设备 $address")
        try {
            if (!BleMeshManagerImpl.gatewayOnline) {
                if (!BleHelper.isBleOpen(mContext)) {
                    ToastMaker.showMessage(R.string.please_open_ble)
                    return
                }
                if (!BleMeshManagerImpl.mIsConnected) {
                    //以前的连接状态失败
                    ToastMaker.showMessage(R.string.ble_not_connect)
                    return
                }
            }
            showLoading()
            if (bluetoothActiveDisconnect) {
                delayTime = 2 * 1000
                CHLogUtils.saveAPPLog(
                    TAG,
                    "延时 " + cmdTimeOut / 1000 + " s连接"
                )
            } else {
                delayTime = 0
                CHLogUtils.saveAPPLog(TAG, "正常连接")
            }
            // Inside the delayed block, the node is selected again and the noReplay timeout is
            // armed before the query is sent. This order ensures a fast reply can cancel the
            // timeout.
            handler.postDelayed({
                BleMeshManagerImpl.setSelectedMeshNode(node)
                noReplayHandler.postDelayed(noReplay, cmdTimeOut)
                presenter.querySwitchStatus(node)
            }, delayTime)
        } catch (e: Exception) {
        }
    }

    /**
     * 拿到当前分组信息
     *
     * @return 当前分组
     */
    private val currentGroup: Group?
        get() {
            // Returns the first group of the loaded network whose address is -2. It returns null
            // when the API, the network or such a group is absent.
            val mMeshManagerApi = BleMeshManagerImpl.mMeshManagerApi
            if (mMeshManagerApi != null) {
                val mMeshNetwork = mMeshManagerApi.meshNetwork
                if (mMeshNetwork != null) {
                    for (group in mMeshNetwork.groups) {
                        if (group.address == -2) {
                            return group
                        }
                    }
                }
            }
            return null
        }

    override fun initView() {
        // This registration is matched by the unregister in onDestroy; without it
        // switchStatusConfig never fires.
        EventBus.getDefault().register(this)
        val mGridLayoutManager = GridLayoutManager(this, 2)
        binding.deviceRecyclerView.adapter = deviceAdapter
        binding.deviceRecyclerView.addItemDecoration(
            GridSpaceItemDecoration(ScreenUtils.dp2px(this, 15), false)
                .setNoShowSpace(0, 0)
        )
        binding.deviceRecyclerView.layoutManager = mGridLayoutManager
        binding.deviceRecyclerView.adapter = deviceAdapter
        // Tapping a radar sensor selects it and opens its detail screen at once. Tapping a remote
        // control re-initialises the presenter, marks optionType 1 and starts the
        // direct-connection check. Other types do nothing here.
        deviceAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val provisionedMeshNode = deviceNodes[i].provisionedMeshNode
            selectNode = provisionedMeshNode
            if (provisionedMeshNode != null) {
                if (MeshAppUtils.isRadarSensor(MeshAppUtils.getDeviceType(provisionedMeshNode))) {
                    BleMeshManagerImpl.setSelectedMeshNode(provisionedMeshNode)
                    RKDeviceDetailActivity.getCallIntent(mContext, provisionedMeshNode)
                } else if (MeshAppUtils.isRemoteControl(
                        MeshAppUtils.getDeviceType(
                            selectNode
                        )
                    )
                ) {
                    presenter.init()
                    optionType = 1
                    if (selectNode != null) {
                        directConnectionProcess(1, selectNode!!)
                    }
                }
            }
        }
        // A child-view tap opens RKDeviceDetailActivity for the node whatever its type. The node
        // at that position is assumed non-null.
        deviceAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val provisionedMeshNode = deviceNodes[i].provisionedMeshNode
            BleMeshManagerImpl.setSelectedMeshNode(provisionedMeshNode!!)
            RKDeviceDetailActivity.getCallIntent(mContext, provisionedMeshNode)
        }
    }

    /**
     * 定位权限的检查
     */
    override fun locationRequest() {
        ToastMaker.showMessage("打开位置权限")
    }

    /**
     * Rebuilds both lists from the presenter's nodes. Each bean is shared between allDeviceNodes
     * and, for radar sensors and remote controls, deviceNodes, so an online flag set on one is
     * seen through the other.
     */
    override fun getDevices(devices: List<ProvisionedMeshNode>) {
        deviceNodes.clear()
        allDeviceNodes.clear()
        for (node in devices) {
            val beans = DeviceOnLineBean()
            beans.provisionedMeshNode = node
            allDeviceNodes.add(beans)
            if (MeshAppUtils.isRadarSensor(MeshAppUtils.getDeviceType(node)) || MeshAppUtils.isRemoteControl(
                    MeshAppUtils.getDeviceType(
                        node
                    )
                )
            ) {
                deviceNodes.add(beans)
            }
        }
        deviceAdapter.notifyDataSetChanged()
        changeDeviceLayout()
    }

    /**
     * Called when the scan ends. Presenter scanning resources are always released. Messages and
     * dismissal happen only if no match was found; after a match, loading stays on screen for the
     * connect flow.
     */
    override fun scanStop() {
        CHLogUtils.saveAPPLog(TAG, "扫描停止")
        presenter.stopScan()
        presenter.release()
        if (!findDeviceStatus) {
            if (MeshAppUtils.isScenePanelDevice(MeshAppUtils.getDeviceType(selectNode))) {
                ToastMaker.showMessage(getString(R.string.scene_panel_connection_timeout_message))
            } else if (MeshAppUtils.isSingleFirePanelDevice(MeshAppUtils.getDeviceType(
                    selectNode
                ))
                || MeshAppUtils.isLingHuoPanelDevice(MeshAppUtils.getDeviceType(selectNode))
            ) {
                ToastMaker.showMessage(R.string.ble_not_connect)
            }
            dismissLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated lazily here on first access and becomes the content view.
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
        // Reloads the device list each time the screen returns to the foreground, so nodes added
        // elsewhere appear.
        presenter.getDevices()
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    /**
     * Drops all pending posts, the EventBus registration and the connection callback so no
     * callbacks reach a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        handlerConnect.removeCallbacksAndMessages(null)
        noReplayHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        BleMeshManagerImpl.meshConnectCallBack.remove(connectCallBack)
    }
}
