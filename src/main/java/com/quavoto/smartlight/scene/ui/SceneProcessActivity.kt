/*
 * Lets the user build or edit a scene, which is an ordered list of device, group, delay and
 * TYPE_SONOS actions. The list is held in sceneDataList and shown through SceneDataAdapter.
 * initView reads the launch extras into fields and seeds the list, and initData wires the clicks
 * and starts the gateway query; after each change to the list the adapter is refreshed and
 * updatePreviewUI runs. Edited or new actions come back as EventBus SceneDeviceResult events or
 * through onActivityResult, and currentSelectPosition decides whether an entry is replaced or
 * appended. Finish hands the list to the presenter as an add or modify request chosen by
 * pageSource, processData turns one action into a preview command for the presenter, and
 * dataReport closes the progress dialog.
 */
package com.quavoto.smartlight.scene.ui

import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.lightblesdk.Constant.SceneProductType
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.constant.Constants
import com.quavoto.smartlight.databinding.ActivitySceneProcessBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.dialog.SceneAddActionDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.SceneActionRunner
import com.quavoto.smartlight.scene.adapter.SceneDataAdapter
import com.quavoto.smartlight.scene.presenter.SceneProcessPresenter
import com.quavoto.smartlight.scene.view.SceneProcessView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.MenuItemBean
import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SceneProcessActivity :
    BaseActivityWithPresenter<SceneProcessPresenter, SceneProcessView>(),
    SceneProcessView {

    /**
     * Main-thread handler, used only to run the delayed delete after a swipe menu closes.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Shown before a save or preview request and dismissed in dataReport; callers check isShowing
     * first so an open dialog is not shown again.
     */
    val progressDialog by lazy {
        ProgressHintDialog(mContext)
    }
    /**
     * One-item popup anchored on copyIv; its single entry runs startCopyScene through the click
     * listener set in initData.
     */
    private val popupWindow by lazy {
        MenuPopWindow(this).apply {
            val menuList = mutableListOf<MenuItemBean>()
            menuList.add(
                MenuItemBean(
                    resources.getString(R.string.copy),
                    false
                )
            )
            initData(menuList)
        }
    }

    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    companion object {
        /**
         * Request code for CopySceneActivity; onActivityResult matches it to take over the copied
         * action list.
         */
        private const val REQUEST_CODE = 1007

        private const val ROOM_CODE = "ROOM_CODE"
        /**
         * When roomCode equals this value, preview and copy are hidden, and onFinishClick sends
         * the room code as the scene code of a new scene.
         */
        private const val DEMO_GESTURE = "demo_gesture"


        // 删除动画执行时间
        private const val SWIPE_DURATION = 200

        private const val SCENE_TYPE = "SCENE_TYPE"

        private const val SCENE_DATA = "SCENE_DATA"
        private const val PAGE_SOURCE = "PAGE_SOURCE"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val PAGE_FROM = "PAGE_FROM"

        /**
         * Starts this screen with every extra written under a key that initView reads back.
         * pageSource has a non-null type, so its extra is always present for the unchecked cast in
         * initView; the other extras may be null.
         */
        fun getCallIntent(
            context: Context,
            pageSource: SceneProcessSource,
            sceneData: AppManagementDevice.AppQueryPanelKeyMapResult? = null,
            roomCode: String? = "",
            deviceInfo: ProvisionedMeshNode? = null,
            groupInfo: DeviceGroup? = null,
            page: Boolean? = false,
            sceneType: SceneType? = null
        ) {
            context.startActivity(
                Intent(
                    context,
                    SceneProcessActivity::class.java
                ).apply {
                    putExtra(SCENE_DATA, sceneData)
                    putExtra(PAGE_SOURCE, pageSource)
                    putExtra(ROOM_CODE, roomCode)
                    putExtra(EXTRA_DEVICE, deviceInfo)
                    putExtra(EXTRA_GROUP, groupInfo)
                    putExtra(PAGE_FROM, page)
                    putExtra(SCENE_TYPE, sceneType)
                }
            )
        }
    }

    /**
     * Scene being edited, or null for a new one; when set, initView takes the name, list, type,
     * schedule, gateway and sceneConfig from it.
     */
    private var sceneData: AppManagementDevice.AppQueryPanelKeyMapResult? = null
    private var sceneSchedule: List<AppManagementDevice.SceneSchedule>? = null //场景计划
    var roomCode: String = ""// 房间code
    /**
     * Working list of actions in display order, and the list onFinishClick sends; the adapter is
     * built on it, and the swipe delete, result handlers and event subscriber change it.
     */
    val sceneDataList = arrayListOf<AppManagementDevice.SceneDataResult>()
    private val sceneDataAdapter: SceneDataAdapter by lazy {
        SceneDataAdapter(sceneDataList)
    }
    override val createPresenter: () -> SceneProcessPresenter = { SceneProcessPresenter(this) }
    /**
     * Index of the entry being edited, or -1 so that the next returned action is appended;
     * onSceneItemClick sets it and both add-dialog entries reset it.
     */
    var currentSelectPosition = -1
    private var pageSource: SceneProcessSource =
        SceneProcessSource.NONE
    /**
     * Holds a SceneType's type value, not the enum; it comes from the scene data, else from the
     * SCENE_TYPE extra, else stays CUSTOM.
     */
    var sceneType = SceneType.CUSTOM.type
    /**
     * Empty for a new scene; initView compares it with "rk_conserve", and several editor pages
     * receive it.
     */
    var sceneCode = ""
    /**
     * Gateway for the schedule; the SceneAutoActivity result overwrites it, with an empty string
     * when no gateway was chosen.
     */
    private var gatewayUuid = ""
    /**
     * Gateways left after the filter in initGatewayList; null until a successful query returns
     * data, and rlAuto and onAddActionClick both need it non-empty.
     */
    private var gateWayList: List<AppManagementDevice.AppQueryGatewayListResult>? = null

    private val addActionDialog by lazy {
        SceneAddActionDialog(this).apply {
            // The delay entry stays hidden; the device entry opens the device type page 50 ms later.
            setDelayBtnVisibility(false)
            setContent1Listener {
                binding.sceneNameEt.postDelayed({
                    // Resetting to -1 makes the SceneDeviceResult that comes back from the type
                    // page append a new entry instead of overwriting the last tapped one.
                    currentSelectPosition = -1
                    SceneDeviceTypeActivity.getCallIntent(mContext, sceneDataList, sceneType, sceneCode, true, isFromFragment, group = deviceGroup)
                }, 50)
            }
            // This entry opens the time picker at 0 minutes 0 seconds; its result arrives in
            // onActivityResult and is appended because currentSelectPosition is -1.
            setContent2Listener {
                binding.sceneNameEt.postDelayed({
                    currentSelectPosition = -1
                    SceneDelaySelectTimeActivity.callForResult(mContext, 0, 0)
                }, 50)
            }
        }
    }

    /**
     * Bound in initView; initData, the gateway callback and updatePreviewUI all read it, so
     * initView has to run before them or the lateinit access throws.
     */
    lateinit var binding: ActivitySceneProcessBinding
    var deviceGroup: DeviceGroup? = null
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * From the PAGE_FROM extra; rlAuto shows only when it is true, and only then do copied actions
     * keep every control type.
     */
    var isFromFragment: Boolean = false


    /**
     * Starts as a default config so the close-light page can open even without scene data;
     * initView replaces it from the scene, using closeButton 1 and closeTime 30 when the scene has
     * none.
     */
    private var sceneConfig: AppManagementDevice.SceneConfig? = AppManagementDevice.SceneConfig()
    override val layoutId: Int get() = R.layout.activity_scene_process

    override val mContext: Context
        get() = this

    /**
     * Wires the click handlers and starts the gateway query; it reads binding, so it depends on
     * initView having bound the layout.
     */
    override fun initData() {
        binding.apply {
            initGatewayList()
            titleBar.setBackImageClickListener { onBackPressedAction() }
            finishBtn.setOnClickListener { onFinishClick(this@apply) }
            addDeviceTv.setOnClickListener { onAddDeviceClick() }
            previewTv.setOnClickListener { onPreviewClick() }
            copyIv.setOnClickListener { onAutoSceneClick(it) }
            popupWindow.setMenuItemClickListener {
                startCopyScene()
            }
            rlCloseLightSetting.setOnClickListener { onCloseLightSettingClick() }
        }
    }

    /**
     * Opens the close-light page with the current config; the edited config comes back as
     * "scene_config" and is shown through showKeepCloseTime.
     */
    private fun onCloseLightSettingClick() {
        if (sceneConfig == null) {
            return
        }
        CloseLightSettingActivity.getIntentCall(mContext, sceneConfig!!)
    }


    /**
     * Binds the layout, copies the launch extras into fields, sets the name field and buttons by
     * scene type, and sets up the list with swipe delete, tap to edit and drag to reorder.
     */
    override fun initView() {
        // Expects the activity's layout to be set as content already; its root is the first child
        // of the content view.
        binding =
            ActivitySceneProcessBinding.bind((findViewById<ViewGroup>(android.R.id.content))!!.getChildAt(0))
        // EventBus registration comes first and pairs with the unregister in onDestroy;
        // onSceneDeviceResult gets events only while the activity is registered.
        binding.run {
            //注册广播
            EventBus.getDefault().register(this@SceneProcessActivity)
            if (intent.getSerializableExtra(SCENE_DATA) is AppManagementDevice.AppQueryPanelKeyMapResult) {
                sceneData =
                    intent.getSerializableExtra(SCENE_DATA) as AppManagementDevice.AppQueryPanelKeyMapResult
                CHLogUtils.saveAPPLog(TAG, "sceneType ${sceneData?.sceneType}")
                sceneType = sceneData?.sceneType ?: SceneType.CUSTOM.type
                sceneSchedule = sceneData?.sceneSchedule
                gatewayUuid = sceneData?.gatewayUuid.toString()
                // These types keep the name read-only and hide preview; controller, mattress and
                // scene-group types still offer copy, line lamp, desk lamp and radar hide it too,
                // and other types leave copyIv as the layout set it.
                if (sceneType == SceneType.SCENE_CONTROLLER.type || sceneType == SceneType.MATTRESS.type ||
                    sceneType == SceneType.SCENE_GROUP.type
                ) {
                    sceneNameEt.isEnabled = false
                    previewTv.visibility = View.GONE
                    copyIv.visibility = View.VISIBLE
                } else if (sceneType == SceneType.LINE_LAMP.type || sceneType == SceneType.DESK_LAMP.type ||
                    sceneType == SceneType.RADAR.type
                ){
                    sceneNameEt.isEnabled = false
                    previewTv.visibility = View.GONE
                    copyIv.visibility = View.GONE
                } else {
                    sceneNameEt.isEnabled = true
                    previewTv.visibility = View.VISIBLE
                }
            } else {
                // Without scene data the type comes only from the SCENE_TYPE extra; when that is
                // absent as well, sceneType stays CUSTOM.
                intent.getSerializableExtra(SCENE_TYPE)?.let {
                    sceneType = (it as SceneType).type
                }
            }
            pageSource = intent.getSerializableExtra(PAGE_SOURCE) as SceneProcessSource
            roomCode = intent.getStringExtra(ROOM_CODE) ?: ""
            // Demo-gesture rooms never show preview or copy, whatever the scene type set above.
            if (roomCode == DEMO_GESTURE) {
                previewTv.visibility = View.GONE
                copyIv.visibility = View.GONE
            }
            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
            isFromFragment = intent.getBooleanExtra(PAGE_FROM, false)
            // Only ADD_PAGE and MODIFY_PAGE set a title; NONE keeps the title from the layout.
            when (pageSource) {
                SceneProcessSource.ADD_PAGE -> {
                    titleBar.setTitle(getString(R.string.new_scene))
                }

                SceneProcessSource.MODIFY_PAGE -> {
                    titleBar.setTitle(getString(R.string.edit_scene))
                }

                else -> {}
            }
            sceneData?.let {
                sceneConfig = it.sceneConfig ?: AppManagementDevice.SceneConfig(
                    closeButton = 1,
                    closeTime = 30
                )
                sceneCode = it.sceneCode ?: ""
                val sceneName = Constants.getSceneName(mContext, it)
                sceneNameEt.setText(sceneName)
                // The list is cleared before copying, so it holds only this scene's actions.
                sceneDataList.clear()
                it.sceneData?.let { list ->
                    list.forEach {
                        sceneDataList.add(it)
                    }
                }
                // The close-light row shows for the "rk_conserve" scene when the passed device
                // belongs to either of the two checked device families, or whenever a group was
                // passed; both branches do the same thing, and every other case hides the row.
                if (sceneCode == "rk_conserve" && (MeshAppUtils.isAllInOneSecondDevice(MeshAppUtils.getDeviceType(deviceInfoBean)) || deviceGroup != null)) {
                    rlCloseLightSetting.visibility = View.VISIBLE
                    showKeepCloseTime()
                } else if (sceneCode == "rk_conserve" && (MeshAppUtils.isAllInOneSecondPlusDevice(MeshAppUtils.getDeviceType(deviceInfoBean)) || deviceGroup != null)) {
                    rlCloseLightSetting.visibility = View.VISIBLE
                    showKeepCloseTime()
                } else {
                    rlCloseLightSetting.visibility = View.GONE
                }
            }
            meshUserRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    this@SceneProcessActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
            // 设置菜单创建器。
            meshUserRecyclerView.setSwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
                onItemSwipeMenuCreate(swipeLeftMenu, swipeRightMenu, viewType)
            }


            // 设置菜单Item点击监听。
            meshUserRecyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
                onSwipeMenuItemClick(menuBridge, adapterPosition)
            }


            meshUserRecyclerView.setOnItemClickListener { view, position ->
                onSceneItemClick(view, position)
            }

            meshUserRecyclerView.adapter = sceneDataAdapter

            meshUserRecyclerView.layoutManager = LinearLayoutManager(this@SceneProcessActivity)

            // 为RecyclerView拖拽实现类传入Adapter，拖拽后修改Adapter里面的数据
            val touchCallback = MyItemTouchCallback(sceneDataAdapter)
            // Attaching the helper lets rows be dragged up and down, with MyItemTouchCallback
            // reordering the data.
            ItemTouchHelper(touchCallback).attachToRecyclerView(meshUserRecyclerView)

            // Sets the preview button's look for the list loaded above.
            updatePreviewUI()
            rlAuto.setOnClickListener { onAddActionClick() }
            // Registers cancelPreview as the back action through onMyBackPressed.
            onMyBackPressed(true) {
                cancelPreview()
            }
        }
    }

    /**
     * Draws content behind a transparent status bar with dark icons, then sizes
     * statusBarPlaceholder to the bar height so the content starts below the bar.
     */
    override fun initImmersionBar(bgColor: Int, dark: Boolean) {
        //沉浸式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController?.isAppearanceLightStatusBars = true
        findViewById<View>(R.id.statusBarPlaceholder)?.apply {
            val params = layoutParams
            params.height = getStatusBarHeight()
            layoutParams = params
        }
    }

    private fun getStatusBarHeight(): Int {
        // Looks up the platform's status_bar_height dimension; an id of 0 means it was not found,
        // and the height is then 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }


    //屏幕预览
    private fun onPreviewClick() {
        // An empty list has nothing to preview.
        if (sceneDataList.size <= 0) {
            return
        }
        // BLE actions need an open mesh connection; without one the preview is refused before the
        // dialog appears.
        if (SceneActionRunner.hasBleActions(sceneDataList) && !BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        if (!progressDialog.isShowing) {
            progressDialog.showDialog()
        }
        // runSceneQueue runs on the IO dispatcher, off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            runSceneQueue()
        }
    }

    // 将场景动作转换为预览指令并下发
    fun processData(result: AppManagementDevice.SceneDataResult) {
        CHLogUtils.saveAPPLog(TAG, result.toString())
        // TYPE_SONOS entries skip the mesh conversion and go to the presenter unchanged.
        if (result.elementType == SceneDataResult.TYPE_SONOS) {
            presenter.executeSonosSceneAction(result)
            return
        }
        // Delay and layout entries carry no device command, so nothing is sent for them.
        if (result.elementType == SceneDataResult.TYPE_DEVICE_DELAY || result.elementType == SceneDataResult.TYPE_LAYOUT) {
            return
        }
        // actionData is read as a prefix at characters 4 to 6, a hex dp at 6 to 8 and its value
        // from 8 on; a null actionData ends the method here.
        val dpText = result.actionData?.subSequence(6, 8) ?: return
        val dp = Integer.valueOf(dpText.toString(), 16)
        CHLogUtils.saveAPPLog(TAG, "dp $dp")
        val state = result.actionData?.substring(8, 10)
        // dp 6 with value "01" or "02" sends no preview command, as its log line states.
        if (dp == 6 && (state == "01" || state == "02")) {
            CHLogUtils.saveAPPLog(TAG, "开启或关闭全自动模式不发预览指令")
            return
        }
        // Sets the top bit of the dp; dp 0x03 becomes 0x83. Two hex digits give at most 255, so
        // the value fits in the byte.
        val newDp = (dp!! or 0x80).toByte()
        val newDpHex = MeshParserUtils.bytesToHex(byteArrayOf(newDp), false)
        CHLogUtils.saveAPPLog(TAG, "newDp $newDpHex")
        // The address is dropped: for actionData "00052C0364" this builds "2C" + "83" + "64",
        // giving "2C8364".
        val builder = StringBuilder()
        val tail = result.actionData?.substring(8)
        builder.append(result.actionData?.subSequence(4, 6))
        builder.append(newDpHex)
        builder.append(tail)
        CHLogUtils.saveAPPLog(TAG, "转换前 ${result.actionData} 转换后 $builder")
        // Element types 1 and 2 set ModifyMeshManager's shared flags before sendScene, with
        // fromGroup true only for 2; other types leave the flags as they were.
        when (result.elementType) {
            1 -> {
                ModifyMeshManager.isAllSet = false
                ModifyMeshManager.fromGroup = false
            }

            2 -> {
                ModifyMeshManager.isAllSet = false
                ModifyMeshManager.fromGroup = true
            }
        }
        CHLogUtils.saveAPPLog(TAG, "线程 ${Thread.currentThread().name}")
        presenter.sendScene(builder.toString(), result)
    }

    /*完成*/
    private fun onFinishClick(binding: ActivitySceneProcessBinding) {
        val sceneName = binding.sceneNameEt.text.toString()
        // A name made only of spaces counts as blank and is rejected before any dialog shows.
        if (sceneName.isBlank()) {
            ToastMaker.showMessage(getString(R.string.enter_scene_name))
            return
        }
        if (!progressDialog.isShowing) {
            progressDialog.showDialog()
        }
        when (pageSource) {
            SceneProcessSource.ADD_PAGE -> {
                val selectGateway = ModifyMeshManager.selectMesh
                // Without a selected mesh the request carries mesh id -1.
                val meshId = selectGateway?.id ?: -1
                var sceneCode: String? = null
                // Illuminometer scenes get "radar_lux", demo-gesture scenes get their room code,
                // and every other new scene sends null.
                if (sceneType == SceneType.ILLUMINOMETER.type) {
                    sceneCode = "radar_lux"
                } else if (roomCode == DEMO_GESTURE) {
                    sceneCode = roomCode
                }
                // The mac is derived from the passed device's uuid and is null when no device was
                // passed in.
                val deviceMac =
                    deviceInfoBean?.let { MeshAppUtils.getTwelveMacByte(it.uuid) }
                val addInfo = AppManagementDevice.AppAddSceneInformationParameter(
                    meshId = meshId,
                    sceneName = sceneName,
                    gatewayUuid = gatewayUuid,
                    sceneSchedule = sceneSchedule,
                    sceneData = sceneDataList,
                    deviceMac = deviceMac,
                    sceneCode = sceneCode
                )
                presenter.appAddSceneInformation(addInfo)
            }

            SceneProcessSource.MODIFY_PAGE -> {
                //编辑场景
                val sceneId = sceneData?.id ?: -1
                // The close-light config is sent only when its row is visible; otherwise the
                // request leaves sceneConfig out.
                val modifyInfo = if (binding.rlCloseLightSetting.visibility == View.VISIBLE) {
                    // The scene's own id is sent, -1 if there is no scene data.
                    AppManagementDevice.AppModifySceneInformationParameter(
                        sceneId = sceneId,
                        sceneName = sceneName,
                        sceneData = sceneDataList,
                        sceneConfig = sceneConfig,
                        gatewayUuid = gatewayUuid,
                        sceneSchedule = sceneSchedule
                    )
                } else {
                    AppManagementDevice.AppModifySceneInformationParameter(
                        sceneId = sceneId,
                        sceneName = sceneName,
                        sceneData = sceneDataList,
                        gatewayUuid = gatewayUuid,
                        sceneSchedule = sceneSchedule
                    )
                }

                presenter.appModifySceneInformation(modifyInfo)
            }

            else -> {}
        }
    }

    /*添加设备 类型：1 cob, 2 group*/
    private fun onAddDeviceClick() {
        // Delay entries do not count toward the limit, and entries with a null elementType do.
        val actions = arrayListOf<AppManagementDevice.SceneDataResult>()
        sceneDataList.forEach {
            if (it.elementType == null || it.elementType != SceneDataResult.TYPE_DEVICE_DELAY) {
                actions.add(it)
            }
        }
        // For example, 36 counted actions block the dialog whatever the number of delays, while 35
        // actions plus three delays still open it.
        if (actions.size >= 36) {
            ToastMaker.showMessage(
                String.format(
                    getString(R.string.select_device_limit),
                    36
                )
            )
            return
        }
        addActionDialog.show()
    }


    /*复制*/
    private fun startCopyScene() {
        // Passes the same extras this screen was started with; the copied scene returns under
        // REQUEST_CODE as "DATA".
        val intent = Intent(this, CopySceneActivity::class.java)
        intent.putExtra(SCENE_DATA, sceneData)
        intent.putExtra(ROOM_CODE, roomCode)
        intent.putExtra(EXTRA_DEVICE, deviceInfoBean)
        intent.putExtra(EXTRA_GROUP, deviceGroup)
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Queries the gateways of the selected mesh, or of mesh -1 when none is selected; the result
     * arrives in the subscribe callbacks below, possibly after the rest of setup has finished.
     */
    @SuppressLint("CheckResult")
    private fun initGatewayList() =
        SmartHttp.appQueryGatewayList(
            meshId = ModifyMeshManager.selectMesh?.id ?: -1,
        ).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app查询网关成功, data: ${it.data}")
                // An empty or null result leaves gateWayList and rlAuto as they were.
                if (!it.data.isNullOrEmpty()) {
                    // Null entries are dropped, and so are gateways whose deviceType starts with
                    // "38" or "39".
                    gateWayList =
                        it.data?.filterNotNull()?.filter { data ->
                            !data.deviceType.startsWith("38") && !data.deviceType.startsWith("39")
                        }
                    // rlAuto shows only when the screen was opened with isFromFragment and at
                    // least one gateway passed the filter.
                    if (isFromFragment && !gateWayList.isNullOrEmpty()) {
                        binding.rlAuto.visibility = View.VISIBLE
                    } else {
                        binding.rlAuto.visibility = View.GONE
                    }
                }
            } else CHLogUtils.saveAPPLog(TAG, "app查询网关失败")
        }, {
            CHLogUtils.saveAPPLog(TAG, "app查询网关失败：${it.message}")
            // Only unknown-host and timeout errors show a toast; any other failure is only logged.
            when (it) {
                is UnknownHostException -> {
                    ToastMaker.showMessage(R.string.network_not_connected)
                    return@subscribe
                }

                is SocketTimeoutException -> {
                    ToastMaker.showMessage(R.string.network_error)
                    return@subscribe
                }

            }
        })


    /*侧滑*/
    private fun onItemSwipeMenuCreate(
        swipeLeftMenu: SwipeMenu,
        swipeRightMenu: SwipeMenu,
        viewType: Int,
    ) {
        // Every row gets the same single red delete item on its right side; viewType is not used.
        val deleteItem = SwipeMenuItem(this)
        deleteItem.background = resources.getDrawable(R.color.color_ff0000)
        deleteItem.text = resources.getString(R.string.delete)
        deleteItem.textSize = 14
        deleteItem.setTextColor(resources.getColor(R.color.color_ffffff))
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the item fills the row height; the width
        // is 80 dp converted to pixels.
        deleteItem.height = -1
        deleteItem.width = ScreenUtils.dp2px(this@SceneProcessActivity, 80)
        swipeRightMenu.addMenuItem(deleteItem)
    }

