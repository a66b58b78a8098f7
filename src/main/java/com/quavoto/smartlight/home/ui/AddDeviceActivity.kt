/*
 * Scans for Bluetooth mesh devices of the category passed in the intent and lists them by signal
 * strength. It then provisions the checked devices one at a time. A scan result goes from
 * findDevice (category filter) to processData (merge and sort) and then to the adapter. A batch
 * add goes through addDevice (direct connect), showFlash (name or network dialogs), a heartbeat
 * and unicast-address request, confirmProcess (presenter add), and EventBus success events. From
 * there it reaches the server upload in appAddDevice, an optional group subscription, and
 * addFinishProcess or addNextDevice. Failures go through resetDevice, where resetDeviceSource
 * picks the follow-up. addDeviceNumber, operationFrom and five main-looper handlers are the shared
 * state that onDestroy clears.
 */
package com.quavoto.smartlight.home.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.MeshData
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.constant.DeviceType as AppDeviceType
import com.quavoto.smartlight.constant.OperationFrom
import com.quavoto.smartlight.databinding.ActivityAddDeviceBinding
import com.quavoto.smartlight.db.WifiImpl
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.device.ui.HuancaiControllerSettingActivity
import com.quavoto.smartlight.device.ui.RKDeviceDetailActivity
import com.quavoto.smartlight.device.ui.RelayDetailActivity
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.dialog.SituationDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.adapter.AddDeviceAdapter
import com.quavoto.smartlight.home.bean.AddDeviceItemBean
import com.quavoto.smartlight.home.bean.WiFiMessageBean
import com.quavoto.smartlight.home.mvp.presenter.AddDevicePresenter
import com.quavoto.smartlight.home.mvp.view.AddDeviceView
import com.quavoto.smartlight.mattress.ui.MattressWifiConfigurationActivity
import com.quavoto.smartlight.nfc.ui.NFCActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.SituationTypeUtils
import com.quavoto.smartlight.utils.ToastMaker

import io.reactivex.android.schedulers.AndroidSchedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionAdd
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for AddDevicePresenter. The presenter scans, connects and provisions, and
 * reports back through the AddDeviceView callbacks below; later mesh results arrive as EventBus
 * events, which are received only between initData's register and onDestroy's unregister.
 */
