/*
 * Shows the settings and status screen for one RK-class mesh node as a single list of rows, where
 * the device-type flags decide which rows exist and server queries decide what they show. initView
 * reads the node from the Intent, derives the flags, builds the rows and calls appQueryDevice,
 * which fetches productKey and deviceKey and connects MQTT. Each onResume posts a delayed
 * appQueryRKDevice, whose result goes through the change* helpers; each helper finds a row by its
 * type and rewrites that row's map. Row taps either open other screens or set opreateType and ask
 * for operation permission, while switch taps call appModifyRKDevice and then query again. Reset
 * runs confirmation dialog, then heartbeat, then delete with a 15 s timeout, and every HTTP
 * subscription is held in httpDisposables until onDestroy.
 */
package com.quavoto.smartlight.device.ui

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.bindToastOwner
import com.quavoto.smartlight.base.view.ActManager
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.bean.RKBean
import com.quavoto.smartlight.constant.Constants
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityNewDeviceDetailBinding
import com.quavoto.smartlight.device.adapter.DeviceDetailAdapter
import com.quavoto.smartlight.device.bean.DeviceModel
import com.quavoto.smartlight.device.mvp.presenter.RKDeviceDetailPresenter
import com.quavoto.smartlight.device.mvp.view.RKDeviceDetailView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.hotmap.ui.FloorPlanActivity
import com.quavoto.smartlight.mattress.ui.ImageViewActivity
import com.quavoto.smartlight.mattress.ui.MarkAreaActivity
import com.quavoto.smartlight.mattress.ui.PassengerFlowStatisticActivity
import com.quavoto.smartlight.mattress.ui.SceneSettingActivity
import com.quavoto.smartlight.mattress.ui.SceneSettingContentActivity
import com.quavoto.smartlight.mattress.ui.SceneSettingRadarActivity
import com.quavoto.smartlight.mattress.ui.ShopSettingActivity
import com.quavoto.smartlight.mattress.ui.SoftwareUpdateActivity
import com.quavoto.smartlight.more.ui.GroupControlActivity
import com.quavoto.smartlight.radar.ui.ConstantIIIuminanceActivity
import com.quavoto.smartlight.radar.ui.RadarSceningSettingActivity
import com.quavoto.smartlight.radar.ui.RadarSettingActivity
import com.quavoto.smartlight.radar.ui.SmartSceneActivity
import com.quavoto.smartlight.relay.ui.RelayListActivity
import com.quavoto.smartlight.set.ui.DeskLampSettingActivity
import com.quavoto.smartlight.set.ui.GoldenLightSettingActivity
import com.quavoto.smartlight.set.ui.LineLampSettingActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.ConditionalDividerItemDecoration
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own presenter's view; the overridden callbacks such as changeRoomSuccess,
 * queryChartDataSuccess, updateRKDeviceVersion and hasdeviceOperationPermission are where
 * asynchronous results come back into this screen.
 */
