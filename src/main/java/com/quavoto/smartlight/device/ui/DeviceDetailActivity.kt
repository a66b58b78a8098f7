/*
 * Shows the settings rows of one mesh node and rebuilds them from this activity's fields whenever
 * any of that state changes. initView reads the node and the from-add flag out of the intent and
 * draws the first rows; initData registers for EventBus and asks the presenter for the server
 * record and the node's settings. Answers come back either as view callbacks or as EventBus events
 * on the main thread, and each one updates a field and then calls initAdapterData. A reset runs in
 * a fixed order: a server heartbeat, then the BLE reset with a 6-second timeout, then, on
 * ResetNodeSuccess, the server delete and the removal of the local mesh node.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityDeviceDetailBinding
import com.quavoto.smartlight.device.adapter.DeviceDetailAdapter
import com.quavoto.smartlight.device.bean.DeviceModel
import com.quavoto.smartlight.device.mvp.presenter.DeviceDetailPresenter
import com.quavoto.smartlight.device.mvp.view.DeviceDetailView
import com.quavoto.smartlight.dialog.GoodsHeatDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.panel.ui.LingHuoPanelBtnActivity
import com.quavoto.smartlight.panel.ui.PanelSettingActivity
import com.quavoto.smartlight.panel.ui.PanelSettingNewActivity
import com.quavoto.smartlight.panel.ui.RemoteControlSettingActivity
import com.quavoto.smartlight.panel.ui.SingleFireSettingActivity
import com.quavoto.smartlight.set.ui.LightSettingActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Detail and settings of one mesh device (lights, panels, remote controls and the other types that
 * have no own detail screen). Row types of DeviceDetailAdapter: 0 header (opens device info and
 * rename), 2 switch (lights and smart sockets), 3 light setting, 16 power-off hold, 10 button
 * setting of panels and remote controls, 7 network binding (relay or Wi-Fi), 6 software (OTA),
 * 9 reset.
 */
