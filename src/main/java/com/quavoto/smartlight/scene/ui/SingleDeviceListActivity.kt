/*
 * Lets the user pick one device for a scene action and sends that pick to a device-specific scene
 * editor. getIntentCall packs the scene record, the entries already used and the filter flags into
 * extras. initView unpacks them, keeps an untouched copy of the record, registers for EventBus and
 * asks the presenter for mesh nodes. The getDevices callback filters those nodes into deviceNodes,
 * which the adapter shows. A tap rebuilds the record from the copy, stamps the node into it, sets
 * controlType and opens the matching editor. Light-sensor scenes instead select one row and post
 * the record from a confirm button.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySingleDeviceListBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.bean.SceneSingleDeviceItem
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.SonosDeviceStore
import com.quavoto.smartlight.scene.adapter.SingleDeviceListAdapter
import com.quavoto.smartlight.scene.presenter.SingleDeviceListPresenter
import com.quavoto.smartlight.scene.view.SingleDeviceListView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own SingleDeviceListView, so the presenter built in createPresenter reports results
 * back into this instance.
 */
class SingleDeviceListActivity : BaseActivityWithPresenter<SingleDeviceListPresenter, SingleDeviceListView>(),
    SingleDeviceListView {
    /**
     * Inflated on first use; onCreate makes its root the content view, and initView and initData
     * reach the title bar and the list through it.
     */
    private val binding by lazy {
        ActivitySingleDeviceListBinding.inflate(layoutInflater)
    }
    /**
     * Main-thread handler; onDestroy drops every pending callback and message on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * onDestroy also clears any queued callbacks and messages on this handler.
     */
    private val handlerConnect = BaseActivity.MyHandler(this)
    /**
     * Rows shown by the adapter. getDevices and appendSonosDevices clear and refill this same
     * list, and the click handlers index it with the adapter position, so list order and row order
     * must match.
     */
    private val deviceNodes = ArrayList<SceneSingleDeviceItem>()
    private var mVisible = false
    /**
     * Scene entries already chosen. Without canRepeat, mesh nodes and Sonos speakers whose uuid
     * matches one of these entries are left out of the list.
     */
    var sceneDataList = ArrayList<SceneDataResult>()
    /**
     * Working record that a tap fills in and passes on; for light-sensor scenes the confirm button
     * posts it.
     */
    var data: SceneDataResult? = null
    /**
     * Unedited copy of the incoming record. Each mesh-node tap restarts data from a fresh copy of
     * it, so fields written for an earlier pick do not carry over.
     */
    var originalData: SceneDataResult? = null
    /**
     * When true, every supported node type is listed, sceneDataList is ignored and no duplicate
     * check runs.
     */
    private var canRepeat = false
    /**
     * Read from the PAGE_FROM extra. It widens the canRepeat type filter and lets shouldShowSonos
     * return true without checking the group.
     */
    private var isFromFragment = false
    /**
     * Without canRepeat, only this flag lets mesh nodes into the list, and only light, controller,
     * HuanCai controller and air-condition types. It also hides Sonos speakers.
     */
    private var onlyLightController = false

    /**
     * Drives the page's behaviour: ILLUMINOMETER adds the confirm button and single selection,
     * RADAR hides Sonos, and CUSTOM skips the group test in shouldShowSonos. It is also passed to
     * the adapter.
     */
    var sceneType = 0
    /**
     * Forwarded to several editors; a missing extra becomes an empty string.
     */
    var sceneCode = ""
    /**
     * Optional group whose nodes decide whether Sonos speakers appear; when it is null, the
     * current provisioned node decides instead.
     */
    private var deviceGroup: DeviceGroup? = null
    override val layoutId: Int
        get() = com.quavoto.smartlight.R.layout.activity_single_device_list

    override val createPresenter: () -> SingleDeviceListPresenter = {
        SingleDeviceListPresenter(this@SingleDeviceListActivity)
    }

    /**
     * Must read sceneType before the adapter is first touched, because the lazy adapter captures
     * sceneType once, when it is created.
     */
    override fun initView() {
        sceneDataList.clear()
        canRepeat = intent.getBooleanExtra(CAN_REPEAT,false)
        // The list extra is used only when it is an ArrayList. Each element is then cast to
        // SceneDataResult, so an element of another type would throw here.
        if (intent.getSerializableExtra(SCENE_DATA_RESULT_LIST) is java.util.ArrayList<*>) {
            val sceneDataResultList =
                intent.getSerializableExtra(SCENE_DATA_RESULT_LIST) as java.util.ArrayList<*>
            for (sceneDataResult in sceneDataResultList) {
                sceneDataList.add(sceneDataResult as SceneDataResult)
            }
        }
        // Required extra, because the non-null cast fails when it is missing. getIntentCall always
        // supplies it, since its data parameter is non-null.
        data = intent.getSerializableExtra(SCENE_DATA_RESULT) as SceneDataResult
        // Kept apart from data so that later edits to data leave this snapshot as it arrived.
        originalData = (data as SceneDataResult).copy() // 重新拷贝
        sceneType = intent.getIntExtra(SCENE_TYPE, 0)
        sceneCode = intent.getStringExtra(SCENE_CODE)?:""
        isFromFragment = intent.getBooleanExtra(PAGE_FROM, false)
        onlyLightController = intent.getBooleanExtra(ONLY_LIGHT_CONTROLLER, false)
        deviceGroup = intent.getParcelableExtra<DeviceGroup>(EXTRA_GROUP)
        // Only light-sensor scenes get a confirm button. Their pick is returned from
        // onConfirmClick rather than by opening an editor.
        if (sceneType == SceneType.ILLUMINOMETER.type) {
            //光感配置时显示confirm按钮
            binding.titleBar.setRightText(getString(com.quavoto.smartlight.R.string.confirm))
            binding.titleBar.setRightTextClickListener { onConfirmClick(this@SingleDeviceListActivity) }
        }
        // Pairs with the unregister call in onDestroy; while registered, onSceneDeviceResult can
        // close this page.
        EventBus.getDefault().register(this)
        // The node list arrives later through the getDevices override, which rebuilds deviceNodes
        // and refreshes the adapter.
        presenter.getDevices()
        binding.deviceRecyclerView.layoutManager =
            LinearLayoutManager(binding.deviceRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        // First access creates the lazy adapter here, after sceneType has been read above.
        binding.deviceRecyclerView.adapter = deviceAdapter
        deviceAdapter.setOnItemClickListener { adapter, view, position ->
            onDeviceItemClick(this@SingleDeviceListActivity, adapter, view, position)
        }
    }

    /**
     * Built once with deviceNodes and with whatever sceneType holds at first access.
     */
    private val deviceAdapter by lazy {
        SingleDeviceListAdapter(deviceNodes, sceneType)
    }

    override val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's root becomes the content view, so the title bar and list reached through
        // binding are the ones on screen.
        setContentView(binding.root)
    }

    /**
     * Rebuilds deviceNodes from scratch: Sonos items go first, then each mesh node that passes the
     * filter for the current flags. With canRepeat, every supported type is kept. Without it, a
     * node is added only when onlyLightController is set and, if sceneDataList has entries, its
     * uuid is not already among them. For example, canRepeat false with onlyLightController false
     * yields only the Sonos items.
     */
    override fun getDevices(devices: List<ProvisionedMeshNode>) {
        deviceNodes.clear()
        appendSonosDevices()
        for (device in devices) {
            val deviceNode = SceneSingleDeviceItem(false, device)
            // Key compared with the stored scene uuids in the duplicate check below.
            val deviceUUId = MeshAppUtils.getTwelveMacByte(device.uuid)
            CHLogUtils.saveAPPLog(TAG,"deviceUUID ${device.uuid}")
            if (canRepeat) {
                CHLogUtils.saveAPPLog(TAG,"sceneType $sceneType")
                // From the scene list page, the accepted types also include all-in-one second and
                // second-plus devices whose allInOneType is 0 or 1, as well as line lamps.
                if (isFromFragment) {
                    if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(device)) || MeshAppUtils.isControllerDevice(
                            MeshAppUtils.getDeviceType(
                                device
                            )
                        ) || MeshAppUtils.isSingleFirePanelDevice(
                            MeshAppUtils.getDeviceType(
                                device
                            )
                        ) || MeshAppUtils.isLingHuoPanelDevice(MeshAppUtils.getDeviceType(device)) || (MeshAppUtils.isAllInOneSecondDevice(
                            MeshAppUtils.getDeviceType(
                                device
                            )
                        ) && (device.allInOneType == 0 || device.allInOneType == 1)) || (MeshAppUtils.isAllInOneSecondPlusDevice(
                            MeshAppUtils.getDeviceType(
                                device
                            )
                        ) && (device.allInOneType == 0 || device.allInOneType == 1)) || MeshAppUtils.isSmartCurtain(
                            MeshAppUtils.getDeviceType(
                                device
                            )
                        ) || MeshAppUtils.isSmartSocket(MeshAppUtils.getDeviceType(device)) || MeshAppUtils.isHuanCaiController(MeshAppUtils.getDeviceType(device)) || MeshAppUtils.isAirCondition(
                            MeshAppUtils.getDeviceType(device)
                        ) || MeshAppUtils.isXuanNiuBasePanelDevice(MeshAppUtils.getDeviceType(device))
                        || MeshAppUtils.isLineLampDevice(MeshAppUtils.getDeviceType(device))) {
                        deviceNodes.add(deviceNode)
                    }
                } else {
                    // Same types as the branch above, minus the all-in-one and line-lamp cases.
                    if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(device)) || MeshAppUtils.isControllerDevice(
                            MeshAppUtils.getDeviceType(
                                device
                            )
                        ) || MeshAppUtils.isSingleFirePanelDevice(
                            MeshAppUtils.getDeviceType(
                                device
                            )
                        ) || MeshAppUtils.isLingHuoPanelDevice(MeshAppUtils.getDeviceType(device)) || MeshAppUtils.isSmartCurtain(
                            MeshAppUtils.getDeviceType(
                                device
                            )
                        ) || MeshAppUtils.isSmartSocket(MeshAppUtils.getDeviceType(device)) || MeshAppUtils.isHuanCaiController(
                            MeshAppUtils.getDeviceType(
                                device
                            )
                        ) || MeshAppUtils.isAirCondition(
                            MeshAppUtils.getDeviceType(device)
                        ) || MeshAppUtils.isXuanNiuBasePanelDevice(MeshAppUtils.getDeviceType(device))
                    ) {
                        deviceNodes.add(deviceNode)
                    }
                }
            } else {
                // Nothing is stored yet, so there is nothing to check for duplicates.
                if (sceneDataList.isNullOrEmpty()) {
                    CHLogUtils.saveAPPLog(TAG,"sceneType $sceneType")
                    // Without this flag, no mesh node is added when repeats are not allowed.
                    if (onlyLightController) {
                        if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(device)) || MeshAppUtils.isControllerDevice(
                                MeshAppUtils.getDeviceType(
                                    device
                                )
                            ) || MeshAppUtils.isHuanCaiController(MeshAppUtils.getDeviceType(device)) || MeshAppUtils.isAirCondition(
                                MeshAppUtils.getDeviceType(device)
                            )) {
                            deviceNodes.add(deviceNode)
                        }
                    }
                } else {
                    // A node is skipped when any stored entry's upper-cased uuid equals
                    // deviceUUId; a stored entry with a null uuid never matches.
                    var haveSave = false
                    // Inside this loop, data is the stored entry, not the data field.
                    for (data in sceneDataList) {
                        if (deviceUUId == data.uuid?.uppercase()) {
                            haveSave = true
                            break
                        }
                    }
                    if (haveSave) {
                        CHLogUtils.saveAPPLog(TAG,"设备已添加 $deviceUUId")
                        // continue skips both the type filter and the add for this node.
                        continue
                    }
                    CHLogUtils.saveAPPLog(TAG,"sceneType $sceneType")
                    if (onlyLightController) {
                        if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(device)) || MeshAppUtils.isControllerDevice(
                                MeshAppUtils.getDeviceType(
                                    device
                                )
                            ) || MeshAppUtils.isHuanCaiController(MeshAppUtils.getDeviceType(device)) || MeshAppUtils.isAirCondition(
                                MeshAppUtils.getDeviceType(device)
                            )) {
                            deviceNodes.add(deviceNode)
                        }
                    }
                }
            }
        }
        // One full refresh after the rebuild, since rows may have been removed or added anywhere.
        deviceAdapter.notifyDataSetChanged()
    }

    /**
     * Adds each speaker from SonosDeviceStore.loadCurrent when shouldShowSonos allows it. A
     * speaker is dropped only when canRepeat is false, sceneDataList has entries and one entry has
     * the same uuid ignoring case. A null speaker uuid is compared as empty text.
     */
    private fun appendSonosDevices() {
        if (!shouldShowSonos()) return
        CHLogUtils.saveAPPLog(TAG, "显示sonos音箱")
        SonosDeviceStore.loadCurrent().forEach { sonos ->
            val sonosUuid = sonos.uuid.orEmpty()
            val exists = if (canRepeat || sceneDataList.isNullOrEmpty()) {
                false
            } else {
                sceneDataList.any { sonosUuid.equals(it.uuid, ignoreCase = true) }
            }
            if (!exists) {
                deviceNodes.add(
                    SceneSingleDeviceItem(
                        sonosDevice = sonos
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放资源
        handler.removeCallbacksAndMessages(null)
        handlerConnect.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Cleared here and set in onResume, so it is true only while the page is in the
        // foreground.
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    /**
     * Closes this page when any SceneDeviceResult is posted, including the one onConfirmClick
     * posts. The isFinishing test skips finish once the page is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneDeviceResult(sceneDeviceResult: EventAppBean.SceneDeviceResult) {
        if (!isFinishing) {
            finish()
            CHLogUtils.saveAPPLog(TAG,"销毁中间页面")
        }
    }

    override fun initData() {
        // The back arrow closes the page through finishView without posting a result.
        binding.titleBar.setBackImageClickListener { onBackClick(this@SingleDeviceListActivity) }
    }

    private fun onBackClick(activity: SingleDeviceListActivity) {
        activity.finishView()
    }

    /**
     * The checked row serves only as a null test. data already holds the device stamped by the
     * last tap, so the posted event carries that record. Tapping confirm with nothing checked does
     * nothing.
     */
    private fun onConfirmClick(activity: SingleDeviceListActivity) {
        //有选中的设备时才回传结果
        val selectedNode = activity.deviceNodes.firstOrNull { it.isCheck }
        if (selectedNode != null) {
            EventBus.getDefault().post(EventAppBean.SceneDeviceResult(activity.data))
            finish()
        }
    }

    /**
     * Sonos rows go to openSonosSceneConfig. For a mesh node, the record is reset from
     * originalData and given the node's address, uuid and name. The node is then either marked as
     * the single choice (light-sensor scenes) or passed to the editor for its device type along
     * with a matching controlType. Types without their own branch use controlType 1 and
     * SceneLampActivity.
     */
    private fun onDeviceItemClick(activity: SingleDeviceListActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Negative positions are ignored.
        if (position >= 0) {
            // This local name shadows the field but holds a single row.
            val deviceNodes = activity.deviceNodes[position]
            if (deviceNodes.isSonosDevice()) {
                activity.openSonosSceneConfig(deviceNodes)
                return
            }
            // Reset before every mesh-node pick so that fields written for a previous pick are
            // gone. A null originalData leaves data null, and the writes below then do nothing.
            activity.data = activity.originalData?.copy()
            val deviceNode = deviceNodes.device
            if (deviceNode != null) {
                val sceneData =
                    MeshParserUtils.intToHexString4(deviceNode.unicastAddress) + "2C"
                CHLogUtils.saveAPPLog(TAG,"sceneData $sceneData")
                activity.data?.actionData = sceneData
                val deviceUUId = MeshAppUtils.getTwelveMacByte(deviceNode.uuid)
                CHLogUtils.saveAPPLog(TAG,"UUID ${deviceNode.uuid} uuid $deviceUUId nodeName ${deviceNode.nodeName}")
                activity.data?.uuid = deviceUUId
                //记录设备名称和uuid
                activity.data?.deviceName = deviceNode.nodeName

                // Radio-button behaviour: every check is cleared, then this row is checked. The
                // record waits until confirm posts it.
                if (activity.sceneType == SceneType.ILLUMINOMETER.type) {
                    //光感只能单选，由confirm按钮回传
                    activity.deviceNodes.forEach {
                        it.isCheck = false
                    }
                    activity.deviceNodes[position].isCheck = true
                    activity.deviceAdapter.notifyDataSetChanged()
                } else {
                    // Each branch pairs a controlType number with an editor, and one editor can
                    // serve several numbers. For example, SceneQieXiangActivity gets 8 or 19,
                    // SceneRecogniseActivity gets 23 or 28, and SceneLampActivity gets 15 or the
                    // fallback 1.
                    when (MeshAppUtils.getDeviceType(deviceNode)) {
                        ZmjDeviceType.QIE_XIANG -> {
                            activity.data?.controlType = 8
                            SceneQieXiangActivity.getCallIntent(
                                context = activity.mContext,
                                data = activity.data
                            )
                        }
                        ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA,
                        ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA,
                        ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA,
                        ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA,
                        ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA,
                        ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA,
                        ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA,
                        ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA,
                        ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE, ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA,
                        ZmjDeviceType.JIA_JING_DOUBLE, ZmjDeviceType.CI_XI-> {
                            activity.data?.controlType = 15
                            SceneLampActivity.getCallIntent(
                                context = activity.mContext,
                                sceneDataResult = activity.data,
                                sceneCode = activity.sceneCode,
                            )
                        }
                        ZmjDeviceType.LINGHUO_PANEL, ZmjDeviceType.XUAN_NIU_BASE_PANEL -> {
                            activity.data?.controlType = 22//智能灵活控制面板
                            SceneLingHuoPanelActivity.getCallIntent(
                                context = activity.mContext,
                                sceneDataResult = activity.data
                            )
                        }
                        ZmjDeviceType.JIA_JING_SINGLE, ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE,
                        ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW, ZmjDeviceType.C15_20WW,
                        ZmjDeviceType.LXX1CHANNEL, ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW -> {
                            //镜面单色温灯控制
                            activity.data?.controlType = 19 //镜灯单色温
                            SceneQieXiangActivity.getCallIntent(
                                context = activity.mContext,
                                data = activity.data
                            )
                        }
                        ZmjDeviceType.RK_ALL_IN_ONE_SECOND, ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND -> {
                            activity.data?.controlType = 23
                            SceneRecogniseActivity.getCallIntent(
                                context = activity.mContext,
                                data = activity.data
                            )
                        }
                        ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA -> {
                            //单色温镜灯
                            activity.data?.controlType = 16//镜面冷暖灯单色温控制
                            SceneRGBOneActivity.getCallIntent(
                                context = activity.mContext,
                                sceneDataResult = activity.data
                            )
                        }
                        ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT ,ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW-> {
                            //货架灯
                            activity.data?.controlType = 17
                            SceneShelfLightActivity.getCallIntent(
                                context = activity.mContext,
                                pageSource = PageSource.NORMAL,
                                sceneDataResult = activity.data
                            )
                        }
                        ZmjDeviceType.RGB_CONTROLL, ZmjDeviceType.RGB_CONTROLL_NFC -> {
                            // The load type picks the editor. 1 sets controlType 2 and opens
                            // SceneRGBOneActivity. 2 sets 3 and opens SceneRGBTwoActivity. 3 to 5
                            // set 4 to 6 and open SceneRGBThreeActivity with the matching
                            // ProductType load constant. Any other value opens nothing.
                            when(deviceNode.loadType) {
                                1 ->{ //长条灯
                                    activity.data?.controlType = 2//条型灯
                                    SceneRGBOneActivity.getCallIntent(
                                        context = activity.mContext,
                                        sceneDataResult = activity.data
                                    )
                                }
                                2 -> { //喇叭灯
                                    activity.data?.controlType = 3
                                    SceneRGBTwoActivity.getCallIntent(
                                        context = activity.mContext,
                                        pageSource = PageSource.NORMAL,
                                        data = activity.data
                                    )
                                }
                                3 -> { //地板灯
                                    activity.data?.controlType = 4//地板灯、过道灯控制
                                    SceneRGBThreeActivity.getCallIntent(
                                        context = activity.mContext,
                                        pageSource = PageSource.NORMAL,
                                        loadType = ProductType.RGB_CONTROLL_LOADTYPE_3,
                                        result = activity.data
                                    )
                                }
                                4 -> { //观影灯
                                    activity.data?.controlType = 5//屏幕灯\观影灯
                                    SceneRGBThreeActivity.getCallIntent(
                                        context = activity.mContext,
                                        pageSource = PageSource.NORMAL,
                                        loadType = ProductType.RGB_CONTROLL_LOADTYPE_4,
                                        result = activity.data
                                    )
                                }
                                5->{
                                    activity.data?.controlType = 6
                                    SceneRGBThreeActivity.getCallIntent(
                                        context = activity.mContext,
                                        pageSource = PageSource.NORMAL,
                                        loadType = ProductType.RGB_CONTROLL_LOADTYPE_5,
                                        result = activity.data
                                    )
                                }
                            }
                        }
                        // Shares controlType 3 with load type 2 above; the two cases differ only
                        // by fromBuluce = true.
                        ZmjDeviceType.BULUCE -> {
                            //步路星
                            activity.data?.controlType = 3
                            SceneRGBTwoActivity.getCallIntent(
                                context = activity.mContext,
                                pageSource = PageSource.NORMAL,
                                data = activity.data,
                                fromBuluce = true
                            )
                        }
                        ZmjDeviceType.YUN_SHU_XIDING -> {
                            activity.data?.controlType = 25//云舒洗地
                            SceneTwoToneTwoYunShuActivity.getCallIntent(
                                context = activity.mContext,
                                pageSource = PageSource.NORMAL ,
                                sceneDataResult = activity.data,
                            )
                        }
                        ZmjDeviceType.DAIL -> {
                            //dail灯
                            activity.data?.controlType = 7 //Dail灯带控制
                            SceneDaliActivity.getCallIntent(
                                context = activity.mContext,
                                pageSource = PageSource.NORMAL,
                                sceneDataResult = activity.data
                            )
                        }
                        ZmjDeviceType.MONOCHROME -> {
                            activity.data?.controlType = 9 //单色温灯控制
                            SceneMonochromeActivity.getCallIntent(
                                context = activity.mContext,
                                sceneDataResult = activity.data
                            )
                        }
                        ZmjDeviceType.TWO_TONE, ZmjDeviceType.C15_18WWCW,
                        ZmjDeviceType.LXX1TW1CHANNEL -> {
                            //双色温灯
                            activity.data?.controlType = 10//双色温灯控制
                            SceneTwoToneActivity.getCallIntent(
                                context = activity.mContext,
                                pageSource = PageSource.NORMAL,
                                sceneDataResult = activity.data
                            )
                        }
                        ZmjDeviceType.LXX1TW2CHANNEL -> {
                            //双色温灯
                            activity.data?.controlType = 18//双色温灯2路灯控制
                            SceneTwoToneTwoActivity.getCallIntent(
                                context = activity.mContext,
                                pageSource = PageSource.NORMAL,
                                sceneDataResult = activity.data
                            )
                        }
                        // No editor opens for these types, although data already carries this
                        // node's address, uuid and name.
                        ZmjDeviceType.SCENE_PANEL_1, ZmjDeviceType.SCENE_PANEL_2, ZmjDeviceType.SCENE_PANEL_3,
                        ZmjDeviceType.SCENE_PANEL, ZmjDeviceType.REMOTE_CONTROL -> {
                            // 不获取智能情景面板设备
                        }
                        ZmjDeviceType.SINGLE_FIRE_1, ZmjDeviceType.SINGLE_FIRE_2,
                        ZmjDeviceType.SINGLE_FIRE_3 -> {
                            //单火零智能开关
                            activity.data?.controlType = 11 //单火零控制
                            SceneSingleFireActivity.getCallIntent(
                                context = activity.mContext,
                                sceneDataResult = activity.data
                            )
                        }
                        ZmjDeviceType.RK_RECOGNISE_PLUS, ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND_PLUS
                        , ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS -> {
                            activity.data?.controlType = 28
                            SceneRecogniseActivity.getCallIntent(
                                context = activity.mContext,
                                data = activity.data
                            )
                        }
                        ZmjDeviceType.SMART_CURTAIN -> {
                            // 智能窗帘
                            activity.data?.controlType = 20
                            SceneCurtainActivity.getCallIntent(
                                mContext = activity.mContext,
                                data = activity.data,
                                sceneCode = activity.sceneCode
                            )
                        }
                        ZmjDeviceType.SMART_SOCKET -> {
                            // 智能插座
                            activity.data?.controlType = 24
                            SceneSocketActivity.getCallIntent(
                                context = activity.mContext,
                                sceneDataResult = activity.data,
                                sceneCode = activity.sceneCode
                            )
                        }
                        ZmjDeviceType.HUAN_CAI_CONTROLLER -> {
                            // 幻彩灯控制器
                            activity.data?.controlType = 26
                            SceneHuancaiControllerActivity.getCallIntent(
                                context = activity.mContext,
                                data = activity.data,
                                sceneCode = activity.sceneCode
                            )
                        }
                        ZmjDeviceType.AIR_CONDITION -> {
                            // 空调遥控器
                            activity.data?.controlType = 21//空调遥控器
                            SceneAirConditionActivity.getCallIntent(context = activity.mContext, sceneDataResult = activity.data, sceneCode = activity.sceneCode)
                        }
                        ZmjDeviceType.LINE_LAMP_WIRELESS -> {
                            // 线形灯
                            activity.data?.controlType = 27
                            SceneLineLampActivity.getCallIntent(
                                context = activity.mContext,
                                sceneDataResult = activity.data,
                                sceneCode = activity.sceneCode
                            )
                        }
                        else -> {
                            // Fallback for every device type not listed above.
                            activity.data?.controlType = 1
                            SceneLampActivity.getCallIntent(
                                context = activity.mContext,
                                sceneDataResult = activity.data,
                                sceneCode = activity.sceneCode,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the speaker into data in place, without the originalData reset used for mesh nodes.
     * It clears controlType, actionData and the group fields so none from an earlier pick remain.
     * The name falls back to originalName when deviceName is null or empty; for example, a
     * deviceName of "" yields originalName.
     */
    private fun openSonosSceneConfig(item: SceneSingleDeviceItem) {
        val sonosDevice = item.sonosDevice ?: return
        data?.elementType = SceneDataResult.TYPE_SONOS
        data?.uuid = sonosDevice.uuid
        data?.deviceName = sonosDevice.deviceName?.ifEmpty { null } ?: sonosDevice.originalName
        data?.iconUrl = sonosDevice.iconUrl
        data?.controlType = null
        data?.actionData = null
        data?.groupId = 0
        data?.groupName = ""
        SceneSonosActivity.getCallIntent(
            context = mContext,
            sceneDataResult = data
        )
    }

    /**
     * Decides whether Sonos rows are listed. onlyLightController and RADAR scenes hide them, while
     * the scene list page and CUSTOM scenes show them. Otherwise they show only when an all-in-one
     * second-plus device is involved: any such node in deviceGroup, or, with no group, the current
     * mesh node. An empty group or no current node hides them.
     */
    private fun shouldShowSonos(): Boolean {
        if (onlyLightController) return false
        if (sceneType == SceneType.RADAR.type) return false
        if (!isFromFragment && sceneType != SceneType.CUSTOM.type) {
            // The return inside run exits shouldShowSonos itself, so the group lookup below runs
            // only when deviceGroup is non-null.
            val group = deviceGroup ?: run {
                CHLogUtils.saveAPPLog(TAG,"sceneType:$sceneType")
                val node = BleMeshManagerImpl.mProvisionedMeshNode ?: return false
                return MeshAppUtils.isAllInOneSecondPlusDevice(MeshAppUtils.getDeviceType(node))
            }
            val nodes = MeshAppUtils.getGroupNode(group.group)
            if (nodes.isEmpty()) return false
            return nodes.any { MeshAppUtils.isAllInOneSecondPlusDevice(MeshAppUtils.getDeviceType(it)) }
        }
        return true
    }

    /**
     * Built on first use with the network-failure text and a single confirm button; the cancel
     * button is hidden.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this@SingleDeviceListActivity).apply {
            setContent(
                this@SingleDeviceListActivity.resources.getString(
                    com.quavoto.smartlight.R.string.network_fail_check
                )
            )
            setCancelVisible(false)
            setSure(this@SingleDeviceListActivity.resources.getString(com.quavoto.smartlight.R.string.confirm))
        }
    }

    companion object {
        private const val SCENE_DATA_RESULT_LIST = "SCENE_DATA_RESULT_LIST"
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"
        private const val SCENE_TYPE = "SCENE_TYPE"
        private const val SCENE_CODE = "SCENE_CODE"
        private const val CAN_REPEAT = "CAN_REPEAT"
        private const val ONLY_LIGHT_CONTROLLER = "ONLY_LIGHT_CONTROLLER"
        private const val PAGE_FROM = "PAGE_FROM"
        private const val EXTRA_GROUP = "EXTRA_GROUP"

        /**
         * Starts this page and stores each parameter under its own extra, which initView reads
         * back. pageSource and onlyLightController are nullable, and a null value reads back as
         * false through getBooleanExtra's default.
         */
        fun getIntentCall(
            context: Context,
            list: ArrayList<SceneDataResult>,
            data: SceneDataResult,
            sceneType: Int,
            sceneCode: String,
            canRepeat: Boolean,
            pageSource: Boolean? = false,
            onlyLightController: Boolean? = false,
            group: DeviceGroup? = null
        ) {
            val intent = Intent(
                context,
                SingleDeviceListActivity::class.java
            )
            intent.putExtra(SCENE_DATA_RESULT_LIST, list)
            intent.putExtra(SCENE_DATA_RESULT, data)
            intent.putExtra(SCENE_TYPE, sceneType)
            intent.putExtra(SCENE_CODE, sceneCode)
            intent.putExtra(CAN_REPEAT, canRepeat)
            intent.putExtra(PAGE_FROM, pageSource)//是否从情景列表页面进入的
            intent.putExtra(ONLY_LIGHT_CONTROLLER, onlyLightController)
            // A null group reads back as null, which makes shouldShowSonos fall back to the
            // current mesh node.
            intent.putExtra(EXTRA_GROUP, group)
            context.startActivity(intent)

        }
    }
}