//      滑动删除
    private fun onSwipeMenuItemClick(
        menuBridge: SwipeMenuBridge, adapterPosition: Int,
    ) {
        // The menu closes first, and the delete waits SWIPE_DURATION (200 ms) so the close
        // animation finishes before the row disappears.
        menuBridge.closeMenu()

        val index = menuBridge.position

        handler.postDelayed(
            {
                onDeleteDelayed(index, adapterPosition)
            },
            SWIPE_DURATION.toLong()
        )
    }


    private fun onDeleteDelayed(index: Int, adapterPosition: Int) {
        CHLogUtils.saveAPPLog(TAG, "位置 $index 删除条目位置 $adapterPosition")
        // The bounds check covers a list that shrank during the delay; the entry is picked by
        // adapterPosition, not by the menu position, which is only logged.
        if (adapterPosition in 0 until sceneDataList.size) {
            sceneDataList.removeAt(adapterPosition)
            // After a full refresh the preview look is recomputed, so an emptied list dims the
            // preview button.
            sceneDataAdapter.notifyDataSetChanged()
            updatePreviewUI()
        }
    }


    private fun onSceneItemClick(view: View, position: Int) {
        // Remembering the position makes the editor's SceneDeviceResult replace this entry instead
        // of adding a new one.
        currentSelectPosition = position
        val sceneResult = sceneDataList[position]
        if (sceneResult.elementType == SceneDataResult.TYPE_SONOS) {
            SceneSonosActivity.getCallIntent(mContext, sceneResult)
            return
        }
        // A delay's actionData holds total seconds: "125" opens the picker at 2 minutes 5 seconds,
        // and an empty value opens it at 0:0.
        if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE_DELAY) {
            val actionData = sceneResult.actionData
            if (actionData.isNullOrEmpty()) {
                SceneDelaySelectTimeActivity.callForResult(mContext, 0, 0)
            } else {
                val minute = actionData.toInt() / 60
                val second = actionData.toInt() % 60
                SceneDelaySelectTimeActivity.callForResult(mContext, minute, second)
            }
            return
        }

        // Device entries take their address and name from the current provisioner node and keep
        // actionData from index 6 on; if no node is found the entry stays as it was.
        if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE) {
            val provisioner = MeshAppUtils.getSubstringUUidProvisioner(sceneResult.uuid)
            if (provisioner != null) {
                sceneResult.actionData =
                    MeshParserUtils.intToHexString4(provisioner.unicastAddress) +
                            "2C" + sceneResult.actionData?.substring(6)
                sceneResult.deviceName = provisioner.nodeName
            }
        }
        // Group entries do the same with the current group's address and name; a group that no
        // longer exists is only logged, and the entry stays as it was.
        if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE_GROUP) {
            val group = MeshAppUtils.getDeviceGroup(sceneResult.groupId)
            if (group != null) {
                sceneResult.actionData = MeshParserUtils.intToHexString4(group.address) +
                        "2C" + sceneResult.actionData?.substring(6)
                sceneResult.groupName = group.name
            } else {
                CHLogUtils.saveAPPLog(TAG, "组已经不存在了....")
            }
        }
        CHLogUtils.saveAPPLog(TAG, sceneResult.controlType.toString())
        // The editor is chosen by controlType, several types share one editor, and device or group
        // mode follows elementType; unmatched combinations open nothing, but currentSelectPosition
        // stays set.
        when (sceneResult.controlType) {
            SceneProductType.LAMP.type, SceneProductType.DUAL_TEMPERATURE.type -> {
                SceneLampActivity.getCallIntent(
                    mContext,
                    sceneResult,
                    sceneCode
                )
            }

            SceneProductType.RGB_CONTROLL_LOADTYPE_1.type -> {
                SceneRGBOneActivity.getCallIntent(mContext, sceneResult)
            }

            SceneProductType.LUNA_WW_NO_CAMERA.type -> {
                SceneRGBOneActivity.getCallIntent(mContext, sceneResult)
            }

            SceneProductType.RGB_CONTROLL_LOADTYPE_2.type -> {
                if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE) {
                    val deviceType =
                        MeshAppUtils.getSubstringUUidDeviceType(sceneResult.uuid)
                    // Only this type passes a BULUCE flag, worked out from the device type in the
                    // entry's uuid.
                    val isBuluce = deviceType == MeshAppUtils.ZmjDeviceType.BULUCE
                    CHLogUtils.saveAPPLog(TAG, "isBuluce $isBuluce")
                    SceneRGBTwoActivity.getCallIntent(
                        mContext,
                        pageSource = PageSource.NORMAL,
                        sceneResult,
                        isBuluce
                    )
                } else if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE_GROUP) {
                    // This local group shadows the deviceGroup field and can be null when the
                    // group is gone.
                    val deviceGroup =
                        MeshAppUtils.getDeviceGroup(sceneResult.groupId)
                    SceneRGBTwoActivity.getCallIntent(
                        mContext,
                        pageSource = PageSource.GROUP,
                        sceneResult,
                        group = deviceGroup
                    )
                }
            }

            SceneProductType.RGB_CONTROLL_LOADTYPE_3.type -> {
                if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE) {
                    SceneRGBThreeActivity.getCallIntent(
                        mContext,
                        pageSource = PageSource.NORMAL,
                        ProductType.RGB_CONTROLL_LOADTYPE_3,
                        sceneResult
                    )
                } else if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE_GROUP) {
                    SceneRGBThreeActivity.getCallIntent(
                        mContext,
                        pageSource = PageSource.GROUP,
                        ProductType.RGB_CONTROLL_LOADTYPE_3,
                        sceneResult
                    )
                }
            }

            SceneProductType.RGB_CONTROLL_LOADTYPE_4.type -> {
                if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE) {
                    SceneRGBThreeActivity.getCallIntent(
                        mContext,
                        pageSource = PageSource.NORMAL,
                        ProductType.RGB_CONTROLL_LOADTYPE_4,
                        sceneResult
                    )
                } else if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE_GROUP) {
                    SceneRGBThreeActivity.getCallIntent(
                        mContext,
                        pageSource = PageSource.GROUP,
                        ProductType.RGB_CONTROLL_LOADTYPE_4,
                        sceneResult
                    )
                }
            }

            SceneProductType.RGB_CONTROLL_LOADTYPE_5.type -> {
                if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE) {
                    SceneRGBThreeActivity.getCallIntent(
                        mContext,
                        pageSource = PageSource.NORMAL,
                        ProductType.RGB_CONTROLL_LOADTYPE_5,
                        sceneResult
                    )
                } else if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE_GROUP) {
                    SceneRGBThreeActivity.getCallIntent(
                        mContext,
                        pageSource = PageSource.GROUP,
                        ProductType.RGB_CONTROLL_LOADTYPE_5,
                        sceneResult
                    )
                }
            }

            SceneProductType.DAIL.type -> {
                if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE) {
                    SceneDaliActivity.getCallIntent(
                        mContext,
                        PageSource.NORMAL,
                        sceneResult
                    )
                } else if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE_GROUP) {
                    SceneDaliActivity.getCallIntent(
                        mContext,
                        PageSource.GROUP,
                        sceneResult
                    )
                }
            }

            SceneProductType.QIE_XIANG.type -> {
                SceneQieXiangActivity.getCallIntent(
                    mContext,
                    sceneResult
                )
            }

            SceneProductType.WALL_LIGHT_WW.type -> {
                SceneQieXiangActivity.getCallIntent(
                    mContext,
                    sceneResult
                )
            }

            SceneProductType.MONOCHROME.type -> {
                SceneMonochromeActivity.getCallIntent(
                    mContext,
                    sceneResult
                )
            }

            SceneProductType.ZMJ_DEVICE_SHELF_LIGHT.type -> {
                if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE) {
                    SceneShelfLightActivity.getCallIntent(
                        mContext,
                        PageSource.NORMAL,
                        sceneResult
                    )
                } else if (sceneResult.elementType == SceneDataResult.TYPE_DEVICE_GROUP) {
                    SceneShelfLightActivity.getCallIntent(
                        mContext,
                        PageSource.GROUP,
                        sceneResult
                    )
                }
            }

            SceneProductType.TWO_TONE.type -> {
                when (sceneResult.elementType) {
                    // The TWO_TONE families match elementType against the literals 1 and 2, which
                    // these branches pair with NORMAL and GROUP pages.
                    1 -> SceneTwoToneActivity.getCallIntent(
                        mContext,
                        PageSource.NORMAL,
                        sceneResult
                    )

                    2 -> SceneTwoToneActivity.getCallIntent(
                        mContext,
                        pageSource = PageSource.GROUP,
                        sceneResult
                    )

                    else -> {}
                }
            }

            SceneProductType.TWO_TONE_TWO.type -> {
                when (sceneResult.elementType) {
                    1 -> SceneTwoToneTwoActivity.getCallIntent(
                        mContext,
                        PageSource.NORMAL,
                        sceneResult
                    )

                    2 -> SceneTwoToneTwoActivity.getCallIntent(
                        mContext,
                        pageSource = PageSource.GROUP,
                        sceneResult
                    )

                    else -> {}
                }
            }

            SceneProductType.TWO_TONE_TWO_YUNSHU.type -> {
                when (sceneResult.elementType) {
                    1 -> SceneTwoToneTwoYunShuActivity.getCallIntent(
                        mContext,
                        PageSource.NORMAL,
                        sceneResult
                    )

                    2 -> SceneTwoToneTwoYunShuActivity.getCallIntent(
                        mContext,
                        pageSource = PageSource.GROUP,
                        sceneResult
                    )

                    else -> {}
                }
            }

            SceneProductType.SINGLE_FIRE_1.type, SceneProductType.SINGLE_FIRE_2.type,
            SceneProductType.SINGLE_FIRE_3.type -> {
                SceneSingleFireActivity.getCallIntent(mContext, sceneResult)
            }

            SceneProductType.MATTRESS.type -> {
                SceneLampActivity.getCallIntent(
                    mContext,
                    sceneResult,
                    sceneCode
                )
            }

            SceneProductType.LING_HUO_PANEL.type -> {
                SceneLingHuoPanelActivity.getCallIntent(mContext, sceneResult)
            }
            SceneProductType.RECOGNISE_SECOND.type, SceneProductType.RECOGNISE_SECOND_PLUS.type -> {
                SceneRecogniseActivity.getCallIntent(mContext, sceneResult)
            }

            SceneProductType.SMART_CURTAIN.type -> {
                SceneCurtainActivity.getCallIntent(mContext, sceneResult, sceneCode)
            }

            SceneProductType.SMART_SOCKET.type -> {
                SceneSocketActivity.getCallIntent(mContext, sceneResult, sceneCode)
            }

            SceneProductType.HUAN_CAI.type -> {
                SceneHuancaiControllerActivity.getCallIntent(mContext, sceneResult, sceneCode)
            }

            SceneProductType.AIR_CONDITIONING.type -> {
                SceneAirConditionActivity.getCallIntent(mContext, sceneResult, sceneCode)
            }
            SceneProductType.LINE_LAMP.type -> {
                SceneLineLampActivity.getCallIntent(mContext, sceneResult, sceneCode)
            }

            else -> {
            }
        }
    }

    /**
     * The title bar's back arrow runs cancelPreview, like the hardware back key.
     */
    private fun onBackPressedAction() {
        cancelPreview()
    }


    /**
     * View callback for a finished request: true closes the dialog, shows success and runs
     * cancelPreview; false closes the dialog and shows failure.
     */
    override fun dataReport(isPre: Boolean) {
        if (isPre) {
            progressDialog.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            ToastMaker.showMessage(getString(R.string.str_success))
            cancelPreview()
        } else {
            progressDialog.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            ToastMaker.showMessage(getString(R.string.str_fail))
        }
    }


    //处理Key事件

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneDeviceResult(sceneDeviceResult: EventAppBean.SceneDeviceResult) {
        // Replaces the entry at currentSelectPosition when one is set, otherwise appends. The
        // index is not reset afterwards, so later results also land there until an add entry sets
        // it back to -1.
        CHLogUtils.saveAPPLog(TAG, "sceneDataResult ${sceneDeviceResult.sceneDataResult}")
        if (currentSelectPosition != -1) {
            sceneDataList[currentSelectPosition] = sceneDeviceResult.sceneDataResult
            sceneDataAdapter.notifyDataSetChanged()
        } else {
            sceneDataList.add(sceneDeviceResult.sceneDataResult)
            sceneDataAdapter.notifyDataSetChanged()
        }
        updatePreviewUI()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // The unregister below balances the registration in initView.
        super.onDestroy()
        // 注销广播
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // Hardware back goes to cancelPreview instead of super.onBackPressed.
        CHLogUtils.saveAPPLog(TAG, "返回键")
        cancelPreview()
    }


    /**
     * Shows the auto-close time and returns null when sceneConfig is null, Unit otherwise.
     * closeTime 90 shows "1" hours "30" minutes, 45 shows "45" minutes, and a null closeTime
     * counts as 30; if closeButton is not 1, the text shows the close string instead.
     */
    private fun showKeepCloseTime(): Unit? {
        binding.apply {
            return sceneConfig?.let {
                val timeValue = (it.closeTime ?: 30)
                if (it.closeButton == 1) {
                    if (timeValue >= 60) {
                        tvCloseLightTime.text =
                            "${timeValue / 60}${getString(R.string.time_hour)}${timeValue % 60}${
                                getString(R.string.time_minute)
                            }"
                    } else {
                        tvCloseLightTime.text =
                            "${timeValue % 60}${getString(R.string.time_minute)}"
                    }
                } else {
                    tvCloseLightTime.text = getString(R.string.close)
                }
                Unit
            }
        }
    }

    /**
     * Reorders by swapping neighbouring items in adapter.data one step at a time, then reports a
     * single move to the RecyclerView's adapter.
     */
    class MyItemTouchCallback(sceneDataAdapter: SceneDataAdapter) :
        ItemTouchHelper.Callback() {

        var dragFlag = 0
        var swipeFlag = 0
        private val adapter = sceneDataAdapter

        /**
         * The flags are rebuilt on every call: drag up or down, swipe toward the end.
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
        ): Int {
            //上下可拖动
            dragFlag = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            swipeFlag = ItemTouchHelper.END
            //下面这个方法返回的结果是组合后的方向
            return makeMovementFlags(dragFlag, swipeFlag)
        }
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            // Moving 1 to 4 swaps (1,2), (2,3) and (3,4), so the item lands at 4 and entries 2 to
            // 4 each move up one place; moving 4 to 1 runs the same swaps downward.
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.data, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.data, i, i - 1)
                }
            }
            // One notifyItemMoved matches the net effect of the swaps.
            recyclerView.adapter!!.notifyItemMoved(fromPosition, toPosition)
            return true //返回true
        }

    }

    private fun onAutoSceneClick(view: View) {
        popupWindow.showMenu(view)
    }

    private fun onAddActionClick() {
        // Works only when gateways are loaded; a null or empty schedule is passed on as an empty
        // list.
        if (!gateWayList.isNullOrEmpty()) {
            if (sceneSchedule.isNullOrEmpty()) {
                sceneSchedule = emptyList()
            }
            SceneAutoActivity.callForResult(
                mContext,
                gateWayList!!,
                gatewayUuid,
                sceneSchedule
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from four pages are told apart by request code, and each is used only with
        // RESULT_OK.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // The copied list replaces the current one; outside isFromFragment, recognise-second,
            // recognise-second-plus and line-lamp actions are dropped.
            if (data?.getSerializableExtra("DATA") is AppManagementDevice.AppQueryPanelKeyMapResult) {
                sceneDataList.clear()
                (data.getSerializableExtra("DATA") as AppManagementDevice.AppQueryPanelKeyMapResult).sceneData?.forEach {
                    if (isFromFragment) {
                        sceneDataList.add(it)
                    } else {
                        if (it.controlType != SceneProductType.RECOGNISE_SECOND.type && it.controlType != SceneProductType.RECOGNISE_SECOND_PLUS.type
                            && it.controlType != SceneProductType.LINE_LAMP.type
                        ) {
                            sceneDataList.add(it)
                        }
                    }
                }
                sceneDataAdapter.notifyDataSetChanged()
                updatePreviewUI()
            }
        } else if (resultCode == RESULT_OK && requestCode == SceneAutoActivity.REQUEST_CODE) {
            // The schedule list is cast without a null check; the gateway is optional, and when it
            // is missing gatewayUuid is cleared.
            val sceneScheduleList =
                data?.getSerializableExtra("tag_selected_schedule") as ArrayList<AppManagementDevice.SceneSchedule>
            if (null != data?.getSerializableExtra("tag_selected_gateway")) {
                val gateway =
                    data.getSerializableExtra("tag_selected_gateway") as AppManagementDevice.AppQueryGatewayListResult
                CHLogUtils.saveAPPLog(TAG, "gatewayData : $gateway")
                gatewayUuid = gateway.uuid ?: ""
            } else {
                gatewayUuid = ""
            }
            CHLogUtils.saveAPPLog(TAG, "sceneScheduleList : $sceneScheduleList")
            sceneSchedule = sceneScheduleList
        } else if (resultCode == RESULT_OK && requestCode == SceneDelaySelectTimeActivity.REQUEST_CODE) {
            // Missing extras count as 0; 2 minutes 5 seconds is stored as "125", the form
            // onSceneItemClick reads back.
            val minute = data?.getIntExtra("TAG_MINUTE", 0)
            val second = data?.getIntExtra("TAG_SECOND", 0)
            val sceneResult = AppManagementDevice.SceneDataResult(
                elementType = SceneDataResult.TYPE_DEVICE_DELAY,
                actionData = ((minute!! * 60) + second!!).toString()
            )
            // A tapped delay entry is replaced in place; otherwise the delay is appended last.
            val targetPosition =
                if (currentSelectPosition in sceneDataList.indices && sceneDataList[currentSelectPosition].elementType == SceneDataResult.TYPE_DEVICE_DELAY) {
                    sceneDataList[currentSelectPosition] = sceneResult
                    currentSelectPosition
                } else {
                    sceneDataList.add(sceneResult)
                    sceneDataList.size - 1
                }
            sceneDataAdapter.notifyDataSetChanged()
            updatePreviewUI()
            // This scrolls to the delay that was replaced or appended.
            binding.meshUserRecyclerView.smoothScrollToPosition(targetPosition)
        } else if (resultCode == RESULT_OK && requestCode == CloseLightSettingActivity.REQUEST_CODE_CLOSE_Light) {
            // The edited config replaces the current one, and the label is refreshed.
            sceneConfig =
                data?.getSerializableExtra("scene_config") as AppManagementDevice.SceneConfig
            showKeepCloseTime()
        }
    }

    /**
     * The preview button shows full colour and its normal icon when the list has entries, and
     * semi-transparent colour and icon when it is empty.
     */
    private fun updatePreviewUI() {
        binding.apply {
            if (sceneDataList.size > 0) {
                previewTv.setTextColor(resources.getColor(R.color.color_main))
                val drawable = resources.getDrawable(R.drawable.scene_preview)
                // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are
                // set to its minimum size first, or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                previewTv.setCompoundDrawables(drawable, null, null, null)
            } else {
                previewTv.setTextColor(resources.getColor(R.color.color_main_semi_transparent))
                val drawable = resources.getDrawable(R.drawable.scene_preview_transparent)
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                previewTv.setCompoundDrawables(drawable, null, null, null)
            }
        }

    }

}