class DeviceDetailActivity : BaseActivityWithPresenter<DeviceDetailPresenter, DeviceDetailView>(),
    DeviceDetailView {

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_FROM = "EXTRA_FROM"

        /**
         * Starts the activity itself rather than returning an Intent. A null fromAddDevice is
         * stored as a null extra, which initView's getBooleanExtra reads back as false.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode, fromAddDevice: Boolean? = false) {
            val intent = Intent(context, DeviceDetailActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            intent.putExtra(EXTRA_FROM, fromAddDevice)
            context.startActivity(intent)
        }
    }

    /**
     * The adapter is built around this same list object, so initAdapterData clears and refills it
     * in place rather than assigning a new list.
     */
    private val deviceModel = mutableListOf<DeviceModel>()
    private val deviceDetailAdapter by lazy { DeviceDetailAdapter(deviceModel) }
    private val binding by lazy { ActivityDeviceDetailBinding.inflate(layoutInflater) }
    /**
     * Runs on the main looper and carries only the reset timeout; onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    var deviceInfoBean: ProvisionedMeshNode? = null
    var bindGatewayUuid: String? = null
    var deleteData = 0
    private var fromAddDevice = false
    private var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    private var deviceName = ""
    private var version = "0.0.0"
    private var serviceVersion = "0.0.0"
    private var updateMsg = ""
    /**
     * Set by deviceUpdateInfo and cleared by onDeviceOTAInfoChange. It decides both the software
     * row's dot and whether tapping that row opens an upgrade or only shows a toast.
     */
    private var hasUpdate = false
    private var lightOpen = false
    private var powerOffHold = false
    /**
     * Marks that this screen sent the reset, so that a ResetNodeSuccess event leads to the server
     * delete only in that case. resetDeviceFail and onResetDeviceSuccess both clear it.
     */
    private var appDeleteDeviceStatus = false

    private val lookPositionDialog: HintDialog by lazy(LookPositionDialogProvider(this))
    private val wifiConfigurationDialog: GoodsHeatDialog by lazy(WifiConfigurationDialogProvider(this))

    private val updateDialog by lazy {
        HintDialog(this).apply { setTitle(resources.getString(R.string.soft_update)) }
    }

    private val reSetDialog by lazy {
        HintDialog(this).apply {
            setTitle(resources.getString(R.string.reset_set))
            setContent(getString(R.string.reset_set_content))
            setRbCheckedListener(DeviceDetailRbCheckedListener(this@DeviceDetailActivity))
        }
    }

    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    /**
     * Fires resetDeviceFail if the server delete has not answered within the 6000 ms that
     * resetProcess allows; appDeleteDevice removes it once an answer arrives.
     */
    private val resetTimeOut = Runnable { resetDeviceFail() }

    override val createPresenter: () -> DeviceDetailPresenter = { DeviceDetailPresenter(this) }

    override val mContext: Context
        get() = this

    override val layoutId: Int
        get() = R.layout.activity_device_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        // If the extra is missing this stays null: the rows show empty text, initData sends no
        // query and row clicks do nothing.
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        fromAddDevice = intent.getBooleanExtra(EXTRA_FROM, false)
        deviceType = MeshAppUtils.getDeviceType(deviceInfoBean)
        deviceName = deviceInfoBean?.nodeName.orEmpty()
        binding.titleBar.setTitle(deviceName)
        deviceDetailAdapter.provisionedMeshNode = deviceInfoBean
        binding.deviceRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.deviceRecyclerView.adapter = deviceDetailAdapter
        // Drawn before any reply arrives, so the switches show off and the version reads 0.0.0
        // until onAllSettingConfig fills them in.
        initAdapterData()
    }

    override fun initData() {
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive nothing
        // before this call.
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener { toHomeActivity() }
        // Confirming the reset starts the server heartbeat, not the BLE reset itself.
        reSetDialog.setConfirmListener { resetHeartBeat() }
        // Clicks are dispatched by row type rather than by position, because which rows exist
        // depends on the device type. Positions outside the list are ignored.
        deviceDetailAdapter.setOnItemClickListener { _, _, position ->
            if (position in deviceModel.indices) onRowClick(deviceModel[position].type)
        }
        // The switch image of rows 2 and 16 sends the opposite of the state shown.
        deviceDetailAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id != R.id.sb_action || position !in deviceModel.indices) return@setOnItemChildClickListener
            // The shown state does not change here; it flips only when the node's answer comes
            // back through changeLightSwitch or changePowerOffHoldSwitch.
            when (deviceModel[position].type) {
                2 -> presenter.setLightSwitch(deviceInfoBean, !lightOpen)
                16 -> presenter.setPowerOffHoldSwitch(deviceInfoBean, if (powerOffHold) 0 else 1)
            }
        }
        deviceInfoBean?.let {
            presenter.appQueryDeviceInfo(it.uuid)
            presenter.queryAllSettings(it)
            // The position dialog appears only on the first visit from the add-device flow, and
            // only for device types that have a camera.
            if (fromAddDevice && MeshAppUtils.hasCamera(deviceType)) {
                lookPositionDialog.show()
            }
        }
    }

    private fun onRowClick(type: Int) {
        val node = deviceInfoBean ?: return
        when (type) {
            // Row types 1, 2 and 16 have no case here; 2 and 16 act only through their switch
            // image.
            0 -> DeviceInfoActivity.getCallIntent(mContext, node)
            3 -> LightSettingActivity.getCallIntent(mContext, node, version)
            7 -> wifiConfigurationDialog.show()
            10 -> openButtonSetting(node)
            6 -> if (hasUpdate) openUpgrade() else ToastMaker.showMessage(R.string.no_ota_update)
            9 -> reSetDialog.show()
        }
    }

    /** Opens the button list that fits the kind of panel or remote control. */
    private fun openButtonSetting(node: ProvisionedMeshNode) {
        // The first matching check wins, so a type that fits several of these checks opens the
        // earlier screen. Any type that none of them match opens PanelSettingNewActivity.
        when {
            MeshAppUtils.isSingleFirePanelDevice(deviceType) ->
                SingleFireSettingActivity.getCallIntent(mContext, deviceType)
            MeshAppUtils.isScenePanelDevice(deviceType) ->
                PanelSettingActivity.getCallIntent(mContext, deviceType)
            MeshAppUtils.isLingHuoPanelDevice(deviceType) ->
                LingHuoPanelBtnActivity.getCallIntent(mContext, node.uuid, deviceName)
            MeshAppUtils.isRemoteControl(deviceType) ->
                RemoteControlSettingActivity.getCallIntent(mContext, node.uuid, deviceName)
            else -> PanelSettingNewActivity.getCallIntent(mContext, node.uuid, deviceName)
        }
    }

    private fun openUpgrade() {
        // Both OTA screens take the same arguments; the device's upgrade mode alone chooses
        // between them.
        if (MeshAppUtils.isBluetoothUpgradeMode(deviceType)) {
            NoCameraOTAActivity.getIntentCall(mContext, version, deviceInfoBean, serviceVersion, updateMsg)
        } else {
            CameraOTAActivity.getIntentCall(mContext, version, deviceInfoBean, serviceVersion, updateMsg)
        }
    }

    /**
     * Rows in fixed order; the switch rows carry the state last reported by the node.
     */
    private fun initAdapterData() {
        // This is the only place that writes the rows, so every state change must end in a call to
        // it. For example, a smart socket gets row 2 but not rows 3 or 16, and a panel gets row 10
        // and no switch row.
        deviceModel.clear()
        deviceModel.add(DeviceModel(0, mutableMapOf<String, Any?>(
            "left" to deviceName,
            "right" to MeshAppUtils.getDeviceName(this, deviceInfoBean?.uuid.orEmpty()),
            "uuid" to deviceInfoBean?.uuid.orEmpty(),
            "iconUrl" to deviceInfoBean?.iconUrl.orEmpty()
        )))
        // Row type 1 carries only an empty string and has no click or child action in this class.
        deviceModel.add(DeviceModel(1, ""))
        // A smart socket switches as a light does (data point 1, as its scene action and its groups)
        if (MeshAppUtils.isLightDevice(deviceType) || MeshAppUtils.isSmartSocket(deviceType)) {
            deviceModel.add(DeviceModel(2, mutableMapOf<String, Any>(
                "left" to getString(R.string.light_open_close), "right" to lightOpen)))
        }
        if (MeshAppUtils.isLightDevice(deviceType)) {
            deviceModel.add(DeviceModel(3, mutableMapOf<String, Any>(
                "left" to getString(R.string.light_setting), "right" to "")))
            deviceModel.add(DeviceModel(16, mutableMapOf<String, Any>(
                "left" to getString(R.string.power_off_hold), "right" to powerOffHold)))
        }
        if (MeshAppUtils.isPanelDevice(deviceType) || MeshAppUtils.isRemoteControl(deviceType)) {
            deviceModel.add(DeviceModel(10, mutableMapOf<String, Any>(
                "left" to getString(R.string.panel_button_setting), "right" to "")))
        }
        deviceModel.add(DeviceModel(7, mutableMapOf<String, Any>(
            "left" to getString(R.string.network), "right" to "")))
        // The right side reads the version string followed by the version, for example
        // "<str_version> 1.2.3", and the dot follows hasUpdate.
        deviceModel.add(DeviceModel(6, mutableMapOf<String, Any>(
            "left" to getString(R.string.soft_ware),
            "right" to getString(R.string.str_version) + " " + version,
            "showPoint" to hasUpdate)))
        deviceModel.add(DeviceModel(9, mutableMapOf<String, Any>(
            "left" to getString(R.string.reset_set), "right" to "")))
        deviceDetailAdapter.notifyDataSetChanged()
    }

    fun toHomeActivity() {
        // When the screen was opened from adding a device, HomeActivity is started before this
        // screen finishes; otherwise the screen only finishes.
        if (fromAddDevice) {
            HomeActivity.getCallIntent(mContext)
        }
        finish()
    }

    /**
     * As the relay and sensor details do: the server must answer before the node is reset, so that
     * the delete that follows the reset can reach it.
     */
    private fun resetHeartBeat() {
        // A failed reply and a transport error both end at the network dialog, and no reset is
        // sent in either case.
        SmartHttp.appMobilePhoneConnectionHeartBeat().subscribe(
            { if (it.isSuccess) resetProcess() else netWorkDetectionDialog.show() },
            { t ->
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：${t.message}")
                netWorkDetectionDialog.show()
            })
    }

    private fun resetProcess() {
        // Without a BLE connection the method returns before showing the loading view or starting
        // the timeout.
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        showLoading()
        // One timeout covers both the BLE reset and the server delete that follows it.
        handler.postDelayed(resetTimeOut, 6000)
        presenter.reSetNode(deviceInfoBean)
        // Set after the reset is sent; onResetDeviceSuccess checks it before calling
        // appDeleteDevice.
        appDeleteDeviceStatus = true
    }

    private fun appDeleteDevice() {
        val node = deviceInfoBean ?: return
        // The server identifies the node by the MAC derived from its uuid; the id of the selected
        // mesh may be null.
        SmartHttp.appDeleteNewDevice(MeshAppUtils.getTwelveMacByte(node.uuid), deleteData,
            ModifyMeshManager.selectMesh?.id).subscribe(
            { data ->
                handler.removeCallbacks(resetTimeOut)
                dismissLoading()
                if (data.isSuccess) {
                    // The node is removed from the local mesh network only after the server
                    // confirms the delete; listeners are then told to refresh and the screen
                    // closes.
                    BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.deleteNode(node)
                    EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(""))
                    ToastMaker.showMessage(R.string.str_success)
                    finish()
                } else {
                    // On a refused delete the local node entry is kept and the screen stays open.
                    ToastMaker.showMessage(R.string.str_fail)
                }
            },
            { t ->
                CHLogUtils.saveAPPLog(TAG, "删除设备失败：${t.message}")
                // A transport error goes through resetDeviceFail, which also clears the
                // pending-delete flag.
                resetDeviceFail()
            })
    }

    override fun deviceUpdateInfo(fileInfo: FileInfo, newVersion: String) {
        hasUpdate = true
        serviceVersion = newVersion
        // The Simplified Chinese setting takes updateMessage, and every other language takes
        // englishMessage; a null message becomes an empty string.
        updateMsg = (if ("LANGUAGE_SIMPLE_CHINESE" == MultiLanguageUtil.getCurrentLanguage()) {
            fileInfo.updateMessage
        } else {
            fileInfo.englishMessage
        }).orEmpty()
        initAdapterData()
        // For example, newVersion "1.0.5" with the message "Fixes" gives the text "V
        // 1.0.5\nFixes". Each call replaces the confirm action and shows the dialog again.
        updateDialog.setContent("V $serviceVersion\n$updateMsg")
        updateDialog.setConfirmListener { openUpgrade() }
        updateDialog.show()
    }

    override fun queryDeviceInfo(result: AppManagementDevice.AppQueryDeviceResult?) {
        // A null result leaves the name and the gateway unchanged.
        result ?: return
        deviceName = result.deviceName
        bindGatewayUuid = result.bindGatewayUuid
        binding.titleBar.setTitle(deviceName)
        initAdapterData()
    }

    override fun changeLightSwitch(isOpen: Boolean, isSuccess: Boolean) {
        if (isSuccess) {
            lightOpen = isOpen
            initAdapterData()
        } else {
            ToastMaker.showMessage(R.string.str_fail)
        }
    }

    override fun changePowerOffHoldSwitch(isOpen: Boolean, value: Int) {
        // The first argument decides success, and value 1 means hold on. For example,
        // onPowerOffHoldStatus with open true and success true passes (true, 1), which sets
        // powerOffHold to true.
        if (isOpen) {
            powerOffHold = value == 1
            initAdapterData()
        } else {
            ToastMaker.showMessage(R.string.str_fail)
        }
    }

    override fun changeColorSwitch(isOpen: Boolean, isSuccess: Boolean) {
        // Nothing on this screen shows a colour state, so only a failure is reported.
        if (!isSuccess) ToastMaker.showMessage(R.string.str_fail)
    }

    /**
     * Reached from the timeout, from a delete error, or as a view callback. Clearing the flag
     * stops a late ResetNodeSuccess from starting a delete.
     */
    override fun resetDeviceFail() {
        handler.removeCallbacks(resetTimeOut)
        appDeleteDeviceStatus = false
        dismissLoading()
        ToastMaker.showMessage(R.string.str_fail)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllSettingConfig(config: EventBusSdkBean.AllSettingConfig) {
        // A config with address 0 is accepted for any node; otherwise the address must match. For
        // example, node 5 ignores a config from node 7.
        if (config.unicastAddress != 0 && config.unicastAddress != deviceInfoBean?.unicastAddress) return
        version = config.version ?: "0.0.0"
        lightOpen = config.lightSwitch
        powerOffHold = config.powerOffHoldStatus == 1
        initAdapterData()
        // The upgrade check runs after every accepted config, using the version the node just
        // reported.
        presenter.upgrade(version, deviceType, deviceInfoBean)
    }

    /**
     * Switch and power-off-hold statuses carry no address: they come from the selected node
     * (BleMeshManagerImpl passes on only that node's answers), so they are this light's only while
     * this light is the one selected.
     */
    private fun fromThisLight() =
        BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress == deviceInfoBean?.unicastAddress

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchStatus(status: EventBusSdkBean.SwitchStatus) {
        if (fromThisLight()) changeLightSwitch(status.open, status.isSuccess)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPowerOffHoldStatus(status: EventBusSdkBean.PowerOffHoldStatus) {
        if (fromThisLight()) changePowerOffHoldSwitch(status.isSuccess, if (status.open) 1 else 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceOTAInfoChange(change: EventAppBean.DeviceOTAInfoChange) {
        // The uuids are compared ignoring case.
        if (change.uuid.equals(deviceInfoBean?.uuid, true)) {
            // A null new version keeps the old one. Clearing hasUpdate makes the software row show
            // the no-update toast again.
            version = change.newVersion ?: version
            hasUpdate = false
            initAdapterData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResetDeviceSuccess(resetNodeSuccess: EventBusSdkBean.ResetNodeSuccess) {
        if (appDeleteDeviceStatus) {
            // The flag is cleared before the delete, so a repeated event cannot start a second
            // delete.
            appDeleteDeviceStatus = false
            appDeleteDevice()
        }
    }

    /**
     * The name may have been changed on the device info screen: take the mesh network's copy of
     * the node and ask the server again.
     */
    override fun onResume() {
        super.onResume()
        // The node is matched by uuid ignoring case; if the mesh network has no such node, every
        // field stays as it was.
        BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.nodes?.find { node ->
            node.uuid.equals(deviceInfoBean?.uuid, true)
        }?.let {
            deviceInfoBean = it
            deviceName = it.nodeName.orEmpty()
            deviceDetailAdapter.provisionedMeshNode = it
            binding.titleBar.setTitle(deviceName)
            initAdapterData()
        }
    }

    override fun onDestroy() {
        // Removing the callbacks stops a pending reset timeout from touching the views after
        // destroy.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