class AddDeviceActivity : BaseActivityWithPresenter<AddDevicePresenter, AddDeviceView>(),
    AddDeviceView {
    /**
     * Scan results as shown in the list. The adapter is built on this same list instance, so
     * adding, sorting or toggling isCheck shows after notifyDataSetChanged. startSearchDevice
     * clears it on every new search.
     */
    private val bleDevices = mutableListOf<AddDeviceItemBean>()
    /**
     * Index into bleDevices of the item being connected after a single tap, or -1 when none. The
     * item is only marked checked in showFlash, once that connection has succeeded.
     */
    private var selectPosition: Int = -1
    /**
     * Device count passed in by the caller. The click handler adds it to the number of checked
     * items and compares the sum against the 280 limit.
     */
    private var devicesCount = 0
    var deviceExist = false
    /**
     * True only during the 2 s gap in addDevice between dropping an existing connection and
     * connecting the new device. connectFail returns early while it is set, so the disconnect is
     * not taken as a failed connect.
     */
    private var disConnectToConnect = false
    /**
     * Set in showFlash when a device is connected and cleared when confirmProcess starts
     * provisioning. If it is still true in onDestroy, the open connection is dropped.
     */
    private var hasAddDeviceOption = false
    /**
     * ONE for a tap on a list row, which only connects and then marks the row checked. ALL for the
     * title-bar batch add and its later steps. connectFail and showFlash branch on it.
     */
    private var operationFrom: OperationFrom = OperationFrom.ALL
    /**
     * Set to 1 or 2 by the network-mode dialog buttons in showFlash and logged in
     * onAddDeviceSuccess; the mode actually sent in sendWifiInfo is chosen from wifiName instead.
     */
    private var connectType = 0

    /**
     * Set after the one delayed sort in processData. From then on new results are only appended
     * and the list is refreshed without reordering.
     */
    private var isSorted = false

    var group: Group? = null
    /**
     * Set by the first result so that only one delayed sort is scheduled. Nothing in this class
     * clears it again, startSearchDevice included.
     */
    private var isSortDelay = false

    /**
     * Snapshot of the checked rows, taken when the title-bar action runs. addDeviceNumber indexes
     * it, and resetDevice, connectFail and addNextDevice all read
     * checkDeviceList[addDeviceNumber].
     */
    private val checkDeviceList = mutableListOf<AddDeviceItemBean>()

    private var emptyView: View? = null
    /**
     * When true, onDestroy posts RefreshSingleMesh. It is cleared just before leaving for a detail
     * screen in switchStatusConfig or addFinishProcess.
     */
    private var neeRefresh = true

    /**
     * The three flags below are reset and then set in showFlash from the connected device's type.
     * They decide whether onAddDeviceSuccess and addFinishProcess apply the situation, load type
     * or all-in-one index.
     */
    var occasionExist = false
    var selectTypeExist = false
    var selectRKIndexExist = false
    /**
     * Load type chosen in the situation dialog. It is written to the node only when
     * selectTypeExist is true.
     */
    private var mSelectType = 0
    /**
     * All-in-one index taken from the category in initView: 1 to 4 for the four sensor categories,
     * 0 for any other. It is applied only when selectRKIndexExist is true.
     */
    private var mSelectRKIndex = 0
    /**
     * UUID of the device last connected in showFlash. The network-mode left button reads it to
     * decide whether to hide the 5G option.
     */
    var uuid: String? = null
    /**
     * Situation text from the dialog, or the default clothing string in batch mode. It is sent to
     * the node only when occasionExist is true.
     */
    var situationData = ""


    /**
     * Adapter built on bleDevices itself, not on a copy, so the list below is the data it renders.
     */
    private val addDeviceAdapter = AddDeviceAdapter(bleDevices)
    /**
     * Position in checkDeviceList of the device currently being added. The batch starts it at 0,
     * addNextDevice increments it, and the last index ends the activity.
     */
    var addDeviceNumber = 0

    /**
     * Request code for the QR capture screen. onActivityResult passes its text to the situation
     * dialog's scan field.
     */
    val REQUEST_CODE: Int = 100
    val KEY_TITLE = "key_title"
    val KEY_IS_CONTINUOUS = "key_continuous_scan"

    /**
     * One blocking progress dialog, reused for every provisioning step. The step callbacks at the
     * end of the class change its hint text only while it is showing.
     */
    private val progressHintDialog: ProgressHintDialog by lazy {
        ProgressHintDialog(this)
    }

    /**
     * Category the scan filters on. It is replaced by the intent extra in initView.
     */
    var deviceType: DeviceType = DeviceType.LAMP

    /**
     * Carries the overall add timeout of TIME_OUT (65 s), started in confirmProcess. On expiry the
     * device is reset with source 1. Reset, group failure, Wi-Fi error and finish all clear it.
     */
    private var timeOutHandler: Handler = Handler(Looper.getMainLooper())
    private val TIME_OUT = 65 * 1000L

    /**
     * General main-thread handler for the delayed reconnect in addDevice, the next-device step and
     * the finish step. onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    var resetDeviceSource = 0
    /**
     * Carries the 6 s reset timeout from resetDevice. Both the reset-success event and
     * resetDeviceFail clear it first, so only one of them runs the follow-up.
     */
    private val resetDeviceHandler = Handler(Looper.getMainLooper())

    /**
     * connectFailHandler holds the 2 s delay before a connect failure is acted on. connectHandler
     * holds the 40 s connect timeout set in addDevice.
     */
    private val connectFailHandler = Handler(Looper.getMainLooper())
    private val connectHandler = Handler(Looper.getMainLooper())

    /**
     * Makes the server upload run only once per provisioning. confirmProcess sets it, and each
     * path that calls appAddDevice clears it, so a repeated success event does not upload twice.
     */
    private var addDeviceDataStatus = false
    /**
     * Set when a group-subscription message is sent, so onOperateNodeToGroupResult reacts only to
     * results that follow addNoteToGroup.
     */
    var addNodeType = false
    /**
     * Node of the last upload, set in appAddDevice before the request. addFinishProcess and the
     * group-result handler need it to be non-null before they continue.
     */
    var currentNode: ProvisionedMeshNode? = null

    /**
     * Shown when the heartbeat or the unicast-address request fails. It has only a confirm button,
     * and no listener is attached, so the add is simply not started.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        val dialog = HintDialog(this)
        dialog.setContent(resources.getString(R.string.network_fail_check))
        dialog.setCancelVisible(false)
        dialog.setSure(resources.getString(R.string.confirm))
        dialog
    }

    /**
     * Shown after an upload or group failure when a single device was being added. Confirming it
     * closes the activity.
     */
    private val dataUploadFailDialog: HintDialog by lazy {
        val dialog = HintDialog(this)
        dialog.setContent(getString(R.string.data_upload_fail_check_network))
        dialog.setCancelVisible(false)
        dialog.setSure(resources.getString(R.string.confirm))
        dialog.setConfirmListener {
            finish()
        }
        dialog
    }
    /**
     * Shown after a reset when the only selected device failed to provision. Confirming it closes
     * the activity.
     */
    private val addDeviceFailDialog: HintDialog by lazy {
        val dialog = HintDialog(this)
        dialog.setContent(getString(R.string.add_device_fail_try_again))
        dialog.setCancelVisible(false)
        dialog.setSure(resources.getString(R.string.confirm))
        dialog.setConfirmListener {
            finish()
        }
        dialog
    }

    /**
     * Its confirm opens location settings under request code 2002. onActivityResult then restarts
     * the scan if location is on, or shows this dialog again.
     */
    private val locationDialog: HintDialog by lazy {
        val dialog = HintDialog(mContext)
        dialog.setCancelable(false)
        dialog.setContent("\"" + resources.getString(R.string.app_name) + "\" "+resources.getString(R.string.str_location_switch_not_open))
        dialog.setConfirmListener {
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2002)
        }
        dialog
    }

    /**
     * Lets the user pick how an all-in-one device joins the network: the left (cancel) button
     * leads to Wi-Fi setup and the confirm button to cable. showFlash attaches fresh listeners
     * each time; content set there stays for later shows because the dialog is created once.
     */
    private val networkModeDialog: HintDialog by lazy {
        val dialog = HintDialog(this)
        dialog.setTitle(getString(R.string.network_mode))
        dialog.setContent(getString(R.string.select_network_method))
        dialog.setCloseImgVisibility(true)
        dialog.getContentTxt()?.typeface = Typeface.DEFAULT_BOLD
        dialog.setCancel(resources.getString(R.string.str_wifi_name_1))
        dialog.setCancelColor(resources.getColor(R.color.color_text_confirm))
        dialog.setSure(getString(R.string.reticle))
        dialog
    }

    /**
     * Naming and situation dialog. Its confirm starts the heartbeat, unicast and add chain, and
     * addDevice prefills its name and occasion. appAddDevice reads its scan field.
     */
    val situationDialog: SituationDialog by lazy {
        val dialog = SituationDialog(this)
        dialog.setTitle(resources.getString(R.string.str_light_name))
        dialog.setNeedFilter(true)
        dialog
    }

    /**
     * With needAdd true, confirming starts the batch at index 0 in ALL mode; the relay path uses
     * this. With needAdd false it only informs, as after a Wi-Fi error code.
     */
    private fun showNetworCableTipDialog(needAdd: Boolean, tip: String) {
        val dialog = HintDialog(this)
        dialog.setContent(tip)
        dialog.getContentTxt()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        dialog.setCancelVisible(false)
        dialog.setSure(resources.getString(R.string.confirm))
        dialog.setConfirmListener {
            if (needAdd) {
                addDeviceNumber = 0
                operationFrom = OperationFrom.ALL
                addDevice(checkDeviceList[addDeviceNumber])
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Debounce for list taps: a tap within minTime (500 ms) of the last accepted one is ignored.
     */
    var lastTime = 0L
    val minTime = 500L


    companion object {
        private val SEARCH_TYPE = "SEARCH_TYPE"
        private val CURRENT_GROUP = "CURRENT_GROUP"
        private val DEVICES_COUNT = "DEVICES_COUNT"
        /**
         * Turns the mesh manager's reconnect flag off before opening the screen. onDestroy turns
         * it back on.
         */
        fun getIntentCall(context: Context, deviceType: DeviceType, group: Group?, devicesCount: Int) {
            BleMeshManagerImpl.needReconnect = false

            val intent = Intent(context, AddDeviceActivity::class.java)
            intent.putExtra(SEARCH_TYPE, deviceType)
            intent.putExtra(CURRENT_GROUP, group)
            intent.putExtra(DEVICES_COUNT, devicesCount)
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily, on the first camera request from the situation dialog's scan button.
     */
    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(this)
    }

    /**
     * View binding inflated on first use. onCreate sets its root as the content view.
     */
    private val binding: ActivityAddDeviceBinding by lazy {
        ActivityAddDeviceBinding.inflate(layoutInflater)
    }

    override val createPresenter: () -> AddDevicePresenter = {
        AddDevicePresenter(this)
    }

    override val layoutId: Int get() {
        return R.layout.activity_add_device
    }

    /**
     * Shows the binding's root as the content view, so the binding's views are the ones on screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Reads the extras. The cast to DeviceType throws if the SEARCH_TYPE extra is missing, so this
     * screen has to be opened through getIntentCall.
     */
    override fun initView() {
        deviceType = intent.getSerializableExtra(SEARCH_TYPE) as DeviceType
        group = intent.getParcelableExtra(CURRENT_GROUP)
        devicesCount = intent.getIntExtra(DEVICES_COUNT, 0)

        CHLogUtils.saveAPPLog(TAG, "group $group")
        CHLogUtils.saveAPPLog(TAG, "设备类型 $deviceType")

        // Maps the four sensor categories to all-in-one indexes 1 to 4. That index is written to
        // the node later if the connected device is an all-in-one type.
        when (deviceType) {
            DeviceType.SCENE_RECOGNITION -> mSelectRKIndex = 1
            DeviceType.PASSENGER_FLOW_STATISTIC -> mSelectRKIndex = 2
            DeviceType.MATTRESS -> mSelectRKIndex = 3
            DeviceType.HOT_MAP -> mSelectRKIndex = 4
            else -> {

            }
        }

        bleDevices.clear()
        presenter.init()
        BleMeshManagerImpl.needReconnect = false

        // Empty-state view with a re-search button. The adapter shows it whenever bleDevices is
        // empty.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_empty, null)
        val textView = emptyView?.findViewById<TextView>(R.id.messageHintTv)
        textView?.text = getString(R.string.no_search_device)

        binding.deviceRecyclerView.adapter = addDeviceAdapter
        binding.deviceRecyclerView.layoutManager = LinearLayoutManager(this)
        addDeviceAdapter.setEmptyView(emptyView!!)
        // Tapping a row connects to that one device in ONE mode. The row turns checked only after
        // showFlash reports the connection, while tapping a checked row unchecks it without
        // connecting.
        addDeviceAdapter.setOnItemClickListener { _, _, position ->
            val currentTime = System.currentTimeMillis()
            // Example: a tap 300 ms after the last accepted one fails 300 > 500 and is dropped
            // without any effect.
            if (currentTime - lastTime > minTime) {
                lastTime = currentTime

                // Checking a row is refused at 280 devices in total. Example: devicesCount 278
                // plus 2 checked is 280 ≥ 280, so a tap on an unchecked row only shows the limit
                // toast. Unchecking is never refused.
                if (!bleDevices[position].isCheck) {
                    if (devicesCount + bleDevices.filter { it.isCheck }.size >= 280) {
                        ToastMaker.showMessage(
                            String.format(getString(R.string.select_device_limit), 280)
                        )
                        return@setOnItemClickListener
                    }
                }

                // Any accepted tap stops the scan, so the list stays as it is during the connect.
                presenter.hasDevice = true
                presenter.stopScan()
                when (deviceType) {
                    DeviceType.LAMP -> {
                        val uuid = MeshAppUtils.getUUID(bleDevices[position].device.scanResult, true)
                        val groupProduct = MeshAppUtils.getProductType(group)
                        val productType = MeshAppUtils.getProductType(MeshAppUtils.getDeviceType(uuid))
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "组类型 $groupProduct 设备类型 $productType"
                        )
                        // A row is accepted for a lamp group when the group's groupType is 1, when
                        // the group has no product type (NONE, including no group), or when the
                        // types match. Otherwise only the same-type toast is shown.
                        if ((group != null && 1 == group!!.groupType) || ProductType.NONE == groupProduct || groupProduct == productType
                        ) {
                            if (!bleDevices[position].isCheck) {
                                // At most 7 rows can be checked. With 7 already checked, an eighth
                                // tap only shows the limit toast.
                                if (bleDevices.filter { it.isCheck }.size >= 7) {
                                    ToastMaker.showMessage(String.format(getString(R.string.select_device_limit), 7))
                                    return@setOnItemClickListener
                                }
                                // ONE mode tells showFlash to mark this row checked and stop,
                                // instead of opening the add dialogs.
                                selectPosition = position
                                operationFrom = OperationFrom.ONE
                                addDevice(bleDevices[selectPosition])
                            } else {
                                // Unchecking only clears the flag. Any connection made for this
                                // row stays open.
                                selectPosition = -1
                                bleDevices[position].isCheck = false
                            }
                        } else {
                            ToastMaker.showMessage(getString(R.string.only_selected_same_type))
                            return@setOnItemClickListener
                        }
                    }
                    DeviceType.CONTROLLER -> {
                        val uuid = MeshAppUtils.getUUID(bleDevices[position].device.scanResult, true)
                        val groupProduct = MeshAppUtils.getProductType(group)
                        val productType = MeshAppUtils.getProductType(MeshAppUtils.getDeviceType(uuid))
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "组类型 $groupProduct 设备类型 $productType"
                        )
                        if ((group != null && 1 == group!!.groupType) || ProductType.NONE == groupProduct || groupProduct == productType
                        ) {
                            if (!bleDevices[position].isCheck) {
                                if (bleDevices.filter { it.isCheck }.size >= 7) {
                                    ToastMaker.showMessage(String.format(getString(R.string.select_device_limit), 7))
                                    return@setOnItemClickListener
                                }
                                // Controllers follow an extra rule. If the first checked row is an
                                // RGB controller, no further row may be added; if other rows are
                                // checked, a new RGB controller is refused. RGB controllers are
                                // therefore only added alone.
                                if (bleDevices.filter { it.isCheck }.isNotEmpty()) {
                                    val checkUUID = MeshAppUtils.getUUID(bleDevices.filter { it.isCheck }[0].device.scanResult, true)
                                    when (MeshAppUtils.getDeviceType(checkUUID)) {
                                        MeshAppUtils.ZmjDeviceType.RGB_CONTROLL,
                                        MeshAppUtils.ZmjDeviceType.RGB_CONTROLL_NFC -> {
                                            ToastMaker.showMessage(getString(R.string.not_support_add_more))
                                            return@setOnItemClickListener
                                        }
                                        else -> {
                                            when (MeshAppUtils.getDeviceType(uuid)) {
                                                MeshAppUtils.ZmjDeviceType.RGB_CONTROLL,
                                                MeshAppUtils.ZmjDeviceType.RGB_CONTROLL_NFC -> {
                                                    ToastMaker.showMessage(getString(R.string.only_selected_same_type))
                                                    return@setOnItemClickListener
                                                }
                                                else -> {}
                                            }
                                        }
                                    }
                                }

                                selectPosition = position
                                operationFrom = OperationFrom.ONE
                                addDevice(bleDevices[selectPosition])
                            } else {
                                selectPosition = -1
                                bleDevices[position].isCheck = false
                            }
                        } else {
                            ToastMaker.showMessage(getString(R.string.only_selected_same_type))
                            return@setOnItemClickListener
                        }
                    }
                    else -> {
                        // Any other category allows one selection: every other row is unchecked,
                        // and the tapped row is either connected (to be checked later) or
                        // unchecked.
                        selectPosition = -1
                        bleDevices.forEachIndexed { index, _ ->
                            if (index == position) {
                                if (!bleDevices[position].isCheck) {
                                    selectPosition = position
                                    operationFrom = OperationFrom.ONE
                                    addDevice(bleDevices[selectPosition])
                                } else {
                                    bleDevices[index].isCheck = false
                                }
                            } else {
                                bleDevices[index].isCheck = false
                            }
                        }
                    }
                }
                // Redraws after any change to isCheck, including the unchecks made in the loop
                // above.
                addDeviceAdapter.notifyDataSetChanged()
            }
        }
        // Hides the empty view, shows the searching layout again and runs a new search, which
        // clears bleDevices.
        emptyView?.findViewById<Button>(R.id.reSearchBtn)?.setOnClickListener {
            emptyView?.visibility = View.GONE
            binding.searchHintLayout.visibility = View.VISIBLE
            startSearchDevice()
        }
    }

    /**
     * Cancels the 65 s add timeout and starts the 6 s reset timeout. It then derives a node from
     * the current device's uuid through the two MeshAppUtils calls and asks the presenter to reset
     * it. The caller sets resetDeviceSource first, and addDeviceNumber must be a valid index into
     * checkDeviceList.
     */
    private fun resetDevice() {
        timeOutHandler.removeCallbacksAndMessages(null)
        resetDeviceHandler.postDelayed(resetTimeOut, 6000L)
        val uuid = MeshAppUtils.getUUID(checkDeviceList[addDeviceNumber].device.scanResult, true)
        // When the uuid is null no reset is requested, so only the 6 s timeout ends this step,
        // through resetDeviceFail.
        uuid?.let {
            val node = MeshAppUtils.getSubstringUUidProvisioner(
                MeshAppUtils.getTwelveMacByte(
                    uuid
                )
            )
            CHLogUtils.saveAPPLog(TAG, "重置 $uuid 节点 ${node?.uuid}")
            presenter.reSetNode(node)
        }
    }

    /**
     * Timeout body for resetDeviceHandler: after 6 s with no reset event it takes the same
     * follow-up as a failed reset.
     */
    private val resetTimeOut = Runnable { resetDeviceFail() }

    /**
     * Follow-up after a reset, chosen by resetDeviceSource. 1 (timeout) and 3 (provisioning
     * failure) show the failure dialog when only one device was selected, and otherwise mark the
     * device failed and move on. 2 (upload failure) shows the upload dialog. Any other value, such
     * as 4 from a Wi-Fi error, only dismisses the progress dialog.
     */
    override fun resetDeviceFail() {
        CHLogUtils.saveAPPLog(TAG, "重置设备失败")
        resetDeviceHandler.removeCallbacksAndMessages(null)
        if (!isFinishing) {
            progressHintDialog.dismiss()
            when (resetDeviceSource) {
                1, 3 -> {
                    if (checkDeviceList.size == 1) {
                        addDeviceFailDialog.show()
                    } else {
                        addNextDevice(false)
                    }
                }
                2 -> {
                    dataUploadFailDialog.show()
                }
            }
        }
    }

    /**
     * Runs the same follow-up as resetDeviceFail. A successful reset still counts the device as
     * not added, and the source still picks between the dialog and the next device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResetDeviceSuccess(resetNodeSuccess: EventBusSdkBean.ResetNodeSuccess) {
        CHLogUtils.saveAPPLog(TAG, "重置设备成功")
        resetDeviceHandler.removeCallbacksAndMessages(null)
        if (!isFinishing) {
            progressHintDialog.dismiss()
            when (resetDeviceSource) {
                1, 3 -> {
                    if (checkDeviceList.size == 1) {
                        addDeviceFailDialog.show()
                    } else {
                        addNextDevice(false)
                    }
                }
                2 -> {
                    dataUploadFailDialog.show()
                }
            }
        }
    }

    /**
     * Runs TIME_OUT after confirmProcess if no finish or failure cleared it. It resets the current
     * device with source 1.
     */
    private val timeOutRunnable = Runnable {
        CHLogUtils.saveAPPLog(TAG, "添加设备超时")
        resetDeviceSource = 1
        resetDevice()
    }

    /**
     * Ignores failures during the deliberate disconnect and failures for any address other than
     * the device being connected. It cancels the pending failure step and the 40 s timeout, then
     * decides 2 s later.
     */
    override fun connectFail(status: Int, deviceAddress: String) {
        if (disConnectToConnect) {
            return
        }
        if (!deviceAddress.equals(connectDeviceAddress, true)) {
            return
        }
        presenter.onDirectConnectFinished()
        CHLogUtils.saveAPPLog("davi", "连接失败 ${operationFrom} ${status}")
        connectFailHandler.removeCallbacksAndMessages(null)
        connectHandler.removeCallbacksAndMessages(null)
        // In ALL mode with status 3, the device is retried while retryCount < 2. Example:
        // addDevice sets retryCount to 1, so the first failure raises it to 2 and reconnects once,
        // and the second failure moves on. With a single device it stops with a toast instead.
        connectFailHandler.postDelayed({
            when (operationFrom) {
                OperationFrom.ALL -> {
                    if (3 == status) {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "当前index$addDeviceNumber" + "总数" + checkDeviceList.size
                        )
                        if (addDeviceNumber < checkDeviceList.size) {
                            if (checkDeviceList[addDeviceNumber].retryCount < 2) {
                                checkDeviceList[addDeviceNumber].retryCount++
                                presenter.requestDirectConnect(checkDeviceList[addDeviceNumber].device)
                                CHLogUtils.saveAPPLog(
                                    TAG,
                                    checkDeviceList[addDeviceNumber].device.toString() + "连接失败了，再连接一次,总次数：" + checkDeviceList[addDeviceNumber].retryCount
                                )
                            } else {
                                if (checkDeviceList.size == 1) {
                                    dismissLoading()
                                    ToastMaker.showMessage(getString(R.string.connect_failure))
                                } else {
                                    addNextDevice(false)
                                }
                            }
                        } else {
                            if (checkDeviceList.size == 1) {
                                dismissLoading()
                                ToastMaker.showMessage(getString(R.string.connect_failure))
                            } else {
                                addNextDevice(false)
                            }
                        }
                    } else {
                        // A status other than 3 in ALL mode only hides the loading view. No retry
                        // and no next device are started.
                        dismissLoading()
                    }
                }
                // A failed single-tap connect leaves the row unchecked and only shows a toast.
                OperationFrom.ONE -> {
                    dismissLoading()
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "点击单个连接失败，状态码" + status
                    )
                    ToastMaker.showMessage(getString(R.string.connect_failure))
                }
                else -> {}
            }
        }, 2000L)
        CHLogUtils.saveAPPLog(TAG, "连接失败" + status)
    }

    /**
     * Address of the device being connected. connectFail compares it without case, so callbacks
     * for other devices are ignored.
     */
    private var connectDeviceAddress = ""

    /**
     * Called when the direct connection is up. It cancels the 40 s timeout, records the uuid,
     * configures the situation dialog for this device type, and then either marks the tapped row
     * (ONE mode) or starts the next add step (ALL mode).
     */
    override fun showFlash(device: ExtendedBluetoothDevice) {
        presenter.onDirectConnectFinished()
        connectHandler.removeCallbacksAndMessages(null)
        hasAddDeviceOption = true
        uuid = MeshAppUtils.getUUID(device.scanResult, true)

        CHLogUtils.saveAPPLog(TAG, "showFlash UUID $uuid")

        // The scan (QR) section of the dialog is shown only for the types MeshAppUtils.isTwoDevice
        // accepts.
        if (MeshAppUtils.isTwoDevice(
                MeshAppUtils.getDeviceType(
                    uuid
                )
            )) {
            situationDialog.setScanLayoutVisible(true)
        } else {
            situationDialog.setScanLayoutVisible(false)
        }

        // Cleared on every connect so flags from the previous device never carry over. The when
        // below sets at most one of them.
        occasionExist = false
        selectTypeExist = false
        selectRKIndexExist = false

        when (MeshAppUtils.getDeviceType(uuid)) {
            MeshAppUtils.ZmjDeviceType.RGB_CONTROLL, MeshAppUtils.ZmjDeviceType.RGB_CONTROLL_NFC -> {
                situationDialog.setOccasionLayoutVisible(false)
                situationDialog.setSelectTypeLayoutVisible(true)
                selectTypeExist = true
            }
            MeshAppUtils.ZmjDeviceType.QIE_XIANG,
            MeshAppUtils.ZmjDeviceType.DAIL,
            MeshAppUtils.ZmjDeviceType.MONOCHROME,
            MeshAppUtils.ZmjDeviceType.TWO_TONE,
            MeshAppUtils.ZmjDeviceType.C15_18WWCW,
            MeshAppUtils.ZmjDeviceType.C15_20WW,
            MeshAppUtils.ZmjDeviceType.BULUCE,
            MeshAppUtils.ZmjDeviceType.LXX1CHANNEL,
            MeshAppUtils.ZmjDeviceType.LXX1TW1CHANNEL,
            MeshAppUtils.ZmjDeviceType.LXX1TW2CHANNEL,
            MeshAppUtils.ZmjDeviceType.SCENE_PANEL,
            MeshAppUtils.ZmjDeviceType.LINGHUO_PANEL,
            MeshAppUtils.ZmjDeviceType.REMOTE_CONTROL,
            MeshAppUtils.ZmjDeviceType.YUN_SHU_XIDING -> {
                situationDialog.setOccasionLayoutVisible(false)
                situationDialog.setSelectTypeLayoutVisible(false)
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META2_1_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META2_2_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_2_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_METAG2_1_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_METAG2_2_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_MUSES_1_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_MUSES_2_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_1_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_2_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_LUKA_1_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_HALO_META2_2_CAMERA,
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_PENDANT_META2_1_CAMERA -> {
                situationDialog.setOccasionLayoutVisible(true)
                situationDialog.setSelectTypeLayoutVisible(false)
                occasionExist = true
            }
            MeshAppUtils.ZmjDeviceType.RK_ALL_IN_ONE,
            MeshAppUtils.ZmjDeviceType.EMBED_ALL_IN_ONE,
            MeshAppUtils.ZmjDeviceType.RK_ALL_IN_ONE_SECOND,
            MeshAppUtils.ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND -> {
                situationDialog.setOccasionLayoutVisible(false)
                situationDialog.setSelectTypeLayoutVisible(false)
                selectRKIndexExist = true
            }
            MeshAppUtils.ZmjDeviceType.LINE_LAMP_WIRELESS -> {
                situationDialog.setOccasionLayoutVisible(false)
                situationDialog.setSelectTypeLayoutVisible(false)
            }
            else -> {
                situationDialog.setOccasionLayoutVisible(false)
                situationDialog.setSelectTypeLayoutVisible(false)
            }
        }

        // Replaced on every connect, so the dialog's confirm always uses this call's device.
        // Cancel does nothing.
        situationDialog.setSituationDataListener(object :
            SituationDialog.SituationDataListener {
            override fun confirm(nodeName: String, situation: String, selectType: Int) {
                situationData = situation
                mSelectType = selectType

                appMobilePhoneConnectionHeartBeat(nodeName, situationData, device)
            }

            override fun cancel(nodeName: String, situation: String, selectType: Int) {

            }
        })

        // Asks for the camera permission and opens the capture screen only if it is granted. The
        // result comes back through onActivityResult under REQUEST_CODE.
        situationDialog.setSweepListener(object : SituationDialog.SweepListener {
            override fun click() {
                rxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { granted ->
                        if (granted) {
                            startActivityForResult(Intent(mContext, CaptureActivity::class.java), REQUEST_CODE)
                        }
                    }
            }
        })

        // The loading view comes down before any dialog or screen is opened below.
        dismissLoading()
        CHLogUtils.saveAPPLog(TAG, "loading消失")
        // ONE mode: the connected device is only marked checked. The connection stays open, and
        // the title-bar action adds it later.
        if (OperationFrom.ONE == operationFrom) {
            if (-1 != selectPosition) {
                CHLogUtils.saveAPPLog(TAG, "连接 ${MeshAppUtils.getUUID(device.scanResult, true)}")
                CHLogUtils.saveAPPLog(TAG,  "原来 ${MeshAppUtils.getUUID(bleDevices[selectPosition].device.scanResult, true)}")
                bleDevices[selectPosition].isCheck = true
                addDeviceAdapter.notifyDataSetChanged()
            }
        } else {
            // ALL mode picks the next step by device type. All-in-one types ask for the network
            // mode, wireless types open Wi-Fi setup (result code 101), and all others go to the
            // name dialog.
            if (!isFinishing) {
                CHLogUtils.saveAPPLog(TAG, "uuid $uuid")
                when (MeshAppUtils.getDeviceType(uuid)) {
                    MeshAppUtils.ZmjDeviceType.RK_ALL_IN_ONE,
                    MeshAppUtils.ZmjDeviceType.EMBED_ALL_IN_ONE,
                    MeshAppUtils.ZmjDeviceType.RK_ALL_IN_ONE_SECOND,
                    MeshAppUtils.ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND -> {
                        // For the passenger-flow and heat-map categories the dialog shows a
                        // different notice. Because the dialog is created once, that notice stays
                        // for any later show on this screen.
                        if (deviceType == DeviceType.PASSENGER_FLOW_STATISTIC || deviceType == DeviceType.HOT_MAP) {
                            networkModeDialog.setContent(getString(R.string.select_network_notice))
                            networkModeDialog.show()
                        } else {
                            networkModeDialog.show()
                        }

                        // connectType: 1 = Wi-Fi, 2 = network cable
                        networkModeDialog.setLeftListener(object : HintDialog.LeftListener { override fun left() {
                            connectType = 1
                            val intent = Intent(mContext, MattressWifiConfigurationActivity::class.java)
                            if (MeshAppUtils.getDeviceType(
                                    uuid
                                ) == MeshAppUtils.ZmjDeviceType.EMBED_ALL_IN_ONE) {
                                intent.putExtra("isShow5G", false)
                            }
                            startActivityForResult(intent, 101)
                        } })
                        // Cable mode skips Wi-Fi setup. A single device asks for a name; in a
                        // batch, the dialog's current name and the default clothing situation are
                        // used directly, so no dialog blocks the loop.
                        networkModeDialog.setConfirmListener {
                            connectType = 2
                            if (checkDeviceList.size == 1) {
                                situationDialog.show()
                            } else {
                                situationData = getString(R.string.str_clothing)
                                appMobilePhoneConnectionHeartBeat(situationDialog.name, situationData, device)
                            }
                        }
                    }
                    // These wireless types go through Wi-Fi setup first. The name dialog opens
                    // only after credentials come back under request code 101.
                    MeshAppUtils.ZmjDeviceType.LINE_LAMP_WIRELESS,
                    MeshAppUtils.ZmjDeviceType.MATTRESS_WIRELESS,
                    MeshAppUtils.ZmjDeviceType.PASSENGER_FLOW_WIRELESS,
                    MeshAppUtils.ZmjDeviceType.HOT_MAP_WIRELESS,
                    MeshAppUtils.ZmjDeviceType.DESK_LAMP_WIRELESS -> {
                        startActivityForResult(
                            Intent(mContext, MattressWifiConfigurationActivity::class.java),
                            101
                        )
                    }
                    // Radar sensors use the same Wi-Fi setup with the 5G option turned off.
                    MeshAppUtils.ZmjDeviceType.TOP_RADAR_SENSOR, MeshAppUtils.ZmjDeviceType.SIDE_RADAR_SENSOR -> {
                        val intent = Intent(mContext, MattressWifiConfigurationActivity::class.java)
                        intent.putExtra("isShow5G", false)
                        startActivityForResult(intent, 101)
                    }
                    else -> {
                        // Single device: ask for a name. Batch: reuse the dialog's current name,
                        // already prefilled by addDevice, with the default situation, and go
                        // straight to the server calls.
                        if (checkDeviceList.size == 1) {
                            situationDialog.show()
                        } else {
                            situationData = getString(R.string.str_clothing)
                            appMobilePhoneConnectionHeartBeat(situationDialog.name, situationData, device)
                        }
                    }
                }
            } else {
                CHLogUtils.saveAPPLog(TAG, "页面异常")
            }
        }
    }

    /**
     * Collects the names of every node in the current mesh except the node whose uuid matches the
     * selected provisioner's. The result is empty when no network is loaded.
     */
    private fun getFiltersName(): MutableList<String> {
        val names = mutableListOf<String>()
        val network = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork

        if (network != null) {
            network.nodes.forEach {
                // The uuid is compared ignoring case. A node without a match in this check is
                // listed, even if its name is empty.
                if(!it.uuid.equals(network.selectedProvisioner.provisionerUuid, true)) {
                    names.add(it.nodeName)
                }
            }
        }
        return names
    }

    /**
     * Does nothing for an empty name. Otherwise it shows the blocking progress dialog, asks the
     * presenter to provision the device, and starts the 65 s timeout. It also sets
     * addDeviceDataStatus so the success handler uploads once.
     */
    private fun confirmProcess(nodeName: String, situation: String, result: ExtendedBluetoothDevice) {
        if (!TextUtils.isEmpty(nodeName)) {
            mNodeName = nodeName
            hasAddDeviceOption = false
            progressHintDialog.showDialog()
            progressHintDialog.setCanceledOnTouchOutside(false)
            progressHintDialog.setCancelable(false)
            presenter.addDevice(result, nodeName)
            CHLogUtils.saveAPPLog(
                TAG,
                "添加设备 " + nodeName + " " + MeshAppUtils.getUUID(result.scanResult, true)
            )
            // The timeout starts after the add request, so a reset can follow even when no
            // progress callback ever arrives.
            timeOutHandler.postDelayed(timeOutRunnable, TIME_OUT)
            addDeviceDataStatus = true
        }
    }

    /**
     * First server call of the add chain. Only a successful response moves on to the unicast
     * request; an error response and a thrown error both show the network dialog, and the add is
     * not started.
     */
    private fun appMobilePhoneConnectionHeartBeat(nodeName: String, situation: String, result: ExtendedBluetoothDevice) {
        SmartHttp.appMobilePhoneConnectionHeartBeat().subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app手机连接心跳成功")
                applyUnicastAddress(nodeName, situation, result)
            } else {
                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }, {
            CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app手机连接心跳失败：${it.message}")
            netWorkDetectionDialog.show()
        })
    }

    /**
     * Second server call. On success it stores the server's unicast address in
     * BleMeshManagerImpl.unicast and only then starts provisioning in confirmProcess, so that
     * field is set before the add begins.
     */
    private fun applyUnicastAddress(nodeName: String, situation: String, result: ExtendedBluetoothDevice) {
        SmartHttp.applyUnicastAddress(
            meshId = ModifyMeshManager.selectMesh?.id.toString(),
        ).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app手机连接心跳成功")
                BleMeshManagerImpl.unicast = it.data!!.unicastAddress
                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "单播地址 ${BleMeshManagerImpl.unicast}")
                confirmProcess(nodeName, situation, result)
            } else {
                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }, {
            CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app手机连接心跳失败：${it.message}")
            netWorkDetectionDialog.show()
        })
    }

    /**
     * Sets the manager's add-mode flag, which onDestroy clears. It registers for EventBus before
     * the scan starts, so the success and result events below can be received.
     */
    override fun initData() {
        BleMeshManagerImpl.isAddDevice = true
        binding.waveView.setColor(resources.getColor(R.color.color_ffa500))
        EventBus.getDefault().register(this@AddDeviceActivity)
        //开始扫描
        startSearchDevice()

        binding.titleBar.setBackImageClickListener { finish() }
        // Batch add: takes the checked rows, stops the scan and starts at index 0 in ALL mode.
        // More than 7 rows only shows the limit toast, and relays first show the cable tip, which
        // starts the batch on confirm.
        binding.titleBar.setRightTextClickListener {
            checkDeviceList.clear()
            checkDeviceList.addAll(bleDevices.filter { it.isCheck })
            if (checkDeviceList.isNotEmpty()) {
                presenter.stopScan()
                if (binding.waveView.ismIsRunning()) {
                    binding.waveView.stop()
                }
                binding.searchHintLayout.visibility = View.GONE
                if (checkDeviceList.size <= 7) {
                    if (DeviceType.RELAY == deviceType) {
                        showNetworCableTipDialog(true, getString(R.string.make_sure_network_cable_connect))
                    } else {
                        addDeviceNumber = 0
                        operationFrom = OperationFrom.ALL
                        addDevice(checkDeviceList[addDeviceNumber])
                    }
                } else {
                    ToastMaker.showMessage(String.format(getString(R.string.select_device_limit), 7))
                }
            }
        }

        // The NFC entry is shown when "App" matches the type string of ONE, TWO, TEN, TWELVE, SIX,
        // THIRTEEN, FOURTEEN or FIFTEEN, unless it also matches SIXTEEN. Otherwise it is hidden.
        binding.llNfc.visibility =  if ("App" == AppDeviceType.ONE.type ||
                "App" == AppDeviceType.TWO.type ||
                "App" == AppDeviceType.TEN.type ||
                "App" == AppDeviceType.TWELVE.type ||
                "App" == AppDeviceType.SIX.type ||
                "App" == AppDeviceType.THIRTEEN.type ||
                "App" == AppDeviceType.FOURTEEN.type ||
                "App" == AppDeviceType.FIFTEEN.type ) {
            if ("App" == AppDeviceType.SIXTEEN.type) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }

        // Opens the NFC screen with the same category, group and device count this screen
        // received.
        binding.nfcBtn.setOnClickListener {
            NFCActivity.getCallIntent(mContext, deviceType, group, devicesCount)
        }
    }

    /**
     * Starts the connect to one device. It refuses a device whose product type conflicts with the
     * group (unless groupType is 1), prefills the dialog's occasion and a free default name, then
     * connects. The 40 s timeout covers the connect.
     */
    private fun addDevice(bleDeviceBean: AddDeviceItemBean) {
        val uuid = MeshAppUtils.getUUID(bleDeviceBean.device.scanResult, true)
        CHLogUtils.saveAPPLog(
            TAG,
            "addDevice uuid $uuid"
        )
        if (group == null || 1 != group!!.groupType) {
            val productType = MeshAppUtils.getProductType(group)
            val type = MeshAppUtils.getProductType(MeshAppUtils.getDeviceType(uuid))
            CHLogUtils.saveAPPLog(
                TAG,
                "组类型 $productType 设备类型 $type"
            )
            if (ProductType.NONE != productType && productType != type) {
                ToastMaker.showMessage(getString(R.string.only_selected_same_type))
                return
            } else {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "groupType $productType "
                )
            }
        }

        uuid?.let {
            if (it.length >= 18) {
                // The occasion is the hex pair at uuid positions 16–17. Example: "0A" parses to
                // 10, which is greater than 0, so the dialog gets that occasion string, or the
                // clothing default when the lookup is blank. "00" leaves the dialog's occasion as
                // it was.
                val occasionHex = it.substring(16, 18)
                val occasion = occasionHex.toInt(16)
                CHLogUtils.saveAPPLog(TAG, "occasionNumber $occasion")
                if (occasion > 0) {
                    val occasionCode = SituationTypeUtils.getSituationString(mContext, occasion)
                    CHLogUtils.saveAPPLog(TAG, "occasion $occasionCode")
                    if (occasionCode?.isNotBlank() == true) {
                        situationDialog.setOccasion(occasionCode)
                    } else {
                        situationDialog.setOccasion(getString(R.string.str_clothing))
                    }
                }
            }

            val defaultName = MeshAppUtils.getDeviceName(mContext, it)
            defaultName?.let { name ->
                if (name.isNotBlank()) {
                    var realName = name
                    // Pick the first "name-i" suffix not used by an existing node
                    GlobalScope.launch(Dispatchers.IO) {
                        val nameList = getFiltersName()
                        // Tries suffixes from 1 upward and takes the first free one. Example: with
                        // "Lamp-1" and "Lamp-2" taken the name is "Lamp-3"; with only "Lamp-2"
                        // taken it is "Lamp-1".
                        for (i in 1 until Int.MAX_VALUE) {
                            val newName = name + "-" + i
                            if (nameList.contains(newName)) {
                                continue
                            } else {
                                realName = newName
                                break
                            }
                        }
                        // The name is computed on the IO dispatcher and set in the dialog on the
                        // main one. It can land after the dialog has opened.
                        withContext(Dispatchers.Main) {
                            situationDialog.setInput(realName)
                        }
                    }
                }
            }
        }
        showLoading()

        // A batch device starts at retry count 1, which gives it exactly one reconnect in
        // connectFail. In ONE mode the count is left as it is.
        if (operationFrom == OperationFrom.ALL) {
            bleDeviceBean.retryCount = 1
        }

        // When something is already connected, it disconnects with the reconnect flag off and
        // waits 2 s before connecting the new device. disConnectToConnect hides the failure
        // callback from that disconnect.
        if (BleMeshManagerImpl.mIsConnected) {
            disConnectToConnect = true
            BleMeshManagerImpl.needReconnect = false
            BleMeshManagerImpl.disconnect()
            handler.postDelayed({
                disConnectToConnect = false
                connectDeviceAddress = bleDeviceBean.device.address
                presenter.requestDirectConnect(bleDeviceBean.device)
            }, 2000L)
        } else {
            connectDeviceAddress = bleDeviceBean.device.address
            presenter.requestDirectConnect(bleDeviceBean.device)
        }

        // 40 s connect timeout. showFlash and connectFail cancel it; if it fires, it only hides
        // loading and shows a toast, with no retry and no next device.
        connectHandler.removeCallbacksAndMessages(null)
        connectHandler.postDelayed({
            dismissLoading()
            CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "超时失败.........")
            ToastMaker.showMessage(getString(R.string.connect_failure))
        }, 40000L)
    }

    /**
     * Keeps a scan result only when its uuid's device type fits the category. All-in-one devices
     * appear under all four sensor categories, and results for a category not listed are dropped.
     */
    override fun findDevice(result: ExtendedBluetoothDevice) {
        val uuid = MeshAppUtils.getUUID(result.scanResult, true)
        when (deviceType) {
            DeviceType.SCENE_RECOGNITION -> {
                if (MeshAppUtils.isSceneRecognitionDevice(MeshAppUtils.getDeviceType(uuid)) || MeshAppUtils.isAllInOneDevice(
                        MeshAppUtils.getDeviceType(uuid))) {
                    processData(result)
                }
            }
            DeviceType.PASSENGER_FLOW_STATISTIC -> {
                if (MeshAppUtils.isPassengerFlowDevice(MeshAppUtils.getDeviceType(uuid)) || MeshAppUtils.isAllInOneDevice(
                        MeshAppUtils.getDeviceType(uuid))) {
                    processData(result)
                }
            }
            DeviceType.MATTRESS -> {
                if (MeshAppUtils.isMattressDevice(MeshAppUtils.getDeviceType(uuid)) || MeshAppUtils.isAllInOneDevice(
                        MeshAppUtils.getDeviceType(uuid))) {
                    processData(result)
                }
            }
            DeviceType.HOT_MAP -> {
                if (MeshAppUtils.isHotMapDevice(MeshAppUtils.getDeviceType(uuid)) || MeshAppUtils.isAllInOneDevice(
                        MeshAppUtils.getDeviceType(uuid))) {
                    processData(result)
                }
            }
            DeviceType.LAMP -> {
                if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(uuid))) {
                    processData(result)
                }
            }
            DeviceType.CONTROLLER -> {
                if (MeshAppUtils.isControllerDevice(MeshAppUtils.getDeviceType(uuid))) {
                    processData(result)
                }
            }
            DeviceType.RELAY -> {
                when (MeshAppUtils.getDeviceType(uuid)) {
                    MeshAppUtils.ZmjDeviceType.RELAY, MeshAppUtils.ZmjDeviceType.GATEWAY -> {
                        processData(result)
                    }
                    else -> {

                    }
                }
            }
            // Panels are all accepted when ONE's type string is "App". Otherwise LingHuo panels
            // are left out.
            DeviceType.PANEL -> {
                if (MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(uuid))) {
                    if ("App" == AppDeviceType.ONE.type) {
                        processData(result)
                    } else {
                        if (!MeshAppUtils.isLingHuoPanelDevice(MeshAppUtils.getDeviceType(uuid))) {
                            processData(result)
                        }
                    }
                }
            }
            DeviceType.LINE_LAMP -> {
                if (MeshAppUtils.isLineLampDevice(MeshAppUtils.getDeviceType(uuid))) {
                    processData(result)
                }
            }
            DeviceType.DESK_LAMP -> {
                if (MeshAppUtils.isDeskLampDevice(MeshAppUtils.getDeviceType(uuid))) {
                    processData(result)
                }
            }
            DeviceType.RADAR_SENSOR -> {
                if (MeshAppUtils.isRadarSensor(MeshAppUtils.getDeviceType(uuid))) {
                    processData(result)
                }
            }
            DeviceType.SMART_CURTAIN -> {
                if (MeshAppUtils.isSmartCurtain(MeshAppUtils.getDeviceType(uuid))) {
                    processData(result)
                }
            }
            DeviceType.SMART_SOCKET -> {
                if (MeshAppUtils.isSmartSocket(MeshAppUtils.getDeviceType(uuid))) {
                    processData(result)
                }
            }
            else -> {}
        }
    }

    /**
     * Merges a scan result by uuid: a known uuid gets the newer device object, so its RSSI stays
     * current; a new one is appended unchecked.
     */
    private fun processData(result: ExtendedBluetoothDevice) {
        val bleDeviceBean = AddDeviceItemBean(false, result)
        if (bleDevices.size > 0) {
            deviceExist = false
            for (addDeviceItemBean in bleDevices) {
                if (MeshAppUtils.getUUID(addDeviceItemBean.device.scanResult, true) ==
                    MeshAppUtils.getUUID(
                        result.scanResult,
                        true
                    )
                ) {
                    // The whole list is checked without stopping at the first match. deviceExist
                    // ends true if any entry has the same uuid.
                    addDeviceItemBean.device = result
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "设备已经存在 " + MeshAppUtils.getUUID(addDeviceItemBean.device.scanResult, true) + " " + MeshAppUtils.getUUID(result.scanResult, true)
                    )
                    deviceExist = true
                }
            }

            if (!deviceExist) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "扫描到设备不在列表内"
                )
                bleDevices.add(bleDeviceBean)
            }
        } else {
            bleDevices.add(bleDeviceBean)
        }

        // The first result schedules one sort 1.5 s later. Example: RSSI −70, −50 and −60 gathered
        // by then are shown as −50, −60, −70. That step also stops the wave animation and hides
        // the search hint.
        if (!isSorted && !isSortDelay) {
            isSortDelay = true
            CHLogUtils.saveAPPLog(TAG, "延迟两秒钟排序")
            binding.searchHintLayout.postDelayed({
                if (bleDevices.size > 1) {
                    bleDevices.sortByDescending { it.device.scanResult.rssi }
                }
                addDeviceAdapter.notifyDataSetChanged()
                isSorted = true
                if (bleDevices.isNotEmpty()) {
                    if (binding.waveView.ismIsRunning()) {
                        binding.waveView.stop()
                    }
                    binding.searchHintLayout.visibility = View.GONE
                }
            }, 1500L)
        } else if (isSorted) {
            // After that sort, new results are shown in arrival order below the sorted ones.
            CHLogUtils.saveAPPLog(TAG, "排序完追加后面")
            addDeviceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the location dialog, whose confirm leads to the settings screen under code 2002.
     */
    override fun locationRequest() {
        locationDialog.show()
    }

    /**
     * Called when Bluetooth is off; BleHelper is asked to turn it on.
     */
    override fun bleNeedOpen() {
        BleHelper.openBLE(mContext)
    }

    /**
     * If the scan ends with nothing found, the empty view replaces the search hint.
     */
    override fun scanFinish() {
        if (bleDevices.isEmpty()) {
            emptyView?.let {
                it.visibility = View.VISIBLE
                binding.searchHintLayout.visibility = View.GONE
            }
        }
        CHLogUtils.saveAPPLog(TAG, "扫描结束")
        addDeviceAdapter.notifyDataSetChanged()
    }

    /**
     * Provisioning failure reported by the presenter: reset the device with source 3.
     */
    override fun addDeviceFail() {
        CHLogUtils.saveAPPLog(TAG, "添加设备失败")
        resetDeviceSource = 3
        resetDevice()
    }

    /**
     * Wi-Fi credentials from the configuration screen. sendWifiInfo reads them after provisioning,
     * and WifiImpl stores them when the device answers 200.
     */
    private var wifiName = ""
    private var wifiPassword = ""

    /**
     * Handles three results. 2002 restarts the scan if location is now on and shows the location
     * dialog otherwise. REQUEST_CODE puts the scanned text, or an empty string, into the dialog.
     * 101 stores the Wi-Fi credentials and opens the name dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2002) {
            if (BleHelper.isLocationOpen(mContext)) {
                startSearchDevice()
            } else {
                locationDialog.show()
            }
        } else if (requestCode == REQUEST_CODE) {
            val scanResult = CameraScan.parseScanResult(data)
            situationDialog.setScan(scanResult ?: "")
        } else if (requestCode == 101) {
            wifiName = data?.getStringExtra("WIFI_NAME") ?: ""
            wifiPassword = data?.getStringExtra("WIFI_PASSWORD") ?: ""
            CHLogUtils.saveAPPLog(TAG, "账号 $wifiName 密码 ******")
            // When both values are blank nothing more happens; the device stays connected and the
            // loading view stays hidden.
            if (wifiName.isNullOrBlank() && wifiPassword.isNullOrBlank()) {
                return
            }
            situationDialog.show()
        }
    }

    /**
     * 开始扫描
     */
    private fun startSearchDevice() {
        // Clears the list and starts the presenter's scan. After 7 s, if still nothing was found,
        // it shows the empty view and hides the search hint.
        bleDevices.clear()
        presenter.searchDevice()
        binding.waveView.start()

        binding.searchHintLayout.postDelayed(
            {
                if (bleDevices.isEmpty()) {
                    emptyView?.let {
                        it.visibility = View.VISIBLE
                    }
                    addDeviceAdapter.notifyDataSetChanged()
                    binding.searchHintLayout.visibility = View.GONE
                }
            }, 7000L
        )
    }

    /**
     * Subscribes the node's element at its unicast address to the group with the model id from
     * MeshConstant. The result arrives as OperateNodeToGroupResult. It returns with a toast when
     * nothing is connected.
     */
    private fun addNoteToGroup(meshNode: ProvisionedMeshNode, group: Group) {
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(getString(R.string.str_update_time_out_1) + getString(R.string.ble_not_connect))
            return
        }

        // Set before the message is built. If an exception is caught below it stays true and only
        // the log records the failure; the 65 s timeout is still running.
        addNodeType = true
        try {
            val modelId =
                MeshConstant.meshModel.modelId
            val elementAddress =
                meshNode.elements[meshNode.getUnicastAddress()]!!.elementAddress
            val configModelSubscriptionAdd = ConfigModelSubscriptionAdd(
                elementAddress,
                group.address,
                modelId
            )
            val mAddress = meshNode.unicastAddress
            BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(mAddress, configModelSubscriptionAdd)
        } catch (ex: Exception) {
            CHLogUtils.saveAPPLog(
                TAG,
                "增加节点到分组失败：${ex.message}"
            )
        }
    }

    /**
     * Provisioning succeeded. It selects the node, applies the name, load type, all-in-one index
     * and situation, then routes by type: Wi-Fi-capable types send network info (answer in
     * wiFiMessageResult), relays send relay config (relayResult), and others upload at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddDeviceSuccess(bindNodeSuccess: EventBusSdkBean.BindNodeSuccess) {
        CHLogUtils.saveAPPLog(TAG, "添加设备成功")
        BleMeshManagerImpl.setSelectedMeshNode(bindNodeSuccess.provisionedMeshNode)
        BleMeshManagerImpl.mProvisionedMeshNode?.nodeName = mNodeName
        if (selectTypeExist) {
            BleMeshManagerImpl.mProvisionedMeshNode?.loadType = mSelectType
            BleMeshManagerImpl.mMeshManagerApi?.getMeshNetwork()?.timestamp = System.currentTimeMillis()
            CHLogUtils.saveAPPLog(TAG, "设置负载 $mSelectType")
        }

        if (selectRKIndexExist) {
            BleMeshManagerImpl.mProvisionedMeshNode?.setAllInOneType(mSelectRKIndex)
            BleMeshManagerImpl.mMeshManagerApi?.getMeshNetwork()?.timestamp = System.currentTimeMillis()
            CHLogUtils.saveAPPLog(TAG, "设置多合一类型 ${BleMeshManagerImpl.mProvisionedMeshNode?.allInOneType}")
        }

        // The situation is sent only for the camera types showFlash marked with occasionExist.
        if (occasionExist) {
            presenter.sendSituation(situationData)
        }

        when (MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)) {
            MeshAppUtils.ZmjDeviceType.RK_ALL_IN_ONE,
            MeshAppUtils.ZmjDeviceType.EMBED_ALL_IN_ONE,
            MeshAppUtils.ZmjDeviceType.RK_ALL_IN_ONE_SECOND,
            MeshAppUtils.ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND,
            MeshAppUtils.ZmjDeviceType.LINE_LAMP_WIRELESS,
            MeshAppUtils.ZmjDeviceType.MATTRESS_WIRELESS,
            MeshAppUtils.ZmjDeviceType.PASSENGER_FLOW_WIRELESS,
            MeshAppUtils.ZmjDeviceType.HOT_MAP_WIRELESS,
            MeshAppUtils.ZmjDeviceType.DESK_LAMP_WIRELESS,
            MeshAppUtils.ZmjDeviceType.TOP_RADAR_SENSOR,
            MeshAppUtils.ZmjDeviceType.SIDE_RADAR_SENSOR,
            MeshAppUtils.ZmjDeviceType.GATEWAY,
            MeshAppUtils.ZmjDeviceType.MATTRESS_WIRED,
            MeshAppUtils.ZmjDeviceType.PASSENGER_FLOW_WIRED,
            MeshAppUtils.ZmjDeviceType.HOT_MAP_WIRED -> {
                CHLogUtils.saveAPPLog(TAG, "多合一类型 ${BleMeshManagerImpl.mProvisionedMeshNode?.allInOneType} 连网类型 $connectType")
                BleMeshManagerImpl.mProvisionedMeshNode?.let {
                    // Last argument: 1 = Wi-Fi when a Wi-Fi name is set, otherwise 2 = network cable
                    presenter.sendWifiInfo(it, wifiName, wifiPassword, it.allInOneType!!, if (wifiName.isNullOrEmpty()) 2 else 1)
                }
            }
            MeshAppUtils.ZmjDeviceType.RELAY -> {
                BleMeshManagerImpl.mProvisionedMeshNode?.let {
                    presenter.sendRelay(it)
                }
            }
            else -> {
                // Uploads only if confirmProcess armed the flag. The flag is cleared once the
                // upload has started, so a repeated success event does not upload again.
                if (addDeviceDataStatus) {
                    BleMeshManagerImpl.mProvisionedMeshNode?.let {
                        appAddDevice(it)
                        addDeviceDataStatus = false
                    }
                }
            }
        }
    }

    /**
     * Relay setup answer. On success it uploads with the node's unicast address. A false result
     * does nothing here, so the 65 s timeout decides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun relayResult(relayResult: EventBusSdkBean.RelayResult) {
        if (relayResult.result) {
            if (addDeviceDataStatus) {
                BleMeshManagerImpl.mProvisionedMeshNode?.let {
                    appAddDevice(it, unicastAddr = it.unicastAddress.toString())
                    addDeviceDataStatus = false
                }
            }
        }
    }

    /**
     * Wi-Fi setup answer from the device. Empty data only updates the progress text. JSON with
     * code 200 saves the credentials and uploads; any other code resets with source 4 and shows a
     * tip for that code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wiFiMessageResult(result: EventBusSdkBean.WiFiMessageResult) {
        if (result.data.isNullOrBlank()) {
            if (progressHintDialog.isShowing()) {
                progressHintDialog.setHintText("Connect to a network")
            }
        } else {
            // Gson parses the text as WiFiMessageBean. Text that is not valid JSON makes this line
            // throw.
            val bean = Gson().fromJson(result.data, WiFiMessageBean::class.java)
            CHLogUtils.saveAPPLog(TAG, "code ${bean.code} ProductKey ${bean.data.productKey} DeviceName ${bean.data.deviceName}")
            if (200 == bean.code) {
                WifiImpl.addData(wifiName, wifiPassword)
                if (addDeviceDataStatus) {
                    BleMeshManagerImpl.mProvisionedMeshNode?.let {
                        appAddDevice(it, bean.data.productKey, bean.data.deviceName)
                    }
                    addDeviceDataStatus = false
                }
            } else {
                progressHintDialog.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                // The add timeout is cancelled here because this path resets on its own. Source 4
                // gets no extra follow-up in the reset handlers, so the tip dialog below is the
                // user's only feedback.
                timeOutHandler.removeCallbacksAndMessages(null)
                resetDeviceSource = 4
                resetDevice()
                if (401 == bean.code) {
                    showNetworCableTipDialog(false, getString(R.string.make_sure_network_cable_connect) + "(401)")
                } else if (404 == bean.code) {
                    showNetworCableTipDialog(false, getString(R.string.add_device_fail_try_again) + "\n" + getString(R.string.wifi_network_promap_message) + "(404)")
                } else if (405 == bean.code) {
                    showNetworCableTipDialog(false, getString(R.string.add_device_fail_try_again) + " " + getString(R.string.make_sure_check_network_or_wifi) + " " + getString(R.string.wifi_network_promap_message) + "(405)!")
                } else {
                    showNetworCableTipDialog(false, getString(R.string.add_device_fail_try_again) + "(" + bean.code + ")" + getString(R.string.make_sure_check_network))
                }
            }
        }
    }

    /**
     * Last step of the single-device flow, after querySwitchStatus. It opens the relay, color
     * controller or generic detail screen for the new node, turns off the refresh post and closes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(status: EventBusSdkBean.SwitchStatus) {
        progressHintDialog.dismiss()
        neeRefresh = false

        when (MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)) {
            MeshAppUtils.ZmjDeviceType.RELAY -> RelayDetailActivity.getCallIntent(
                mContext,
                BleMeshManagerImpl.mProvisionedMeshNode!!, true)
            MeshAppUtils.ZmjDeviceType.HUAN_CAI_CONTROLLER -> HuancaiControllerSettingActivity.getCallIntent(mContext, PageSource.NORMAL)
            else -> DeviceDetailActivity.getCallIntent(
                mContext,
                BleMeshManagerImpl.mProvisionedMeshNode!!, true
            )
        }
        finish()
    }

    /**
     * Writes the success or failure text into the row of the current batch device. 500 ms later it
     * finishes after the last device, dropping the link when that one failed, or moves to the
     * next. Example: 3 devices at index 2 → finish; at index 0 → add index 1.
     */
    private fun addNextDevice(status: Boolean) {
        for (bean in bleDevices) {
            if (addDeviceNumber < checkDeviceList.size && bean.device == checkDeviceList[addDeviceNumber].device) {
                bean.showAddStatus = true
                if (status) {
                    bean.addStatusContent = getString(R.string.str_success)
                } else {
                    bean.addStatusContent = getString(R.string.str_fail)
                }
            }
        }
        addDeviceAdapter.notifyDataSetChanged()
        handler.postDelayed({
            if (addDeviceNumber == checkDeviceList.size - 1) {
                if (!status) {
                    BleMeshManagerImpl.disconnect()
                }
                finish()
            } else {
                // The presenter's current device is cleared and ALL mode is set again before the
                // next addDevice, so earlier state does not leak into it.
                addDeviceNumber++
                presenter.currentDevice = null
                operationFrom = OperationFrom.ALL
                if (addDeviceNumber < checkDeviceList.size) {
                    addDevice(checkDeviceList[addDeviceNumber])
                }
            }
        }, 500L)
    }

    /**
     * Name confirmed in the dialog. It is written to the node in onAddDeviceSuccess and
     * addFinishProcess and sent as deviceName in the upload.
     */
    private var mNodeName = ""

    /**
     * Builds the upload body and posts the new device to the server. Optional keys are added only
     * when non-empty. It sets currentNode before the request, which the group and finish steps
     * rely on.
     */
    private fun appAddDevice(node: ProvisionedMeshNode, productKey: String = "", deviceName: String = "", unicastAddr: String = "") {
        val map = HashMap<String, Any>()
        map["deviceName"] = mNodeName
        // The device type is the two characters at uuid positions 2–3, upper-cased. Example: uuid
        // "01ab…" gives "AB". All-in-one devices replace it below with a fixed prefix plus
        // allInOneType.
        map["deviceType"] = node.uuid.subSequence(2, 4).toString().uppercase()
        map["timezone"] = TimeZone.getDefault().id
        map["uuid"] = MeshAppUtils.getTwelveMacByte(node.uuid)
        // meshId falls back to an empty string when no mesh is selected.
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: ""
        if (!situationDialog.scan.isNullOrBlank()) {
            map["productSku"] = situationDialog.scan
        }
        if (!productKey.isNullOrEmpty()) {
            map["productKey"] = productKey
        }
        if (!deviceName.isNullOrEmpty()) {
            map["deviceKey"] = deviceName
        }
        if (!unicastAddr.isNullOrEmpty()) {
            map["unicastAddr"] = unicastAddr
        }
        if (MeshAppUtils.isRKAllInOneDevice(MeshAppUtils.getDeviceType(node))) {
            map["deviceType"] = "59" + node.allInOneType
        }
        if (MeshAppUtils.isEmbedAllInOneDevice(MeshAppUtils.getDeviceType(node))) {
            map["deviceType"] = "60" + node.allInOneType
        }
        // Exports the current mesh as JSON and embeds this node's entry as meshNode. For a model
        // with id FF000002 that has no bound keys, one binding at index 0 is written into the
        // exported copy before it is serialized.
        BleMeshManagerImpl.mMeshManagerApi?.let {
            val meshData = it.exportMeshNetwork()
            val data = Gson().fromJson(meshData, MeshData.MeshConfig::class.java)
            // exportedNode is null when the export has no node with this uuid; Gson then writes the text
            // "null" as meshNode.
            val exportedNode = data.nodes.firstOrNull { itNode -> itNode.UUID.equals(node.uuid, true) }
            exportedNode?.let {
                it.elements.forEach {
                    it.models.forEach {
                        if (it.modelId == "FF000002") {
                            CHLogUtils.saveAPPLog(TAG, "如果为空，填充appkey")
                            if (it.bind.isEmpty()) {
                                it.bind = List<Int>(1) { 0 }
                            }
                        }
                    }
                }
            }
            CHLogUtils.saveAPPLog(TAG, "数据 ${Gson().toJson(exportedNode)}")
            map["meshNode"] = Gson().toJson(exportedNode)
        }

        // Set before the request, so the group-result handler and addFinishProcess find the node
        // even when the server answers late.
        currentNode = node

        SmartHttp.appAddNewDevice(map).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app新增设备成功")
                // A gateway whose nodeFeatures.relay equals 2 is disconnected after the upload
                // succeeds.
                if (MeshAppUtils.isGatewayDevice(MeshAppUtils.getDeviceType(node))) {
                    if (node.nodeFeatures?.relay != null && node.nodeFeatures?.relay == 2) {
                        // 如果不开启中继功能就断开连接
                        BleMeshManagerImpl.disconnect()
                        CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "网关添加成功后要断开，因为没有了中继功能")
                    }
                }
                // A successful upload is followed by a step chosen by category. Lamps and non-RGB
                // controllers in a compatible group get a group subscription; every other listed
                // category, and the rest, finish at once.
                when (deviceType) {
                    DeviceType.RELAY, DeviceType.PANEL, DeviceType.MATTRESS, DeviceType.PASSENGER_FLOW_STATISTIC,
                    DeviceType.HOT_MAP, DeviceType.SCENE_RECOGNITION, DeviceType.DESK_LAMP, DeviceType.LINE_LAMP, DeviceType.RADAR_SENSOR , DeviceType.SMART_CURTAIN, DeviceType.SMART_SOCKET -> {
                        addFinishProcess()
                    }
                    DeviceType.LAMP -> {
                        val productType = MeshAppUtils.getProductType(group)
                        val type = MeshAppUtils.getProductType(node)
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "组类型 $productType 设备类型 $type"
                        )
                        CHLogUtils.saveAPPLog(TAG, "${group?.groupType} $productType $type")
                        // The same compatibility rule as the click handler. With no group, or an
                        // incompatible one, the node is finished without a subscription.
                        if ((group != null && 1 == group?.groupType) || ProductType.NONE == productType || productType == type) {
                            if (group != null) {
                                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "添加节点到分组")
                                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "node ${node.uuid} group ${group!!.name}")
                                addNoteToGroup(node, group!!)
                            } else {
                                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "添加节点到所有设备")
                                addFinishProcess()
                            }
                        } else {
                            CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "添加节点到所有设备 1")
                            addFinishProcess()
                        }
                    }
                    DeviceType.CONTROLLER -> {
                        // RGB controllers are never put into a group here and finish at once.
                        when (MeshAppUtils.getDeviceType(node.uuid)) {
                            MeshAppUtils.ZmjDeviceType.RGB_CONTROLL,
                            MeshAppUtils.ZmjDeviceType.RGB_CONTROLL_NFC -> {
                                addFinishProcess()
                            }
                            else -> {
                                val productType = MeshAppUtils.getProductType(group)
                                val type = MeshAppUtils.getProductType(node)
                                CHLogUtils.saveAPPLog(
                                    TAG,
                                    "组类型 $productType 设备类型 $type"
                                )
                                CHLogUtils.saveAPPLog(TAG, "${group?.groupType} $productType $type")
                                if ((group != null && 1 == group?.groupType) || ProductType.NONE == productType || productType == type) {
                                    if (group != null) {
                                        CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "添加节点到分组")
                                        CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "node ${node.uuid} group ${group!!.name}")
                                        addNoteToGroup(node, group!!)
                                    } else {
                                        CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "添加节点到所有设备")
                                        addFinishProcess()
                                    }
                                } else {
                                    CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "添加节点到所有设备 1")
                                    addFinishProcess()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            } else {
                // Upload failure, whether an error response or a thrown error, resets the device
                // with source 2, which leads to the upload failure dialog for a single device.
                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app新增设备失败")
                resetDeviceSource = 2
                resetDevice()
            }
        }, {
            CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app新增设备失败：${it.message}")
            resetDeviceSource = 2
            resetDevice()
        })
    }

    /**
     * Acts only after addNoteToGroup. On success it clears the flag and registers the node in the
     * group on the server; a failed result leaves everything waiting on the 65 s timeout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateNodeToGroupResult(
        operateNodeToGroupSuccess: EventBusSdkBean.OperateNodeToGroupResult
    ) {
        if (addNodeType) {
            if (operateNodeToGroupSuccess.isSuccess) {
                addNodeType = false
                currentNode?.let {
                    group?.let {it1 ->
                        appGridGroupAddDevice(it, it1)
                    }
                }
            }
        }
    }

    /**
     * Another screen's request to refresh closes this one. This class unregisters before posting
     * its own refresh in onDestroy, so it does not receive that post itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSingleMesh(refreshSingleMesh: EventAppBean.RefreshSingleMesh) {
        finish()
    }

    /**
     * Reports the group membership to the server. meshId falls back to −1 when no mesh is
     * selected, and the group is identified by its mesh address.
     */
    private fun appGridGroupAddDevice(node: ProvisionedMeshNode, group: Group) {
        CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "添加 meshId ${ModifyMeshManager.selectMesh?.id ?: -1} groupId ${group.address} ${group.id} uuid ${MeshAppUtils.getTwelveMacByte(node.uuid)}")
        val map = HashMap<String, Any>()
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        map["groupId"] = group.address
        map["uuid"] = MeshAppUtils.getTwelveMacByte(node.uuid)
        SmartHttp.appNewGridGroupAddDevice(map).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app网格组添加设备成功")
                // Only server success finishes the add. Failures end this device's add without a
                // reset, and a toast is shown for an unknown host or a timeout.
                addFinishProcess()
            } else {
                CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app网格组添加设备失败")
                groupAddFail()
            }
        }, {
            CHLogUtils.saveAPPLog(this@AddDeviceActivity.TAG, "app网格组添加设备失败：${it.message}")
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
            groupAddFail()
        })
    }

    /**
     * Stops the add timeout and the progress dialog. A single device gets the upload failure
     * dialog, which closes the screen on confirm; in a batch the device is marked failed and the
     * next one starts.
     */
    private fun groupAddFail() {
        timeOutHandler.removeCallbacksAndMessages(null)
        progressHintDialog.dismiss()
        if (checkDeviceList.size == 1) {
            dataUploadFailDialog.show()
        } else {
            addNextDevice(false)
        }
    }

    /**
     * Completes one device. It applies the name, load type and all-in-one index again, then after
     * 1 s either finishes the single-device flow or continues the batch with a success mark. If
     * currentNode is null, nothing further happens.
     */
    private fun addFinishProcess() {
        timeOutHandler.removeCallbacksAndMessages(null)
        BleMeshManagerImpl.mProvisionedMeshNode?.nodeName = mNodeName

        if (selectTypeExist) {
            BleMeshManagerImpl.mProvisionedMeshNode?.loadType = mSelectType
            BleMeshManagerImpl.mMeshManagerApi?.getMeshNetwork()?.timestamp = System.currentTimeMillis()
            CHLogUtils.saveAPPLog(TAG, "设置负载 $mSelectType")
        }
        if (selectRKIndexExist) {
            BleMeshManagerImpl.mProvisionedMeshNode?.setAllInOneType(mSelectRKIndex)
            BleMeshManagerImpl.mMeshManagerApi?.getMeshNetwork()?.timestamp = System.currentTimeMillis()
            CHLogUtils.saveAPPLog(TAG, "设置多合一类型 ${BleMeshManagerImpl.mProvisionedMeshNode?.allInOneType}")
        }

        progressHintDialog.dismiss()
        currentNode?.let { node ->
            handler.postDelayed(
                {
                    CHLogUtils.saveAPPLog(TAG, "选中设备个数 ${checkDeviceList.size}")
                    // Single device: a gateway sets gatewayOnline. Devices that are neither RK nor
                    // gateway query their switch status, and switchStatusConfig opens their
                    // screen; RK devices and gateways go straight to the RK detail screen.
                    if (checkDeviceList.size == 1) {
                        if (MeshAppUtils.isGatewayDevice(MeshAppUtils.getDeviceType(
                                BleMeshManagerImpl.mProvisionedMeshNode
                            ))) {
                            BleMeshManagerImpl.gatewayOnline = true
                        }

                        if (!MeshAppUtils.isRKDevice(
                                MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)) &&
                            !MeshAppUtils.isGatewayDevice(MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode))) {
                            Log.e("非RK设备", "///////")
                            presenter.querySwitchStatus(node)
                        } else {
                            Log.e("RK设备", "///////")
                            neeRefresh = false
                            RKDeviceDetailActivity.getCallIntent(
                                mContext,
                                BleMeshManagerImpl.mProvisionedMeshNode!!, true)
                            progressHintDialog.dismiss()
                            finish()
                        }
                    } else {
                        addNextDevice(true)
                    }
                }, 1000L
            )
        }
    }

    /**
     * The activity is its own context for dialogs, toasts and screens opened from here.
     */
    override val mContext: Context get() {
        return this
    }

    /**
     * Releases the presenter and leaves add mode. It drops a connection that was made but never
     * provisioned, and cancels all five handlers so no delayed step runs after destruction. It
     * turns the reconnect flag back on and unregisters before posting the refresh.
     */
    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
        BleMeshManagerImpl.isAddDevice = false
        CHLogUtils.saveAPPLog(TAG, "onDestroy")
        if (bleDevices.isNotEmpty() && binding.waveView.ismIsRunning()) {
            bleDevices.clear()
            binding.waveView.stop()
            binding.searchHintLayout.visibility = View.GONE
        }
        // hasAddDeviceOption is still true only if showFlash connected a device that
        // confirmProcess never started adding.
        if (hasAddDeviceOption) {
            if (BleMeshManagerImpl.mIsConnected) {
                BleMeshManagerImpl.disconnect()
            }
        }
        connectHandler.removeCallbacksAndMessages(null)
        timeOutHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        resetDeviceHandler.removeCallbacksAndMessages(null)
        connectFailHandler.removeCallbacksAndMessages(null)
        BleMeshManagerImpl.needReconnect = true
        EventBus.getDefault().unregister(this@AddDeviceActivity)
        if (neeRefresh) {
            EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(""))
        }
    }

    /**
     * The progress callbacks below may arrive off the main thread, so each hops to it. They change
     * the hint only while the dialog is showing; the failure ones reset with source 3.
     */
    override fun assignUnicastAddress() {
        runOnUiThread {
            if (progressHintDialog.isShowing()) {
                progressHintDialog.setHintText("assignAddress")
            }
        }
    }

    /**
     * A failed unicast address assignment resets the current device with source 3, like any other
     * provisioning failure.
     */
    override fun assignUnicastAddressFail() {
        runOnUiThread {
            CHLogUtils.saveAPPLog(TAG, "assignAddressFail")
            resetDeviceSource = 3
            resetDevice()
        }
    }

    override fun bindAppKey() {
        runOnUiThread {
            if (progressHintDialog.isShowing()) {
                progressHintDialog.setHintText("bindAppKey")
            }
        }
    }

    /**
     * A failed app-key binding is treated like any other provisioning failure: reset with source
     * 3.
     */
    override fun bindAppKeyFail() {
        runOnUiThread {
            CHLogUtils.saveAPPLog(TAG, "bindAppKeyFail")
            resetDeviceSource = 3
            resetDevice()
        }
    }

    /**
     * A provisioning failure resets the current device with source 3, which leads to the failure
     * dialog or the next device.
     */
    override fun provisioningFailed() {
        runOnUiThread {
            CHLogUtils.saveAPPLog(TAG, "provisioningFailed")
            resetDeviceSource = 3
            resetDevice()
        }
    }

    /**
     * The remaining step callbacks only relabel the progress dialog. They do not touch timers,
     * flags or the list.
     */
    override fun configCompositionDataGet() {
        runOnUiThread {
            if (progressHintDialog.isShowing()) {
                progressHintDialog.setHintText("configCompositionDataGet")
            }
        }
    }

    override fun connectDevice() {
        runOnUiThread {
            if (progressHintDialog.isShowing()) {
                progressHintDialog.setHintText("connectDevice")
            }
        }
    }

    override fun identifyNode() {
        runOnUiThread {
            if (progressHintDialog.isShowing()) {
                progressHintDialog.setHintText("identifyNode")
            }
        }
    }

    override fun startProvisioning() {
        runOnUiThread {
            if (progressHintDialog.isShowing()) {
                progressHintDialog.setHintText("startProvisioning")
            }
        }
    }
}
