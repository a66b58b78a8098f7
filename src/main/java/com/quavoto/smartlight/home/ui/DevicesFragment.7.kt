/*
 * Shows the devices of the selected mesh network in a grid and keeps the phone's own mesh address
 * in step with a server-assigned offset. refreshMeshWork imports the chosen network's JSON
 * configuration and then restores the phone address locally (assignSequenceNumbers) or requests it
 * (queryServeAssignAddress). Both compute the start address as the provisioner's high address
 * minus the offset stored in MMKV under the phone UUID. noReplay handles message timeouts on the
 * fragment handler, choosing a path by option and by selectNode's device type, counting repeated
 * timeouts and marking optionNode offline. changedeviceNodes is the same list the adapter shows,
 * so edits to it are pushed back through asyncUpdate.
 */
package com.quavoto.smartlight.home.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.databinding.FragmentDeviceBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.DeviceMenuItemBean
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * @des: 设备界面
 */
class DevicesFragment : BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {

    /**
     * Assigned in getViewBinding, so that must run before initData or refreshMeshWork touch
     * binding.
     */
    private lateinit var binding: FragmentDeviceBinding
    /**
     * Set once in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var deviceType: DeviceType
        private set


    /**
     * Owned by the fragment but handed to DeviceAdapter; noReplay edits the entries in place and
     * then calls asyncUpdate with this same list.
     */
    private val changedeviceNodes: MutableList<DeviceOnLineBean> = ArrayList()
    private val sonosDevices: MutableList<AppManagementDevice.OtherDevics> = ArrayList()


    // 分组菜单列表
    private val groupList
            : MutableList<DeviceMenuItemBean> = ArrayList()
    // 连续超时计数
    private var clickNumber = 0
    /**
     * Time of the last timeout seen while connected; starts at 0, so the first timeout always
     * falls outside the window and resets the count.
     */
    private var previousTime: Long = 0
    /**
     * Window in milliseconds between two consecutive timeouts for them to count as a streak.
     */
    private val minNewTime = 2000L
    // 列表是否正在滚动
    private var isScrolling = false;

    // 上次扫描批量刷新的时间
    private var lastScanBatchRefreshAt = 0L

    /**
     * Cleared by both panel branches of noReplay.
     */
    private var reconnectType = false

    // 当前操作类型
    private var option = 0

    /**
     * Set to true only when a timeout streak reaches the threshold, and set back to false by any
     * shorter streak.
     */
    private var bluetoothActiveDisconnect = false

    // 是否需要重新申请手机地址
    private var updatePhoneUUID = false


    /**
     * inflater!! throws if the base class passes null; the root is not attached here because the
     * caller adds it.
     */
    override fun getViewBinding(inflater: LayoutInflater?, viewGroup: ViewGroup?): View {
        binding = FragmentDeviceBinding.inflate(inflater!!, viewGroup, false)
        return binding.root
    }

    override fun initView(rootView: View?) {
        initEventBus()
    }

    private lateinit var deviceAdapter: DeviceAdapter
    override fun initData() {
        binding.showTv.setText("1")
        deviceType = DeviceTypeHelper.getCurrentDeviceType()


        binding.meshList.apply {
            // Column count is screen width divided by 185dp, at least 1; for example, 1200 px wide
            // with 185dp = 400 px gives 3 columns, and a screen narrower than one column still
            // gets 1.
            layoutManager =
                GridLayoutManager(
                    context,
                    (resources.displayMetrics.widthPixels / MeshAppUtils.dp2px(185f)).coerceAtLeast(1)
                )
            setHasFixedSize(true)
            deviceAdapter = DeviceAdapter(changedeviceNodes, deviceType).apply {
            }
            deviceAdapter.onBindingClick(binding, this@DevicesFragment)

            deviceAdapter.onItemLongClick(this@DevicesFragment)

            adapter = deviceAdapter
        }

        // Drops any pending posts on the fragment handler, such as a delayed address assignment or
        // a queued timeout, before the view is set up again.
        handler.removeCallbacksAndMessages(null)
        handUserPkg()
        initRecyclerViewScrollListener()

        // Group data must be built before the popup is given groupList.
        initGroupData()
        groupPopupWindow.initData(groupList)
    }

    override fun onBack() {
        mActivity.finish()
    }


    private var meshUUID: String? = null


