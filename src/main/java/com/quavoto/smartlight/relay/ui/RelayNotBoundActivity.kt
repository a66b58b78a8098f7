/*
 * Lists relay devices not yet bound to the mesh node passed in the intent, lets the user check
 * them, and then binds each checked one in turn. Checking a row needs a BLE link to the relay. If
 * the current link already matches relayUUID, the status query goes out at once; otherwise the
 * presenter scans, findDevice matches the relay, connects, and onDeviceReady sends the query. A
 * row flips only when a SwitchStatus event arrives. Three main-looper handlers hold the scan,
 * query and bind timeouts. Binding starts only after a server heartbeat succeeds, walks
 * deviceSelect by bindDeviceNumber, and finishes the screen after the last device.
 */
package com.quavoto.smartlight.relay.ui

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityRelayNotBoundBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.relay.adapter.RelayNotBoundAdapter
import com.quavoto.smartlight.relay.bean.NotBoundSelectBean
import com.quavoto.smartlight.relay.mvp.presenter.RelayNotBoundPresenter
import com.quavoto.smartlight.relay.mvp.view.RelayNotBoundView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import spacing.SpacingItemDecoration
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.support.v18.scanner.ScanRecord
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own RelayNotBoundView, so the presenter reports results back through
 * getDevices, findDevice, bindDevice(success) and the BLE callbacks below.
 */
