/*
 * Lists the scenes of one mesh device or one device group in a two-column grid, and lets the user
 * run, toggle, edit or delete them. The activity is started through getCallIntent with either a
 * provisioned node or a group. On each onResume a device first queries its selectable occasions,
 * and the selected occasion becomes roomCode, which then picks the scene list the presenter loads.
 * A group loads its group scene list directly. The presenter reports back through the view
 * callbacks: memberList refills memberData, which backs the adapter, and modifyResult, dataReport
 * and the RK device callbacks update single rows, reloads and the current-mode label. roomCode and
 * mVisible are shared by the network callbacks, the click handlers and the navigation code.
 */
package com.quavoto.smartlight.mattress.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.RKBean
import com.quavoto.smartlight.constant.Constants
import com.quavoto.smartlight.constant.RKEventType
import com.quavoto.smartlight.databinding.ActivitySceneRecognitionSceneBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.divider.GridSpaceItemDecoration
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.adapter.SceneSettingContentAdapter
import com.quavoto.smartlight.mattress.mvp.presenter.SceneRecognitionScenePresenter
import com.quavoto.smartlight.mattress.mvp.view.SceneRecognitionSceneView
import com.quavoto.smartlight.scene.ui.SceneProcessActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own SceneRecognitionSceneView, so the presenter built by createPresenter delivers
 * its results to the overrides below on this same instance.
 */