    // 向服务端申请手机的分配地址
    @SuppressLint("CheckResult")
    private fun queryServeAssignAddress(meshInfo: AppManagementDevice.AppQueryMallInformationResult) {

        // A mutable holder, so the UUID chosen here is the one the delayed success callback later
        // persists.
        val phoneUuid =
            Ref.ObjectRef<String?>()

        phoneUuid.element = MMKVUtils.get(ConstantModel.MESH_USER_UUID_NEW, "")

        // With no stored phone UUID, a fresh uppercase random UUID is made and the counter kept
        // under the mesh UUID key is reset to 0; refreshMeshWork shows that counter as the serial
        // number.
        if (phoneUuid.element.isNullOrEmpty()) {
            // 新增序列号
            MMKVUtils.put(meshUUID, 0)
            phoneUuid.element = (UUID.randomUUID().toString()).uppercase()

        }

        val result = phoneUuid.element

        // result is never null here, because it is either the non-empty stored value or the new
        // UUID.
        SmartHttp.queryMeshAddress(meshInfo.id.toString(), result!!)
            .subscribe({ model ->

                // 延迟1.5s再进行分配
                handler.postDelayed({
                    // Runs 1.5 s after the server reply, on the handler's thread; if the mesh API
                    // or its selected provisioner is null, nothing is assigned and nothing is
                    // stored.
                    val meshNetwork = BleMeshManagerImpl.mMeshManagerApi?.getMeshNetwork()
                    val selectedProvisioner = meshNetwork?.getSelectedProvisioner()

                    if (selectedProvisioner != null) {

                        try {

                            val maxAddress = selectedProvisioner.getHighAddress()
                            CHLogUtils.saveAPPLog(TAG, "最大地址 $maxAddress")
                            // Worked example: a high address of 1000 and a served address of 5
                            // give a start address of 995; assignSequenceNumbers repeats the same
                            // subtraction later from the stored 5.
                            val startAddress: Int = maxAddress - model.data.address
                            CHLogUtils.saveAPPLog(TAG, "分配地址 $startAddress")

                            assignAddress(selectedProvisioner, startAddress)

                            // The UUID is persisted only after assignAddress returns without
                            // throwing, so a failure leaves the key empty and the next request
                            // makes a new UUID.
                            MMKVUtils.put(
                                ConstantModel.MESH_USER_UUID_NEW,
                                phoneUuid.element
                            )

                            // The served address is kept under the phone UUID as key, next
                            // to the UUID itself.
                            MMKVUtils.put(
                                phoneUuid.element!!,
                                model.data.address
                            )


                            CHLogUtils.saveAPPLog(
                                "nova",
                                "手机UUID ${phoneUuid.element} 手机地址 ${startAddress}"
                            )


                        } catch (e: java.lang.Exception) {
                            // A failure here only prints the stack trace; neither MMKV key is
                            // written.
                            e.printStackTrace()
                        }

                    }

                }, 1500)

            }, { e ->
                CHLogUtils.saveAPPLog(TAG, "分配地址异常：${e.message}")
            })
    }

    private var optionNode: ProvisionedMeshNode? = null


