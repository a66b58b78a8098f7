/*
 * Shows one relay mesh node as a fixed list of seven rows: a detail/icon row, a spacer, the device
 * list, online state, rename, software version and reset. The rows also start photo, rename, OTA
 * and factory-reset flows. The node arrives as a parcel extra and is read in initView. EventBus
 * events and presenter callbacks then change the shared deviceModel list in place and refresh
 * single rows by index. Every edit first checks a store heartbeat whose roleType must be 1002 or
 * 1003. A reset runs confirm dialog, heartbeat, presenter.reSetNode with a 6 s timeout, then
 * ResetNodeSuccess, then a server delete, and then the screen finishes.
 */
package com.quavoto.smartlight.device.ui

import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.tbruyelle.rxpermissions2.RxPermissions
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.databinding.ActivityRelayDetailBinding
import com.quavoto.smartlight.device.adapter.DeviceDetailAdapter
import com.quavoto.smartlight.device.bean.DeviceModel
import com.quavoto.smartlight.device.mvp.presenter.RelayDetailPresenter
import com.quavoto.smartlight.device.mvp.view.RelayDetailView
import com.quavoto.smartlight.dialog.AverageDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.relay.ui.RelayListActivity
import com.quavoto.smartlight.relay.ui.RelayUpgradeActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.PhotoUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own RelayDetailView, so the presenter's results come back through the overridden
 * callbacks below.
 */
class RelayDetailActivity : BaseActivityWithPresenter<RelayDetailPresenter, RelayDetailView>(), RelayDetailView {

    companion object {
        //Bundle key: 设备节点
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"

        //Bundle key: 从哪个页面跳入的，true为从添加设备跳入
        private const val EXTRA_FROM = "EXTRA_FROM"

        /**
         * Starts the screen itself rather than returning an Intent; initView reads the flag back
         * with a default of false.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode, fromAddDevice: Boolean? = false) {
            val intent = Intent(context, RelayDetailActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            intent.putExtra(EXTRA_FROM, fromAddDevice)
            context.startActivity(intent)
        }
    }

    /**
     * Set to true only by resetProcess after reSetNode is sent. onResetDeviceSuccess acts only
     * while it is true and then clears it, so a ResetNodeSuccess event not started from here does
     * not delete anything on the server.
     */
    var appDeleteDeviceStatus = false

    //设备类型信息bean
    private var deviceInfoBean: ProvisionedMeshNode? = null

    //是否从添加设备跳转过来的
    private var fromAddDevice = false

    //是否有软件更新 默认没有更新
    private var hasUpdate = false

    //是否已从拍照或相册返回
    var imageBack = false

    //是否有摄像头
    var isHasCamera = false

    //是否是面板灯
    private var isPanel = false

    //节点负载类型
    var loadType = 0

    //是否是在线状态
    private var onLine = false

    //返回更新信息
    private var updateMsg = ""

    /**
     * Latest AllSettingConfig received, or null until the first one arrives. Its version fills the
     * software row and gates the upgrade check in initAdapterData.
     */
    private var deviceConfig: EventBusSdkBean.AllSettingConfig? = null
    /**
     * The adapter is given this same list object. initAdapterData clears and refills it in place,
     * and the update methods find rows by type and change their map entries before notifying that
     * index.
     */
    private val deviceModel: MutableList<DeviceModel> = ArrayList()
    private val deviceDetailAdapter: DeviceDetailAdapter by lazy {
        DeviceDetailAdapter(
            this@RelayDetailActivity.deviceModel
        )
    }
    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(
            this@RelayDetailActivity
        )
    }

    /**
     * Firmware version reported by the device config, with "0.0.0" when absent. It goes to
     * presenter.upgrade and to the OTA screens. serviceVersion is the version offered by
     * deviceUpdateInfo.
     */
    private var version = "0.0.0"
    private var serviceVersion = "0.0.0"