class RKDeviceDetailActivity : BaseActivityWithPresenter<RKDeviceDetailPresenter, RKDeviceDetailView>(),
    RKDeviceDetailView {

    /**
     * Backing list for the adapter. Each row's model is a map keyed by "left" and "right", plus
     * extras such as "showPoint" or "value"; spacer rows hold a plain string instead. The helpers
     * search by row type and stop at the first match, so only the first row of a type is ever
     * updated.
     */
    val deviceModel = mutableListOf<DeviceModel>()
    /**
     * Taken from the Intent in initView; onResume swaps it for the node with the same uuid in the
     * current mesh network, so renames and icon changes show up.
     */
    var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Holds the guarded action that is waiting for an answer. It is set just before
     * getDeviceOperationPermission, and its string values must match the branches in
     * bleRangeJumpPage and hasdeviceOperationPermission, or the answer does nothing.
     */
    private var opreateType: String = ""

    /**
     * Lazy, but it wraps the same deviceModel list instance, so the helpers change the list in
     * place and then only notify the adapter.
     */
    private val deviceDetailAdapter by lazy {
        DeviceDetailAdapter(deviceModel)
    }

    /**
     * Last version text written into the software row by updateDeviceVersion.
     */
    private var version: String? = "0.0.0"
    val gson = Gson()
    /**
     * Main-thread handler that carries only the reset timeout; the delete callbacks clear it with
     * removeCallbacksAndMessages(null), which cancels any pending timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    private val httpDisposables = CompositeDisposable()
    /**
     * Posted 200 ms after every onResume. It re-reads device parameters and refreshes the name row
     * with the node that onResume may have just replaced.
     */
    private val resumeRefreshRunnable = Runnable {
        appQueryRKDevice()
        changeDevicePicName()
    }
    /**
     * Set when appQueryDevice succeeds but returns an empty productKey or deviceKey. The reset and
     * radar-setting taps, and the offline dialog, treat this state like online, so a device whose
     * keys failed can still be reset.
     */
    var rkDeviceError = false
    /**
     * Shown by resetHeartBeat when the heartbeat request fails or errors, before any delete is
     * tried.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setSure(resources.getString(R.string.confirm))
        }
    }
    /**
     * Shown by networkStatusProcess on each parameter query that reports the device offline,
     * unless rkDeviceError is set.
     */
    private val deviceOfflineDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.device_offline))
            setSure(resources.getString(R.string.confirm))
        }
    }
    val radarSmartSceneTipsDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.radar_open_smart_scene_tips))
            setSure(resources.getString(R.string.confirm))
        }
    }
    val radarConstanIllmiancetTipsDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.radar_open_constant_illmiance_tips))
            setSure(resources.getString(R.string.confirm))
        }
    }
    /**
     * Its message is filled in by queryRKUnSetSceneSuccess with the list of unset scenes. The
     * confirm button launches scene recognition setup.
     */
    private val sceneModeSettingDialog by lazy {
        HintDialog(this).apply {
            setSure(getString(R.string.label_item_new_modelset_text))
            setCancel(getString(R.string.confirm))
            setConfirmListener { SceneModeSettingDialogProvider.launchSceneRecognition(this@RKDeviceDetailActivity) }
        }
    }
    /**
     * Created without content; versionCompare sets its text and both listeners each time it finds
     * a newer version.
     */
    private val updateDialog by lazy {
        HintDialog(this).apply {
            getContentTxt()?.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
            setTitle(resources.getString(R.string.soft_update))
        }
    }
    /**
     * Its confirm listener is set in initData and starts resetHeartBeat. Each reset tap shows or
     * hides the delete-data radio group on it before it is shown.
     */
    private val reSetDialog by lazy {
        HintDialog(this).apply {
            setTitle(resources.getString(R.string.reset_set))
            getContentTxt()?.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
            getContentTxt()?.setTextSize(14F)
            getConfirmTxt()?.text = resources.getString(R.string.str_reset)
            setContent(getString(R.string.reset_factory_tips))
        }
    }
    /**
     * Inflated on first use in onCreate, so every later access shares the same view tree.
     */
    private val binding: ActivityNewDeviceDetailBinding by lazy {
        ActivityNewDeviceDetailBinding.inflate(layoutInflater)
    }

    /**
     * Both stay empty until appQueryDevice succeeds. MQTT and the screens opened for mark area,
     * alignment, scene setting and update all receive them, and onResume reconnects MQTT only when
     * both are non-empty.
     */
    var productKey = ""
    var deviceKey = ""
    override val createPresenter = { RKDeviceDetailPresenter(this) }
    private var isRadarSensor = false
    /**
     * Current and target firmware versions from appQueryRKDevice; an empty server value becomes
     * "0" before versionCompare runs.
     */
    private var softwareVersion = ""
    private var maxSoftwareVersion = ""
    /**
     * True when the target version is newer. It drives the red dot on the software row and decides
     * whether tapping that row opens the update screen or shows a toast.
     */
    private var hasUpdate = false
    private var firmwareDesc = ""
    /**
     * From the parameter query's online == 1. It stays false until the first response, so a reset
     * or radar tap made earlier shows the offline toast unless rkDeviceError is set.
     */
    var online: Boolean = false
    var clickChidPos = 0
    private var isSceneRecognition: Boolean = false
    private var isMattress: Boolean = false
    private var isPassengerFlow: Boolean = false
    private var isHotMap: Boolean = false
    private var isGateway: Boolean = false
    /**
     * Set once unset scenes are reported. While true, dismissing the update dialog with its left
     * button opens the scene dialog instead of dropping it.
     */
    private var sceneModeNotSet: Boolean = false
    private var isEmbedAllInOne = false
    var switchPeople: Boolean = false
    /**
     * Read in onDestroy, where it decides whether leaving this screen may also disconnect BLE.
     */
    private var fromAddDevice: Boolean = false
    private var isLineLamp = false
    private var isDeskLamp = false
    private var allInOneFirstDevice = false
    private var allInOneSecondDevice = false
    private var allInOneSecondPlusDevice = false
    /**
     * Sent to appDeleteNewDevice with the reset request. It is set back to 0 each time the reset
     * dialog is prepared with its delete-data option, before the radio listener can change it.
     */
    var deleteData = 0
    /**
     * Copied from the node's allInOneType, with null read as 0. For all-in-one devices it picks
     * which capability flag is set.
     */
    private var allInOneType = 0

    /**
     * initView sets it and onStop clears it, and no shown code sets it again. So versionCompare
     * pops the update dialog on its own only during the first visible session of this screen.
     */
    private var isInit = false

    /**
     * Runs the action stored in opreateType. The reset tap reaches it with "device_reset", which
     * only asks for permission again; the dialog opens when hasdeviceOperationPermission answers.
     * Permission answer 1003 reaches it with the other three actions, which open their screens
     * directly.
     */
    private fun bleRangeJumpPage() {
        when (opreateType) {
            "device_mark_area" -> {
                MarkAreaActivity.getCallIntent(
                    mContext,
                    productKey,
                    deviceKey,
                    2,
                    deviceInfoBean
                )
            }

            "device_look_pic" -> {
                imageView()
            }

            "device_align" -> {
                deviceInfoBean?.let {
                    FloorPlanActivity.getCallIntent(this, productKey, deviceKey, it)
                }
            }

            "device_reset" -> {
                // Reached only from the reset tap, which has already checked deviceInfoBean for
                // null.
                getDeviceOperationPermission(deviceInfoBean!!.unicastAddress)
            }

        }
    }

    private fun imageView() {
        ImageViewActivity.getIntentCall(mContext, productKey, deviceKey, deviceInfoBean)
    }


    /**
     * Posted for 15000 ms by resetProcess. If the delete gets no answer in time, it hides loading
     * and shows the failure toast; any delete callback cancels it first.
     */
    private val resetTimeOut = Runnable { resetDeviceFail(true) }

    /**
     * Rebuilds every row from the capability flags, so initView must set them first. Row order
     * matters to the divider rule. For a radar sensor that is not a desk lamp, positions are 0
     * detail, 1 spacer, 2 radar value, 3 chart, 4 sensing setting, so dividers start at 4.
     * Right-hand values are placeholders until appQueryRKDevice fills them.
     */
    private fun initAdapterData() {
        deviceModel.clear()
        CHLogUtils.saveAPPLog(
            TAG,
            "uuid=${deviceInfoBean?.uuid}"
        )
        // The keys here are the same ones changeDevicePicName rewrites later, so the two must stay
        // in step.
        deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_DETAIL, mutableMapOf<String, Any?>().apply {
            put("left", "${deviceInfoBean?.nodeName.orEmpty()}")
            put("right", "")
            put("type", deviceType)
            put("uuid", deviceInfoBean?.uuid)
            put("iconUrl", deviceInfoBean?.iconUrl)
        }))
        // Spacer row whose model is a string. No helper casts it, because each helper matches rows
        // by type first.
        deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_SPACE, ""))
        if (isDeskLamp) {
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_LIGHT_OPEN, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.light_open_close))
                put("right", false)
            }))
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_LIGHT_SETTING, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.light_setting))
                put("right", "")
            }))
        }

        if (isDeskLamp) {
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_GOLDEN_LIGHT_SLEEP, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.sleep_golden_light))
                put("right", "")
            }))
        }

        // Asks the presenter for illuminance history; the answer arrives in queryChartDataSuccess,
        // which finds the chart row by type.
        if (isRadarSensor) {
            deviceInfoBean?.run {
                presenter.getRadarChartData(this@RKDeviceDetailActivity, uuid)
            }
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_RADAR_VALUE, mutableMapOf<String, Any>().apply {
                put("left", "light_value")
                put("right", "")
            }))
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_RADAR_CHART, mutableMapOf<String, Any>().apply {
                put("left", resources.getString(R.string.light_record))
                // Holds an empty list until changeRadarChartData puts the received result list in
                // its place.
                put("right", ArrayList<Any>())
            }))
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_SENSING_SETTING, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.sensing_setting))
                put("right", "")
            }))
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_SMART_SCENE, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.smart_scene))
                put("right", false)
            }))
            // The constant-illumination row exists only when "App" equals the type of ONE, TWO or
            // SEVENTEEN. If it is absent, turning smart scene on reads constantIlluminationOn as
            // false.
            if ("App" == DeviceType.ONE.type ||
                "App" == DeviceType.TWO.type ||
                "App" == DeviceType.SEVENTEEN.type
            )
                deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_CONSTANT_ILLUMINATION, mutableMapOf<String, Any>().apply {
                    put("left", getString(R.string.constant_illumination))
                    put("right", false)
                }))
        }
        // Holds the scene switch as a Boolean. appQueryRKDevice sets it from sceneSwitch == 1, and
        // a child tap sends the inverse.
        if (isMattress || isSceneRecognition || isDeskLamp) {
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_SCENE_SETTING, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.scene_setting))
                put("right", false)
            }))
        }
        if (isMattress || isPassengerFlow) {
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_PASSENGER_FLOW_STATISTIC, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.passenger_flow_statistic))
                put("right", "")
            }))
        }
        if (isHotMap) {
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_ALIGNMENT_PLAN, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.alignment_plan))
                put("right", "")
            }))
        }

        // The image-view row appears only for devices that are not passenger flow, gateway, radar
        // sensor or line lamp.
        if (!isPassengerFlow) {
            if (!isGateway && !isRadarSensor && !isLineLamp) {
                deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_IMAGE_VIEW, mutableMapOf<String, Any>().apply {
                    put("left", getString(R.string.image_view))
                    put("right", "")
                }))
            }
        }

        if (isLineLamp) {
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_MARK_AREA, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.mark_area))
                put("right", "")
            }))
        }

        if (isSceneRecognition || isLineLamp) {
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DETECT_MODE, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.detect_mode))
                put("right", "")
            }))
        }

        if (isGateway) {
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_LIST_NEW, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.device_list))
                put("right", false)
            }))
        }
        // && binds tighter than ||, so this reads as desk lamp, or an all-in-one variant paired
        // with a scene-recognition, passenger-flow or hot-map flag. Hot map accepts only the
        // embedded first variant or the second-plus variant: allInOneSecondDevice with isHotMap
        // alone adds no row. The text stays "close" until changeRadarSetting runs.
        if (isDeskLamp
            || ((allInOneFirstDevice && isEmbedAllInOne) || allInOneSecondDevice || allInOneSecondPlusDevice) && isSceneRecognition
            || ((allInOneFirstDevice && isEmbedAllInOne) || allInOneSecondDevice || allInOneSecondPlusDevice) && isPassengerFlow
            || ((allInOneFirstDevice && isEmbedAllInOne) || allInOneSecondPlusDevice) && isHotMap
        ) {
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_RADAR_SETTING, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.radar_setting))
                put("right", getString(R.string.str_close))
            }))
        }

        // Install-height and light-detection rows appear only for second or second-plus variants
        // with scene recognition; every second or second-plus variant gets the indicator row.
        if (allInOneSecondDevice || allInOneSecondPlusDevice) {
            if (isSceneRecognition) {
                deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_INSTALL_HEIGHT, mutableMapOf<String, Any>().apply {
                    put("left", getString(R.string.str_install_height_setting))
                    put("right", "")
                }))
                deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_LIGHT_DETECTION, mutableMapOf<String, Any>().apply {
                    put("left", getString(R.string.light_detection))
                    put("right", "")
                }))
            }

            // Shows whether the indicator is on, which is the inverse of the server's
            // indicatorLedOff field (see appQueryRKDevice and the child-click handler).
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_INDICATOR_LIGHT, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.indicator))
                put("right", false)
            }))
        }

        if (isLineLamp) {
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_LIGHT_DETECTION, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.light_detection))
                put("right", "")
            }))
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_AUTO_ADJUST_LIGHT, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.str_auto_adjust_light))
                put("right", "")
            }))
        }
        // Updated by networkStatusProcess to online or offline after each parameter query.
        deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_NETWORK, mutableMapOf<String, Any>().apply {
            put("left", getString(R.string.network))
            put("right", "")
        }))
        // showPoint starts from whatever hasUpdate holds now; updateDeviceVersion refreshes it
        // after each comparison.
        deviceModel.add(
            DeviceModel(
                DeviceModel.TYPE_DEVICE_SOFT,
                mutableMapOf<String, Any>().apply {
                    put("left", resources.getString(R.string.soft_ware))
                    put("right", "")
                    put("showPoint", hasUpdate)
                })
        )
        CHLogUtils.saveAPPLog(TAG, "网关 $isGateway")
        deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_RESET, mutableMapOf<String, Any>().apply {
            put("left", resources.getString(R.string.reset_set))
            put("right", "")
        }))
        // Puts a spacer and group control as the last two rows, after reset. The divider rule
        // therefore leaves out the last three positions. Example: with 12 rows, dividers are drawn
        // at positions 2 to 8.
        if ("App" == DeviceType.SIX.type && isGateway) {
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_SPACE, ""))
            deviceModel.add(DeviceModel(DeviceModel.TYPE_DEVICE_GATEWAY_CONTROL, mutableMapOf<String, Any>().apply {
                put("left", getString(R.string.str_group_control))
                put("right", "")
            }))
        }

        // Full refresh, because the number and order of rows may have changed.
        deviceDetailAdapter.notifyDataSetChanged()
    }


    override val layoutId: Int
        get() = R.layout.activity_new_device_detail

    override val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Order matters here: the node and flags come first, then the adapter and decoration, then
     * initAdapterData, which reads the flags, then appQueryDevice.
     */
    override fun initView() {
        binding.apply {
            isInit = true
            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            fromAddDevice = intent.getBooleanExtra(EXTRA_FROM, false)
            // Every capability flag below comes from this type, except where allInOneType
            // overrides them.
            deviceType = MeshAppUtils.getDeviceType(deviceInfoBean)
            allInOneType = deviceInfoBean?.allInOneType ?: 0
            CHLogUtils.saveAPPLog(TAG, "RK设备类型 $allInOneType")
            isHasCamera = MeshAppUtils.hasCamera(deviceType)
            isGateway = MeshAppUtils.isGatewayDevice(deviceType)
            isRadarSensor = MeshAppUtils.isRadarSensor(deviceType)
            val allInOneType = allInOneType
            // For all-in-one devices allInOneType alone picks the capability. 0 or 1 means scene
            // recognition, 2 passenger flow, 3 mattress, 4 hot map, and any other value sets none
            // of them. Example: allInOneType 3 sets only isMattress; a missing value reads as 0
            // and means scene recognition.
            if (MeshAppUtils.isAllInOneDevice(deviceType)) {
                isSceneRecognition = 1 == allInOneType || 0 == allInOneType
                isMattress = 3 == allInOneType
                isPassengerFlow = (2 == allInOneType)
                isHotMap = 4 == allInOneType
            } else {
                isSceneRecognition = MeshAppUtils.isSceneRecognitionDevice(deviceType)
                isMattress = MeshAppUtils.isMattressDevice(deviceType)
                isPassengerFlow = (MeshAppUtils.isPassengerFlowDevice(deviceType))
                isHotMap = MeshAppUtils.isHotMapDevice(deviceType)
            }
            isEmbedAllInOne = MeshAppUtils.isEmbedAllInOneDevice(deviceType)
            allInOneFirstDevice = MeshAppUtils.isAllInOneFirstDevice(deviceType)
            allInOneSecondDevice = MeshAppUtils.isAllInOneSecondDevice(deviceType)
            allInOneSecondPlusDevice = MeshAppUtils.isAllInOneSecondPlusDevice(deviceType)
            isLineLamp = MeshAppUtils.isLineLampDevice(deviceType)
            isDeskLamp = MeshAppUtils.isDeskLampDevice(deviceType)
            deviceDetailAdapter.provisionedMeshNode = deviceInfoBean
            deviceRecyclerView.adapter = deviceDetailAdapter
            // One span, so the grid works as a single-column list.
            deviceRecyclerView.layoutManager = GridLayoutManager(this@RKDeviceDetailActivity, 1)
            deviceRecyclerView.addItemDecoration(
                ConditionalDividerItemDecoration(
                    getDrawable(R.drawable.divider_bg)!!
                ) {
                    // The predicate gets an adapter position and decides whether that row gets a
                    // divider. Radar sensors start at 4, gateways of type SIX start at 2 and stop
                    // before the last three rows, and all others start at 2.
                    return@ConditionalDividerItemDecoration if (isRadarSensor) it >= 4 else {
                        if (isGateway && ("App" == DeviceType.SIX.type)) {
                            it >= 2 && it < deviceModel.size - 3
                        } else
                            it >= 2
                    }
                }
            )
            initAdapterData()
            appQueryDevice()
        }
    }

    /**
     * Registers for EventBus here; onDestroy unregisters, so the two must stay paired.
     */
    override fun initData() {
        BleMeshManagerImpl.isAddDevice = false
        EventBus.getDefault().register(this)
        binding.apply {
            titleBar.setBackImageClickListener { finish() }
            // Confirming reset first checks server reachability with resetHeartBeat; only a
            // successful heartbeat leads on to the delete.
            reSetDialog.setConfirmListener {
                if (deviceInfoBean != null) {
                    resetHeartBeat()
                }
            }
            // Positions can be stale after a rebuild, so out-of-range taps are ignored before the
            // list is indexed.
            deviceDetailAdapter.setOnItemClickListener { adapter, view, position ->
                if (position < 0 || position >= deviceModel.size) return@setOnItemClickListener
                val activity = this@RKDeviceDetailActivity
                when (deviceModel[position].type) {
                    DeviceModel.TYPE_DEVICE_DETAIL -> deviceInfoBean?.let {
                        DeviceInfoActivity.getCallIntent(mContext, it)
                    }

                    DeviceModel.TYPE_DEVICE_LIGHT_SETTING -> deviceInfoBean?.let {
                        if (isDeskLamp) {
                            DeskLampSettingActivity.getCallIntent(activity, it)
                        } else {
                            LineLampSettingActivity.getCallIntent(activity, it)
                        }
                    }

                    // Opens the update screen with the target version only when the last
                    // comparison found one; otherwise it tells the user the firmware is current.
                    DeviceModel.TYPE_DEVICE_SOFT -> {
                        if (hasUpdate) {
                            SoftwareUpdateActivity.getIntentCall(activity, productKey, deviceKey, maxSoftwareVersion)
                        } else {
                            ToastMaker.showMessage(R.string.str_newest_version)
                        }
                    }

                    // Offline devices are blocked unless rkDeviceError is set. The delete-data
                    // option appears only for passenger-flow, hot-map and mattress devices. The
                    // dialog itself opens only after the permission answer.
                    DeviceModel.TYPE_DEVICE_RESET -> {
                        if (!online && !rkDeviceError) {
                            ToastMaker.showMessage(getString(R.string.device_offline))
                        } else if (deviceInfoBean != null) {
                            opreateType = "device_reset"
                            if (!isPassengerFlow && !isHotMap && !isMattress) {
                                reSetDialog.setRgHotdataVisibility(false)
                            } else {
                                deleteData = 0
                                reSetDialog.setRgHotdataVisibility(true)
                                reSetDialog.setRbCheckedListener(DeleteDataCheckListener(this@RKDeviceDetailActivity))
                            }
                            bleRangeJumpPage()
                        }
                    }

                    // Alignment, mark area and image view do not open directly. They store the
                    // action and wait for the permission callback.
                    DeviceModel.TYPE_DEVICE_ALIGNMENT_PLAN -> deviceInfoBean?.let {
                        opreateType = "device_align"
                        getDeviceOperationPermission(it.unicastAddress)
                    }

                    // Needs rkDeviceBean, so a tap before the first parameter query returns does
                    // nothing. A sceneModeSelect of 2 only shows a toast.
                    DeviceModel.TYPE_DETECT_MODE -> rkDeviceBean?.let { bean ->
                        if (bean.sceneModeSelect != 2) {
                            SceneDeviceDectModeSettingActivity.getCallIntent(
                                mContext,
                                deviceInfoBean!!.uuid,
                                bean.sceneModeSelect
                            )
                        } else {
                            ToastMaker.showMessage(R.string.str_not_support_update)
                        }
                    }

                    // These rows pass the cached parameter bean to their screens, which then open
                    // with the device's current values.
                    DeviceModel.TYPE_DEVICE_INSTALL_HEIGHT -> rkDeviceBean?.let {
                        InstallHeightSettingActivity.getCallIntent(mContext, deviceInfoBean!!.uuid, it)
                    }

                    DeviceModel.TYPE_DEVICE_LIGHT_DETECTION -> {
                        // Only line lamps are checked for offline here; other device types open
                        // the screen whatever their state.
                        if (isLineLamp && !online) {
                            ToastMaker.showMessage(R.string.device_offline)
                        } else {
                            rkDeviceBean?.let {
                                LightDetectionSettingActivity.getCallIntent(mContext, deviceInfoBean!!.uuid, it)
                            }
                        }
                    }

                    DeviceModel.TYPE_DEVICE_SHOP_SETTING -> deviceInfoBean?.let {
                        ShopSettingActivity.getCallIntent(activity, productKey, deviceKey, it)
                    }

                    DeviceModel.TYPE_DEVICE_LIST_NEW -> deviceInfoBean?.let {
                        // Sets the selected node globally before the relay list opens.
                        BleMeshManagerImpl.setSelectedMeshNode(it)
                        RelayListActivity.getIntentCall(activity, it)
                    }

                    DeviceModel.TYPE_DEVICE_GOLDEN_LIGHT_SLEEP -> deviceInfoBean?.let {
                        GoldenLightSettingActivity.getCallIntent(activity, it)
                    }

                    DeviceModel.TYPE_DEVICE_RADAR_SETTING -> {
                        if (!online && !rkDeviceError) {
                            ToastMaker.showMessage(R.string.device_offline)
                        } else {
                            rkDeviceBean?.let {
                                RadarSettingActivity.getCallIntent(mContext, deviceInfoBean?.uuid.toString(), it)
                            }
                        }
                    }

                    DeviceModel.TYPE_DEVICE_SENSING_SETTING -> rkDeviceBean?.let {
                        RadarSceningSettingActivity.getCallIntent(mContext, deviceInfoBean!!.uuid, it)
                    }

                    DeviceModel.TYPE_DEVICE_SMART_SCENE -> deviceInfoBean?.let {
                        SmartSceneActivity.getCallIntent(activity, it.uuid)
                    }

                    DeviceModel.TYPE_DEVICE_MARK_AREA -> deviceInfoBean?.let {
                        opreateType = "device_mark_area"
                        getDeviceOperationPermission(it.unicastAddress)
                    }

                    DeviceModel.TYPE_DEVICE_AUTO_ADJUST_LIGHT -> {
                        if (isLineLamp && !online) {
                            ToastMaker.showMessage(R.string.device_offline)
                        } else {
                            rkDeviceBean?.let {
                                LightAutoAjustActivity.getCallIntent(mContext, deviceInfoBean!!.uuid, it)
                            }
                        }
                    }

                    // Checks line lamp, desk lamp and radar in that order and falls back to the
                    // generic scene screen. Line and desk lamps share the content screen.
                    DeviceModel.TYPE_DEVICE_SCENE_SETTING -> when {
                        isLineLamp -> deviceInfoBean?.let {
                            SceneSettingContentActivity.getCallIntent(activity, productKey, deviceKey, it)
                        }

                        isDeskLamp -> deviceInfoBean?.let {
                            SceneSettingContentActivity.getCallIntent(activity, productKey, deviceKey, it)
                        }

                        isRadarSensor -> deviceInfoBean?.let {
                            SceneSettingRadarActivity.getCallIntent(activity, productKey, deviceKey, it, SceneType.RADAR)
                        }

                        else -> deviceInfoBean?.let {
                            SceneSettingActivity.getCallIntent(activity, productKey, deviceKey, it)
                        }
                    }

                    DeviceModel.TYPE_DEVICE_PASSENGER_FLOW_STATISTIC -> deviceInfoBean?.let {
                        PassengerFlowStatisticActivity.getCallIntent(it, activity, productKey, deviceKey)
                    }

                    DeviceModel.TYPE_DEVICE_IMAGE_VIEW -> deviceInfoBean?.let {
                        opreateType = "device_look_pic"
                        getDeviceOperationPermission(it.unicastAddress)
                    }

                    DeviceModel.TYPE_DEVICE_CONSTANT_ILLUMINATION -> deviceInfoBean?.let {
                        ConstantIIIuminanceActivity.getCallIntent(mContext, it.uuid)
                    }

                    // Shows loading while the presenter changes the room; changeRoomSuccess or
                    // changeRoomFail hides it again.
                    DeviceModel.TYPE_DEVICE_GESTURE -> deviceInfoBean?.let {
                        showLoading()
                        presenter.changeRoom(activity, it.uuid, DEMO_GESTURE)
                    }

                    DeviceModel.TYPE_DEVICE_GATEWAY_CONTROL -> GroupControlActivity.getCallIntent(activity)
                }
            }
            // Switch taps never flip the row themselves. They send the inverse of the shown value,
            // and the row changes only when appModifyRKDevice succeeds and the re-query rewrites
            // it. Example: light row showing false sends ledEnable = 1.
            deviceDetailAdapter.setOnItemChildClickListener { adapter, view, position ->
                clickChidPos = position
                val item = deviceModel[position]
                when (item.type) {
                    DeviceModel.TYPE_DEVICE_LIGHT_OPEN -> {
                        val isOn = (item.model as MutableMap<String, Any>)["right"] as Boolean
                        appModifyRKDevice(ledEnable = if (!isOn) 1 else 0)
                    }

                    DeviceModel.TYPE_DEVICE_SCENE_SETTING -> {
                        val isOn = (item.model as MutableMap<String, Any>)["right"] as Boolean
                        appModifyRKDevice(sceneSwitch = if (!isOn) 1 else 0)
                    }

                    // Turning constant illumination on also sends sceneSwitch 0, so it and smart
                    // scene cannot both be on. Turning it off sends only luxEnable 0.
                    DeviceModel.TYPE_DEVICE_CONSTANT_ILLUMINATION -> {
                        val isOn = (item.model as MutableMap<String, Any>)["right"] as Boolean
                        if (!isOn) {
                            var smartSceneOn = false
                            for (other in deviceModel) {
                                if (other.type == DeviceModel.TYPE_DEVICE_SMART_SCENE) {
                                    smartSceneOn = (other.model as MutableMap<String, Any>)["right"] as Boolean
                                }
                            }
                            appModifyRKDevice(sceneSwitch = 0, luxEnable = 1, isStatistics = smartSceneOn)
                        } else {
                            appModifyRKDevice(luxEnable = 0)
                        }
                    }

                    DeviceModel.TYPE_DEVICE_LIST_NEW -> {
                        val isOn = (item.model as MutableMap<String, Any>)["right"] as Boolean
                        appModifyRKDevice(dataReportEnable = if (!isOn) 1 else 0)
                    }

                    DeviceModel.TYPE_DEVICE_SAVE_IMAGE -> {
                        val isOn = (item.model as MutableMap<String, Any>)["right"] as Boolean
                        appModifyRKDevice(uploadSwitch = if (!isOn) 1 else 0)
                    }

                    // Only true is written as debugEnable by appModifyRKDevice, so turning this
                    // switch off leaves debugEnable out of the request.
                    DeviceModel.TYPE_DEVICE_DEBUG_SWITCH -> {
                        val isOn = (item.model as MutableMap<String, Any>)["right"] as Boolean
                        appModifyRKDevice(debugEnable = !isOn)
                    }

                    // Inverted mapping: if the indicator row shows on, the tap sends
                    // indicatorLedOff = 1 to turn the LED off, and the reverse.
                    DeviceModel.TYPE_DEVICE_INDICATOR_LIGHT -> {
                        val isOn = (item.model as MutableMap<String, Any>)["right"] as Boolean
                        appModifyRKDevice(indicatorLedOff = if (isOn) 1 else 0)
                    }

                    DeviceModel.TYPE_DEVICE_GESTURE -> {
                        val isOn = (item.model as MutableMap<String, Any>)["right"] as Boolean
                        appModifyRKDevice(gestureEnable = if (!isOn) 1 else 0)
                    }

                    // Turning smart scene on sends sceneSwitch 1 together with luxEnable 0, the
                    // mirror of the constant-illumination branch; turning it off sends only
                    // sceneSwitch 0.
                    DeviceModel.TYPE_DEVICE_SMART_SCENE -> {
                        val isOn = (item.model as MutableMap<String, Any>)["right"] as Boolean
                        if (!isOn) {
                            var constantIlluminationOn = false
                            for (other in deviceModel) {
                                if (other.type == DeviceModel.TYPE_DEVICE_CONSTANT_ILLUMINATION) {
                                    constantIlluminationOn = (other.model as MutableMap<String, Any>)["right"] as Boolean
                                }
                            }
                            appModifyRKDevice(sceneSwitch = 1, luxEnable = 0, isStatistics = constantIlluminationOn)
                        } else {
                            appModifyRKDevice(sceneSwitch = 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * After the presenter changes the room, opens the scene content screen in gesture-demo mode.
     */
    override fun changeRoomSuccess() {
        dismissLoading()
        deviceInfoBean?.let {
            SceneSettingContentActivity.getCallIntent(
                this,
                productKey,
                deviceKey,
                it,
                null,
                DEMO_GESTURE
            )
        }
    }

    override fun changeRoomFail() {
        dismissLoading()
    }

    /**
     * The timeout passes true and shows a toast. Delete failures pass false, because they show
     * their own network toasts or none.
     */
    override fun resetDeviceFail(isShowToast: Boolean) {
        dismissLoading()
        if (isShowToast)
            ToastMaker.showMessage(R.string.str_fail)
    }

    /**
     * A null or empty list keeps the previous chart data.
     */
    override fun queryChartDataSuccess(chartResult: List<AppManagementDevice.RadarChartResult>?) {
        chartResult?.run {
            if (isNotEmpty())
                changeRadarChartData(this)
        }
    }

    override fun queryChartDataFail() {

    }

    /**
     * opreateType is set just before getDeviceOperationPermission, and this callback reads it back
     * to know which action was asked for. With role type 1002 the target opens directly. With 1003 mark
     * area, picture and alignment go through bleRangeJumpPage. Reset always shows the confirmation
     * dialog.
     */
    override fun hasdeviceOperationPermission(roleType: Int, unicastAddress: Int) {
        super.hasdeviceOperationPermission(roleType, unicastAddress)
        when (roleType) {
            1002 -> {
                when (opreateType) {
                    "device_mark_area" -> {
                        MarkAreaActivity.getCallIntent(
                            mContext,
                            productKey,
                            deviceKey,
                            2,
                            deviceInfoBean
                        )
                    }

                    "device_look_pic" -> {
                        imageView()
                    }

                    "device_align" -> {
                        deviceInfoBean?.let {
                            FloorPlanActivity.getCallIntent(this, productKey, deviceKey, it)
                        }
                    }

                    "device_reset" -> {
                        reSetDialog.show()
                    }
                }
            }

            1003 -> {
                when (opreateType) {
                    "device_mark_area", "device_look_pic", "device_align" -> {
                        bleRangeJumpPage()
                    }
                    "device_reset" -> {
                        reSetDialog.show()
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a uuid. meshId is -1 when no mesh is selected. On success it stores the
     * keys and flags empty ones as rkDeviceError. When both keys are present it connects MQTT if
     * there is no client or the client is disconnected. For all-in-one devices it asks for unset
     * scenes whether or not the keys came back.
     */
    private fun appQueryDevice() {
        val uuid = deviceInfoBean?.uuid
        if (null == uuid) {
            //没有拿到uuid
            return
        }
        val map = HashMap<String, Any>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
        map["meshId"] =
            ModifyMeshManager.selectMesh?.id
                ?: -1
        SmartHttp.appQueryDevice(map)
            .bindToastOwner(this)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询设备成功")
                    productKey = it.data!!.productKey.orEmpty()
                    deviceKey = it.data!!.deviceKey.orEmpty()
                    rkDeviceError = false
                    if (TextUtils.isEmpty(productKey)) {
                        rkDeviceError = true
                        ToastMaker.showMessage(getString(R.string.data_acquisition_failed_reset_and_try_again))
                    } else if (TextUtils.isEmpty(deviceKey)) {
                        rkDeviceError = true
                        ToastMaker.showMessage(getString(R.string.data_acquisition_failed_reset_and_try_again))
                    } else {
                        // A null isConnected means there is no client, so both "no client" and
                        // "connected is false" lead to connectMQTT; an already connected client is
                        // left alone.
                        if (mqttClient?.isConnected != null) {
                            if (mqttClient?.isConnected == false) {
                                connectMQTT(productKey, deviceKey)
                            }
                        } else {
                            connectMQTT(productKey, deviceKey)
                        }
                    }
                    if (MeshAppUtils.isAllInOneDevice(deviceType)) {
                        presenter.queryRKUnSetSceneInfo(uuid)
                    }
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询设备失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询设备失败：${it.message}")
                // Only unknown-host and timeout errors show a toast; other failures are just
                // logged.
                when (it) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                }
            })
            .apply {
                httpDisposables.add(this)
            }
    }

    /**
     * Writes values returned by child screens into the cached parameter bean and its row, so the
     * screen stays current without waiting for the re-query. Code 1002 carries the detect mode,
     * 1001 sensing, and 100 the radar setting. Missing int extras read as 0, and delayNoBody is
     * parsed with toInt, so it has to be a plain integer string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CHLogUtils.saveAPPLog(TAG, "resultCode $resultCode")
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                1002 -> {
                    val sceneDetectMode = data?.getIntExtra("sceneDetectMode", 0)
                    rkDeviceBean?.sceneModeSelect = sceneDetectMode
                    changeDetectModeSetting(sceneDetectMode)
                }

                1001 -> {
                    val sensitiveLevel = data?.getIntExtra("sensitiveLevel", 0)
                    rkDeviceBean?.sensitiveLevel = sensitiveLevel
                    data?.getStringExtra("delayNoBody")?.run {
                        rkDeviceBean?.delayNobody = this.toInt()
                    }
                }

                100 -> {
                    val radarEnable = data?.getIntExtra("radarEnable", 0)
                    val sensitiveLevel = data?.getIntExtra("sensitiveLevel", 0)
                    rkDeviceBean?.radarEnable = radarEnable
                    rkDeviceBean?.sensitiveLevel = sensitiveLevel
                    changeRadarSetting(radarEnable == 1)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Looks the node up again by uuid in the live mesh network and keeps the first match; with
        // no match, the old node stays.
        for (node in BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.nodes.orEmpty()) {
            if (node.uuid == deviceInfoBean?.uuid) {
                deviceInfoBean = node
                break
            }
        }
        // Covers a missing client and a disconnected one, but only once appQueryDevice has
        // supplied both keys.
        if (mqttClient?.isConnected == null || mqttClient?.isConnected == false) {
            if (productKey.isNotEmpty() && deviceKey.isNotEmpty())
                connectMQTT(productKey, deviceKey)
        }
        // Removing first means several quick resumes lead to a single refresh 200 ms after the
        // last one.
        binding.deviceRecyclerView.removeCallbacks(resumeRefreshRunnable)
        binding.deviceRecyclerView.postDelayed(resumeRefreshRunnable, 200)
    }

    override fun onStop() {
        super.onStop()
        isInit = false
    }

    /**
     * Sends the uuid and deleteData. On success it cancels the timeout, removes the node from the
     * local mesh network, posts a single-mesh refresh event and closes every activity except
     * HomeActivity. On failure it cancels the timeout and hides loading without a generic toast.
     */
    private fun appDeleteDevice() {
        val uuid = deviceInfoBean?.uuid ?: return
        SmartHttp.appDeleteNewDevice(
            MeshAppUtils.getTwelveMacByte(uuid),
            deleteData
        )
            .bindToastOwner(this)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app删除设备成功")
                    handler.removeCallbacksAndMessages(null)
                    deviceInfoBean?.let { node ->
                        BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.deleteNode(
                            node
                        )
                    }
                    EventBus.getDefault()
                        .post(EventAppBean.RefreshSingleMesh(""))
                    dismissLoading()
                    ToastMaker.showMessage(R.string.str_success)

                    ActManager.getAppManager()
                        .finishAllActivityWithOut("HomeActivity")
                } else {
                    handler.removeCallbacksAndMessages(null)
                    resetDeviceFail(false)
                    CHLogUtils.saveAPPLog(TAG, "app删除设备失败")
                }
            }, {
                handler.removeCallbacksAndMessages(null)
                resetDeviceFail(false)
                CHLogUtils.saveAPPLog(TAG, "app删除设备失败：${it.message}")
                when (it) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                }
            })
            .apply {
                httpDisposables.add(this)
            }
    }

    override fun onDestroy() {
        // Disposing first stops late HTTP callbacks from touching this activity after it is
        // destroyed.
        httpDisposables.dispose()
        super.onDestroy()
        binding.deviceRecyclerView.removeCallbacks(resumeRefreshRunnable)
        disconnectMQTT()
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        // BLE is dropped only when this screen was opened from the add-device flow, the node's
        // relay feature equals 2 and a connection is open.
        if (fromAddDevice) {
            if (deviceInfoBean?.nodeFeatures?.relay != null) {
                if (deviceInfoBean?.nodeFeatures?.relay == 2) {
                    if (BleMeshManagerImpl.mIsConnected)
                        BleMeshManagerImpl.disconnect()
                }
            }
        }
    }

    var isHasCamera = false

    /**
     * 0 shows normal, 1 shows play, and anything else, including null and 2, blanks the
     * detect-mode text.
     */
    private fun changeDetectModeSetting(sceneDetectMode: Int?) {
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (DeviceModel.TYPE_DETECT_MODE == value.type) {
                val model = value.model as MutableMap<String, Any>
                val detectMode = when (sceneDetectMode) {
                    0 -> getString(R.string.detect_mode_normal)
                    1 -> getString(R.string.detect_mode_play)
                    else -> ""
                }
                model["right"] = detectMode
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    /**
     * 1 shows open and any other level shows close; changeAutoAjustLight below maps its value the
     * same way.
     */
    private fun changeLightDetection(lightSensitiveLevel: Int) {
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (DeviceModel.TYPE_DEVICE_LIGHT_DETECTION == value.type) {
                val model = value.model as MutableMap<String, Any>
                model["right"] =
                    mContext.getString(if (lightSensitiveLevel == 1) R.string.str_open else R.string.str_close)
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    private fun changeAutoAjustLight(lightSensitiveLevel: Int) {
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (DeviceModel.TYPE_DEVICE_AUTO_ADJUST_LIGHT == value.type) {
                val model = value.model as MutableMap<String, Any>
                model["right"] = mContext.getString(
                    if (lightSensitiveLevel == 1)
                        R.string.str_open
                    else R.string.str_close
                )
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    /**
     * Levels 1 to 4 map to height ranges. Example: 2 shows "2.8-3.1m". Any other value keeps the
     * previous text but still notifies the row.
     */
    private fun changeInstallHeight(installationHeightValue: Int) {
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (DeviceModel.TYPE_DEVICE_INSTALL_HEIGHT == value.type) {
                val model = value.model as MutableMap<String, Any>
                when (installationHeightValue) {
                    1 ->{
                        model["right"] = "2.5-2.7m"
                    }

                    2 ->{
                        model["right"] = "2.8-3.1m"
                    }

                    3 ->{
                        model["right"] = "3.2-3.4m"
                    }

                    4 ->{
                        model["right"] = "≥3.5m"
                    }
                }
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    /**
     * Replaces the chart row's list with the received list and redraws only that row; the loop
     * before it just logs each point.
     */
    private fun changeRadarChartData(radarChartResult: List<AppManagementDevice.RadarChartResult>) {
        Log.e("光照值大小", radarChartResult.size.toString())
        radarChartResult.forEach {
            Log.e("光照值", "${it.dateTime}............${it.illuminance}")
        }
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (DeviceModel.TYPE_DEVICE_RADAR_CHART == value.type && radarChartResult != null) {
                val model = value.model as MutableMap<String, Any>
                model["right"] = radarChartResult
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    private fun changeRadarPersonStatus(rkBean: RKBean) {
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (DeviceModel.TYPE_DEVICE_RADAR_VALUE == value.type) {
                val model = value.model as MutableMap<String, Any>
                model["right"] =
                    if (rkBean.Data.radarStatus == 1)
                        getString(R.string.have_person)
                    else getString(R.string.no_person)
                model["value"] = rkBean.Data.lumValue
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    /**
     * These wrappers each store a Boolean as "right" of one row type through changeBoolean; the
     * adapter is assumed to draw that value as a switch.
     */
    fun changeLightSwitch(isOn: Boolean) {
        changeBoolean(DeviceModel.TYPE_DEVICE_LIGHT_OPEN, isOn)
    }

    fun changeConstantIlluminationSetting(isOn: Boolean) {
        changeBoolean(DeviceModel.TYPE_DEVICE_CONSTANT_ILLUMINATION, isOn)
    }

    fun changeDeviceListSwitch(isOn: Boolean) {
        changeBoolean(DeviceModel.TYPE_DEVICE_LIST_NEW, isOn)
    }

    fun changeSaveImageSwitch(isOn: Boolean) {
        changeBoolean(DeviceModel.TYPE_DEVICE_SAVE_IMAGE, isOn)
    }

    fun changeIndicatorLedOffSwitch(isOn: Boolean) {
        changeBoolean(DeviceModel.TYPE_DEVICE_INDICATOR_LIGHT, isOn)
    }
    fun changeSceneSetting(isOn: Boolean) {
        changeBoolean(DeviceModel.TYPE_DEVICE_SCENE_SETTING, isOn)
    }

    fun changeSmartScene(isOn: Boolean) {
        changeBoolean(DeviceModel.TYPE_DEVICE_SMART_SCENE, isOn)
    }

    fun changeGestureSetting(isOn: Boolean) {
        changeBoolean(DeviceModel.TYPE_DEVICE_GESTURE, isOn)
    }

    fun changeDebugSwitchSwitch(isOn: Boolean) {
        changeBoolean(DeviceModel.TYPE_DEVICE_DEBUG_SWITCH, isOn)
    }

    /**
     * Reads the cached bean: a null presence blanks the text, 1 means someone is present and any
     * other value means no one. Illuminance goes under "value" and falls back to 0.
     */
    private fun changeRadarPersonStatus() {
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (DeviceModel.TYPE_DEVICE_RADAR_VALUE == value.type) {
                val model = value.model as MutableMap<String, Any>
                model["right"] =
                    if (rkDeviceBean?.humanPresence == null)
                        ""
                    else if (rkDeviceBean?.humanPresence == 1)
                        getString(R.string.have_person)
                    else getString(R.string.no_person)
                model["value"] = rkDeviceBean?.illuminance ?: 0
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    private fun changeRadarSetting(radarEnable: Boolean) {
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (DeviceModel.TYPE_DEVICE_RADAR_SETTING == value.type) {
                val model = value.model as MutableMap<String, Any>
                model["right"] = getString(if (radarEnable) R.string.str_open else R.string.str_close)
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    /**
     * Copies the current node's name, icon and uuid into the detail row, so changes picked up in
     * onResume appear.
     */
    private fun changeDevicePicName() {
        deviceInfoBean?.run {
            loop@ for ((index, value) in deviceModel.withIndex()) {
                if (DeviceModel.TYPE_DEVICE_DETAIL == value.type) {
                    val model = value.model as MutableMap<String, Any>
                    model["left"] = this.nodeName
                    model["right"] = ""
                    model["type"] = deviceType
                    model["uuid"] = this.uuid
                    model["iconUrl"] = this.iconUrl
                    deviceDetailAdapter.notifyItemChanged(index)
                    break@loop
                }
            }
        }
    }

    /**
     * Writes "<version label> <version>" and the red dot. Example: version null shows the label
     * followed by a space. hasUpdate must be settled before this call, which is why both callers
     * compare first.
     */
    private fun updateDeviceVersion(version: String?) {
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (DeviceModel.TYPE_DEVICE_SOFT == value.type) {
                val model = value.model as MutableMap<String, Any>
                model["right"] = resources.getString(R.string.str_version) + " " + (version.orEmpty())
                model["showPoint"] = hasUpdate
                this.version = version
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    /**
     * Pushed status updates the cached bean and then the radar row. If no parameter query has
     * finished yet, rkDeviceBean is null, the values are dropped and the row text stays blank.
     */
    override fun changeRKRadarPersonStatus(rkBean: RKBean) {
        super.changeRKRadarPersonStatus(rkBean)
        rkDeviceBean?.humanPresence = rkBean.Data.radarStatus
        rkDeviceBean?.illuminance = rkBean.Data.lumValue
        changeRadarPersonStatus()
    }

    /**
     * Sets "right" of the first row of the given type and redraws only that row; if no such row
     * exists, it does nothing.
     */
    private fun changeBoolean(type: Int, isOn: Boolean) {
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (type == value.type) {
                val model = value.model as MutableMap<String, Any>
                model["right"] = isOn
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    private fun versionCompare() {
        // Example: "1.10.0" counts as newer than "1.2.3", and "2.0.0" as newer than "1.10.0".
        // Only the leading digits of each part count. appQueryRKDevice
        // substitutes "0" for an empty value. An update is only flagged while the device reports
        // online.
        hasUpdate = false
        // Versions are compared part by part as integers.
        if (MeshAppUtils.compareVersion(softwareVersion, maxSoftwareVersion) < 0 && online) {
            hasUpdate = true
            // Dialog text is "V" plus the target version, then the firmware description on the
            // next line.
            updateDialog.setContent("V$maxSoftwareVersion\n$firmwareDesc")
            updateDialog.setSure(getString(R.string.str_update))
            updateDialog.setConfirmListener {
                SoftwareUpdateActivity.getIntentCall(this, productKey, deviceKey, maxSoftwareVersion)
            }
            // The left button hands over to the scene dialog when unset scenes are pending, so the
            // two dialogs never appear together.
            updateDialog.setLeftListener {
                if (sceneModeNotSet) {
                    sceneModeSettingDialog.show()
                }
            }
            // Pops only when it is not already showing and the first session is still live
            // (isInit); line lamps get the red dot but never the dialog.
            if (!updateDialog.isShowing && isInit) {
                if (!isLineLamp)
                    updateDialog.show()
            }
        }
    }

    override fun updateRKDeviceVersion(version: String) {
        // Same part-by-part comparison as versionCompare, against the last destVersion received.
        // Unlike versionCompare, it does not depend on the online flag. Example: "1.9.0" against
        // "1.10.0" sets hasUpdate.
        hasUpdate = false
        if (MeshAppUtils.compareVersion(version, maxSoftwareVersion) < 0) {
            hasUpdate = true
        }
        // The row shows the reported version with the red dot recomputed just above.
        updateDeviceVersion(version)
    }

    /**
     * The offline dialog opens on every query that reports offline, and the network row is updated
     * either way.
     */
    private fun networkStatusProcess(online: Boolean) {
        if (!online && !rkDeviceError) {
            deviceOfflineDialog.show()
        }
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (DeviceModel.TYPE_DEVICE_NETWORK == value.type) {
                val model = value.model as MutableMap<String, String>
                model["right"] = getString(if (online) R.string.online else R.string.offline)
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    /**
     * Joins the node's group names with ", " into the group row's text. Example: groups A and B
     * give "A, B", and no groups give the no-group text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupAddDevice(result: EventAppBean.GroupAddDevice) {
        loop@ for ((index, value) in deviceModel.withIndex()) {
            if (DeviceModel.TYPE_DEVICE_GROUP == value.type) {
                val model = value.model as MutableMap<String, String>
                val stringBuilder = StringBuilder()
                val groups = MeshAppUtils.findGroupList(deviceInfoBean)
                groups.forEachIndexed { index, group ->
                    if (index == groups.size - 1) {
                        stringBuilder.append(group.name)
                    } else {
                        stringBuilder.append(group.name).append(", ")
                    }
                }
                model["right"] =
                    if (stringBuilder.isBlank()) resources.getString(R.string.no_group)
                    else stringBuilder.toString()
                deviceDetailAdapter.notifyItemChanged(index)
                break@loop
            }
        }
    }

    /**
     * Re-running appQueryDevice brings MQTT back up, since it reconnects whenever the client
     * reports disconnected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mqttDisconnect(result: EventAppBean.MQTTDisconnect) {
        appQueryDevice()
    }

    /**
     * Last parameter query result, null until the first success. Taps that need it do nothing
     * before then, and onActivityResult and changeRKRadarPersonStatus edit it in place.
     */
    private var rkDeviceBean: AppManagementDevice.AppQueryRKDeviceResult? = null

    /**
     * Reset proceeds only if this heartbeat succeeds; a failed or erroring heartbeat shows the
     * network dialog and leaves the device alone.
     */
    private fun resetHeartBeat() {
        SmartHttp.appMobilePhoneConnectionHeartBeat()
            .bindToastOwner(this)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                    resetProcess()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                    netWorkDetectionDialog.show()
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：${it.message}")
                netWorkDetectionDialog.show()
            })
            .apply {
                httpDisposables.add(this)
            }
    }

    /**
     * The timeout is posted before the request, so a delete that never answers still ends after
     * 15000 ms with loading hidden and a failure toast.
     */
    private fun resetProcess() {
        showLoading()
        handler.postDelayed(resetTimeOut, 15000)
        appDeleteDevice()
    }

    /**
     * -1 means leave this field out of the request, and null is sent as 0. debugEnable is written
     * only when true. Example: appModifyRKDevice(ledEnable = 1) sends uuid, meshId and ledEnable =
     * 1. A successful response triggers appQueryRKDevice, which is the only place the switch rows
     * change.
     */
    private fun appModifyRKDevice(
        sceneSwitch: Int? = -1,
        ledEnable: Int? = -1,
        dataReportEnable: Int? = -1,
        uploadSwitch: Int? = -1,
        debugEnable: Boolean? = false,
        indicatorLedOff: Int? = -1,
        luxEnable: Int? = -1,
        gestureEnable: Int? = -1,
        isStatistics: Boolean? = false
    ) {
        CHLogUtils.saveAPPLog(TAG, "appQueryDevice ${deviceInfoBean?.uuid}")
        val uuid = deviceInfoBean?.uuid
        if (null == uuid) {
            //没有拿到uuid
            return
        }
        val map = HashMap<String, Any>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)

        map["meshId"] =
            ModifyMeshManager.selectMesh?.id
                ?: -1
        // Example: sceneSwitch = 0 is sent as 0; the default -1 is left out.
        if (null == sceneSwitch || -1 != sceneSwitch)
            map["sceneSwitch"] = sceneSwitch ?: 0

        if (null == luxEnable || -1 != luxEnable)
            map["luxEnable"] = luxEnable ?: 0

        if (null == ledEnable || -1 != ledEnable)
            map["ledEnable"] = ledEnable ?: 0

        if (null == dataReportEnable || -1 != dataReportEnable)
            map["dataReportEnable"] = dataReportEnable ?: 0

        if (null == uploadSwitch || -1 != uploadSwitch)
            map["uploadSwitch"] = uploadSwitch ?: 0

        if (debugEnable == true)
            map["debugEnable"] = true

        if (null == indicatorLedOff || -1 != indicatorLedOff)
            map["indicatorLedOff"] = indicatorLedOff ?: 0
        if ((null == gestureEnable || -1 != gestureEnable))
            map["gestureEnable"] = gestureEnable ?: 0

        SmartHttp.appModifyRKDevice(map)
            .bindToastOwner(this)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                    appQueryRKDevice()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app修改设备失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app修改设备失败：${it.message}")
                when (it) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                }
            })
            .apply {
                httpDisposables.add(this)
            }
    }

    /**
     * Fetches the device parameters and spreads them over every row. The fields are written in
     * order: switches, radar and detection rows, then online and the network row before the
     * version comparison, because versionCompare needs online. The version row comes last so it
     * picks up hasUpdate. An empty version becomes "0"; a whitespace-only one skips the
     * comparison.
     */
    private fun appQueryRKDevice() {
        CHLogUtils.saveAPPLog(TAG, "appQueryDevice ${BleMeshManagerImpl.mProvisionedMeshNode?.uuid}")
        val uuid = deviceInfoBean?.uuid
        if (null == uuid) {
            //没有拿到uuid
            return
        }
        val map = HashMap<String, Any>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
        map["meshId"] =
            ModifyMeshManager.selectMesh?.id
                ?: -1
        CHLogUtils.saveAPPLog(TAG, "APP类型 false")
        map["testPhase"] = 0
        SmartHttp.appQueryRKDevice(map)
            .bindToastOwner(this)
            .subscribe({
                if (it.isSuccess) {
                    // Checked before rkDeviceBean is set, so the remote-control action goes out
                    // only after the first successful query of this activity.
                    if (null == rkDeviceBean) {
                        appRemoteControlRKDeviceAction()
                    }
                    CHLogUtils.saveAPPLog(TAG, "app查询设备参数成功")
                    rkDeviceBean = it.data
                    // The scene-setting and smart-scene rows both show sceneSwitch, so they always
                    // match.
                    changeSceneSetting(rkDeviceBean?.sceneSwitch == 1)
                    changeSmartScene(rkDeviceBean?.sceneSwitch == 1)
                    changeConstantIlluminationSetting(rkDeviceBean?.luxEnable == 1)
                    changeLightSwitch(rkDeviceBean?.ledEnable == 1)
                    changeDeviceListSwitch(rkDeviceBean?.dataReportEnable == 1)
                    changeGestureSetting(rkDeviceBean?.gestureEnable == 1)
                    changeRadarSetting(rkDeviceBean?.radarEnable == 1)
                    changeRadarPersonStatus()
                    changeDetectModeSetting(it.data!!.sceneModeSelect)
                    it.data!!.radarHeight?.run { changeInstallHeight(this) }
                    it.data!!.ambientLightEnable?.run { changeLightDetection(this) }
                    it.data!!.adaptiveDimmingEnabled?.run { changeAutoAjustLight(this) }
                    // The indicator row shows on when the server's indicatorLedOff is 0.
                    changeIndicatorLedOffSwitch(rkDeviceBean?.indicatorLedOff == 0)
                    softwareVersion = if (it.data!!.version.isNullOrEmpty()) {
                        "0"
                    } else
                        it.data!!.version.toString()
                    online = it.data!!.online == 1
                    networkStatusProcess(online)
                    maxSoftwareVersion = if (it.data!!.destVersion.isNullOrEmpty()) {
                        "0"
                    } else
                        it.data!!.destVersion.toString()
                    firmwareDesc = it.data!!.firmwareDesc.orEmpty()
                    if (softwareVersion.trim().isNotEmpty() && maxSoftwareVersion.trim().isNotEmpty()) {
                        versionCompare()
                    }
                    updateDeviceVersion(softwareVersion)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败：${it.message}")
                when (it) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                }
            })
            .apply {
                httpDisposables.add(this)
            }
    }

    /**
     * Sends a fixed remote action for this node on the first parameter query; the result is only
     * logged.
     */
    private fun appRemoteControlRKDeviceAction() {
        val map = HashMap<String, Any>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(deviceInfoBean?.uuid ?: "")
        map["identifier"] = 0
        map["enable"] = 0
        CHLogUtils.saveAPPLog(TAG, "数据 $map")
        SmartHttp.appRemoteControlRKDeviceAction(map)
            .bindToastOwner(this)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app远程控制rk类设备动作成功")
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app远程控制rk类设备动作失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app远程控制rk类设备动作失败：${it.message}")
                when (it) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                }
            })
            .apply {
                httpDisposables.add(this)
            }
    }

    companion object {
        private const val DEMO_GESTURE = "demo_gesture"
        private const val DEVICE_ALIGN = "device_align"
        private const val DEVICE_LOOK_PIC = "device_look_pic"
        private const val DEVICE_MARK_AREA = "device_mark_area"
        private const val DEVICE_RESET = "device_reset"
        private const val EXTRA_CONFIG = "EXTRA_CONFIG"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_FROM = "EXTRA_FROM"

        /**
         * Starts the screen directly instead of returning an Intent. A null fromAddDevice reads
         * back as false in initView.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode, fromAddDevice: Boolean? = false) {
            Intent(context, RKDeviceDetailActivity::class.java).apply {
                putExtra(EXTRA_DEVICE, device)
                putExtra(EXTRA_FROM, fromAddDevice)
                context.startActivity(this)
            }
        }
    }

    override fun queryRKUnSetSceneFail() {
    }

    /**
     * Joins the localized names of unset scenes with "、". Example: two scenes give "first、second".
     * It shows the scene dialog at once only when no update dialog is showing and no update is
     * pending; otherwise the update dialog's left button opens it later through sceneModeNotSet.
     */
    override fun queryRKUnSetSceneSuccess(sceneList: List<String>?) {
        sceneList?.run {
            if (isNotEmpty()) {
                val stringBuilder = StringBuilder()
                forEachIndexed { index, scene ->
                    val sceneName = Constants.getSceneName(mContext, rkSceneKey = scene)
                    if (index == size - 1) {
                        stringBuilder.append(sceneName)
                    } else {
                        stringBuilder.append(sceneName).append("、")
                    }
                }
                sceneModeNotSet = true
                sceneModeSettingDialog.setContent(getString(R.string.str_unset_scene_tips, stringBuilder.toString()))
                if (!updateDialog.isShowing && !hasUpdate)
                    sceneModeSettingDialog.show()
            }
        }
    }

}
