package com.quavoto.smartlight.home.ui

import android.os.Handler
import android.os.Looper
import android.view.View

import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.SonosDeviceStore
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.widgets.popWindow.DeviceMenuItemBean
import java.util.HashMap
import java.util.Locale

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * 设备Fragment
 */
class DevicesFragment : BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {

    var appDeleteDeviceStatus: Boolean = false
    var bluetoothActiveDisconnect: Boolean = false
    var clickNumber: Int = 0
    private var currentStore: Int = 0
    var delayTime: Long = 0L
    private var deviceStructureVersion: Long = 0L
    private var disConnectToConnect: Boolean = false
    private var findDeviceStatus: Boolean = false
    private var forceRefreshSelectModel: Int = 0
    var groupPosition: Int = 0
    private var isRefreshing: Boolean = false
    private var isScrolling: Boolean = false
    private var mVisible: Boolean = false
    private var updatePhoneUUID: Boolean = false
    override val createPresenter: () -> DevicesPresenter = { DevicesPresenter() }
    private val deviceNodes = mutableListOf<DeviceOnLineBean>()
    private val changedeviceNodes = mutableListOf<DeviceOnLineBean>()
    private val meshInfoList = mutableListOf<AppManagementDevice.AppQueryMallInformationResult>()
    private val sonosDevices = mutableListOf<AppManagementDevice.OtherDevics>()
    var deviceType: DeviceType? = null
    private val handler = Handler(Looper.getMainLooper())
    private val noReplayHandler = Handler(Looper.getMainLooper())
    private val connectTimeOutHandler = Handler(Looper.getMainLooper())
    private val panelConnectHandler = Handler(Looper.getMainLooper())
    private val storeList = mutableListOf<DeviceMenuItemBean>()
    private val groupList = mutableListOf<DeviceMenuItemBean>()
    private var storeName: String = ""
    var groupName: String = ""
    private var tempScanResult: Set<String> = emptySet()
    private val recentScanDeviceCache = HashMap<String, ExtendedBluetoothDevice>()
    private val nodeGroupAddressMap = HashMap<String, Set<Int>>()
    var deviceUUID: String? = null

    override fun findDevice(result: ExtendedBluetoothDevice) {
        CHLogUtils.saveAPPLog(TAG, "发现设备面板的scannerlistener")
        // Without a target UUID nothing can match, so every scan result is ignored.
        if (deviceUUID.isNullOrBlank()) {
            CHLogUtils.saveAPPLog(TAG, "deviceUUID $deviceUUID")
            return
        }
        // Throws if no unique id can be read from the scan result. Blank and "-1" ids are not
        // cached, and keys are upper-cased.
        val deviceUnique = Utils.getDeviceUnique(result.scanResult)!!
        if (deviceUnique.isNotBlank() && deviceUnique != "-1") {
            recentScanDeviceCache[deviceUnique.uppercase(Locale.ROOT)] = result
        }
        val manufacturerSpecificData = result.scanResult.scanRecord?.manufacturerSpecificData
        val size = manufacturerSpecificData?.size() ?: 0
        var hexValue = ""
        // Only the last manufacturer entry's hex string is kept. Each pass overwrites hexValue.
        for (i in 0 until size) {
            hexValue = Arrays.bytesToHexString(manufacturerSpecificData?.valueAt(i))
        }
        // 面板广播数据的前12位与deviceUUID比对
        val substringValue = hexValue.replace(" ", "").substring(0, 12)
        CHLogUtils.saveAPPLog(TAG, "deviceUUID $deviceUUID substringValue $substringValue")
        // Case-insensitive, so upper- or lower-case hex in deviceUUID both match.
        if (deviceUUID.equals(substringValue, true)) {
            findDeviceStatus = true
            // The panel was found, so pending no-reply and panel-connect callbacks are cancelled
            // before connecting.
            noReplayHandler.removeCallbacksAndMessages(null)
            CHLogUtils.saveAPPLog(TAG, "UUID匹配 $deviceUUID")
            panelConnectHandler.removeCallbacksAndMessages(null)
            // When already connected, disconnect first and set needReconnect and
            // disConnectToConnect. The connect is posted to the main looper, so it runs after this
            // callback returns rather than inside it.
            if (BleMeshManagerImpl.mIsConnected) {
                CHLogUtils.saveAPPLog(TAG, "首页面板先断开再连接.....................")
                BleMeshManagerImpl.disconnect()
                BleMeshManagerImpl.needReconnect = true
                disConnectToConnect = true
                handler.postDelayed({ presenter.connectPanelDevice(result) }, 0L)
                return
            }
            CHLogUtils.saveAPPLog(TAG, "首页面板连接.....................")
            presenter.connectPanelDevice(result)
        }
    }

