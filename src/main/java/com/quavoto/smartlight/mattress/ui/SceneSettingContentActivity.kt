/*
 * Shows the scene entries of one mesh device in a two-column grid and lets the user run a scene by
 * tapping it, edit it through its settings button, or delete it with a long press. Each onResume
 * sends a store heartbeat. If the returned role type is 1002 or 1003, it either reloads the scene
 * list for a known roomCode, or first fetches the device's occasion list, takes roomCode from the
 * first occasion and then loads the scenes through the presenter. The presenter answers through
 * memberList, which rebuilds memberData, refreshes the adapter and switches between the grid and
 * the empty view. mVisible, set in onResume and cleared in onPause, gates those layout changes and
 * one navigation path. Pending handler callbacks and the subscriptions stored in disposables are
 * cleared in onDestroy.
 */
package com.quavoto.smartlight.mattress.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySceneSettingContentBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.divider.GridSpaceItemDecoration
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.adapter.SceneSettingContentAdapter
import com.quavoto.smartlight.mattress.mvp.presenter.SceneSettingContentPresenter
import com.quavoto.smartlight.mattress.mvp.view.SceneSettingContentView
import com.quavoto.smartlight.scene.ui.SceneEnergyConservationActivity
import com.quavoto.smartlight.scene.ui.SceneProcessActivity
import com.quavoto.smartlight.scene.ui.SceneScreenReadingWriteActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * Implements SceneSettingContentView so that the presenter built by createPresenter can call back
 * into memberList, dataReport and hasdeviceOperationPermission.
 */
