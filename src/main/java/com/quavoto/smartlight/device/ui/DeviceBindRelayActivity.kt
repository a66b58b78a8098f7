/*
 * Lets the user choose which mesh relay node a provisioned node should be bound to, then sends the
 * bind or unbind request. Intent extras name the node and its current relay. The presenter's relay
 * list fills relayList, with the existing relay pre-checked. Tapping a relay either selects it at
 * once, if it is the current BLE link, or scans, matches, connects and then selects it. The finish
 * button sends a bind or unbind with a 10 s loading timeout; a GoodsHeatSwitch event then triggers
 * the app-level bind or unbind, and bindSuccess or unBindDevice closes the screen. Two main-looper
 * handlers carry the timeouts and the delayed reconnect.
 */
package com.quavoto.smartlight.device.ui

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityDeviceBindRelayBinding
import com.quavoto.smartlight.device.adapter.DeviceBindRelayAdapter
import com.quavoto.smartlight.device.bean.DeviceBindRelayBean
import com.quavoto.smartlight.device.mvp.presenter.DeviceBindRelayPresenter
import com.quavoto.smartlight.device.mvp.view.DeviceBindRelayView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.goodsheat.ui.SingleLampHeatActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceBindRelayActivity :
    BaseActivityWithPresenter<DeviceBindRelayPresenter, DeviceBindRelayView>(),
    DeviceBindRelayView {

    /**
     * Extra keys written by getIntentCall and read back in initView.
     */
    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val BIND_RELAY_UUID = "BIND_RELAY_UUID"
        private const val PAGE_JUMP_STATE = "PAGE_JUMP_STATE"

        /**
         * relayUUID is the node's currently bound relay and becomes bindRelayUUID; isJump decides
         * whether a successful bind opens SingleLampHeatActivity.
         */
        fun getIntentCall(context: Context, deviceInfoBean: ProvisionedMeshNode?, relayUUID: String, isJump: Boolean? = false) {
            val intent = Intent(context, DeviceBindRelayActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, deviceInfoBean)
            intent.putExtra(BIND_RELAY_UUID, relayUUID)
            intent.putExtra(PAGE_JUMP_STATE, isJump)
            context.startActivity(intent)
        }
    }

    override val layoutId: Int get() = R.layout.activity_device_bind_relay

    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelable(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    private val binding by lazy { ActivityDeviceBindRelayBinding.inflate(layoutInflater) }

    /**
     * When true, bindSuccess opens the lamp heat screen instead of only showing a toast.
     */
    private var jumpState = false
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Twelve-character id of the relay last tapped; findDevice compares scan data against it.
     */
    private var relayUUID = ""
    private var bindRelayUUID = ""

    private val relayList = ArrayList<DeviceBindRelayBean>()
    /**
     * Relay that was checked when the finish button was pressed, reused by goodsHeatSwitch for the
     * bind call.
     */
    private var findCheckedRelay: DeviceBindRelayBean? = null
    /**
     * Index of the last tapped relay; -1 means none, and selectDevice then does nothing.
     */
    private var selectPos: Int = -1
    /**
     * True only during the 2 s gap between disconnecting and reconnecting in findDevice, so
     * connectFail stays silent then.
     */
    private var disConnectToConnect = false
    /**
     * Set when a tap starts a connection, so that only that connection's onDeviceReady checks the
     * relay.
     */
    private var reconnectType = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Used only for the 6 s scan timeout, so clearing it never drops the bind timeout or the
     * reconnect on handler.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Index of the relay the node was already bound to, or -1 if none matched.
     */
    private var orginalBindIndex = -1

    private val itemAdapter by lazy { DeviceBindRelayAdapter(relayList) }

    private val progressHintDialog by lazy { ProgressHintDialog(this) }

    private val locationDialog by lazy {
        HintDialog(mContext).apply {
            this.setCancelable(false)
            // The message puts the app name in quotes before the location-off text.
            this.setContent("\"${resources.getString(R.string.app_name)}\" ${
                resources
                    .getString(R.string.str_location_switch_not_open)
            }")
            this.setConfirmListener {
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2002)
            }
        }
    }

    override val createPresenter: () -> DeviceBindRelayPresenter = { DeviceBindRelayPresenter(this) }

    override val mContext: Context
        get() = this

    override fun initView() {
        EventBus.getDefault().register(this)
        presenter.init()
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        // Throws if the caller gave no relay extra; an empty string is allowed and means no relay
        // is bound.
        bindRelayUUID = intent.getStringExtra(BIND_RELAY_UUID)!!
        jumpState = intent.getBooleanExtra(PAGE_JUMP_STATE, false)
        presenter.getRelayDevices()
        binding.backImage.setOnClickListener {
            finishView()
        }
        // If some relay is checked, it binds to it. If none is checked but one was bound before,
        // it unbinds that one. Example: three relays, index 1 bound originally, user unchecks it,
        // so find returns null and index 1 is unbound.
        binding.tvFinish.setOnClickListener {
            findCheckedRelay = relayList.find { it.isCheck }
            findCheckedRelay?.let {
                showLoading()
                deviceInfoBean?.let { bleDevice ->
                    handler.postDelayed(timeOutRunnable, 10000)
                    // The 10 s timeout only hides the loading view; goodsHeatSwitch clears it once
                    // the device answers.
                    presenter.sendBindDevice(it.device, MeshAppUtils.getTwelveMacByte(bleDevice.uuid))
                }
            } ?: kotlin.run {
                if (orginalBindIndex >= 0 && orginalBindIndex < relayList.size) {
                    deviceInfoBean?.let { bean ->
                        showLoading()
                        handler.postDelayed(timeOutRunnable, 10000)
                        presenter.sendUnBindDevice(bean, MeshAppUtils.getTwelveMacByte(relayList[orginalBindIndex].device.uuid))
                    }
                }
            }
        }
    }

    /**
     * Built when the activity is constructed, so it is ready before any click posts it.
     */
    private val timeOutRunnable = Runnable {
        dismissLoading()
    }

    override fun initData() {
        binding.rcv.layoutManager = LinearLayoutManager(mContext)
        binding.rcv.adapter = itemAdapter
        // Tapping a checked relay unchecks it. Tapping any other relay first tries to reuse the
        // current BLE link and scans only if that relay is not it.
        itemAdapter.setOnItemClickListener { adapter, view, position ->
            if (relayList[position].isCheck) {
                relayList[position].isCheck = false
                itemAdapter.notifyDataSetChanged()
            } else {
                selectPos = position
                relayUUID = MeshAppUtils.getTwelveMacByte(relayList[position].device.uuid)
                val connectDevice = BleMeshManagerImpl.connectDevice
                val connectUUID = connectDevice?.address?.replace(":", "")
                CHLogUtils.saveAPPLog(TAG,"设备 $relayUUID 连接设备 $connectUUID")
                connectUUID?.let {
                    // The connected MAC without colons, e.g. "AA:BB:CC:DD:EE:FF" to
                    // "AABBCCDDEEFF", is matched as a substring of the relay id.
                    if (relayUUID.contains(it)) {
                        if (!BleMeshManagerImpl.mIsConnected) {
                            ToastMaker.showMessage(R.string.ble_not_connect)
                        } else {
                            selectDevice()
                        }
                        return@setOnItemClickListener
                    }

                }

                // Calls updateAutoConnectEnabled(false) before the scan starts.
                syncAutoConnectPolicyForDeviceType(isRelay = false)
                progressHintDialog.showDialog()
                progressHintDialog.setHintText(resources.getString(R.string.connecting))

                // Drops any earlier timeout so repeated taps do not stack toasts. findDevice
                // cancels it on a match, as do locationRequest and bleNeedOpen.
                searchHandler.removeCallbacksAndMessages(null)
                searchHandler.postDelayed({
                    ToastMaker.showMessage(R.string.ble_not_connect)
                    if (progressHintDialog.isShowing) {
                        progressHintDialog.dismiss()
                    }
                }, 6000)
                reconnectType = true
                presenter.searchDevice()
            }
        }
    }

    /**
     * Keeps a single selection by clearing every check before setting the one at selectPos.
     */
    private fun selectDevice() {
        if (selectPos == -1) {
            return
        }
        for (relayBean in relayList) {
            relayBean.isCheck = false
        }
        relayList[selectPos].isCheck = true
        itemAdapter.notifyDataSetChanged()
    }

    private fun syncAutoConnectPolicyForDeviceType(isRelay: Boolean) {
        BleMeshManagerImpl.updateAutoConnectEnabled(isRelay)
    }

    /**
     * Rebuilds the list each time. Any node whose twelve-byte id contains bindRelayUUID is
     * checked; if several match, all are checked and orginalBindIndex keeps the last.
     */
    override fun getRelayDevices(devices: List<ProvisionedMeshNode>) {
        binding.emptyView.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        relayList.clear()
        devices.forEachIndexed { index, bleDevice ->
            val uuid = bleDevice.uuid
            if (bindRelayUUID.isNotEmpty() && MeshAppUtils.getTwelveMacByte(uuid).contains(bindRelayUUID)) {
                this.orginalBindIndex = index
                relayList.add(DeviceBindRelayBean(true, bleDevice))
            } else {
                relayList.add(DeviceBindRelayBean(false, bleDevice))
            }
        }
        itemAdapter.notifyDataSetChanged()
    }

    override fun connectDevice() {
    }

    /**
     * Matches a scan result to the tapped relay. An empty relayUUID means no tap started the scan,
     * so it only logs and toasts.
     */
    override fun findDevice(result: ExtendedBluetoothDevice) {
        if (relayUUID.isEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "deviceUUID $relayUUID")
            ToastMaker.showMessage("deviceUUID $relayUUID")
            return
        }
        val arr = result.scanResult.scanRecord?.getManufacturerSpecificData()
        var byteStr = ""
        // Each manufacturer data entry overwrites byteStr, so only the last entry is compared.
        for (i in 0 until (arr?.size() ?: 0)) {
            byteStr = Arrays.bytesToHexString(arr?.valueAt(i))
        }
        val hexStr = byteStr.replace(" ", "")
        if (hexStr.length < 12) {
            CHLogUtils.saveAPPLog(TAG, "UUID不匹配")
            return
        }
        // The first 12 hex characters are compared, e.g. "A1B2C3D4E5F60708" gives "A1B2C3D4E5F6".
        val substringValue = hexStr.substring(0, 12)
        CHLogUtils.saveAPPLog(
            TAG,
            "deviceUUID $relayUUID substringValue $substringValue"
        )
        if (relayUUID.contains(substringValue)) {
            searchHandler.removeCallbacksAndMessages(null)
            CHLogUtils.saveAPPLog(TAG, "UUID匹配 $relayUUID")
            presenter.hasDevice = true
            presenter.stopScan()
            // An existing link is dropped first, and the connect waits 2 s. The flag keeps
            // connectFail quiet in that gap.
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
     * Shows the location prompt and ends the search UI, cancelling the 6 s timeout.
     */
    override fun locationRequest() {
        locationDialog.show()
        searchHandler.removeCallbacksAndMessages(null)
        if (progressHintDialog.isShowing) {
            progressHintDialog.dismiss()
        }
    }

    /**
     * Reports failure only when no planned reconnect is running and the progress dialog is still
     * open.
     */
    override fun connectFail() {
        if (!disConnectToConnect && progressHintDialog.isShowing) {
            progressHintDialog.dismiss()
            ToastMaker.showMessage(R.string.connect_failure)
        }
    }

    override fun bleNeedOpen() {
        searchHandler.removeCallbacksAndMessages(null)
        if (progressHintDialog.isShowing) {
            progressHintDialog.dismiss()
        }
        ToastMaker.showMessage(getString(R.string.please_open_ble))
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        // One-shot: the flag is cleared, so later ready callbacks from other connections do not
        // change the selection.
        if (reconnectType) {
            reconnectType = false
            CHLogUtils.saveAPPLog(TAG, "onDeviceReady ${device.address}")
            if (progressHintDialog.isShowing) {
                progressHintDialog.dismiss()
                ToastMaker.showMessage(R.string.str_success)
            }
            selectDevice()
        }
    }

    override fun bindFail() {
        dismissLoading()
    }

    /**
     * Closes the screen whether or not the unbind succeeded; only success shows a toast.
     */
    override fun unBindDevice(success: Boolean) {
        dismissLoading()
        if (success) {
            ToastMaker.showMessage(R.string.str_success)
        }
        finishView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exceptionData(exceptionData: EventBusSdkBean.ExceptionData) {
        with(binding) {
            // Compares the message with the localized demo-mode text and hides the loading view
            // only on a match.
            if (exceptionData.message == getString(R.string.luminaire_is_demo_mode)) {
                dismissLoading()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goodsHeatSwitch(goodsHeatSwitch: EventBusSdkBean.GoodsHeatSwitch) {
        if (goodsHeatSwitch.result) {
            deviceInfoBean?.let { bean ->
                handler.removeCallbacksAndMessages(null)
                // Status 1 follows a bind request, so the app-level bind names the node and the
                // checked relay; any other status performs the app-level unbind.
                if (goodsHeatSwitch.status == 1) {
                    presenter.appBindDataRelayDevice(MeshAppUtils.getTwelveMacByte(bean.uuid), MeshAppUtils.getTwelveMacByte(findCheckedRelay?.device?.uuid.toString()))
                } else {
                    presenter.appUnbindDataRelayDevice(MeshAppUtils.getTwelveMacByte(bean.uuid))
                }
            }
        }
    }

    override fun bindSuccess() {
        dismissLoading()
        // Navigation and finish wait 500 ms on the title view's queue after the loading view is
        // hidden.
        binding.titleText.postDelayed({
            if (jumpState) {
                SingleLampHeatActivity.getCallIntent(mContext, deviceInfoBean)
            } else {
                ToastMaker.showMessage(R.string.str_success)
            }
            finishView()
        }, 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
        // Removes delayed runnables from both handlers so none runs after destroy; unregister
        // pairs with the register in initView.
        handler.removeCallbacksAndMessages(null)
        searchHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

}