    /**
     * 设备无回复时的处理
     */
    fun noReplay() {
        // The body is posted to the fragment handler, so toasts and dialog changes run on its
        // looper whichever thread calls noReplay.
        handler.post {
            try {
                // option 3 marks a pending delete; the timeout then stands for the delete reply,
                // and appDeleteDeviceStatus makes sure it is handled only once.
                if (option == 3) {
                    if (appDeleteDeviceStatus) {
                        // 删除节点后的消息回复
                        appDeleteDevice(false)
                        appDeleteDeviceStatus = false
                    }
                } else {

                    BleMeshManagerImpl.apply {
                        // A timeout while connected clears the stored phone UUID and requests a
                        // new address from the server for the selected mesh, so the next
                        // assignment does not reuse the old offset.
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


                    // With an empty device list, no toast is shown and the dialog is not dismissed
                    // in this branch.
                    if (changedeviceNodes.isNotEmpty()) {

                        // The panel branches are chosen from selectNode's device type; other types
                        // fall through to the timeout counting below.
                        if (MeshAppUtils.isScenePanelDevice(MeshAppUtils.getDeviceType(selectNode))
                            || MeshAppUtils.isXuanNiuPanelDevice(MeshAppUtils.getDeviceType(selectNode))
                        ) {
                            // 连接超时,断开当前连接
                            if (BleMeshManagerImpl.mIsConnected) {
                                // needReconnect is set to false right after disconnecting, so this
                                // deliberate drop is not followed by an automatic reconnect.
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

                                // Trace: timeouts at 0 s, 1.5 s, 2.9 s and 4.0 s give counts 0, 1,
                                // 2 and 3, because each gap is under 2 s; a 2.5 s gap at any point
                                // resets the count to 0.
                                if ((nowTime - previousTime) < minNewTime) {
                                    // 在限定间隔内，累加计数
                                    clickNumber++;

                                    // On the third counted repeat, the connection is dropped only
                                    // when the gateway is offline; with the gateway online, the
                                    // user is just told that the device is offline.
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
                                        // The count restarts after the threshold, so a further
                                        // streak needs three more quick repeats.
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

                                // Updated on every connected timeout, so the window is measured
                                // between consecutive timeouts, not from the first one.
                                previousTime = nowTime

                                // When optionNode is null, the list is left unchanged; otherwise
                                // every entry whose UUID matches is marked offline.
                                optionNode?.let { provisionedMeshNode ->
                                    // 更新数据列表
                                    changedeviceNodes.forEach { node ->
                                        if (node.provisionedMeshNode.uuid == provisionedMeshNode.uuid) {
                                            node.apply {
                                                online = false
                                            }
                                            // 从扫描缓存中移除离线节点
                                            val macAddress = MeshAppUtils.getTwelveMacByte(
                                                provisionedMeshNode.uuid
                                            )

                                            // The node's MAC, derived from its UUID, is removed
                                            // from the scan cache along with the offline mark.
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
                // Resetting option here too keeps a failed handling from leaving a delete marked
                // as pending.
                option = 0
            }
        }
    }

    private fun reConnectDevice() {
        // Reconnects only when devices are listed and no connection exists; needReconnect is set
        // before reConnect is called.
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

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment; the
     * timeout handling and the delayed address assignment run there.
     */
    private val handler = Handler()

    // 刷新当前mesh网络配置
    @SuppressLint("CheckResult")
    private fun refreshMeshWork(meshInfo: AppManagementDevice.AppQueryMallInformationResult) {

        try {
            CHLogUtils.saveAPPLog(TAG, "刷新当前mesh信息")

            // Set first, because refreshSonosDevicesFromMesh, noReplay and the fallback in
            // assignSequenceNumbers all read selectMesh.
            ModifyMeshManager.selectMesh = meshInfo

            if (meshInfo.devices == null) {
                // 切换网络时才去清空
                if (currentStore != 0 &&
                    currentStore != (meshInfo.id ?: -1)
                ) {
                    sonosDevices.clear()
                    if (deviceType == DeviceType.MUSIC) {
                        invalidateDeviceFilterCache()
                        scheduleDeviceUiRefresh(refreshNow = true)
                    }
                }

                // Without devices in meshInfo, the Sonos list is fetched again from the server;
                // otherwise it is taken directly from meshInfo.
                refreshSonosDevicesFromMesh()
            } else {
                updateSonosDevices(meshInfo)
            }


            // The current mesh network is cleared before the new configuration is imported.
            BleMeshManagerImpl.clearMeshNetWork()

            CHLogUtils.saveAPPLog(TAG, "用户引入配置")

            meshInfo.meshConfiguration?.let { meshConfig ->
                BleMeshManagerImpl.apply {
                    mMeshManagerApi?.importMeshNetworkJson(meshConfig)
                }
            }

            // A missing or invalid configuration, or a missing meshUUID field, throws here; the
            // catch below then skips the address, currentStore and device-list steps.
            val json = JSONObject(meshInfo.meshConfiguration)
            val meshUUIDNew = json.getString("meshUUID")

            CHLogUtils.saveAPPLog("nova", "meshUUID 解析 $meshUUIDNew")

            BleMeshManagerImpl.apply {
                // The same mesh UUID is stored on the manager and on the fragment; the fragment
                // copy is the MMKV key for the serial counter.
                meshUUID = meshUUIDNew
            }

            this.meshUUID = meshUUIDNew


            binding.showTv.text = "序列号: ${MMKVUtils.get(meshUUIDNew, 0)}"

            val phoneUuid = MMKVUtils.get(ConstantModel.MESH_USER_UUID_NEW, "")

            CHLogUtils.saveAPPLog(
                "nova",
                "手机UUID " + phoneUuid
            )


            // A stored UUID is reused locally unless updatePhoneUUID forces a new server request.
            if (!TextUtils.isEmpty(phoneUuid) && !updatePhoneUUID) {
                CHLogUtils.saveAPPLog(TAG, "UUID地址已存在")
                assignSequenceNumbers(phoneUuid!!)

            } else {
                CHLogUtils.saveAPPLog(TAG, "用户引入UUID地址")
                queryServeAssignAddress(meshInfo)
                // The flag is cleared as soon as the request is started, not when it succeeds.
                updatePhoneUUID = false
            }

            // id!! throws on a null id, which lands in the catch before the groups are rebuilt and
            // the devices are loaded.
            currentStore = meshInfo.id!!
            initGroupData()
            groupPopupWindow.initData(groupList)
            // Devices are requested only after the configuration is imported and the address step
            // has been started.
            presenter.getDevices()
        } catch (e: java.lang.Exception) {
            CHLogUtils.saveAPPLog(TAG, "引入配置出错：${e.message}")
        }

    }

    // 重新查询当前网络的Sonos设备
    @SuppressLint("CheckResult")
    private fun refreshSonosDevicesFromMesh() {
        // Does nothing when no mesh or mesh id is selected; only a successful response replaces
        // the Sonos list, and errors are only logged.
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


    @SuppressLint("CheckResult")
    private fun assignSequenceNumbers(deviceId: String) {

        // Reads the served offset that queryServeAssignAddress stored under the phone UUID, with 0
        // as the default.
        val result = MMKVUtils.get(deviceId, 0)

        CHLogUtils.saveAPPLog(TAG, "恢复的手机Sequence $result")

        result?.let { sequence ->
            BleMeshManagerImpl.mMeshManagerApi?.let {

                it.getMeshNetwork()?.apply {

                    val selectedProvisioner = getSelectedProvisioner()

                    val maxAddress = selectedProvisioner?.getHighAddress()

                    CHLogUtils.saveAPPLog(TAG, "最大地址 $maxAddress")

                    // Same formula as queryServeAssignAddress; a stored offset of 5 and a high
                    // address of 1000 give 995 again, with no server round trip. A missing
                    // provisioner throws at the !!.
                    val startAddress: Int = maxAddress!! - sequence

                    CHLogUtils.saveAPPLog(TAG, "分配地址 $startAddress")

                    // 分配为初始地址
                    assignAddress(selectedProvisioner!!, startAddress)
                }


            }
        } ?: run {
            // 无序列号记录时重新申请地址
            MMKVUtils.put(deviceId, 0)
            // Taken only when the lookup yields null: it writes 0 under the UUID and asks the
            // server, which needs selectMesh to be set.
            queryServeAssignAddress(ModifyMeshManager.selectMesh!!)
        }
    }


    // 门店网络数据保存
    private var currentStore = 0


    // 扫描到的设备mac缓存
    private var tempScanResult: MutableSet<String> =
        CopyOnWriteArraySet(ArrayList<String>(1000))

    // 是否有待执行的扫描批量刷新
    private var scanBatchRefreshPending =
        false

    /**
     * Clears the pending flag and records the refresh time before it refreshes at once.
     */
    private val scanBatchRefreshRunnable = Runnable {
        scanBatchRefreshPending = false
        lastScanBatchRefreshAt = System.currentTimeMillis()
        scheduleDeviceUiRefresh(true)
    }


    private val mResetTime = Ref.LongRef()

    private var isHint = false


    private var meshRelayNode: ProvisionedMeshNode? = null

    private var appDeleteDeviceStatus = false

    private var selectNode: ProvisionedMeshNode? = null

    private val deviceUiRefreshHandler =
        Handler()

    private val deviceUiRefreshRunnable =
        Runnable {
        }

    // 刷新设备列表界面，扫描中延迟更长
    private fun scheduleDeviceUiRefresh(refreshNow: Boolean) {
        // Removing the queued runnable first coalesces bursts of calls into a single run.
        deviceUiRefreshHandler.removeCallbacks(deviceUiRefreshRunnable)
        if (refreshNow) {
            deviceUiRefreshRunnable.run()
            return
        }
        // A delayed refresh waits 100 ms while a scan is running, and 20 ms otherwise; refreshNow
        // runs the runnable synchronously on the caller's thread instead.
        val delay = if (ScanManager.isScanning()) 100L else 20L
        deviceUiRefreshHandler.postDelayed(deviceUiRefreshRunnable, delay)
    }

}