class RelayNotBoundActivity : BaseActivityWithPresenter<RelayNotBoundPresenter, RelayNotBoundView>(),
    RelayNotBoundView {

    override val mContext: Context
        get() = this
    override val createPresenter: () -> RelayNotBoundPresenter = { RelayNotBoundPresenter(this) }

    /**
     * Node from EXTRA_DEVICE. While it is null, relayUUID stays empty and the bind steps send
     * nothing.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null
    private var mVisible = false
    /**
     * Compared case-insensitively with the colon-stripped address of the current link and with the
     * first 12 hex characters of scanned manufacturer data.
     */
    private var relayUUID = ""
    /**
     * Stays -1 until the first tap, then holds the last tapped row; sendMsg2Device and
     * switchStatusConfig read it.
     */
    private var selectPosition = -1
    /**
     * Index into deviceSelect of the bind in progress; when it reaches deviceSelect.size the
     * screen finishes.
     */
    var bindDeviceNumber = 0
    /**
     * Set only when a tap needs a scan and reconnect, so onDeviceReady sends the query once for
     * that tap.
     */
    private var reconnectType = false
    /**
     * True during the 2-second gap between dropping an existing link and connecting to the relay,
     * so a connectFail from that drop shows no error.
     */
    private var disConnectToConnect = false
    private val deviceNodes: MutableList<NotBoundSelectBean> = ArrayList()
    private val deviceSelect: MutableList<NotBoundSelectBean> = ArrayList()
    /**
     * Holds the bind timeouts and the delayed reconnect; handlerConnect holds query timeouts and
     * searchHandler the scan timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val handlerConnect = Handler(Looper.getMainLooper())
    private val searchHandler = Handler(Looper.getMainLooper())
    private val deviceAdapter by lazy { RelayNotBoundAdapter(deviceNodes) }
    private val binding by lazy { ActivityRelayNotBoundBinding.inflate(layoutInflater) }
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setSure(resources.getString(R.string.confirm))
        }
    }
    override val layoutId: Int = R.layout.activity_relay_not_bound

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
    }

    override fun initView() {
        // Must run before any event can arrive, since switchStatusConfig and goodsHeatSwitch
        // depend on it; onDestroy unregisters.
        EventBus.getDefault().register(this)
        presenter.init()
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        deviceInfoBean?.let {
            relayUUID = MeshAppUtils.getTwelveMacByte(it.uuid)
        }
        binding.deviceRecyclerView.layoutManager = LinearLayoutManager(this)
        val decoration = SpacingItemDecoration(resources.getColor(R.color.color_7a7a7a))
        binding.deviceRecyclerView.addItemDecoration(decoration)
        binding.deviceRecyclerView.adapter = deviceAdapter
        // Tapping a checked row unchecks it locally with no device traffic. An unchecked row
        // becomes checked only after the device answers.
        deviceAdapter.setOnItemClickListener { _, _, position ->
            selectPosition = position
            if (deviceNodes[position].isCheck) {
                deviceNodes[selectPosition].isCheck = !deviceNodes[selectPosition].isCheck
                deviceAdapter.notifyDataSetChanged()
            } else {
                // Strips colons, e.g. "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", so it can be
                // compared with relayUUID.
                val macAddress = BleMeshManagerImpl?.connectDevice?.address?.replace(":", "")
                CHLogUtils.saveAPPLog(TAG, "设备 $relayUUID 连接设备 $macAddress")
                if (relayUUID.equals(macAddress, true)) {
                    if (BleMeshManagerImpl.mIsConnected) {
                        showLoading()
                        sendMsg2Device()
                    } else {
                        ToastMaker.showMessage(R.string.ble_not_connect)
                    }
                } else {
                    showLoading()
                    // Clearing first means repeated taps leave one 6-second timeout; findDevice on
                    // a match, locationRequest and bleNeedOpen cancel it.
                    searchHandler.removeCallbacksAndMessages(null)
                    searchHandler.postDelayed({
                        //扫描不到设备
                        ToastMaker.showMessage(R.string.ble_not_connect)
                        dismissLoading()
                    }, 6000L)
                    reconnectType = true
                    presenter.searchDevice()
                }
            }
        }
        // The list comes back through getDevices.
        presenter.appQueryDataRelayNotBoundDevice()
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finishView() }
        // Completing runs the heartbeat check first; binding starts only if it succeeds.
        binding.titleBar.setRightTextClickListener { completeHeartBeat() }
    }

    /**
     * Both branches post a timeout before querying; switchStatusConfig cancels it when the answer
     * arrives, so the toast shows only on silence.
     */
    private fun sendMsg2Device() {
        MeshAppUtils.getSubstringUUidProvisioner(deviceNodes[selectPosition].device.uuid.toString())?.let {
            // With the gateway online a non-panel device answers more slowly
            if (BleMeshManagerImpl.gatewayOnline
                && !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(it))
            ) {
                handlerConnect.postDelayed({
                    dismissLoading()
                    ToastMaker.showMessage(R.string.device_offline)
                }, 6000L)
            } else {
                handlerConnect.postDelayed({
                    dismissLoading()
                    ToastMaker.showMessage(R.string.ble_not_connect)
                }, 3000L)
            }
            presenter.querySwitchStatus(it)
        }
    }

    /**
     * Cancelling all three handlers stops delayed toasts, reconnects or bind steps from running
     * after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
        handler.removeCallbacksAndMessages(null)
        handlerConnect.removeCallbacksAndMessages(null)
        searchHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event payload is not read; whichever row was last tapped is flipped, and its pending
     * query timeout is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(switchStatus: EventBusSdkBean.SwitchStatus) {
        handlerConnect.removeCallbacksAndMessages(null)
        dismissLoading()
        if (-1 != selectPosition) {
            deviceNodes[selectPosition].isCheck = !deviceNodes[selectPosition].isCheck
            deviceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Uses the current bindDeviceNumber, so it must arrive before bindDevice(success) or the
     * timeout moves the index on. It sends the server the selected device uuid and the relay's
     * 12-character MAC.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goodsHeatSwitch(goodsHeatSwitch: EventBusSdkBean.GoodsHeatSwitch) {
        if (goodsHeatSwitch.result && bindDeviceNumber < deviceSelect.size) {
            deviceInfoBean?.let {
                presenter.appBindDataRelayDevice(
                    deviceSelect[bindDeviceNumber].device.uuid.toString(),
                    MeshAppUtils.getTwelveMacByte(it.uuid)
                )
            }
        }
    }

    /**
     * Takes a snapshot of the checked rows. With none checked nothing happens and the screen stays
     * open.
     */
    private fun completeProcess() {
        deviceSelect.clear()
        deviceSelect.addAll(
            deviceNodes.filterTo(ArrayList(), {
                it.isCheck
            })
        )
        if (deviceSelect.isNotEmpty()) {
            showLoading()
            bindDeviceNumber = 0
            bindDevice()
        }
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
        changeDeviceLayout()
    }

    /**
     * Both callbacks return early once the activity is finishing or destroyed. A failed result and
     * a network error show the same dialog.
     */
    private fun completeHeartBeat() {
        SmartHttp.appMobilePhoneConnectionHeartBeat()
            .subscribe({
                if (isFinishing || isDestroyed) {
                    return@subscribe
                }
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                    //表示连接正常的
                    completeProcess()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                    //app手机连接心跳失败
                    netWorkDetectionDialog.show()
                }
            }, {
                if (isFinishing || isDestroyed) {
                    return@subscribe
                }
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：${it.message}")
                //app手机连接心跳失败
                netWorkDetectionDialog.show()
            })
    }

    /**
     * Each step posts a 5-second timeout, then sends. Either the callback or the timeout advances
     * the index and calls this again. With 2 selected, steps 0 and 1 send and step 2 dismisses and
     * finishes. If deviceInfoBean is null, each step just waits out its timeout.
     */
    private fun bindDevice() {
        if (bindDeviceNumber < deviceSelect.size) {
            handler.postDelayed(timeOutRunnable, 5000L)
            deviceInfoBean?.let {
                presenter.sendBindDevice(it, deviceSelect[bindDeviceNumber].device.uuid.toString())
            }
        } else {
            dismissLoading()
            finish()
        }
    }

    /**
     * The success flag is ignored. Clearing the handler cancels the pending timeoutRunnable so the
     * index is not advanced twice.
     */
    override fun bindDevice(success: Boolean) {
        handler.removeCallbacksAndMessages(null)
        bindDeviceNumber++
        bindDevice()
    }

    //消息一直没响应 默认结束流程
    private val timeOutRunnable = Runnable {
        bindDeviceNumber++
        bindDevice()
    }

    /**
     * Cancels the scan timeout so its toast does not follow the location dialog.
     */
    override fun locationRequest() {
        locationDialog.show()
        dismissLoading()
        searchHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Not cancelable; confirming opens system location settings with request code 2002.
     */
    private val locationDialog: HintDialog by lazy {
        HintDialog(mContext).apply {
            setCancelable(false)
            val appName = resources.getString(R.string.app_name)
            setContent("\"${appName}\" ${resources.getString(R.string.str_location_switch_not_open)}")
            setConfirmListener {
                startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    2002
                )
            }
        }
    }

    override fun bleNeedOpen() {
        dismissLoading()
        searchHandler.removeCallbacksAndMessages(null)
        ToastMaker.showMessage(getString(R.string.please_open_ble))
    }

    /**
     * A null list leaves the screen empty. Only devices whose uuid-derived type passes isTwoDevice
     * are kept, all unchecked.
     */
    override fun getDevices(list: List<AppManagementDevice.AppQueryDataRelayDeviceListResult>?) {
        deviceNodes.clear()
        list?.let { devices ->
            devices.forEach {
                if (MeshAppUtils.isTwoDevice(MeshAppUtils.getSubstringUUidDeviceType(it.uuid))) {
                    deviceNodes.add(NotBoundSelectBean(false, it))
                }
            }
        }
        deviceAdapter.notifyDataSetChanged()
        changeDeviceLayout()
    }

    /**
     * Each manufacturer-data entry overwrites mac, so only the last entry counts. Its hex with
     * spaces removed is cut to 12 characters; a shorter value stays empty and never matches.
     */
    override fun findDevice(result: ExtendedBluetoothDevice) {
        // Without a relay id there is nothing to match, so the scan result is only logged and
        // shown.
        if (relayUUID.isEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "deviceUUID $relayUUID")
            ToastMaker.showMessage("deviceUUID $relayUUID")
            return
        }
        val scanRecord: ScanRecord? = result.scanResult.scanRecord
        val data: SparseArray<ByteArray>? = scanRecord?.manufacturerSpecificData
        var mac = ""
        for (a in 0 until (data?.size() ?: 0)) {
            mac = Arrays.bytesToHexString(data?.valueAt(a))
        }
        mac = mac.replace(" ", "")
        var substringValue = ""
        if (mac.length >= 12) {
            substringValue = mac.substring(0, 12)
        }
        CHLogUtils.saveAPPLog(TAG, "deviceUUID $relayUUID substringValue $substringValue")
        if (relayUUID.equals(substringValue, true)) {
            searchHandler.removeCallbacksAndMessages(null)
            CHLogUtils.saveAPPLog(TAG, "UUID匹配 $relayUUID")
            presenter.hasDevice = true
            presenter.stopScan()
            // An existing link is dropped first, and the relay is connected 2000 ms later; the
            // flag covers that gap.
            if (BleMeshManagerImpl.mIsConnected) {
                BleMeshManagerImpl.disconnect()
                disConnectToConnect = true
                handler.postDelayed({
                    presenter.connectDevice(result)
                    disConnectToConnect = false
                }, 2000)
            } else {
                presenter.connectDevice(result)
            }
        } else {
            CHLogUtils.saveAPPLog(TAG, "UUID不匹配")
        }
    }

    /**
     * Failures during the planned disconnect gap are not shown.
     */
    override fun connectFail() {
        if (!disConnectToConnect) {
            dismissLoading()
            ToastMaker.showMessage(R.string.connect_failure)
        }
    }

    override fun connectDevice() {
    }

    /**
     * Only reconnects started by a tap send the query; other ready events do nothing here.
     */
    override fun onDeviceReady(device: BluetoothDevice) {
        if (reconnectType) {
            reconnectType = false
            CHLogUtils.saveAPPLog(TAG, "onDeviceReady ${device.address}")
            sendMsg2Device()
        }
    }

    /**
     * Views change only while the screen is visible; onResume calls this again to catch up.
     */
    private fun changeDeviceLayout() {
        if (deviceNodes.isNotEmpty()) {
            if (mVisible) {
                binding.emptyView.visibility = View.GONE
                binding.deviceRecyclerView.visibility = View.VISIBLE
            }
        } else if (mVisible) {
            binding.emptyView.visibility = View.VISIBLE
            binding.deviceRecyclerView.visibility = View.GONE
        }
    }

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        /**
         * Places the node in the intent as EXTRA_DEVICE, where initView reads it.
         */
        fun getIntentCall(context: Context, device: ProvisionedMeshNode) {
            val intent = Intent(context, RelayNotBoundActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            context.startActivity(intent)
        }
    }
}
