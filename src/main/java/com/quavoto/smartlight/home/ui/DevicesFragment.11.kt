package com.quavoto.smartlight.home.ui

import android.Manifest
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.device.ui.AirConditionControlActivity
import com.quavoto.smartlight.device.ui.CurtainControlActivity
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.device.ui.HuancaiControllerSettingActivity
import com.quavoto.smartlight.device.ui.RKDeviceDetailActivity
import com.quavoto.smartlight.device.ui.RelayDetailActivity
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.SonosDeviceStore
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DevicesFragment : com.quavoto.smartlight.base.view.BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {

    var selectNode: ProvisionedMeshNode? = null
    var groupPosition = 0
    var storePosition = 0
    private var mIsSortByName = false
    var deviceType: DeviceType = DeviceType.LAMP
    var bluetoothActiveDisconnect = false

    private lateinit var scannerListener: ScannerListener

    var previousTime = 0L
    var clickNumber = 0
    var optionType = 0
    private var optionNode: ProvisionedMeshNode? = null
    private var option = 0
    private val noReplayHandler = Handler(Looper.getMainLooper())
    private val panelSearchHandler = Handler(Looper.getMainLooper())
    private val panelConnectHandler = Handler(Looper.getMainLooper())
    var mVisible = false
    var appDeleteDeviceStatus = false

    var delayTime = 0L

    var storeName: String = ""
    var groupName: String = ""
    var meshUUID: String? = null
    var deviceUUID: String = ""

    private val meshInfoList = mutableListOf<AppManagementDevice.AppQueryMallInformationResult>()
    private val changedeviceNodes = mutableListOf<DeviceOnLineBean>()
    private val sonosDevices = mutableListOf<AppManagementDevice.OtherDevics>()
    var tempScanResult: MutableSet<String> = mutableSetOf()

    private var updatePhoneUUID = false

    private var forceRefreshSelectModel = 0 // 商场列表选中项的刷新模式


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeshAdminChange(meshAdminChange: EventAppBean.MeshAdminChange) {
        val mesh = ModifyMeshManager.selectMesh
        val storeAdmin = mesh?.adminId
        // Re-query only when no mesh is selected or the event's admin differs from the selected
        // mesh's admin. Mode 2 tells the mesh-list result how to refresh the selected entry.
        if (storeAdmin == null || storeAdmin != meshAdminChange.adminId) {
            forceRefreshSelectModel = 2
            presenter.getAllMesh()
            CHLogUtils.saveAPPLog(TAG, "更新查询所有Mesh")
            // 重新刷新下列表
            startSwipeRefreshTimeout()
        }
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
        // Scanning is stopped only while both location and Bluetooth are on. The scanner listener
        // stays registered until onStop.
        if (BleHelper.isLocationOpen(mContext) && BleHelper.isBleOpen(
                mContext
            )
        ) {
            ScanManager.stopScan(1)
        }
    }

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
                    // Controller types are checked first, so a uuid matching both checks lands on
                    // the controller tab.
                    MeshAppUtils.isControllerDevice(MeshAppUtils.getType(uuid)) -> {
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
                // The group filter always falls back to "all devices" at position 0, even when the
                // device type did not change.
                groupTv.text = getString(R.string.all_device)
                groupPosition = 0
                groupName = groupTv.text.toString()
            }
        }

        CHLogUtils.saveAPPLog(TAG, "刷新单个商场")
        val id = ModifyMeshManager.selectMesh?.id ?: return null
        // Unlike restoring after store creation, a single-mesh refresh does not ask to update the
        // phone's stored mesh binding.
        updatePhoneUUID = false
        presenter.getSingleMesh(id.toInt())
        return Unit
    }

    private var isScrolling = false

    override fun onResume() {
        with(binding) {
            super.onResume()
            CHLogUtils.saveAPPLog(TAG, "清除所有监听,添加监听")
            // All listeners are cleared first, so the panel listener and this fragment's listener
            // are registered exactly once per resume.
            ScanManager.clearScannerListener()
            if (deviceType == DeviceType.PANEL || deviceType == DeviceType.CONTROLLER) {
                //设备连接切换页面断开
                BleMeshManagerImpl.clearCurrentConnectDevice()
                presenter.addPanelScannerListener()
            }
            ScanManager.addScannerListener(scannerListener)
            binding.showTv.text = "序列号: ${MMKVUtils.get(meshUUID, 0).toString()}"
            BleMeshManagerImpl.setAddDevice(false)
            BleMeshManagerImpl.clearDirectConnectLock()
            BleMeshManagerImpl.setNeedReconnect(true)
            syncAutoConnectPolicyForDeviceType(true)
            mVisible = true
            // Devices are fetched only after a mesh name is shown, meaning a mesh has been
            // selected.
            if (!meshNameTv.text.isNullOrEmpty()) {
                presenter.getDevices()
                if (deviceType == DeviceType.MUSIC) {
                    refreshSonosDevicesFromMesh()
                }
            }
            // Below Android 12, BLE scanning needs location permissions; from Android 12 on it
            // needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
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
                    locationDialog.setSingleButton(resources.getString(R.string.confirm))
                    locationDialog.show()
                }
                // With a live mesh connection only a scan is needed; otherwise a reconnect is
                // attempted.
                if (BleMeshManagerImpl.getMIsConnected()) {
                    startScan()
                } else {
                    reConnectDevice()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSonosDeviceListDidChange(event: EventAppBean.SonosDeviceListDidChange) {
        // A deletion removes only devices whose playerId matches a deleted sharedWifiUuid. Any
        // other change reloads the whole list from the store.
        if (event.deleted) {
            sonosDevices.removeAll { device ->
                event.deletedDevicesId.any { deletedDevice ->
                    deletedDevice.sharedWifiUuid == device.playerId
                }
            }
        } else {
            sonosDevices.clear()
            sonosDevices.addAll(SonosDeviceStore.loadCurrent())
        }
        // The list is rebuilt only on the music tab. Other tabs keep the updated data for later.
        if (deviceType == DeviceType.MUSIC) {
            invalidateDeviceFilterCache()
            scheduleDeviceUiRefresh(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSonosDevicesNeedRefresh(event: EventAppBean.SonosDevicesNeedRefresh) {
        refreshSonosDevicesFromMesh()
    }


    override fun onStop() {
        super.onStop()

        ScanManager.removeScannerListener(scannerListener)
        // Pending panel search and connect callbacks are dropped so they cannot fire after the
        // page stops.
        panelSearchHandler.removeCallbacksAndMessages(null)
        panelConnectHandler.removeCallbacksAndMessages(null)
        presenter.removePanelScannerListener()
    }

    //创建商城后，按手机当前绑定的商场重新定位首页商场列表的选中项
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoreCreate(createStore: EventAppBean.CreateStore) {
        CHLogUtils.saveAPPLog(TAG, "meshNameTv.text=${storeName},meshInfoList=${meshInfoList}")

        // Without a current store or a loaded store list there is nothing to re-select.
        if (storeName.isNullOrEmpty() || meshInfoList.isNullOrEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "原有的商城为空或者商城列表为空")
            return
        }
        // The first store whose id equals the saved CURRENT_MESH preference is selected. The
        // default -1 matches no store.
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
        // The label changes only if the renamed store is the one shown. The store list is
        // re-queried in every case.
        if (storeName == storeNameUpdate.oldName) {
            binding.meshNameTv.text = storeNameUpdate.newName
            storeName = binding.meshNameTv.text.toString()
        }
        presenter.getAllMesh()
    }

    override fun querySortTypeResult(mIsSortByName: Boolean) {
        this.mIsSortByName = mIsSortByName
    }

    override fun scanStop() {
        CHLogUtils.saveAPPLog(TAG, "扫描停止")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(SwitchStatus: EventBusSdkBean.SwitchStatus) {
        // Click state and pending no-reply callbacks are reset even when hidden. The early return
        // below skips clearing option, so it survives until a status arrives while visible.
        bluetoothActiveDisconnect = false
        clickNumber = 0
        noReplayHandler.removeCallbacksAndMessages(null)
        if (!mVisible) {
            return
        }
        optionNode?.let {
            changedeviceNodes.forEach {
                // Matching is by uuid containment. Matched nodes are marked online, and their
                // twelve-character MAC is recorded in tempScanResult.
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
        // option selects the follow-up: 1 opens the page for the connected node's type, 2 opens
        // fast control, 3 finishes a pending delete.
        if (option == 1) {
            progressDialog.dismiss()
            when (MeshAppUtils.getDeviceType(BleMeshManagerImpl.getMProvisionedMeshNode())) {
                MeshAppUtils.ZmjDeviceType.RELAY -> {
                    RelayDetailActivity.getCallIntent(
                        mContext,
                        BleMeshManagerImpl.getMProvisionedMeshNode()!!
                    )
                }
                MeshAppUtils.ZmjDeviceType.GATEWAY -> {
                    // The gateway page opens only when a connected node exists, and that node is
                    // made the selected node first.
                    if (BleMeshManagerImpl.getMProvisionedMeshNode() != null) {
                        BleMeshManagerImpl.setSelectedMeshNode(BleMeshManagerImpl.getMProvisionedMeshNode()!!)
                        RKDeviceDetailActivity.getCallIntent(
                            mContext,
                            BleMeshManagerImpl.getMProvisionedMeshNode()!!
                        )
                    }
                }
                MeshAppUtils.ZmjDeviceType.SMART_CURTAIN -> {
                    CurtainControlActivity.getCallIntent(
                        mContext,
                        BleMeshManagerImpl.getMProvisionedMeshNode()!!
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
                        BleMeshManagerImpl.getMProvisionedMeshNode()!!
                    )
                }
            }
        } else if (option == 2) {
            progressDialog.dismiss()
            jumpFastConrolPage()
        } else if (option == 3) {
            if(appDeleteDeviceStatus){
                appDeleteDevice(true)
                // Clearing the flag means one status event runs the delete at most once.
                appDeleteDeviceStatus = false
            }
        }
        // Reset so a later status event does not repeat the same action.
        option = 0
    }

}