class SceneRecognitionSceneActivity : BaseActivityWithPresenter<SceneRecognitionScenePresenter, SceneRecognitionSceneView>(),
    SceneRecognitionSceneView {

    /**
     * Both keys come from the launching intent and are used only as arguments when
     * MarkAreaActivity is opened.
     */
    var productKey: String = ""
    var deviceKey: String = ""
    /**
     * Either the node or the group may be null; every branch below checks its own one and does
     * nothing when it is absent.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null
    private var deviceGroup: DeviceGroup? = null

    /**
     * 场景列表
     */
    private val memberData = ArrayList<AppManagementDevice.SelectSceneItemBean>()

    /**
     * 可选场合列表
     */
    private val sceneList = ArrayList<AppManagementDevice.AppQuerySceneOccasionListResult>()

    /**
     * 场景适配器
     */
    private val sceneSettingContentAdapter by lazy {
        // showSwitch is computed only once, on first access, so deviceInfoBean must already be
        // read from the intent by then; initView assigns the extras before it attaches the
        // adapter.
        SceneSettingContentAdapter(
            memberData,
            showSwitch = (deviceInfoBean != null && MeshAppUtils.isAllInOneSecondDevice(
                MeshAppUtils.getDeviceType(deviceInfoBean)
            )) || MeshAppUtils.isAllInOneSecondPlusDevice(MeshAppUtils.getDeviceType(deviceInfoBean))
        )
    }

    /**
     * Inflated once on first access; onCreate installs its root, and every view reference in this
     * class goes through this instance.
     */
    private val binding by lazy {
        ActivitySceneRecognitionSceneBinding.inflate(layoutInflater)
    }

    override val layoutId: Int get() {
        return R.layout.activity_scene_recognition_scene
    }

    override val mContext: Context
        get() = this

    override val createPresenter: () -> SceneRecognitionScenePresenter = { SceneRecognitionScenePresenter(this) }

    /**
     * 网络不佳提示弹框
     */
    private val netWorkDetectionDialog by lazy {
        // The dialog has a confirm button only; it is shown when a heartbeat call fails or returns
        // an unsuccessful response.
        HintDialog(context = mContext).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(
                resources.getString(
                    R.string.confirm
                )
            )
        }
    }

    /**
     * 删除弹框
     */
    private val deleteDialog by lazy {
        // The text and buttons are set again in longClickProcess on each long press; confirming
        // starts the delete for deleteSceneIndex.
        HintDialog(context = mContext).apply {
            setConfirmListener {
                deleteHeartBeat()
            }
        }
    }

    /**
     * room code
     */
    var roomCode = ""

    /**
     * 待删除场景的索引
     */
    private var deleteSceneIndex = -1

    /**
     * 当前页面是否正常显示
     */
    private var mVisible = false

    /**
     * 延时任务集合
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 延时任务集合
     */
    private val noReplayHandler = Handler(Looper.getMainLooper())

    private val progressDialog by lazy {
        ProgressHintDialog(mContext)
    }

    /**
     * The row whose switch was last tapped; modifyResult reads it once the presenter answers.
     */
    private var clickPos: Int = 0

    companion object {
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        /**
         * Starts the activity itself and returns nothing. The key arguments should not be null,
         * because initView casts them to non-null String.
         */
        fun getCallIntent(
            context: Context,
            productKey: String? = "",
            deviceKey: String? = "",
            extraDevice: ProvisionedMeshNode? = null,
            deviceGroup: DeviceGroup? = null
        ) {
            val intent = Intent(context, SceneRecognitionSceneActivity::class.java)
            intent.putExtra(PRODUCT_KEY, productKey)
            intent.putExtra(DEVICE_KEY, deviceKey)
            intent.putExtra(EXTRA_DEVICE, extraDevice)
            intent.putExtra(EXTRA_GROUP, deviceGroup)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        // Paired with the unregister in onDestroy. EventBus rejects a second registration of the
        // same subscriber, so this must run only once per instance.
        EventBus.getDefault().register(this)
        binding.apply {
            titleBar.setBackImageClickListener {
                finish()
            }

            addImage.setOnClickListener {
                // Opens the selection page for the node, for the group, or for each one that was
                // passed in.
                deviceInfoBean?.let {
                    SceneRecognitionSelectActivity.getIntentCall(this@SceneRecognitionSceneActivity, it)
                }
                deviceGroup?.let {
                    SceneRecognitionSelectActivity.getIntentCall(
                        this@SceneRecognitionSceneActivity,
                        deviceGroup = it
                    )
                }
            }
            // A device reloads with the current roomCode, which is still empty if the occasion
            // query has not returned yet; a group reloads by its address. The spinner stops after
            // one second whether or not the queries have finished.
            swipeRefreshLayout.setOnRefreshListener {
                // 处理刷新事件
                CHLogUtils.saveAPPLog(TAG, "meshId ${ModifyMeshManager.selectMesh?.id}")
                deviceInfoBean?.let {
                    presenter.appQueryRKSceneList(roomCode, it)
                }
                deviceGroup?.group?.let {
                    presenter.appQueryGroupSceneList(it.address)
                }
                // 一秒后停止刷新动画
                handler.postDelayed(runnable, 1000L)
            }

            // Only a device can start the role check here; the button itself is shown only for the
            // living_room and meeting_room occasions.
            frameSelectTv.setOnClickListener {
                deviceInfoBean?.let { node ->
                    getDeviceOperationPermission(node.unicastAddress)
                }
            }
        }

    }

    override fun initView() {
        binding.apply {
            // The cast throws if the extra is missing or null, so callers must always put both
            // keys.
            productKey = intent.getStringExtra(PRODUCT_KEY) as String
            deviceKey = intent.getStringExtra(DEVICE_KEY) as String
            // A missing extra leaves the field null, which skips every device or group branch.
            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
            // The grid has two columns with 15 dp gaps; setNoShowSpace(0, 0) is passed to the
            // decoration as it stands.
            val manager = GridLayoutManager(mContext, 2)
            deviceRecyclerView.adapter = sceneSettingContentAdapter
            deviceRecyclerView.addItemDecoration(
                GridSpaceItemDecoration(
                    ScreenUtils.dp2px(mContext, 15), false
                ).setNoShowSpace(
                    0, 0
                )
            )
            deviceRecyclerView.layoutManager = manager

            // 设置item的childView子View的点击事件
            sceneSettingContentAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // Opens the scene editor straight away, with the current roomCode and
                    // whichever target is present.
                    R.id.sceneSettingTv -> {
                        SceneProcessActivity.getCallIntent(
                            mContext,
                            SceneProcessSource.MODIFY_PAGE,
                            memberData[position].data,
                            roomCode,
                            deviceInfoBean,
                            deviceGroup
                        )
                    }

                    // Only a device row sends a toggle, and it sends the opposite state:
                    // sceneButton 1 sends 0, while 0 or null sends 1. The loading view stays up
                    // until modifyResult dismisses it, and clickPos tells modifyResult which row
                    // to flip.
                    R.id.iv_switch -> {
                        deviceInfoBean?.let {
                            showLoading()
                            clickPos = position
                            presenter.appModifySceneEnable(
                                MeshAppUtils.getTwelveMacByte(it.uuid),
                                memberData[position].data.id!!,
                                if (memberData[position].data.sceneButton == 1) 0 else 1
                            )
                        }
                    }
                }
            }

            // 设置item的点击事件
            sceneSettingContentAdapter.setOnItemClickListener { _, _, position ->
                val data = memberData[position].data
                // A scene with no sceneData is not sent and a toast is shown instead. A null id is
                // sent as -1. When both a node and a group are present, the group block runs last,
                // so groupControl ends up as 1.
                if (!data.sceneData.isNullOrEmpty()) {
                    val map = hashMapOf<String, Any?>()
                    map["sceneId"] = data.id ?: -1
                    map["controlType"] = 0
                    deviceInfoBean?.uuid?.let {
                        map["uuid"] = MeshAppUtils.getTwelveMacByte(it)
                        map["groupControl"] = 0
                    }
                    deviceGroup?.group?.let {
                        map["groupId"] = it.address
                        map["groupControl"] = 1
                        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
                    }
                    appRemoteControlScene(map)
                } else {
                    ToastMaker.showMessage(getString(R.string.no_device))
                }
            }
            // 设置item的长按事件
            sceneSettingContentAdapter.setOnItemLongClickListener { _, _, position ->
                // 控制器、床垫、场景组、线条灯类型的场景不可删除
                val sceneType = memberData[position].data.sceneType
                // Controller, mattress, scene-group and line-lamp scenes cannot be deleted. The
                // listener returns true for every row, so the long press is always consumed, even
                // when nothing is offered.
                if (sceneType != SceneType.SCENE_CONTROLLER.type
                    && sceneType != SceneType.MATTRESS.type
                    && sceneType != SceneType.SCENE_GROUP.type
                    && sceneType != SceneType.LINE_LAMP.type
                ) {
                    longClickProcess(position)
                }
                true
            }
        }
    }

    /**
     * Only records the index and shows the confirmation; nothing is deleted until the dialog is
     * confirmed.
     */
    private fun longClickProcess(position: Int) {
        deleteSceneIndex = position
        deleteDialog.setContent(resources.getString(R.string.delete_scene))
        deleteDialog.setCancel(getString(R.string.cancel))
        deleteDialog.setSure(getString(R.string.delete))
        deleteDialog.show()
    }

    /**
     * Only forwards to deleteProcess; no heartbeat call is made on this path.
     */
    internal fun deleteHeartBeat() {
        deleteProcess()
    }

    private fun deleteProcess() {
        // memberList may have replaced the list while the dialog was open, so an index outside the
        // current list sends nothing. A scene without an id is sent as -1.
        if (deleteSceneIndex >= 0 && deleteSceneIndex < memberData.size) {
            presenter.appDeleteSingleSceneInformation(
                memberData[deleteSceneIndex].data.id ?: -1
            )
        }
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
        // The device type is the uuid's characters at indices 2 and 3, upper-cased, followed by
        // allInOneType. For example, "ab" with type 0 gives "AB0" for an RK device, "AB1" for an
        // embedded one, and "" for any other device.
        deviceInfoBean?.let {
            val deviceType =
                if (MeshAppUtils.isRKAllInOneDevice(MeshAppUtils.getDeviceType(deviceInfoBean))) {
                    it.getUuid().subSequence(2, 4).toString()
                        .uppercase() + it.allInOneType
                } else if (MeshAppUtils.isEmbedAllInOneDevice(MeshAppUtils.getDeviceType(deviceInfoBean))) {
                    // For embedded devices an allInOneType of 0 is sent as 1; any other value is
                    // kept.
                    val allInOneTypeU =
                        if (it.allInOneType == 0) {
                            1
                        } else {
                            it.allInOneType
                        }
                    it.getUuid().subSequence(2, 4).toString()
                        .uppercase() + allInOneTypeU
                } else {
                    ""
                }
            // The occasion query sets roomCode and then requests the scene list. appQueryRKDevice
            // separately fetches the current scene code for the mode label.
            val data = hashMapOf<String, Any?>()
            data["uuid"] = MeshAppUtils.getTwelveMacByte(it.uuid)
            data["deviceType"] = deviceType
            data["groupControl"] = 0
            appQuerySceneOccasionList(data)
            //查询单控制器状态
            presenter.appQueryRKDevice(this, it)
        }

        // A group has no occasion step and is reloaded on every resume.
        deviceGroup?.group?.let {
            presenter.appQueryGroupSceneList(it.address)
        }
    }

    /**
     * Replaces the whole list, and a null result leaves it empty. Each item with a roomCode sets
     * the title again, so the last such item decides it.
     */
    override fun memberList(data: List<AppManagementDevice.AppQueryPanelKeyMapResult>?) {
        memberData.clear()
        data?.forEach {
            memberData.add(AppManagementDevice.SelectSceneItemBean(it, false))
            it.roomCode?.apply {
                binding.titleBar.setTitle(getRoomName(this))
            }
        }
        sceneSettingContentAdapter.notifyDataSetChanged()
        changeDeviceLayout()
    }

    /**
     * 查询场景控制器可选场合列表
     */
    private fun appQuerySceneOccasionList(map: HashMap<String, Any?>) = binding.run {
        CHLogUtils.saveAPPLog(TAG, "数据 $map")
        // The list is cleared before the request, so it stays empty if the call fails.
        sceneList.clear()
        // The generic cast is not checked at runtime, so the map, with any null values, is passed
        // on as it is.
        SmartHttp.appQuerySceneOccasionList(map as HashMap<String, Any>).subscribe(
            {
                if (it.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG, "app查询场景控制器可选场合列表成功")
                    it.data?.forEach { item ->
                        sceneList.add(item!!)
                    }
                    //取选中的场合作为当前房间
                    roomCode = ""
                    // When several occasions are marked selected, the last one wins; when none is,
                    // roomCode stays empty.
                    for (selectedRoom in sceneList.filter { room ->
                        room.roomSelected
                    }) {
                        roomCode = selectedRoom.roomCode
                    }
                    // Only living_room and meeting_room show the area-marking entry.
                    when (roomCode) {
                        "living_room" -> {
                            frameSelectTv.visibility = View.VISIBLE
                        }

                        "meeting_room" -> {
                            frameSelectTv.visibility = View.VISIBLE
                        }

                        else -> {
                            frameSelectTv.visibility = View.GONE
                        }
                    }
                    // With no occasion there is nothing to query, so the grid is emptied locally;
                    // with a roomCode, the presenter reloads the device's scenes and memberList
                    // fills the grid.
                    if (roomCode.isEmpty()) {
                        memberData.clear()
                        sceneSettingContentAdapter.notifyDataSetChanged()
                        changeDeviceLayout()
                    } else {//主房间不为空
                        deviceInfoBean?.let { it1 ->
                            presenter.appQueryRKSceneList(roomCode, it1)
                        }
                    }
                    // An empty or unknown roomCode shows the "please select a room" title.
                    titleBar.setTitle(getRoomName(roomCode))
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询场景控制器可选场合列表失败")
                }
            },
            {
                CHLogUtils.saveAPPLog(TAG, "app查询场景控制器可选场合列表失败：${it.message}")
                // Only a missing host or a timeout shows a toast; any other error is just logged.
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }

                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }

                    else -> {
                        return@subscribe
                    }
                }
            }
        )

    }

    /**
     * 远程执行场景
     */
    private fun appRemoteControlScene(map: HashMap<String, Any?>) {
        CHLogUtils.saveAPPLog(TAG, "数据 $map")
        // Success shows a toast. An unsuccessful response is only logged, and the user sees
        // nothing.
        SmartHttp.appRemoteControlScene(map as HashMap<String, Any>).subscribe(
            {
                if (it.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG, "app远程执行场景成功")
                    ToastMaker.showMessage(getString(R.string.scene_execute_success))
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app远程执行场景失败")
                }
            },
            {
                CHLogUtils.saveAPPLog(TAG, "app远程执行场景失败：${it.message}")
                when (it) {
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
     * 心跳校验角色后重新查询可选场合列表
     */
    private fun sceneOccasionListHeartBeat() {
        // Checks the user's role for the selected mesh before it reloads the occasions. Roles
        // other than 1002 and 1003 get a permission toast, and any failure shows
        // netWorkDetectionDialog.
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe(
            {
                if (it.isSuccess()) {
                    val roleType = it.data!!.roleType
                    //仅角色 1002、1003 可操作
                    if (roleType != 1002 && roleType != 1003) {
                        ToastMaker.showMessage(R.string.no_permision)
                    } else {
                        deviceInfoBean?.let { node ->
                            val map = hashMapOf<String, Any?>()
                            map["uuid"] = MeshAppUtils.getTwelveMacByte(node.uuid)
                            // Unlike onResume, the device type here is the fixed prefix "59"
                            // followed by allInOneType, with no uuid part.
                            map["deviceType"] = "59" + node.allInOneType
                            map["groupControl"] = 0
                            appQuerySceneOccasionList(map)
                        }
                    }
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                } else {
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                }
            },
            {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
            }
        )
    }

    /**
     * 心跳校验角色后进入场景设置页
     */
    private fun sceneSettingHeartBeat(position: Int) {
        // Same role check as above, then opens the scene editor for position. The index is not
        // checked again against memberData when the response arrives.
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe(
            {
                if (it.isSuccess()) {
                    val roleType = it.data!!.roleType
                    //仅角色 1002、1003 可操作
                    if (roleType != 1002 && roleType != 1003) {
                        ToastMaker.showMessage(R.string.no_permision)
                    } else {
                        SceneProcessActivity.getCallIntent(
                            mContext,
                            SceneProcessSource.MODIFY_PAGE,
                            memberData[position].data,
                            roomCode,
                            deviceInfoBean,
                            deviceGroup
                        )
                    }
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                } else {
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                }
            },
            {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
            }
        )
    }

    override fun modifyResult(isSuccess: Boolean) {
        dismissLoading()
        if (isSuccess) {
            // memberList may have replaced the list since the tap, so the index is checked before
            // use. The row is flipped locally rather than reloaded: 1 becomes 0, and any other
            // value, including null, becomes 1.
            if (clickPos >= 0 && clickPos < memberData.size) {
                if (memberData[clickPos].data.sceneButton == 1) {
                    memberData[clickPos].data.sceneButton = 0
                } else {
                    memberData[clickPos].data.sceneButton = 1
                }
                sceneSettingContentAdapter.notifyItemChanged(clickPos)
            }
        }
    }

    /**
     * 角色量以及相关接口联动判断
     */
    override fun hasdeviceOperationPermission(roleType: Int, unicastAddress: Int) {
        // Role 1002 opens MarkAreaActivity at once, while role 1003 goes through bleRangeJumpPage,
        // which also requires the page to be visible. Other roles, and occasions other than the
        // two listed, do nothing beyond the super call.
        super.hasdeviceOperationPermission(roleType, unicastAddress)
        when (roleType) {
            1002 -> {
                when (roomCode) {
                    "living_room" -> {
                        MarkAreaActivity.getCallIntent(
                            this, productKey, deviceKey,
                            8,
                            deviceInfoBean
                        )
                    }

                    "meeting_room" -> {
                        MarkAreaActivity.getCallIntent(
                            this, productKey, deviceKey,
                            7,
                            deviceInfoBean
                        )
                    }
                }
            }

            1003 -> {
                bleRangeJumpPage()
            }
        }
    }

    /**
     * Navigates only while mVisible is true, so a result that arrives after onPause opens nothing.
     */
    private fun bleRangeJumpPage() {
        when (roomCode) {
            "living_room" -> {
                if (mVisible) {
                    MarkAreaActivity.getCallIntent(
                        this, productKey, deviceKey,
                        8,
                        deviceInfoBean
                    )
                }
            }

            "meeting_room" -> {
                if (mVisible) {
                    MarkAreaActivity.getCallIntent(
                        this, productKey, deviceKey,
                        7,
                        deviceInfoBean
                    )
                }
            }
        }
    }

    /**
     * 停止刷新动画
     */
    private val runnable = Runnable {
        // Created with the activity, so it already exists when the refresh listener first posts
        // it.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * 更新UI刷新
     * */
    private fun changeDeviceLayout() = binding.run {
        // When the page is not visible, neither branch runs and the empty and list views keep
        // their old state until a later call.
        if (memberData.isNotEmpty() && mVisible) {
            tvEmpty.visibility = View.GONE
            deviceRecyclerView.visibility = View.VISIBLE
        } else if (memberData.isEmpty() && mVisible) {
            tvEmpty.visibility = View.VISIBLE
            deviceRecyclerView.visibility = View.GONE
        }
    }

    /**
     * On success the device's scene list is reloaded with the current roomCode. The progress
     * dialog is dismissed in both outcomes.
     */
    override fun dataReport(result: Boolean) {
        if (result) {
            deviceInfoBean?.apply {
                presenter.appQueryRKSceneList(roomCode, this)
            }
            progressDialog.dismiss()
            ToastMaker.showMessage(getString(R.string.str_success))
        } else {
            progressDialog.dismiss()
            ToastMaker.showMessage(getString(R.string.str_fail))
        }
    }

    /**
     * An elementType of 4 returns before anything changes. Types 1 and 2 set ModifyMeshManager's
     * flags, and any other type leaves them as they are.
     */
    private fun processData(result: AppManagementDevice.SceneDataResult) {
        CHLogUtils.saveAPPLog(
            TAG,
            result.toString()
        )
        // elementType 为 4 时不处理
        if (result.elementType == 4) {
            return
        }
        when (result.elementType) {
            1 -> {
                ModifyMeshManager.isAllSet = false
                ModifyMeshManager.fromGroup = false
            }

            2 -> {
                ModifyMeshManager.isAllSet = false
                ModifyMeshManager.fromGroup = true
            }

            else -> {}
        }
        CHLogUtils.saveAPPLog(TAG, "线程 " + Thread.currentThread().name)
        result.actionData?.apply {
            // The first four characters are dropped before sending. For example, "12345678" is
            // sent as "5678", and a value of four characters or fewer sends nothing.
            if (this.length > 4) {
                val replaceActionData = this.substring(4)
                CHLogUtils.saveAPPLog(
                    TAG,
                    "截取后 $replaceActionData"
                )
                presenter.sendScene(replaceActionData, result)
            }
        }
    }

    /**
     * 更新当前模式EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataResult(rkBean: RKBean) {
        CHLogUtils.saveAPPLog(
            TAG,
            "data $rkBean"
        )
        // Delivered on the main thread; only PROPERTY_POST events change the label, and all other
        // types are logged and ignored.
        when (rkBean.EventType) {
            RKEventType.PROPERTY_POST.type -> {
                updateCurentMode(rkBean.Data.currentSceneCode)
            }
        }
    }

    private fun updateCurentMode(modeCode: String?) = this.binding.run {
        //判断当前选中的设备是否有此入口
        if (MeshAppUtils.isAllInOneSecondPlusDevice(MeshAppUtils.getDeviceType(deviceInfoBean))) {
            tvCurrentMode.visibility = View.VISIBLE
        } else {
            tvCurrentMode.visibility = View.GONE
            return
        }
        // A null or empty code gives an empty name, so the label still shows its template text.
        val currentMode = modeCode?.takeIf { it.isNotEmpty() }?.run {
            Constants.getSceneName(
                context = mContext,
                rkSceneKey = modeCode
            )
        } ?: ""
        this.tvCurrentMode.text = getString(R.string.current_mode, currentMode)
    }

    override fun queryRKDeviceSuccess(result: AppManagementDevice.AppQueryRKDeviceResult) {
        updateCurentMode(result.currentSceneCode)
    }

    /**
     * A failed query leaves the label as it was.
     */
    override fun queryRKDeviceFail() {

    }

    /**
     * Any unknown code, including an empty one, maps to the "please select a room" text.
     */
    private fun getRoomName(roomCode: String): String {
        return when (roomCode) {
            "living_room" -> {
                getString(R.string.living_room)
            }

            "coffee_room" -> {
                getString(R.string.coffee_room)
            }

            "tearoom" -> {
                getString(R.string.tea_room)
            }

            "bedroom" -> {
                getString(R.string.mattress_bedding_store)
            }

            "office_room" -> {
                getString(R.string.office_room)
            }

            "meeting_room" -> {
                getString(R.string.meeting_room)
            }

            "table_lamp" -> {
                getString(R.string.table_lamp)
            }

            else -> {
                getString(R.string.please_select_a_room)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending runnables and unregisters the EventBus subscriber from initData, so no
        // callback reaches the destroyed views.
        handler.removeCallbacksAndMessages(null)
        noReplayHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }
}