    val gson: Gson = Gson()
    /**
     * Used only to schedule resetTimeOut. It is cleared in onDestroy and after a successful server
     * delete.
     */
    private val handler = BaseActivity.MyHandler(this@RelayDetailActivity)
    /**
     * Holds the heartbeat and permission subscriptions and is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    var deviceType: MeshAppUtils.ZmjDeviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO

    /**
     * Option one opens the camera and option two opens the album. The confirm button is labelled
     * cancel and its listener does nothing itself.
     */
    private val imageDialog: AverageDialog by lazy {
        AverageDialog(
            this@RelayDetailActivity
        ).apply {
            setTitle(this@RelayDetailActivity.getString(R.string.use_camera))
            setContent(this@RelayDetailActivity.getString(R.string.select_photo))
            setCancelVisible(false)
            setSure(this@RelayDetailActivity.resources.getString(R.string.cancel))
            setConfirmListener {
            }
            setOneListener { this@RelayDetailActivity.takePhoto() }
            setTwoListener {
                this@RelayDetailActivity.getPicFromAlbm(this@RelayDetailActivity, REQUEST_CODE_ALBUM)
            }
        }
    }

    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this@RelayDetailActivity).apply {
            setContent(this@RelayDetailActivity.resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(this@RelayDetailActivity.resources.getString(R.string.confirm))
        }
    }

    /**
     * These codes tell camera results from album results in onActivityResult.
     */
    private val REQUEST_CODE_CAMERA = 103
    private val REQUEST_CODE_ALBUM = 102

    /**
     * The confirm listener and the initial text are set in initView, once the node is known.
     */
    private val reNameDialog: InputDialog by lazy {
        InputDialog(this@RelayDetailActivity).apply {
            setNeedFilter(true, 0)
            setTitle(resources.getString(R.string.rename))
        }
    }

    /**
     * Content and confirm action are replaced on each deviceUpdateInfo call, so each time it shows
     * the latest offered version.
     */
    private val updateDialog by lazy {
        HintDialog(this@RelayDetailActivity).apply {
            setTitle(resources.getString(R.string.soft_update))
        }
    }

    /**
     * Its confirm listener is wired in initData to resetHeartBeat.
     */
    private val reSetDialog by lazy {
        HintDialog(this@RelayDetailActivity).apply {
            setTitle(resources.getString(R.string.reset_set))
            setContent(this@RelayDetailActivity.getString(R.string.reset_set_content))
        }
    }

    /**
     * Inflated lazily. The first access is setContentView in onCreate.
     */
    private val binding by lazy { ActivityRelayDetailBinding.inflate(layoutInflater) }

    /**
     * Hands this activity to the presenter as its view.
     */
    override val createPresenter: () -> RelayDetailPresenter = { RelayDetailPresenter(this) }

    override val mContext: Context get() = this

    override val layoutId: Int
        get() = R.layout.activity_relay_detail

    /**
     * Clears the global add-device flag and registers for EventBus; the matching unregister is in
     * onDestroy. It wires the reset confirm and row clicks, then sends query command 29 to the
     * currently selected mesh node.
     */
    override fun initData() {
        BleMeshManagerImpl.isAddDevice = false
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener { finish() }

        reSetDialog.setConfirmListener { resetHeartBeat() }
        // The bounds check ignores positions outside the list. Spacer and network rows have no
        // branch, so tapping them does nothing.
        deviceDetailAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (position >= 0 && position < deviceModel.size) {
                when (deviceModel[position].type) {
                    DeviceModel.TYPE_DEVICE_DETAIL -> imageProcess()
                    DeviceModel.TYPE_DEVICE_RESET -> resetIsAdminMesh()
                    DeviceModel.TYPE_DEVICE_LIST -> deviceInfoBean?.let {
                        BleMeshManagerImpl.setSelectedMeshNode(it)
                        RelayListActivity.getIntentCall(this, it)
                    }
                    // With no update offered it only shows a toast. Otherwise it picks the OTA
                    // screen the same way the update dialog does. Bluetooth upgrade mode is judged
                    // from the globally selected node, while the relay check uses this screen's
                    // node.
                    DeviceModel.TYPE_DEVICE_SOFT -> {
                        if (!hasUpdate) {
                            ToastMaker.showMessage(R.string.no_ota_update)
                        } else if (deviceInfoBean != null) {
                            if (MeshAppUtils.isBluetoothUpgradeMode(
                                    MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
                                )
                            ) {
                                NoCameraOTAActivity.getIntentCall(
                                    mContext, version, deviceInfoBean, serviceVersion,
                                    updateMsg
                                )
                            } else if (MeshAppUtils.isRelayDevice(MeshAppUtils.getDeviceType(deviceInfoBean))) {
                                RelayUpgradeActivity.getIntentCall(this, version, deviceInfoBean)
                            } else {
                                CameraOTAActivity.getIntentCall(
                                    mContext, version, deviceInfoBean, serviceVersion,
                                    updateMsg
                                )
                            }
                        }
                    }
                    DeviceModel.TYPE_DEVICE_RENAME -> renameIsAdminMesh()
                }
            }
        }

        // The empty callback ignores the result of the query.
        MeshAppUtils.sendData(
            BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL,
            MeshCommand().query(29),
            {
            }
        )
    }

    /**
     * Reads loadType from the selected node and reads the intent extras. From deviceInfoBean it
     * derives deviceType, camera and panel flags, then builds the list. Rows are built before
     * queryAllSettings, so they show with an empty version until a config arrives.
     */
    override fun initView() {
        binding.apply {
            imageBack = false
            loadType = BleMeshManagerImpl.mProvisionedMeshNode?.loadType ?: 0
            CHLogUtils.saveAPPLog(
                TAG,
                "loadType " + loadType
            )
            this@RelayDetailActivity.flashBle(PageFrom.NORMAL)

            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            fromAddDevice = intent.getBooleanExtra(EXTRA_FROM, false)

            deviceType = MeshAppUtils.getDeviceType(deviceInfoBean)
            isHasCamera = MeshAppUtils.hasCamera(deviceType)

            isPanel = MeshAppUtils.isPanelDevice(deviceType)
            deviceDetailAdapter.provisionedMeshNode = deviceInfoBean

            deviceRecyclerView.adapter = deviceDetailAdapter
            deviceRecyclerView.layoutManager = LinearLayoutManager(
                deviceRecyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )

            // Prefills the rename box with the current node name, or with null when the node is
            // missing.
            reNameDialog.setInput(deviceInfoBean?.nodeName)

            reNameDialog.setInputDataListener(object : InputDialog.InputDataListener {
                override fun confirm(text: String) {
                    // Empty names are rejected here. Others go to presenter.reNameNode, whose
                    // result comes back as reNameNodeSuccess or reNameNodeFail.
                    if (text.isEmpty()) {
                        ToastMaker.showMessage(R.string.please_enter_name)
                    } else {
                        reNameHeartBeat(text)
                    }
                }
            })
            initAdapterData()
            presenter.queryAllSettings(deviceInfoBean)
        }
    }

    /**
     * imageBack is set for every result, including cancelled ones. Camera results use the
     * thumbnail Bitmap that ACTION_IMAGE_CAPTURE puts in the "data" extra when no output file is
     * given. Album results decode the picked Uri with PhotoUtils.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CHLogUtils.saveAPPLog(
            TAG, "resultCode " + resultCode
        )
        imageBack = true
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                val extras = data?.extras
                val imageBitmap = extras!!["data"] as Bitmap
                bitmapProcess(imageBitmap)
            } else if (requestCode == REQUEST_CODE_ALBUM) {
                val bitmap = PhotoUtils.getBitmapFromUri(this, data?.data)
                bitmapProcess(bitmap!!)
            }
        }
    }

    /**
     * Stores the config, with version defaulting to "0.0.0" when it is null. It then rebuilds all
     * seven rows, which also reruns the upgrade check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllSettingConfig(allSettingConfig: EventBusSdkBean.AllSettingConfig) {
        this.deviceConfig = allSettingConfig
        this.version = allSettingConfig.version ?: "0.0.0"
        initAdapterData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Removes the pending reset timeout so it cannot fire on a destroyed screen. Panel devices
     * also drop the shared BLE connection when leaving.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacks(resetTimeOut)
        disposables.dispose()
        if (isPanel && BleMeshManagerImpl.mIsConnected) {
            BleMeshManagerImpl.disconnect()
        }
    }

    /**
     * The uuid check inside updateDeviceVersion ignores OTA events for other nodes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceOTAInfoChange(deviceOTAInfoChange: EventAppBean.DeviceOTAInfoChange) {
        updateDeviceVersion(
            deviceOTAInfoChange.newVersion,
            deviceOTAInfoChange.uuid
        )
    }

    /**
     * Runs the server delete only for a reset this screen started, and clears the flag so a
     * repeated event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResetDeviceSuccess(resetNodeSuccess: EventBusSdkBean.ResetNodeSuccess) {
        if (appDeleteDeviceStatus) {
            appDeleteDevice()
            appDeleteDeviceStatus = false
        }
    }

    /**
     * Swaps in the live node from the mesh network whose uuid matches ignoring case, so changes
     * made on other screens are picked up. If none matches, the old node is kept. Rows are not
     * rebuilt here.
     */
    override fun onResume() {
        super.onResume()
        BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.nodes?.find { node ->
            node.uuid.equals(deviceInfoBean?.uuid, true)
        }?.let {
            deviceInfoBean = it
        }
    }

    override fun reNameNodeFail() {
        ToastMaker.showMessage(R.string.rename_device_fail)
    }

    /**
     * The node was renamed over the mesh; the server record is updated next with only the name.
     */
    override fun reNameNodeSuccess(text: String) {
        appModifyDevice(text)
    }

    /**
     * Also used as the 6 s reset timeout, so a timeout looks the same as a reported failure.
     */
    override fun resetDeviceFail() {
        dismissLoading()
        ToastMaker.showMessage(R.string.str_fail)
    }

    /**
     * The stored flag also gates deviceUpdateInfo, so an update offer is dropped while the relay
     * is not reported online.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun relayResult(relayResult: EventBusSdkBean.RelayResult) {
        onLine = relayResult.isOnline
        networkStatusProcess(onLine)
    }

    /**
     * Rebuilds the rows in a fixed order: detail 0, spacer 1, list 2, network 3, rename 4,
     * software 5, reset 6. Each non-spacer row is a map with "left" and "right" texts. The detail
     * row also carries type, uuid and iconUrl.
     */
    private fun initAdapterData() {
        deviceModel.clear()
        CHLogUtils.saveAPPLog(
            TAG,
            "uuid=" + this@RelayDetailActivity.deviceInfoBean?.uuid
        )
        // The upgrade check runs only once a config with a non-null version exists. It passes the
        // stored version string.
        deviceConfig?.apply {
            //判断设备版本信息是否有更新
            if (version != null) {
                presenter.upgrade(this@RelayDetailActivity.version, deviceType)
            }
        }
        deviceModel.apply {
            add(
                DeviceModel(
                    DeviceModel.TYPE_DEVICE_DETAIL,
                    mutableMapOf<String, Any?>(
                        "left" to (deviceInfoBean?.nodeName ?: ""),
                        "right" to "",
                        "type" to deviceType,
                        "uuid" to deviceInfoBean?.uuid,
                        "iconUrl" to deviceInfoBean?.iconUrl
                    )
                )
            )
            add(DeviceModel(DeviceModel.TYPE_DEVICE_SPACE, ""))
            add(
                DeviceModel(
                    DeviceModel.TYPE_DEVICE_LIST,
                    mutableMapOf(
                        "left" to getString(R.string.device_list),
                        "right" to ""
                    )
                )
            )
            add(
                DeviceModel(
                    DeviceModel.TYPE_DEVICE_NETWORK,
                    mutableMapOf(
                        "left" to getString(R.string.online_state),
                        "right" to ""
                    )
                )
            )
            add(
                DeviceModel(
                    DeviceModel.TYPE_DEVICE_RENAME,
                    mutableMapOf(
                        "left" to resources.getString(R.string.rename),
                        "right" to (deviceInfoBean?.nodeName ?: "")
                    )
                )
            )
            // For example, config version 1.2.3 gives "<str_version> 1.2.3", and no config gives
            // the label followed by a space.
            add(
                DeviceModel(
                    DeviceModel.TYPE_DEVICE_SOFT,
                    mutableMapOf(
                        "left" to resources.getString(R.string.soft_ware),
                        "right" to resources.getString(R.string.str_version) + " " + (deviceConfig?.version
                            ?: "")
                    )
                )
            )
            add(
                DeviceModel(
                    DeviceModel.TYPE_DEVICE_RESET,
                    mutableMapOf(
                        "left" to resources.getString(R.string.reset_set),
                        "right" to ""
                    )
                )
            )
        }
        deviceDetailAdapter.notifyDataSetChanged()
    }

    /**
     * Offers are ignored while the relay is offline. Otherwise hasUpdate is set, the message
     * language follows the current app language, and the dialog reads, for example, "V 1.2.4"
     * followed by the message on a new line.
     */
    override fun deviceUpdateInfo(data: FileInfo, serviceVersion: String) {
        if (!onLine) {
            return
        }
        hasUpdate = true
        this.serviceVersion = serviceVersion
        this.updateMsg = if ("LANGUAGE_SIMPLE_CHINESE" == MultiLanguageUtil.getCurrentLanguage()) {
            data.updateMessage!!
        } else {
            data.englishMessage!!
        }
        updateDialog.setContent("V " + serviceVersion + "\n" + updateMsg)
        updateDialog.setConfirmListener {
            if (MeshAppUtils.isBluetoothUpgradeMode(
                    MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
                )
            ) {
                NoCameraOTAActivity.getIntentCall(
                    mContext, version, deviceInfoBean, serviceVersion,
                    updateMsg
                )
            } else if (MeshAppUtils.isRelayDevice(MeshAppUtils.getDeviceType(deviceInfoBean))) {
                RelayUpgradeActivity.getIntentCall(this, version, deviceInfoBean)
            } else {
                CameraOTAActivity.getIntentCall(
                    mContext, version, deviceInfoBean, serviceVersion,
                    updateMsg
                )
            }
        }
        updateDialog.show()
    }

    /**
     * Each photo overwrites the same image.jpg in the app's DCIM files directory. The upload key
     * is built from the selected mesh node's uuid through MeshAppUtils.getTwelveMacByte, not from
     * deviceInfoBean.
     */
    private fun bitmapProcess(bitmap: Bitmap) {
        val file = File(this.getExternalFilesDir(Environment.DIRECTORY_DCIM), "/image.jpg")
        PhotoUtils.qualityCompress(bitmap, file)
        CHLogUtils.saveAPPLog(TAG, "图片地址：" + file.path)
        BleMeshManagerImpl.mProvisionedMeshNode?.uuid?.let {
            appConfigurationDevicePicture(
                MeshAppUtils.getTwelveMacByte(it),
                file.path
            )
        }
    }

    /**
     * Uses the PICK action limited to image types. The result arrives in onActivityResult under
     * the given request code.
     */
    private fun getPicFromAlbm(activity: Activity, request_code: Int) {
        val intent = Intent("android.intent.action.PICK")
        intent.type = "image/*"
        activity.startActivityForResult(intent, request_code) //打开相册

    }

    /**
     * If no app can handle image capture, nothing happens and no message is shown.
     */
    private fun takePhoto() {
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePhotoIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(takePhotoIntent, REQUEST_CODE_CAMERA)
        }
    }

    /**
     * The store heartbeat must succeed with roleType 1002 or 1003. Then the CAMERA permission must
     * be granted before the image dialog opens, and this gate applies to the album option as well.
     * A failed heartbeat or an error shows the network dialog.
     */
    @SuppressLint("CheckResult")
    private fun imageProcess() {
        val selectMesh = ModifyMeshManager.selectMesh
        disposables.add(SmartHttp.appMobilePhoneConnectionStoreHeartBeat(selectMesh?.id)
            .subscribe(
                { data ->
                    if (data.isSuccess) {
                        val roleType = data.data!!.roleType
                        if (roleType == 1002 || roleType == 1003) {
                            disposables.add(rxPermissions.request(Manifest.permission.CAMERA)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe({ aBoolean ->
                                    if (aBoolean) {
                                        imageDialog.show()
                                    }
                                }, Functions.ON_ERROR_MISSING))

                        } else {
                            ToastMaker.showMessage(R.string.no_permision)
                        }
                        CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                    } else {
                        netWorkDetectionDialog.show()
                        CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                    }
                },
                { t ->
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：" + t.message)
                }))
    }

    /**
     * On a matching uuid it stores the new version, clears hasUpdate and rewrites the software
     * row. It also stores the new version, "0.0.0" if it is null, for later OTA checks. The return
     * stops after the first software row.
     */
    private fun updateDeviceVersion(version: String?, uuid: String) {
        if (uuid.equals(deviceInfoBean?.uuid, true)) {
            deviceConfig?.version = version
            this.hasUpdate = false
            deviceModel.forEachIndexed { index, deviceModel ->
                if (deviceModel.type == DeviceModel.TYPE_DEVICE_SOFT) {
                    (deviceModel.model as MutableMap<String, Any>)["right"] =
                        resources.getString(R.string.str_version) + " " + (version ?: "")
                    this.version = version ?: "0.0.0"
                    deviceDetailAdapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * Writes online or offline into the network row and refreshes only that index. The return
     * exits the whole method after the first match.
     */
    private fun networkStatusProcess(isOnline: Boolean) {
        deviceModel?.apply {
            forEachIndexed { index, deviceModel ->
                when (deviceModel.type) {
                    DeviceModel.TYPE_DEVICE_NETWORK -> {
                        (deviceModel.model as MutableMap<String, String>)["right"] = getString(
                            if (isOnline) {
                                R.string.online
                            } else {
                                R.string.offline
                            }
                        )
                        deviceDetailAdapter.notifyItemChanged(index)
                        return
                    }
                }
            }
        }
    }

    /**
     * On success the server's result string is passed on as the new icon. Failures only log, and
     * show a toast for unknown host or timeout errors.
     */
    private fun appConfigurationDevicePicture(uuId: String, path: String) {
        SmartHttp.appConfigurationDevicePicture(uuId, path).subscribe(
            { response ->
                if (response.isSuccess) {
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "app配置设备图片成功 " + response.data!!.result
                    )
                    appModifyDevice(image = response.data!!.result)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app配置设备图片失败")
                }
            },
            { t ->
                CHLogUtils.saveAPPLog(TAG, "app配置设备图片失败：" + t.message)
                when (t) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            }
        )
    }

    /**
     * Empty or null name and image are left out of the request, so a call with only a name or only
     * an image changes just that field. meshId is -1 when no mesh is selected. On success it
     * updates the matching rows; for a name this is the detail "left" and the rename "right", and
     * a single-mesh refresh is posted.
     */
    private fun appModifyDevice(name: String? = "", image: String? = "") {
        deviceInfoBean?.uuid?.let {
            val hashMap = HashMap<String, Any>()
            hashMap["uuid"] = MeshAppUtils.getTwelveMacByte(it)
            hashMap["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
            if (name != null && name.isNotEmpty()) {
                hashMap["deviceName"] = name
            }
            if (image != null && image.isNotEmpty()) {
                hashMap["iconUrl"] = image
            }
            SmartHttp.appModifyNewDevice(hashMap).subscribe(
                { response ->
                    if (response.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                        if (name != null && name.isNotEmpty()) {
                            this@RelayDetailActivity.deviceModel.forEachIndexed { index, deviceModel ->
                                when (deviceModel.type) {
                                    DeviceModel.TYPE_DEVICE_DETAIL -> {
                                        (deviceModel.model as MutableMap<String, String>)["left"] = name
                                        deviceDetailAdapter.notifyItemChanged(index)
                                    }
                                    DeviceModel.TYPE_DEVICE_RENAME -> {
                                        (deviceModel.model as MutableMap<String, String>)["right"] = name
                                        deviceDetailAdapter.notifyItemChanged(index)
                                        EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(""))
                                    }
                                }
                            }
                        }
                        // A new icon is also written to the globally selected node, and the mesh
                        // network timestamp is set to the current time. The detail row's iconUrl
                        // is updated so the adapter can redraw it.
                        if (image != null && image.isNotEmpty()) {
                            BleMeshManagerImpl.mProvisionedMeshNode?.let {
                                it.iconUrl = image
                            }
                            BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.setTimestamp(System.currentTimeMillis())
                            this@RelayDetailActivity.deviceModel.forEachIndexed { index, deviceModel ->
                                when (deviceModel.type) {
                                    DeviceModel.TYPE_DEVICE_DETAIL -> {
                                        (deviceModel.model as MutableMap<String, Any>)["iconUrl"] = image
                                        deviceDetailAdapter.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备失败")
                    }
                },
                { t ->
                    CHLogUtils.saveAPPLog(TAG, "app修改设备失败：" + t.message)
                    when (t) {
                        is UnknownHostException -> {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        }
                        is SocketTimeoutException -> {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    }
                }
            )
        }
    }

    /**
     * Called after the device has confirmed the reset. On server success it clears every pending
     * handler message, including the reset timeout, and removes the node from the local mesh
     * network. It then posts a refresh, shows a toast and closes the screen.
     */
    private fun appDeleteDevice() {
        deviceInfoBean?.uuid?.let {
            SmartHttp.appDeleteNewDevice(MeshAppUtils.getTwelveMacByte(it)).subscribe(
                { response ->
                    if (response.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app删除设备成功")
                        dismissLoading()
                        handler.removeCallbacksAndMessages(null)
                        deviceInfoBean?.apply {
                            BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.deleteNode(this)
                        }
                        EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(""))
                        ToastMaker.showMessage(R.string.str_success)
                        finishView()
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app删除设备失败")
                    }
                },
                { t ->
                    CHLogUtils.saveAPPLog(TAG, "app删除设备失败：" + t.message)
                    when (t) {
                        is UnknownHostException -> {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        }
                        is SocketTimeoutException -> {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    }
                }
            )
        }
    }

    /**
     * A BLE connection is required before anything is shown. The 6000 ms timeout is posted before
     * the reset is sent. Only a successful server delete or onDestroy removes it, so a slow or
     * failed delete still ends in resetDeviceFail.
     */
    private fun resetProcess() {
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        showLoading()
        handler.postDelayed(resetTimeOut, 6000)
        presenter.reSetNode(deviceInfoBean)
        appDeleteDeviceStatus = true
    }

    //重置超时未收到成功回调时按失败处理
    private val resetTimeOut = Runnable {
        resetDeviceFail()
    }

    /**
     * Hands the name to the presenter with this screen's node.
     */
    private fun reNameHeartBeat(newName: String) {
        presenter.reNameNode(deviceInfoBean, newName)
    }

    /**
     * The same store heartbeat and roleType 1002 or 1003 gate as imageProcess, leading to the
     * rename dialog.
     */
    private fun renameIsAdminMesh() {
        val selectMesh = ModifyMeshManager.selectMesh
        disposables.add(SmartHttp.appMobilePhoneConnectionStoreHeartBeat(selectMesh?.id)
            .subscribe(
                { data ->
                    if (data.isSuccess) {
                        val roleType = data.data!!.roleType
                        if (roleType == 1002 || roleType == 1003) {
                            reNameDialog.show()
                        } else {
                            ToastMaker.showMessage(R.string.no_permision)
                        }
                        CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                    } else {
                        netWorkDetectionDialog.show()
                        CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                    }
                },
                { t ->
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：" + t.message)
                }))
    }

    /**
     * Runs after the reset confirm. It uses the general phone heartbeat with no mesh id and no
     * role check, because the role was checked before the dialog opened.
     */
    private fun resetHeartBeat() {
        disposables.add(SmartHttp.appMobilePhoneConnectionHeartBeat()
            .subscribe(
                { data ->
                    if (data.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                        resetProcess()
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                        netWorkDetectionDialog.show()
                    }
                },
                { t ->
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：" + t.message)
                    netWorkDetectionDialog.show()
                }))
    }

    /**
     * Role gate before the reset confirm dialog. Success with another roleType only shows the
     * no-permission toast.
     */
    private fun resetIsAdminMesh() {
        val selectMesh = ModifyMeshManager.selectMesh
        disposables.add(SmartHttp.appMobilePhoneConnectionStoreHeartBeat(selectMesh?.id)
            .subscribe(
                { data ->
                    if (data.isSuccess) {
                        val roleType = data.data!!.roleType
                        if (roleType == 1002 || roleType == 1003) {
                            reSetDialog.show()
                        } else {
                            ToastMaker.showMessage(R.string.no_permision)
                        }
                        CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                    } else {
                        netWorkDetectionDialog.show()
                        CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                    }
                },
                { t ->
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：" + t.message)
                }))
    }
}