    override fun getAllMeshInfo(list: List<AppManagementDevice.AppQueryMallInformationResult>) {
        val binding = binding
        stopSwipeRefreshing()
        // An empty list resets all selection state. currentStore becomes 0, groupPosition becomes
        // -1 (no group), and device, group-address and Sonos data for the selected mesh are
        // cleared.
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

        // Every entry is kept in all branches. The fold only sets forceRefreshSelectModel to 1
        // when the selected mesh was already in meshInfoList, so it must run before meshInfoList
        // is replaced below.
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

        // Replaced only after the fold, because the fold reads the previous contents.
        this.meshInfoList.clear()
        this.meshInfoList.addAll(uniqueMeshList)

        val selectMesh = ModifyMeshManager.selectMesh
        val hasSelectedMesh = selectMesh != null
        val meshName = binding.meshNameTv.text
        val meshNameEmpty = meshName == null || meshName.isEmpty()

        // Selection is restored in this order: the mesh id saved under CURRENT_MESH (-1 means
        // none), then a mesh whose name equals storeName, then the first entry. The list is
        // non-empty here, so list[0] exists.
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
                    setSelectStore(0, list[0])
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
            // A forced reselect happens only when the selected mesh was already known. The flag is
            // cleared once the mesh is found again by name. If the name is gone, selection falls
            // back to the first mesh.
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

    override fun getDevices(devices: MutableList<ProvisionedMeshNode>) {
        // Snapshot, so every node in this pass is judged against the same scan set.
        val onlineDeviceCache = tempScanResult.toSet()
        deviceNodes.clear()
        nodeGroupAddressMap.clear()
        devices.forEach {
            val deviceOnLineBean = DeviceOnLineBean().apply {
                provisionedMeshNode = it
                online = onlineDeviceCache.contains(Utils.getProvisionedMeshNodeUnique(it))
            }
            deviceNodes.add(deviceOnLineBean)
            // The element at the node's unicast address is read. Its subscribed group addresses
            // for the model MeshConstant.meshModel.modelId are stored. A missing element, model or
            // list gives an empty set.
            val nodeElement = it.elements[it.unicastAddress]
            val nodeModel = nodeElement?.meshModels?.get(MeshConstant.meshModel.modelId)
            val nodeGroup = if (nodeElement != null && nodeModel != null && nodeModel.subscribedAddresses != null) {
                nodeModel.subscribedAddresses.toSet()
            } else {
                emptySet()
            }
            // Keyed by upper-case UUID, matching the upper-cased keys used elsewhere in this
            // class.
            nodeGroupAddressMap[it.uuid.uppercase(Locale.ROOT)] = nodeGroup
        }
        // The structure version is bumped before the filter cache is invalidated, so derived
        // device lists are rebuilt from the new nodes.
        deviceStructureVersion++
        invalidateDeviceFilterCache()
        scheduleDeviceUiRefresh(true)
        reConnectDevice()
        // Scanning restarts only while visible, connected and not already scanning. Scan results
        // feed the online flags.
        if (mVisible && BleMeshManagerImpl.mIsConnected) {
            if (!ScanManager.isScanning) {
                ScanManager.startScan(1)
            }
        }
        isRefreshing = false
        stopSwipeRefreshing()
        (activity as HomeActivity).dismissLoading()
    }

    override fun getGatewayInfo(list: List<AppManagementDevice.AppQueryGatewayListResult>, index: Int, appQueryMallInformationResult: AppManagementDevice.AppQueryMallInformationResult) {
        stopSwipeRefreshing()
        CHLogUtils.saveAPPLog(TAG, "更改网关状态")
        // Reset first, then set if any gateway reports online == 1. An empty list leaves it false.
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
        // An out-of-range index leaves every store unselected.
        if (storeList.isNotEmpty() && index < storeList.size) {
            storeList[index].isSelected = true
            storePopupWindow.initData(storeList)
        }

        refreshMeshWork(appQueryMallInformationResult)
        // The id is saved so getAllMeshInfo can restore this mesh through CURRENT_MESH on a later
        // load.
        appQueryMallInformationResult.id?.let {
            SmartLightApplication.instance!!.preferences.putInteger(ConstantModel.CURRENT_MESH,it).flush()
        }
    }
}