class SceneSettingContentActivity: BaseActivityWithPresenter<SceneSettingContentPresenter, SceneSettingContentView>(),
    SceneSettingContentView {

    override val layoutId: Int get() {
        return R.layout.activity_scene_setting_content
    }

    override val createPresenter: (() -> SceneSettingContentPresenter) = {
        SceneSettingContentPresenter(this)
    }

    override val mContext: Context get() {
        return this
    }

    /**
     * True only between onResume and onPause. changeDeviceLayout and bleRangeJumpPage do nothing
     * while it is false, so a response that arrives while the page is hidden leaves the empty view
     * and the grid as they were.
     */
    private var mVisible: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()
    /**
     * The three device-kind flags are set once in initView from the device type. The line-lamp and
     * desk-lamp flags skip the empty-sceneData check on tap, all three pick the deviceType format
     * for the occasion query, and the desk-lamp flag routes scene settings to the rk_* pages.
     */
    private var isLineLamp = false
    private var isDeskLamp = false
    private var isRadarSensor = false
    /**
     * The node passed in the intent. While it is null, scene-list queries, energy settings and the
     * permission check do nothing, because each of them runs inside a let on it.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Comes from the intent, or from the first occasion returned by appQuerySceneOccasionList.
     * getSceneList and refreshSceneList replace a null value with "" before querying, and that ""
     * stays stored.
     */
    var roomCode: String? = null
    var productKey: String = ""
    var deviceKey: String = ""

    /**
     * Clears sceneList before the request, so a failed call leaves it empty. On success it copies
     * every returned item and takes roomCode from the first one before loading scenes. An empty
     * result stops there and leaves roomCode unchanged. Of the network errors, only unknown-host
     * and timeout show a toast; any other error is only logged.
     */
    private fun appQuerySceneOccasionList(hashMap: HashMap<String, Any>) {
        CHLogUtils.saveAPPLog(TAG, "数据 $hashMap")
        sceneList.clear()
        val occasionCall = SmartHttp.appQuerySceneOccasionList(hashMap).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app查询场景控制器可选场合列表成功")
                it.data.orEmpty().forEach { bean ->
                    sceneList.add(bean!!)
                }
                if (sceneList.isEmpty()) {
                    CHLogUtils.saveAPPLog(TAG, "场合列表为空，跳过后续查询")
                    return@subscribe
                }
                // Only index 0 is read. With occasions [A, B], roomCode becomes A.roomCode and B
                // is ignored.
                roomCode = sceneList[0].roomCode
                getSceneList()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询场景控制器可选场合列表失败")
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app查询场景控制器可选场合列表失败：${it.message}")
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
        disposables.add(occasionCall)
    }

    /**
     * Runs a scene on the server and shows a success toast. A response that is not a success is
     * only logged, and the user sees nothing.
     */
    private fun appRemoteControlScene(hashMap: HashMap<String, Any>) {
        CHLogUtils.saveAPPLog(TAG, "数据 $hashMap")
        SmartHttp.appRemoteControlScene(hashMap).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app远程执行场景成功")
                ToastMaker.showMessage(getString(R.string.scene_execute_success))
            } else {
                CHLogUtils.saveAPPLog(TAG, "app远程执行场景失败")
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app远程执行场景失败：${it.message}")
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    /**
     * The adapter receives this same list object, so memberList changes it in place and then
     * notifies the adapter. Positions from adapter callbacks index directly into it.
     */
    private val memberData = mutableListOf<AppManagementDevice.SelectSceneItemBean>()
    private val sceneList = mutableListOf<AppManagementDevice.AppQuerySceneOccasionListResult>()
    /**
     * Optional filter from the intent, passed to the adapter and to every scene query.
     * ILLUMINOMETER turns off tap-to-run in onItemControlClick.
     */
    private var sceneType: SceneType? = null

    /**
     * Opens MarkAreaActivity with the same arguments as the role-1002 branch of
     * hasdeviceOperationPermission, but only while the page is visible.
     */
    private fun bleRangeJumpPage() {
        if (!mVisible) return
        MarkAreaActivity.getCallIntent(this, productKey, deviceKey, 5, deviceInfoBean)
    }

    /**
     * Built on first access and captures sceneType at that moment. In initView, sceneType is read
     * from the intent before deviceRecyclerView.adapter first touches this property, so that order
     * must stay.
     */
    private val sceneSettingContentAdapter by lazy { SceneSettingContentAdapter(memberData, sceneType) }

    /**
     * Shows the grid when memberData has items and the empty view otherwise. While hidden nothing
     * changes, and the layout catches up on the next memberList after resume.
     */
    private fun changeDeviceLayout() {
        if (memberData != null && memberData.isNotEmpty()) {
            if (mVisible) {
                binding.emptyView.visibility = View.GONE
                binding.deviceRecyclerView.visibility = View.VISIBLE
            }
        } else {
            if (mVisible) {
                binding.emptyView.visibility = View.VISIBLE
                binding.deviceRecyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Position chosen by the last long press, or -1 when none has been made. deleteProcess checks
     * it against memberData.size, so an index beyond a list that has since shrunk sends no
     * request.
     */
    private var deleteSceneIndex = -1

    private fun deleteHeartBeat() {
        deleteProcess()
    }

    private fun deleteProcess() {
        if (deleteSceneIndex >= 0 && deleteSceneIndex < memberData.size) {
            // A scene with no id is sent as -1.
            presenter.appDeleteSingleSceneInformation(memberData[deleteSceneIndex].data.id ?: -1)
        }
    }

    /**
     * Does nothing without a device. Because a null roomCode is stored back as "", the next
     * heartbeat sees an empty roomCode and queries the occasion list again instead of calling
     * here.
     */
    private fun getSceneList() {
        deviceInfoBean?.let {
            if (roomCode == null) {
                roomCode = ""
            }
            presenter.appQueryRKSceneList(roomCode!!, it, sceneType)
        }
    }

    private fun openAddSceneProcess(view: View) {
        SceneProcessActivity.getCallIntent(
            mContext, SceneProcessSource.ADD_PAGE, null, null, deviceInfoBean, null, null, sceneType
        )
    }

    /**
     * Pull-to-refresh handler. It re-queries the scenes and stops the spinner after a fixed delay.
     */
    private fun refreshSceneList() {
        CHLogUtils.saveAPPLog(TAG, "meshId " + ModifyMeshManager.selectMesh?.id)
        deviceInfoBean?.let {
            if (roomCode == null) {
                roomCode = ""
            }
            presenter.appQueryRKSceneList(roomCode!!, it, sceneType)
        }
        // The spinner is hidden 1000 ms later whether or not the query has answered. onDestroy
        // removes this callback if it is still pending.
        handler.postDelayed(runnable, 1000)
    }

    private fun openEnergySaveSetting(view: View) {
        deviceInfoBean?.let { EnergySaveSettingActivity.getCallIntent(this, productKey, deviceKey, it) }
    }

    /**
     * Asks the base class for the device's role using its unicast address. The answer arrives in
     * hasdeviceOperationPermission.
     */
    private fun checkDevicePermission(view: View) {
        deviceInfoBean?.let {
            getDeviceOperationPermission(it.unicastAddress)
        }
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * Tapping a card runs the scene remotely. The map sends sceneId (or -1), controlType 0, the
     * selected mesh id (or -1) and groupControl 0, and adds uuid only when the node has one.
     */
    private fun onItemControlClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (sceneType != null && sceneType == SceneType.ILLUMINOMETER) return
        val sceneInformation = memberData[position].data
        // For devices other than line and desk lamps, a scene with null or empty sceneData shows
        // no_device and is not run.
        if (!isLineLamp && !isDeskLamp) {
            if (sceneInformation.sceneData == null || sceneInformation.sceneData.isNullOrEmpty()) {
                ToastMaker.showMessage(getString(R.string.no_device))
                return
            }
        }
        val hashMap = hashMapOf<String, Any>()
        hashMap["sceneId"] = sceneInformation.id ?: -1
        hashMap["controlType"] = 0
        hashMap["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        hashMap["groupControl"] = 0
        CHLogUtils.saveAPPLog(TAG, "分组 ${ModifyMeshManager.fromGroup}")
        deviceInfoBean?.let {
            if (it.uuid != null) {
                hashMap["uuid"] = MeshAppUtils.getTwelveMacByte(it.uuid)
            }
        }
        appRemoteControlScene(hashMap)
    }

    /**
     * Scene-controller, mattress, scene-group, line-lamp and radar scenes cannot be deleted this
     * way; any other type opens the delete dialog. It returns true in every case, so the long
     * press is always treated as handled.
     */
    private fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val sceneInformation = memberData[position].data
        when (sceneInformation.sceneType) {
            SceneType.SCENE_CONTROLLER.type, SceneType.MATTRESS.type, SceneType.SCENE_GROUP.type,
            SceneType.LINE_LAMP.type, SceneType.RADAR.type -> {

            }
            else -> longClickProcess(position)
        }
        return true
    }

    /**
     * Only the settings text inside a card reacts here; any other child view is ignored.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.sceneSettingTv) {
            sceneSettingHeartBeat(position)
        }
    }

    /**
     * Built once with its confirm action bound to deleteHeartBeat. The text is set again on every
     * long press in longClickProcess.
     */
    private val deleteDialog: HintDialog by lazy {
        HintDialog(mContext).apply {
            this.setConfirmListener({
                deleteHeartBeat()
            })
        }
    }

    /**
     * The position must be stored before the dialog is shown, because the confirm action reads
     * deleteSceneIndex later, not the position itself.
     */
    private fun longClickProcess(position: Int) {
        deleteSceneIndex = position
        deleteDialog.setContent(this.getString(R.string.delete_scene))
        deleteDialog.setCancel(mContext.resources.getString(R.string.cancel))
        deleteDialog.setSure(mContext.resources.getString(R.string.delete))
        deleteDialog.show()
    }

    /**
     * Handler for the title bar's right image, which is shown only when the intent carried a
     * roomCode. It passes roomCode and no sceneType, while openAddSceneProcess passes sceneType
     * and no roomCode.
     */
    private fun openSceneProcessFromRoom() {
        SceneProcessActivity.getCallIntent(
            mContext, SceneProcessSource.ADD_PAGE, null, roomCode, deviceInfoBean, null, null, null
        )
    }

    /**
     * elementType 1 sets fromGroup to false and 2 sets it to true, and both clear isAllSet. Any
     * other value leaves ModifyMeshManager unchanged. Then the first four characters of actionData
     * are dropped and the rest goes to presenter.sendScene; with actionData "abcd{...}" the
     * presenter gets "{...}". Data of four characters or fewer sends nothing.
     */
    private fun processData(dataResult: AppManagementDevice.SceneDataResult) {
        CHLogUtils.saveAPPLog(TAG, dataResult.toString())
        //elementType 2表示分组
        when (dataResult.elementType) {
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
        val actionData = dataResult.actionData
        if (actionData != null && actionData.length > 4) {
            val jsonString = actionData.substring(4)
            CHLogUtils.saveAPPLog(TAG, "截取后 $jsonString")
            presenter.sendScene(jsonString, dataResult)
        }
    }

    @SuppressLint("CheckResult")
    private fun sceneOccasionListHeartBeat() {
        val heartBeat = SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id)
            .subscribe({
                if (it.isSuccess) {
                    val roleType = it.data!!.roleType
                    if (roleType == 1002 || roleType == 1003) {
                        // A non-empty roomCode goes straight to the scene list. A null or empty
                        // one first resolves roomCode through the occasion list.
                        if (roomCode != null && roomCode!!.isNotEmpty()) {
                            getSceneList()
                        } else {
                            if (deviceInfoBean != null) {
                                deviceInfoBean?.let {
                                    val hashmap = hashMapOf<String, Any>()
                                    hashmap["uuid"] = MeshAppUtils.getTwelveMacByte(it.uuid)
                                    hashmap["groupControl"] = 0
                                    // deviceType is the uuid's characters 2–3 in upper case. A
                                    // uuid starting "0a1b" gives "1B" for line lamps, desk lamps
                                    // and radar sensors, and "1B3" for other devices whose
                                    // allInOneType is 3.
                                    if (isLineLamp || isDeskLamp || isRadarSensor) {
                                        hashmap["deviceType"] = it.uuid.substring(2, 4).uppercase()
                                    } else {
                                        hashmap["deviceType"] = it.uuid.substring(2, 4).uppercase() + it.allInOneType
                                    }
                                    appQuerySceneOccasionList(hashmap)
                                }
                            }
                        }
                    } else {
                        ToastMaker.showMessage(R.string.no_permision)
                    }
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                } else {
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                }
            }, {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
            })
        disposables.add(heartBeat)
    }

    /**
     * Runs the same heartbeat and role check as sceneOccasionListHeartBeat before opening the
     * settings page of the card at position. memberData is read when the response arrives, not
     * when the card was tapped.
     */
    private fun sceneSettingHeartBeat(position: Int) {
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe({
            if (it.isSuccess) {
                val roleType = it.data!!.roleType
                if (roleType == 1002 || roleType == 1003) {
                    if (isDeskLamp) {
                        // Desk lamps pick the page by sceneCode, with rk_reading and rk_write
                        // sharing one page. Any other code opens nothing.
                        when (memberData[position].data.sceneCode) {
                            "rk_conserve" -> {
                                SceneEnergyConservationActivity.getCallIntent(this, memberData[position].data)
                            }
                            "rk_reading" -> {
                                SceneScreenReadingWriteActivity.getCallIntent(this, memberData[position].data)
                            }
                            "rk_write" -> {
                                SceneScreenReadingWriteActivity.getCallIntent(this, memberData[position].data)
                            }
                            else -> {

                            }
                        }
                    } else {
                        // Other devices open SceneProcessActivity in modify mode for this scene,
                        // with the current roomCode.
                        if (deviceInfoBean != null) {
                            SceneProcessActivity.getCallIntent(
                                mContext, SceneProcessSource.MODIFY_PAGE, memberData[position].data, roomCode, deviceInfoBean, null, null, null
                            )
                        }
                    }
                } else {
                    ToastMaker.showMessage(R.string.no_permision)
                }
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
            } else {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
            }
        }, {
            netWorkDetectionDialog.show()
            CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
        })
    }

    private val progressDialog: ProgressHintDialog by lazy {
        ProgressHintDialog(mContext)
    }

    /**
     * On success it reloads with roomCode, or "" without storing it, and then shows a success
     * toast. Both branches close the progress dialog.
     */
    override fun dataReport(isSuccess: Boolean) {
        if (isSuccess) {
            deviceInfoBean?.let {
                presenter.appQueryRKSceneList(roomCode ?: "", it, sceneType)
            }
            progressDialog.dismiss()
            ToastMaker.showMessage(getString(R.string.str_success))
        } else {
            progressDialog.dismiss()
            ToastMaker.showMessage(getString(R.string.str_fail))
        }
    }

    /**
     * Stops the pull-to-refresh spinner. It is posted only by refreshSceneList.
     */
    private val runnable = Runnable {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private val noReplayHandler = Handler(Looper.getMainLooper())

    /**
     * One confirm-only dialog shared by both heartbeat failure paths, built the first time it is
     * needed.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(mContext).apply {
            this.setContent(resources.getString(R.string.network_fail_check))
            this.setCancelVisible(false)
            this.setSure(this@SceneSettingContentActivity.getString(R.string.confirm))
        }
    }

    /**
     * Inflated on first access. setContentView in onCreate, initView and initData all use this
     * same instance.
     */
    private val binding by lazy { ActivitySceneSettingContentBinding.inflate(layoutInflater) }

    /**
     * Reads the intent extras. PRODUCT_KEY and DEVICE_KEY must be present, because a missing one
     * fails the cast to String.
     */
    override fun initView() {
        binding.apply {
            productKey = intent.getStringExtra(PRODUCT_KEY) as String
            deviceKey = intent.getStringExtra(DEVICE_KEY) as String
            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            roomCode = intent.getStringExtra(ROOM_CODE)
            // getCallIntent always puts SCENE_TYPE, but a null value reads back as null here and
            // leaves sceneType null.
            if (intent.getSerializableExtra(SCENE_TYPE) != null) {
                sceneType = intent.getSerializableExtra(SCENE_TYPE) as SceneType
            }
            CHLogUtils.saveAPPLog(TAG, "sceneType $sceneType")
            deviceInfoBean?.let {
                // The mattress button is shown only for allInOneType 3. Without a device, its
                // visibility stays as the layout defines it.
                if (it.allInOneType == 3) {
                    selectMattressTv.visibility = View.VISIBLE
                } else {
                    selectMattressTv.visibility = View.GONE
                }
            }
            isLineLamp = MeshAppUtils.isLineLampDevice(MeshAppUtils.getDeviceType(deviceInfoBean))
            isDeskLamp = MeshAppUtils.isDeskLampDevice(MeshAppUtils.getDeviceType(deviceInfoBean))
            isRadarSensor = MeshAppUtils.isRadarSensor(MeshAppUtils.getDeviceType(deviceInfoBean))
            // Line lamps and radar sensors get a blank title and desk lamps get table_lamp; other
            // devices keep the layout's title. A roomCode from the intent then blanks the title
            // again and shows the right image.
            if (isLineLamp || isRadarSensor) {
                titleBar.title = ""
            } else if (isDeskLamp) {
                titleBar.title = getString(R.string.table_lamp)
            }
            if (roomCode != null) {
                titleBar.title = ""
                titleBar.setRightImageViewVisible(true)
            }
            // Two columns with 15 dp spacing between cards.
            val gridLayoutManager = GridLayoutManager(mContext, 2)
            deviceRecyclerView.adapter = sceneSettingContentAdapter
            deviceRecyclerView.addItemDecoration(
                GridSpaceItemDecoration(
                    ScreenUtils.dp2px(mContext, 15), false
                ).setNoShowSpace(0, 0)
            )
            deviceRecyclerView.layoutManager = gridLayoutManager
            sceneSettingContentAdapter.setOnItemChildClickListener(this@SceneSettingContentActivity::onItemChildClick)
            sceneSettingContentAdapter.setOnItemClickListener(this@SceneSettingContentActivity::onItemControlClick)
            sceneSettingContentAdapter.setOnItemLongClickListener(this@SceneSettingContentActivity::onItemLongClick)
            onMyBackPressed(true) { finishView() }
        }
    }

    /**
     * Connects the title bar, add button, refresh gesture, energy setting and mattress button to
     * their handlers.
     */
    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { closeActivity() }
            titleBar.setRightImageClickListener { openSceneProcessFromRoom() }
            addDeviceBtn.setOnClickListener { openAddSceneProcess(it) }
            swipeRefreshLayout.setOnRefreshListener { refreshSceneList() }
            energySettingTv.setOnClickListener { openEnergySaveSetting(it) }
            selectMattressTv.setOnClickListener { checkDevicePermission(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    /**
     * Removing pending callbacks keeps the delayed spinner stop from running against a destroyed
     * page. Disposing ends only the subscriptions that were added to disposables.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        noReplayHandler.removeCallbacksAndMessages(null)
        disposables.dispose()
    }

    /**
     * Sets the page visible before the heartbeat starts, so layout updates triggered by its
     * response take effect.
     */
    override fun onResume() {
        super.onResume()
        mVisible = true
        sceneOccasionListHeartBeat()
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    /**
     * Rebuilds memberData from the presenter's result, with every item wrapped with false as its
     * second value. A null list leaves it empty, and changeDeviceLayout then shows the empty view
     * if the page is visible.
     */
    override fun memberList(list: List<AppManagementDevice.AppQueryPanelKeyMapResult>?) {
        memberData.clear()
        list?.forEach {
            memberData.add(AppManagementDevice.SelectSceneItemBean(it, false))
        }
        sceneSettingContentAdapter.notifyDataSetChanged()
        changeDeviceLayout()
    }

    /**
     * Role 1002 opens MarkAreaActivity directly, and role 1003 opens it through bleRangeJumpPage
     * only while the page is visible. Other roles get nothing beyond the superclass call.
     */
    override fun hasdeviceOperationPermission(roleType: Int, unicastAddress: Int) {
        super.hasdeviceOperationPermission(roleType, unicastAddress)
        when (roleType) {
            1002 -> {
                MarkAreaActivity.getCallIntent(this, productKey, deviceKey, 5, deviceInfoBean)
            }
            1003 -> {
                bleRangeJumpPage()
            }
        }
    }

    companion object {

        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val SCENE_TYPE = "SCENE_TYPE"
        private const val ROOM_CODE = "ROOM_CODE"

        /**
         * Starts this screen. sceneType and roomCode are optional; without a roomCode, the title
         * follows the device kind and the room button stays in its layout state, since this class
         * only ever sets it visible.
         */
        fun getCallIntent(context: Context, productKey: String, deviceKey: String, deviceInfoBean: ProvisionedMeshNode, sceneType: SceneType? = null, roomCode: String? = null) {
            val intent = Intent(context, SceneSettingContentActivity::class.java)
            intent.putExtra(PRODUCT_KEY, productKey)
            intent.putExtra(DEVICE_KEY, deviceKey)
            intent.putExtra(EXTRA_DEVICE, deviceInfoBean)
            intent.putExtra(SCENE_TYPE, sceneType)
            intent.putExtra(ROOM_CODE, roomCode)
            context.startActivity(intent)
        }
    }
}
