/*
 * Lists the mesh devices of one type that run firmware older than the server's, lets the user
 * check up to 10 of them, and upgrades the checked devices over the air one after another. The
 * presenter supplies the server mesh config, the node list and the target version, and each tapped
 * device is queried over the mesh so that its reported version decides whether it can be checked.
 * After the update button is pressed, a timer starts one device every 40 seconds: it resets the
 * server progress record, then connects over BLE, either directly or after a scan, and requests
 * the upgrade. EventBus OTA events and server polling then move each entry to completed or failed,
 * and a one-second runnable fails entries that stall. dataList is what the adapter shows,
 * dataListCopy is the unfiltered list behind the search box, and selectedList holds the checked
 * entries in upgrade order.
 */
package com.quavoto.smartlight.device.ui

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.ble.MeshConnectCallBack
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.MeshData
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityMoreDevicesUpdateBinding
import com.quavoto.smartlight.db.WifiImpl
import com.quavoto.smartlight.device.adapter.DevicesUpdateAdapter
import com.quavoto.smartlight.device.bean.DevicesUpdateBean
import com.quavoto.smartlight.device.mvp.presenter.MoreDevicesUpdatePresenter
import com.quavoto.smartlight.device.mvp.view.MoreDevicesUpdateVidew
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.CustomerSearchView
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Timer
import java.util.TimerTask
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.support.v18.scanner.ScanRecord
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MoreDevicesUpdateActivity : BaseActivityWithPresenter<MoreDevicesUpdatePresenter, MoreDevicesUpdateVidew>(), MoreDevicesUpdateVidew {
    /**
     * Backing list of the adapter; while a search is active it holds only the entries whose node
     * name contains the search text.
     */
    private val dataList = mutableListOf<DevicesUpdateBean>()
    /**
     * Full device list that the search filters from; updateItem keeps it in step with dataList.
     */
    private val dataListCopy = mutableListOf<DevicesUpdateBean>()
    private lateinit var deviceType: MeshAppUtils.ZmjDeviceType
    private var isClick = false
    /**
     * Cleared when an upgrade run starts and set again by checkCanClickable once no selected entry
     * is checked, updating or loading; it blocks item taps, the update button and search-box focus
     * during a run.
     */
    private var canClickable = true
    /**
     * Position in dataList of the last tapped item; onAllSettingConfig applies the device's
     * version reply to this position.
     */
    private var clickPos = 0
    private var searchTxt = ""
    private var progressTimer: Timer? = null
    private var progressTimerTask: TimerTask? = null
    /**
     * Nodes of the selected mesh from the server config; getDevices reads each node's vid from
     * here.
     */
    private var nodes: List<MeshData.Node>? = null
    /**
     * Watchdog that reposts itself every second while an upgrade run is active. Each checked,
     * updating entry gets one added to timeCost per tick, so an entry with no progress for more
     * than 80 ticks (about 80 seconds) is failed with a time-out message. receiveProgressProcess
     * and the OTA events reset timeCost, so the count measures time since the last sign of
     * progress.
     */
    val runnable: Runnable = object : Runnable {
        override fun run() {
            selectedList.forEachIndexed { index, updateBean ->
                if (updateBean.isChecked && updateBean.isUpdating) {
                    updateBean.timeCost++
                    runOnUiThread {
                        if (updateBean.timeCost > 80) {
                            updateFail(index, getString(R.string.str_update_time_out))
                        }
                    }
                }

            }
            handler.postDelayed(this, 1000)
        }
    }
    /**
     * Set by findDevice when the scan finds the target device and cleared by onDeviceReady, so
     * only the connection started for the OTA triggers requestOTA.
     */
    var findDeviceStatus = false

    override val createPresenter: () -> MoreDevicesUpdatePresenter = { MoreDevicesUpdatePresenter(this) }
    private val progressDialog: ProgressHintDialog by lazy { ProgressHintDialog(mContext) }
    private val handler: BaseActivity.MyHandler = BaseActivity.MyHandler(this)
    private val binding by lazy { ActivityMoreDevicesUpdateBinding.inflate(layoutInflater) }
    private val deviceAdapter by lazy {
        DevicesUpdateAdapter(R.layout.rcv_item_update_devices, dataList)
    }


    private var selectedCount = 0

    override val layoutId: Int
        get() = R.layout.activity_more_devices_update

    override val mContext: Context
        get() = this

    /**
     * Rebuilds both lists from the provisioned nodes, keeping only those of deviceType whose
     * server vid is below the server version. A node with no server record is listed anyway, and a
     * node whose record has no vid is dropped.
     */
    override fun getDevices(devices: List<ProvisionedMeshNode>) {
        dataList.clear()
        dataListCopy.clear()
        devices.forEach {
            if (deviceType==MeshAppUtils.getDeviceType(it)){
                val find = nodes?.find { t -> it.uuid == t.UUID } //找到设备信息
                if (find != null) {
                    val vid = find.vid
                    if (vid != null) {
                        // Both sides become plain integers once the dots are removed. For example,
                        // vid "68" against server version "0.7.0" compares 68 < 70, so the node is
                        // listed.
                        if (Integer.parseInt(vid)<Integer.parseInt(serviceVersion.replace(".",""))){
                          if (deviceType==MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA){
                              // The camera type also needs a vid above 68, which is "0.6.8"
                              // without dots; vid 69 is listed and vid 68 is not.
                              if (Integer.parseInt(vid)>Integer.parseInt("0.6.8".replace(".",""))){
                                  dataList.add(DevicesUpdateBean().apply {
                                      provisionedMeshNode=it
                                  })
                              }else{
                                  CHLogUtils.saveAPPLog(TAG, "小于0.6.8")
                              }
                          }else{
                              dataList.add(DevicesUpdateBean().apply {
                                  provisionedMeshNode=it
                              })
                          }


                        }else{
                            CHLogUtils.saveAPPLog(TAG, "大于服务器版本${find.name}")
                            CHLogUtils.saveAPPLog(TAG, "版本：${Integer.parseInt(vid)}  服务器版本:$serviceVersion")
                        }
                    }
                } else {
                    // No server record for this node, so it is listed without a version check; the
                    // tap query decides later.
                    Log.e(TAG, "没找到")
                    dataList.add(DevicesUpdateBean().apply {
                        provisionedMeshNode = it
                    })
                }
            }
        }
        // dataListCopy starts as the full unfiltered list, so any search begins from this set.
        dataListCopy.addAll(dataList)
        deviceAdapter.notifyDataSetChanged()
    }

    private val connectCallBack = object : MeshConnectCallBack {
        override fun onDeviceConnecting(deice: BluetoothDevice) {

        }

        override fun onDeviceConnected(device: BluetoothDevice) {

        }

        // Only acts on the connection that findDevice opened for the OTA target, then starts the
        // upgrade for the current index.
        override fun onDeviceReady(device: BluetoothDevice) {
            if (findDeviceStatus) {
                findDeviceStatus = false
                CHLogUtils.saveAPPLog(TAG, "onDeviceReady ${device.address}")
                requestOTA()
            }

        }

        override fun onDeviceDisconnected(device: BluetoothDevice, status: Int) {

        }


    }

    /**
     * The mesh config has to arrive before the device list is requested, because getDevices looks
     * up each node's vid in these nodes.
     */
    override fun getMeshConfig(meshConfig: MeshData.MeshConfig) {
        nodes = meshConfig.nodes
        presenter.getDevices()
    }

    override fun updateVersionSuccess(uuId: String) {
        CHLogUtils.saveAPPLog(TAG, "更新版本号成功$uuId")
    }

    override fun updateVersionFail(uuId: String) {
        CHLogUtils.saveAPPLog(TAG, "更新版本号失败$uuId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Registers for EventBus, scan results and mesh connection callbacks, then reads the launch
     * extras. deviceType comes from the device passed in and filters which nodes are listed.
     * presenter.upgrade is called with that type, and deviceUpdateInfo then stores the server
     * version used in every comparison.
     */
    override fun initData() {
        with(binding) {
            EventBus.getDefault().register(this@MoreDevicesUpdateActivity)
            presenter.addScanListener()
            BleMeshManagerImpl.meshConnectCallBack.add(connectCallBack)

            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            wifiName = intent.getStringExtra(WIFI_NAME).toString()
            wifiPwd = intent.getStringExtra(WIFI_PWD).toString()
            deviceType = MeshAppUtils.getDeviceType(deviceInfoBean)
            presenter.upgrade(deviceType, deviceInfoBean)
            updateBtn.setOnClickListener {
                if (canClickable) {
                    // Captures the checked entries and their positions in dataList; an empty
                    // selection leaves the button doing nothing.
                    selectedList = getCheckedDevices()
                    if (selectedList.size > 0) {
                        canClickable = false
                        setEdittxtFocusable()
                        startTimerTask()
                    }
                }

            }
            initRecycleview()
            // Without a selected mesh, the config is never requested, so the list stays empty.
            ModifyMeshManager.selectMesh?.id?.let {
                presenter.getSingleMesh(it)
            }
        }
    }


    /**
     * Position in selectedList of the device being prepared for OTA; appResetFirmwareProgress sets
     * it and requestOTA reads it.
     */
    private var index: Int = -1
    /**
     * Asks the server for one device's upgrade state and routes the answer: in progress goes to
     * receiveProgressProcess, done goes to the completion path, and failure marks the entry
     * failed. Any other state and unsuccessful responses are only logged.
     */
    @SuppressLint("CheckResult")
    private fun appQueryFirmwareUpgradeProcess(uuid: String, index: Int) {
        SmartHttp.appQueryFirmwareUpgradeProcess(ModifyMeshManager.selectMesh?.id, uuid)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "${index}app查询单设备固件升级进度成功${it.data!!.state}////${it.data!!.progress}///$uuid")
                    //1：升级中，2：升级完成，3：升级失败
                    when (it.data!!.state) {
                        1 -> {
                            receiveProgressProcess(it.data!!.progress, index)
                        }
                        2 -> {
                            sendCodeQuerryVersion(index)
                        }
                        3 -> {
                            updateFail(index, getString(R.string.ota_update_fail))
                        }
                        else -> {

                        }
                    }
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询单设备固件升级进度失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询单设备固件升级进度失败：${it.message}")

                // Network errors only show a toast; the entry keeps its state until the next poll
                // or the watchdog.
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                    else -> {
                    }
                }
            })
    }

    override fun initView() {
        with(binding) {
            customerSearchView.setSearchTextListener(object : CustomerSearchView.SearchTextListener {
                override fun goSearch(txt: String) {
                }

                // Called on each change of the search text. A non-empty text keeps the entries
                // whose node name contains it, and an empty text restores the full list; searchTxt
                // also switches how updateItem and findIndexByAddress behave.
                override fun searchText(txt: String) {
                    dataList.clear()
                    if (txt.isNotEmpty()) {
                        searchTxt = txt
                        val filter = dataListCopy.filter { txt in it.provisionedMeshNode?.nodeName!! }
                        dataList.addAll(filter)
                    } else {
                        searchTxt = ""
                        dataList.addAll(dataListCopy)
                    }
                    deviceAdapter.notifyDataSetChanged()
                }

                override fun finish() {
                    this@MoreDevicesUpdateActivity.finish()
                }

            })
            titleBar.setBackImageClickListener {
                finish()
            }
        }
    }

    private fun initRecycleview() {
        with(binding) {
            rcvDevice.layoutManager = androidx.recyclerview.widget.GridLayoutManager(mContext, 1)
            rcvDevice.adapter = deviceAdapter
            // Tapping is only allowed with Bluetooth on, a mesh connection up, an entry still
            // marked clickable and no run in progress.
            deviceAdapter.setOnItemClickListener { adapter, view, position ->
                if (BleHelper.isBleOpen(mContext)) {
                    if (BleMeshManagerImpl.mIsConnected) {
                        if (dataList[position].isClickable && canClickable) {
                            // selectedCount counts checked entries; at 10 a toast is shown and no
                            // tap changes the selection.
                            if (selectedCount >= 10) {
                                ToastMaker.showMessage(java.lang.String.format(getString(R.string.select_device_limit), 10))
                            } else {
                                clickPos = position
                                if (dataList[position].isChecked) {//选中
                                    dataList[position].apply {
                                        isChecked = false
                                        status = ""
                                    }
                                    deviceAdapter.notifyItemChanged(position)
                                    selectedCount--
                                } else {
                                    // Checking is not immediate: the device is queried first, and
                                    // its reply arrives as onAllSettingConfig, which checks the
                                    // entry or rejects it.
                                    progressDialog.showDialog()
                                    isClick = true
                                    MeshAppUtils.sendData(dataList[position].provisionedMeshNode?.unicastAddress, PageSource.NORMAL,
                                            MeshCommand().query(0xfe),
                                            {
                                            },
                                            false)
                                    // Fallback in case no reply comes: after 5 seconds the entry
                                    // is shown as offline and unchecked. onAllSettingConfig clears
                                    // the handler's pending messages, which cancels this fallback
                                    // when the device answers in time.
                                    handler.postDelayed({
                                        dataList[position].apply {
                                            isChecked = false
                                            status = getString(R.string.device_offline)
                                            isAbNormal = true
                                        }
                                        deviceAdapter.notifyItemChanged(position)
                                        progressDialog.dismiss()
                                    }, 5000)

                                }
                            }

                        }
                    } else {
                        ToastMaker.showMessage(R.string.ble_not_connect)
                    }

                } else {
                    ToastMaker.showMessage(R.string.please_open_ble)
                }
            }
        }
    }

    /**
     * Runs the upgrade over selectedList in order. The timer fires at once and then every 40
     * seconds, and each firing advances updatePos to the next entry. For example, 3 selected
     * devices start at 0, 40 and 80 seconds, and the third firing cancels the timer because
     * updatePos reaches size - 1.
     */
    private fun startTimerTask() {
        updatePos = -1
        handler.removeCallbacks(runnable)
        timer = Timer()
        timeTask = object : TimerTask() {
            override fun run() {
                updatePos++
                runOnUiThread {
                    showLoading()
                    // Resets the entry's progress fields so that a device retried after a failure
                    // starts from a clean state.
                    selectedList[updatePos].isUpdating = true
                    selectedList[updatePos].status = ""
                    selectedList[updatePos].showLoading = true
                    selectedList[updatePos].showProgressBar = true
                    selectedList[updatePos].timeCost = 0
                    selectedList[updatePos].progress = 0
                    selectedList[updatePos].isUpdateProgressing = false
                    selectedList[updatePos].isAbNormal = false
                    updateItem(selectedList[updatePos])
                    binding.rcvDevice.scrollToPosition(selectedList[updatePos].posInAllData)
                    val id = ModifyMeshManager.selectMesh?.id
                    val uuid = selectedList[updatePos].provisionedMeshNode?.uuid ?: ""
                    // The server progress record is reset first; only its success callback goes on
                    // to connect and request the OTA.
                    appResetFirmwareProgress(id, MeshAppUtils.getTwelveMacByte(uuid), updatePos)
                }

                if (updatePos >= selectedList.size - 1) {
                    stopTimerTask()
                }
            }
        }
        timer?.schedule(timeTask, 0, 40 * 1000)

        // The watchdog starts one second after the run begins; removeCallbacks above keeps a
        // second copy from being posted.
        handler.postDelayed(runnable, 1000)

    }

    /**
     * Undoes the registrations from initData and stops both timers and every pending handler
     * callback, including the watchdog and the 5-second offline fallback.
     */
    override fun onDestroy() {
        presenter.removeScanListener()
        BleMeshManagerImpl.meshConnectCallBack.remove(connectCallBack)
        super.onDestroy()
        stopTimerTask()
        stopProgressTimer()
        handler.removeCallbacksAndMessages(null) //避免内存泄露问题
        EventBus.getDefault().unregister(this)
    }

    private fun stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer?.cancel()
            progressTimer = null
        }
    }

    /**
     * Starts server polling when a device reports that its progress phase has begun. The task
     * first runs after 1.5 seconds and then every 1.5 seconds, querying each checked, updating
     * entry in the progressing phase. It is replaced on each call and stopped once no selected
     * entry is active.
     */
    private fun startProgressTimer() {
        stopProgressTimer()
        progressTimer = Timer()
        progressTimerTask = object : TimerTask() {
            override fun run() {
                selectedList.forEachIndexed { index, updateBean ->
                    if (updateBean.isChecked && updateBean.isUpdating && updateBean.isUpdateProgressing) {
                        val provisionedMeshNode = selectedList[index].provisionedMeshNode
                        appQueryFirmwareUpgradeProcess(MeshAppUtils.getTwelveMacByte(provisionedMeshNode?.uuid.orEmpty()), index)
                    }
                }


            }
        }
        progressTimer?.schedule(progressTimerTask, 1500, 1500)
    }


    /**
     * Stores the server firmware version that getDevices, onAllSettingConfig and updateComplete
     * compare against or record.
     */
    override fun deviceUpdateInfo(data: FileInfo, version: String) {
        serviceVersion = version
    }

    /**
     * Handles scan results while an OTA target is pending and not yet found. Only the last
     * manufacturer-data entry is kept, with spaces removed and cut to 12 hex characters, and it is
     * compared with deviceUUID.
     */
    override fun findDevice(result: ExtendedBluetoothDevice) {
        if (!deviceUUID.isNullOrBlank() && !findDeviceStatus) {
            val scanRecord: ScanRecord? = result.scanResult.scanRecord
            val manufacturerSpecificData: SparseArray<ByteArray>? = scanRecord?.manufacturerSpecificData
            val size = manufacturerSpecificData?.size() ?: 0
            var hexValue = ""
            for (i in 0 until size) {
                hexValue = Arrays.bytesToHexString(manufacturerSpecificData?.valueAt(i))
            }
            val substringValue = hexValue.replace(" ", "").take(12)
            CHLogUtils.saveAPPLog(TAG, "deviceUUID $deviceUUID substringValue $substringValue")
            if (deviceUUID == substringValue) {
                findDeviceStatus = true
                presenter.hasDevice = true
                presenter.stopScan()
                CHLogUtils.saveAPPLog(TAG, "UUID匹配 $deviceUUID")
                val manager = BleMeshManagerImpl
                // A device already connected is dropped first, with needReconnect set, before
                // connecting to the scanned target; both branches end in connectDevice, and
                // onDeviceReady then continues.
                if (manager.mIsConnected) {
                    CHLogUtils.saveAPPLog(TAG, "乐鑫设备先断开再连接.....................")
                    manager.disconnect()
                    manager.needReconnect = true
                    presenter.connectDevice(result)
                    return
                }
                CHLogUtils.saveAPPLog(TAG, "乐鑫设备连接.....................")
                presenter.connectDevice(result)
            }
            return
        }
        CHLogUtils.saveAPPLog(TAG, "deviceUUID $deviceUUID")
    }

    /**
     * Reply to the version query sent when an item is tapped; it applies to the entry at clickPos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllSettingConfig(bean: EventBusSdkBean.AllSettingConfig) {
        // A device that reports no version is treated as "0.0.0", so it counts as older than any
        // server version.
        var version = bean.version ?: "0.0.0"
        progressDialog.dismiss()
        handler.removeCallbacksAndMessages(null)
        // Here versions are compared part by part, so "1.10.0" is above "1.9.0". This is not the
        // same scale as in getDevices.
        if (MeshAppUtils.compareVersion(version, serviceVersion) < 0) {
            // For the camera type the device must also be above "0.6.8"; otherwise it is marked as
            // having no OTA update and stays unchecked.
            if (deviceType==MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA){
                if (MeshAppUtils.compareVersion(version, "0.6.8") > 0) {
                    dataList[clickPos].isChecked = true
                    dataList[clickPos].status = ""
                    dataList[clickPos].version = version
                    deviceAdapter.notifyItemChanged(clickPos)
                    selectedCount++
                } else {
                    dataList[clickPos].isChecked = false
                    dataList[clickPos].status = getString(R.string.no_ota_update)
                    dataList[clickPos].isAbNormal = true
                    deviceAdapter.notifyItemChanged(clickPos)
                }
            }else{
                dataList[clickPos].isChecked = true
                dataList[clickPos].status = ""
                dataList[clickPos].version = version
                deviceAdapter.notifyItemChanged(clickPos)
                selectedCount++
            }

        } else {
            // The device is already at or above the server version, so its version is reported to
            // the server and the entry cannot be checked.
            presenter.appUpdateDeviceVersion(dataList[clickPos].provisionedMeshNode!!.uuid, version)
            CHLogUtils.saveAPPLog(TAG, "没有OTA升级版本")
            dataList[clickPos].isChecked = false
            dataList[clickPos].version = version
            dataList[clickPos].isAbNormal = true
            dataList[clickPos].status = getString(R.string.no_ota_update)
            deviceAdapter.notifyItemChanged(clickPos)
        }
    }

    /**
     * A finish event for a device in the run goes to the same completion path as a server-reported
     * completion; unknown addresses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAComplete(bean: EventBusSdkBean.OTAComplete) {
        val index = findIndexByAddress(bean.unicastAddress)
        if (index < 0) return
        sendCodeQuerryVersion(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAProgressStart(bean: EventBusSdkBean.OTAProgressStart) {
        val index = findIndexByAddress(bean.unicastAddress)
        if (index < 0) return
        selectedList[index].isUpdateProgressing = true
        selectedList[index].status = getString(R.string.start_update)
        selectedList[index].timeCost = 0
        updateItem(selectedList[index])
        // From here on the server is polled for this device's progress in addition to the OTA
        // status events.
        startProgressTimer()

    }


    /**
     * The device is ready for OTA, so the Wi-Fi name and password from the launch intent are sent
     * to it through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAStart(bean: EventBusSdkBean.OTAStart) {
        val index = findIndexByAddress(bean.unicastAddress)
        if (index < 0) return
        selectedList[index].status = ""
        updateItem(selectedList[index])
        val provisionedMeshNode = selectedList[index].provisionedMeshNode
        presenter.otaStart(provisionedMeshNode?.unicastAddress, wifiName.orEmpty(), wifiPwd.orEmpty())
    }


    /**
     * @param bean OTAStatus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAStatus(bean: EventBusSdkBean.OTAStatus) {
        // Every status event marks the entry as in the progressing phase. Progress events feed
        // receiveProgressProcess, and the rest are mapped by upgradeAbnormalProcess.
        val index = findIndexByAddress(bean.unicastAddress)
        if (index < 0) return
        selectedList[index].isUpdateProgressing = true
        selectedList[index].status = getString(R.string.start_update)
        updateItem(selectedList[index])
        // timeCost is reset on the first progress report of a run, while progress is still 0.
        if (bean.isProgress) {
            if (selectedList[index].progress == 0) {
                selectedList[index].timeCost = 0
            }
            receiveProgressProcess(bean.progress, index)
        } else {
            upgradeAbnormalProcess(bean.status, index)
        }

    }

    /**
     * Shared by the status events and the server poll. A value of 100 completes the entry; any
     * other value resets the watchdog count, so only stalls lead to a time-out.
     */
    private fun receiveProgressProcess(progress: Int, index: Int) {
        if (progress == 100) {
            selectedList[index].isUpdateProgressing = false
            sendCodeQuerryVersion(index)
        } else {
            selectedList[index].timeCost = 0
        }
        selectedList[index].progress = progress
        updateItem(selectedList[index])
        val provisionedMeshNode = selectedList[index].provisionedMeshNode
        Log.e("下载进度时候蓝牙地址", provisionedMeshNode?.unicastAddress.toString())
    }

    /**
     * Ends the progressing phase and finishes the entry as completed.
     */
    private fun sendCodeQuerryVersion(index: Int) {
        isClick = false
        selectedList[index].isUpdateProgressing = false
        updateComplete(index)
    }

    /**
     * True only when no entry in selectedList is still checked, updating or loading, which means
     * the run is over.
     */
    private fun checkCanClickable(): Boolean {
        for (i in 0 until selectedList.size) {
            if (selectedList[i].isChecked || selectedList[i].isUpdating || selectedList[i].showLoading) {
                return false
            }
        }
        return true
    }

    /**
     * The search box can take focus only while no run is in progress, so the list cannot be
     * filtered during an upgrade.
     */
    private fun setEdittxtFocusable() {
        with(binding) {
            customerSearchView.searchEt.isFocusable = canClickable
            customerSearchView.searchEt.isFocusableInTouchMode = canClickable
        }

    }

    /**
     * Marks the entry as updated to the server version and reports that version to the server. It
     * also locks the entry so it cannot be picked again.
     */
    fun updateComplete(index: Int) {
        var version = serviceVersion
        presenter.appUpdateDeviceVersion(selectedList[index].provisionedMeshNode!!.uuid, version)
        selectedList[index].apply {
            status = getString(R.string.update_completed)
            isUpdating = false
            isUpdateProgressing = false
            showLoading = false
            isChecked = false
            this.version = serviceVersion
            isClickable = false
            isAbNormal = false
            progress = 100
        }
        updateItem(selectedList[index])
        // Once the last active entry finishes, the selection count, the search box and the polling
        // timer are reset.
        canClickable = checkCanClickable()
        if (canClickable) {
            selectedCount = 0
            setEdittxtFocusable()
            stopProgressTimer()
        }
        // If the updated device is the one this screen was opened for, its new version is
        // broadcast to other listeners.
        if (deviceInfoBean?.unicastAddress == selectedList[index].provisionedMeshNode?.unicastAddress) {
            EventBus.getDefault().post(EventAppBean.DeviceOTAInfoChange(serviceVersion, deviceInfoBean?.uuid))
        }
        // The Wi-Fi credentials that were used are saved locally after each completed device.
        SmartLightApplication.instance!!.preferences
            .putString(ConstantModel.LOCAL_WIFI_NAME, wifiName)
            .putString(ConstantModel.LOCAL_WIFI_PWD, wifiPwd)
            .flush()
        WifiImpl.addData(wifiName, wifiPwd)
        hideDismissLoading()
    }


    /**
     * Marks one entry as failed with the given message and leaves it clickable, so it can be
     * picked for a later run; failures also end the run once no entry remains active.
     */
    internal fun updateFail(index: Int, content: String?) {
        with(binding) {
            selectedList[index].isChecked = false
            selectedList[index].status = content
            selectedList[index].isUpdating = false
            selectedList[index].isUpdateProgressing = false
            selectedList[index].showLoading = false
            selectedList[index].isAbNormal = true
            updateItem(selectedList[index])
            canClickable = checkCanClickable()
            if (canClickable) {
                selectedCount = 0
                setEdittxtFocusable()
                stopProgressTimer()
            }
        }
        hideDismissLoading()
    }

    /**
     * The loading view stays up until the timer has started the last device and no entry is both
     * loading and updating.
     */
    private fun hideDismissLoading() {
        if (updatePos >= selectedList.size - 1) {
            if (selectedList.find { it.showLoading && it.isUpdating } == null) {
                dismissLoading()
            }
        }
    }

    /**
     * Maps non-progress OTA status codes: fatal codes fail the entry with a matching message, and
     * Wi-Fi or prepare stages only update its status text.
     */
    private fun upgradeAbnormalProcess(region: Int, index: Int) {
        Log.e("升级状态", "$region......$index")
        when (region) {
            EventBusSdkBean.OTAStatus.STATUS_FAIL -> {
                updateFail(index, getString(R.string.ota_update_fail))
            }
            EventBusSdkBean.OTAStatus.STATUS_PREPARE -> {
                selectedList[index].status = getString(R.string.ota_status_prepare)
                updateItem(selectedList[index])

            }
            // These statuses leave the entry unchanged, so the watchdog or a later event decides
            // its outcome.
            EventBusSdkBean.OTAStatus.STATUS_SEARCH_OTHER,
            EventBusSdkBean.OTAStatus.STATUS_OTHER_UPDATING,
            EventBusSdkBean.OTAStatus.STATUS_OTHER_CONNECT_FAIL,
            EventBusSdkBean.OTAStatus.STATUS_OTHER_UPDATE_OUT_TIME -> {
            }
            EventBusSdkBean.OTAStatus.STATUS_WIFI_PWD_ERROR -> {
                updateFail(index, getString(R.string.ota_status_wifi_pwd_error))
            }
            EventBusSdkBean.OTAStatus.STATUS_LIGHT_NETWORK_ERROR -> {
                updateFail(index, getString(R.string.ota_status_network_error))
            }
            EventBusSdkBean.OTAStatus.STATUS_TIME_OUT -> {
                updateFail(index, getString(R.string.str_update_time_out_1))
            }
            EventBusSdkBean.OTAStatus.STATUS_WIFI_CONNECT_NETWORK -> {
                selectedList[index].status = getString(R.string.str_wifi_con_network)
                updateItem(selectedList[index])
            }
            EventBusSdkBean.OTAStatus.STATUS_INIT_WIFI -> {
                selectedList[index].status = getString(R.string.str_wifi_init)
                updateItem(selectedList[index])
            }
            EventBusSdkBean.OTAStatus.STATUS_5G_WIFI_OR_NOT_FOUND -> {
                updateFail(index, getString(R.string.wifi_5g_or_not_found))
            }
            EventBusSdkBean.OTAStatus.STATUS_WIFI_CAN_NOT_CONNECT -> {
                updateFail(index, getString(R.string.ota_wifi_far))
            }

        }
    }

    /**
     * Writes the entry back at the dataList position recorded by getCheckedDevices and refreshes
     * that row.
     */
    internal fun updateItem(item: DevicesUpdateBean) {
        val posInAllData = item.posInAllData
        dataList[posInAllData] = item
        deviceAdapter.notifyItemChanged(posInAllData)
        // With no search active dataList is the full list, so dataListCopy is rebuilt from it;
        // otherwise only the matching copy entry is replaced.
        if (searchTxt.isEmpty()) {
            dataListCopy.clear()
            dataListCopy.addAll(dataList)
        } else {
            val findIndexByAddress = findIndexByAddress(item.provisionedMeshNode!!.unicastAddress)
            dataListCopy[findIndexByAddress] = item
        }
    }


    //未找到时返回-1
    private fun findIndexByAddress(address: Int): Int {
        // Without a search, only checked entries of selectedList can match, and the result is an
        // index into selectedList.
        if (searchTxt.isEmpty()) {
            selectedList.forEachIndexed { index, bean ->
                if (bean.isChecked) {
                    if (address == bean.provisionedMeshNode?.unicastAddress) {
                        return index
                    }
                }
            }
        } else {
            dataListCopy.forEachIndexed { index, bean ->
                if (address == bean.provisionedMeshNode?.unicastAddress) {
                    return index
                }
            }
        }
        return -1
    }


    /**
     * Fills the same selectedList instance with the checked entries in list order.
     */
    private fun getCheckedDevices(): MutableList<DevicesUpdateBean> {
        selectedList.clear()
        dataList.forEachIndexed { index, devicesUpdateBean ->
            if (devicesUpdateBean.isChecked) {
                // posInAllData is the row index used later by updateItem and by the scroll in
                // startTimerTask.
                devicesUpdateBean.posInAllData = index
                selectedList.add(devicesUpdateBean)
            }
        }
        return selectedList
    }

    /**
     * Timer and task that start the devices of a run one after another, at 40-second spacing.
     */
    private var timeTask: TimerTask? = null
    private var timer: Timer? = null


    /**
     * Cancels the sequencing timer, either after the last device has been started or on destroy.
     */
    internal fun stopTimerTask() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val WIFI_NAME = "WIFI_NAME"
        private const val WIFI_PWD = "WIFI_PWD"

        /**
         * Starts this screen for the given device and Wi-Fi credentials; nothing is returned.
         */
        fun getCallIntent(context: Context, deviceBean: ProvisionedMeshNode, wifiName: String, wifiPwd: String) {
            val intent = Intent(context, MoreDevicesUpdateActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, deviceBean)
            intent.putExtra(WIFI_NAME, wifiName)
            intent.putExtra(WIFI_PWD, wifiPwd)
            context.startActivity(intent)
        }
    }

    /**
     * Index in selectedList of the device started most recently; starts at -1 for each run and is
     * advanced by the timer task.
     */
    internal var updatePos = 0
    /**
     * The checked entries of the current run, read by the watchdog, the timers and every OTA event
     * handler.
     */
    internal var selectedList = mutableListOf<DevicesUpdateBean>()

    /**
     * Asks the presenter to upgrade the device at index, passing the version the device reported
     * when it was tapped; an index outside selectedList is only logged.
     */
    private fun requestOTA() {
        if (index >= 0 && index < selectedList.size) {
            val unicastAddress = selectedList[index].provisionedMeshNode?.unicastAddress
            val version = selectedList[index].version
            presenter.requestUpdate(unicastAddress, deviceType, version!!)
        } else {
            CHLogUtils.saveAPPLog(TAG, "索引超范围...")
        }
    }

    /**
     * After the server record is reset, this decides how to reach the device for the OTA.
     */
    @SuppressLint("CheckResult")
    internal fun appResetFirmwareProgress(id: Int?, uuid: String, index: Int) {
        SmartHttp.appResetFirmwareProgress(id, uuid)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app重置单设备固件升级状态成功")
                    // Later callbacks such as onDeviceReady act on this index through requestOTA.
                    this.index = index
                    selectedList[index].status = ""
                    updateItem(selectedList[index])
                    // deviceUUID is the 12-character id that findDevice matches against scan data.
                    deviceUUID = MeshAppUtils.getTwelveMacByte(selectedList[index].provisionedMeshNode!!.uuid)
                    val connectDevice = BleMeshManagerImpl.connectDevice
                    var address = connectDevice?.address
                    address = address?.replace(":", "")
                    val stringBuilder = StringBuilder()
                    // Reverses the byte order of the connected MAC address, for example
                    // "AABBCCDDEEFF" becomes "FFEEDDCCBBAA", so it can be compared with
                    // deviceUUID.
                    if (address != null && address.length >= 6) {
                        stringBuilder.append(address.subSequence(10, 12).toString())
                        stringBuilder.append(address.subSequence(8, 10).toString())
                        stringBuilder.append(address.subSequence(6, 8).toString())
                        stringBuilder.append(address.subSequence(4, 6).toString())
                        stringBuilder.append(address.subSequence(2, 4).toString())
                        stringBuilder.append(address.subSequence(0, 2).toString())
                    }
                    // A match means the mesh is already connected through this device, so the OTA
                    // can be requested without a new connection.
                    if (deviceUUID == stringBuilder.toString()) {
                        CHLogUtils.saveAPPLog(TAG, "直连")
                        requestOTA()
                    } else {
                        // Otherwise a scan is started; findDevice connects when it finds the
                        // target, and onDeviceReady then requests the OTA.
                        CHLogUtils.saveAPPLog(TAG, "非直连")
                        presenter.hasDevice = false
                        presenter.searchDevice()
                        findDeviceStatus = false
                    }
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app重置单设备固件升级状态失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app重置单设备固件升级状态失败：${it.message}")

                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * The device this screen was opened for; it sets deviceType and receives the version-change
     * broadcast.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null
    private var wifiName = ""
    private var wifiPwd = ""
    /**
     * Empty when no target is pending, so findDevice ignores all scan results.
     */
    var deviceUUID = ""

    private val sendCodeHandler: BaseActivity.MyHandler = BaseActivity.MyHandler(this)
    /**
     * Stays "0.0.0" until deviceUpdateInfo delivers the server version.
     */
    private var serviceVersion: String = "0.0.0"
}
