/*
 * Edits a radar scene: its name, a list of trigger conditions, an effective time window and a list
 * of device or group actions, then creates or updates the scene through the presenter. Each list
 * ends with an add row: a placeholder condition, and an action with elementType 100. Tapping it
 * opens the add flow, and onSaveClick filters it out before sending. Condition, time-window and
 * copy results come back through onActivityResult under the companion's request codes, while a
 * picked or edited action arrives as an EventBus SceneDeviceResult and is placed at
 * currentSelectPosition. Preview runs off the main thread, and processData rewrites each action's
 * command before the presenter sends it.
 */
package com.quavoto.smartlight.radar.ui

import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.Constant.RadarRoomCode
import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.lightblesdk.Constant.SceneProductType
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityRadarSceneProcessBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.radar.adapter.ConditionAdapter
import com.quavoto.smartlight.radar.presenter.RadarSceneProcessPresenter
import com.quavoto.smartlight.radar.view.RadarSceneProcessView
import com.quavoto.smartlight.scene.SceneActionRunner
import com.quavoto.smartlight.scene.adapter.SceneDataAdapter
import com.quavoto.smartlight.scene.ui.CopySceneActivity
import com.quavoto.smartlight.scene.ui.SceneAirConditionActivity
import com.quavoto.smartlight.scene.ui.SceneCurtainActivity
import com.quavoto.smartlight.scene.ui.SceneDaliActivity
import com.quavoto.smartlight.scene.ui.SceneDeviceTypeActivity
import com.quavoto.smartlight.scene.ui.SceneHuancaiControllerActivity
import com.quavoto.smartlight.scene.ui.SceneLampActivity
import com.quavoto.smartlight.scene.ui.SceneLineLampActivity
import com.quavoto.smartlight.scene.ui.SceneLingHuoPanelActivity
import com.quavoto.smartlight.scene.ui.SceneMonochromeActivity
import com.quavoto.smartlight.scene.ui.SceneQieXiangActivity
import com.quavoto.smartlight.scene.ui.SceneRGBOneActivity
import com.quavoto.smartlight.scene.ui.SceneRGBThreeActivity
import com.quavoto.smartlight.scene.ui.SceneRGBTwoActivity
import com.quavoto.smartlight.scene.ui.SceneRecogniseActivity
import com.quavoto.smartlight.scene.ui.SceneShelfLightActivity
import com.quavoto.smartlight.scene.ui.SceneSingleFireActivity
import com.quavoto.smartlight.scene.ui.SceneSocketActivity
import com.quavoto.smartlight.scene.ui.SceneTwoToneActivity
import com.quavoto.smartlight.scene.ui.SceneTwoToneTwoActivity
import com.quavoto.smartlight.scene.ui.SceneTwoToneTwoYunShuActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.MenuItemBean
import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RadarSceneProcessActivity :
    BaseActivityWithPresenter<RadarSceneProcessPresenter, RadarSceneProcessView>(),
    RadarSceneProcessView {
    /**
     * Inflated lazily and first read by setContentView in onCreate; every view used for click and
     * list setup comes from this one instance.
     */
    private val binding by lazy {
        ActivityRadarSceneProcessBinding.inflate(layoutInflater)
    }

    /**
     * Shown by both save and preview and dismissed in dataReport. Internal visibility exposes it
     * to other classes in the module.
     */
    internal val progressDialog by lazy {
        ProgressHintDialog(mContext)
    }

    /**
     * The menu holds exactly one entry, copy, so every item click ends in onCopySceneClick, which
     * does not use the position it gets.
     */
    private val popupWindow by lazy {
        MenuPopWindow(this).apply {
            val menuItemBeans = ArrayList<MenuItemBean>()
            menuItemBeans.add(MenuItemBean(resources.getString(R.string.copy), false))
            initData(menuItemBeans)
        }
    }
    /**
     * Shown by deleteHeartBeat when the heartbeat reply reports failure and when the call itself
     * errors.
     */
    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            this.setContent(resources.getString(R.string.network_fail_check))
            this.setSure(resources.getString(R.string.confirm))
        }
    }
    /**
     * Set before TriggerConditionActivity opens and read again in onActivityResult to choose
     * between replacing and inserting, so it must still point at the tapped row when the result
     * returns.
     */
    private var clickConditionPos = 0//点击要修改的条件所在的位置
    override val layoutId: Int
        get() = R.layout.activity_radar_scene_process
    override val mContext: Context
        get() = this
    override val createPresenter: () -> RadarSceneProcessPresenter =
        { RadarSceneProcessPresenter(this) }

    /**
     * Stays null when the page is opened for adding; its id is what modify and delete send to the
     * presenter.
     */
    private var sceneData: AppManagementDevice.AppQueryPanelKeyMapResult? = null// 修改或复制场景时传入的场景数据
    /**
     * Sent as deviceUuid only when a new scene is created.
     */
    private var uuid: String? = ""
    /**
     * Wires the title-bar back arrow to the same cancelPreview call that initView registers for
     * system back, so both exits behave the same.
     */
    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener {
                cancelPreview()
            }
            finishBtn.setOnClickListener {
                onSaveClick(this, it)
            }
            previewTv.setOnClickListener {
                onActionRunClick(it)
            }
            copyIv.setOnClickListener {
                onMoreClick(it)
            }
            //复制本场景
            popupWindow.setMenuItemClickListener { pos ->
                this@RadarSceneProcessActivity.onCopySceneClick(pos)
            }
        }
    }

    /**
     * Opens the copy picker with the current scene, the radar room code and the provisioned mesh
     * node. The picked scene comes back under REQUEST_CODE, where its actions replace the current
     * list.
     */
    private fun onCopySceneClick(pos: Int) {
        val intent = Intent(this, CopySceneActivity::class.java)
        intent.putExtra(SCENE_DATA, sceneData)
        intent.putExtra(
            ROOM_CODE,
            RadarRoomCode.RADAR_SCENE.type
        )
        intent.putExtra(EXTRA_DEVICE, BleMeshManagerImpl.mProvisionedMeshNode)
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Stays -1 until an action row is tapped; onSceneDeviceResult indexes sceneDataList with it,
     * so a result is only expected after a tap.
     */
    private var currentSelectPosition = -1// 当前选择的动作项
    /**
     * Replaced in initView by the PAGE_SOURCE extra; onSaveClick branches on it to choose add or
     * modify.
     */
    private var pageSource = SceneProcessSource.NONE// 页面来源
    /**
     * Starts as the radar type and is replaced by the stored type when a scene is passed in; it is
     * handed to SceneDeviceTypeActivity when actions are added.
     */
    private var sceneType = SceneType.RADAR.type// 场景类型
    /**
     * Registers for EventBus first so action results can arrive, loads any passed scene, appends
     * the two add rows, and only then builds the lists. The lazy adapters capture whichever list
     * objects exist on first access, so the list reassignments must come before initConditionRcv
     * and initActionRcv.
     */
    override fun initView() {
        binding.apply {
            EventBus.getDefault().register(this@RadarSceneProcessActivity)
            if (intent.getSerializableExtra(SCENE_DATA) != null) {
                sceneData =
                    intent.getSerializableExtra(SCENE_DATA) as AppManagementDevice.AppQueryPanelKeyMapResult//拿到修改|复制的场景
            }
            uuid = intent.getStringExtra(UUID)
            // The cast has no null fallback, so a launch without PAGE_SOURCE fails here;
            // getCallIntent always puts it.
            pageSource = intent.getSerializableExtra(PAGE_SOURCE) as SceneProcessSource//拿到页面来源 修改 | 添加

            if (pageSource === SceneProcessSource.ADD_PAGE) {
                titleBar.setTitle(getString(R.string.new_scene))
                finishBtn.text = getString(R.string.create)
            } else {
                finishBtn.text = getString(R.string.save)
                titleBar.setTitle(getString(R.string.edit_scene))
            }
            when {
                sceneData != null -> {//不为空时，修改或复制进来的页面，初始化数据
                    sceneNameEt.setText(sceneData!!.sceneName)//场景名

                    // The stored lists become the working lists themselves through a cast, not a
                    // copy. The add rows appended below therefore also end up in sceneData's own
                    // lists.
                    sceneConditionDataList =
                        sceneData!!.sceneCondition as ArrayList<AppManagementDevice.SceneConditionResult>//场景条件
                    sceneRepeat = sceneData!!.sceneRepeat//生效时间段

                    sceneDataList =
                        sceneData!!.sceneData as ArrayList<AppManagementDevice.SceneDataResult>//动作数据

                    sceneCode = sceneData!!.sceneCode.orEmpty()//能量场code
                    sceneType = sceneData!!.sceneType ?: SceneType.RADAR.type//场景类型

                    // Every stored condition is marked as a regular row, so the only add row is
                    // the one appended below.
                    sceneConditionDataList.forEach {
                        it.layoutType = 1
                    }
                }
            }

            // Guarantees a non-null window before it is displayed and before onSetTimeClick passes
            // it on.
            if (sceneRepeat == null) sceneRepeat = AppManagementDevice.SceneRepeat()//生效时间段，不设置时默认给全天
            setSceneRepeatTime()//显示时间生效时间段

            // Appended last. The swipe-menu creator skips the last condition row, and onSaveClick
            // drops rows with layoutType 2.
            sceneConditionDataList.add(
                AppManagementDevice.SceneConditionResult(2, 1)
            )

            // The action add row always sits at the end: new actions are inserted at size - 1, and
            // the last action row gets no delete menu.
            sceneDataList.add(
                AppManagementDevice.SceneDataResult(
                    elementType = 100,
                    actionData = getString(R.string.add_do_action)
                )
            )

            llActionTime.setOnClickListener {
                onSetTimeClick(it)
            }

            initConditionRcv()
            initActionRcv()

            // Back navigation runs cancelPreview, the same call made after a successful save in
            // dataReport.
            onMyBackPressed(true) {
                cancelPreview()
            }
        }
    }

    /** 本场景设置的数据 */
    internal var sceneDataList =
        arrayListOf<AppManagementDevice.SceneDataResult>()
    private var sceneConditionDataList = arrayListOf<AppManagementDevice.SceneConditionResult>()

    private var sceneRepeat: AppManagementDevice.SceneRepeat? = null
    /**
     * Lazily wraps whatever sceneDataList object exists on first access. It is created in
     * initActionRcv, after initView has reassigned the list.
     */
    private val sceneDataAdapter by lazy {
        SceneDataAdapter(sceneDataList)
    }
    /**
     * Passed to several action editors and to the device-type picker; it is empty unless the
     * passed scene carries one.
     */
    private var sceneCode = ""//能量场

    /**
     * Attaches the delete swipe menu, item clicks and the adapter, then calls updatePreviewUI so
     * the preview button matches the list as loaded.
     */
    private fun initActionRcv() {
        binding.apply {
            meshUserRecyclerView.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
                createActionSwipeMenu(leftMenu, rightMenu, viewType)
            }
            meshUserRecyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
                onActionMenuClick(menuBridge, adapterPosition)
            }
            meshUserRecyclerView.setOnItemClickListener { v, position ->
                onActionItemClick(v, position)
            }

            meshUserRecyclerView.setAdapter(sceneDataAdapter)
            meshUserRecyclerView.setLayoutManager(LinearLayoutManager(this@RadarSceneProcessActivity, LinearLayoutManager.VERTICAL, false))

            updatePreviewUI()
        }
    }


    /**
     * Both positions are read before the menu closes. Removal runs 200 ms later on the main thread
     * through the name field's handler, not inside the click callback.
     */
    private fun onActionMenuClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        menuBridge.closeMenu()
        // 在UI线程中更新UI
        val menuPosition = menuBridge.position
        binding.sceneNameEt.postDelayed({
            removeActionItem(menuPosition, adapterPosition)
        }, 200L)
    }

    /**
     * 移除动作项
     */
    private fun removeActionItem(menuPosition: Int, position: Int) {
        CHLogUtils.saveAPPLog(TAG, "位置 $menuPosition 删除条目位置 $position")
        // The bounds check covers a position that no longer exists by the time the delayed removal
        // runs.
        if (position >= 0 && position < sceneDataList.size) {
            sceneDataList.removeAt(position)
            sceneDataAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 处理动作项点击事件
     */
    private fun onActionItemClick(v: View, position: Int) {
        // Read later by onSceneDeviceResult to decide where the returned action goes.
        currentSelectPosition = position//保存点击的你位置
        val sceneDataResult = sceneDataList[position]
        val elementType = sceneDataResult.elementType
        // The add row was tapped.
        if (elementType == 100) {
            // The size counts the add row, so 37 rows means 36 real actions, the number shown in
            // the toast.
            if (sceneDataList.size >= 37) {
                val format = getString(R.string.select_device_limit)
                ToastMaker.showMessage(String.format(format, 36))
                return
            }
            // The picked action comes back through onSceneDeviceResult, not onActivityResult; the
            // current list is passed along to the picker.
            SceneDeviceTypeActivity.getCallIntent(
                mContext,
                list = sceneDataList,
                sceneType = sceneType,
                sceneCode = sceneCode,
                onlyLightController = true
            )
            return
        }
        when (sceneDataResult.elementType) {
            1 -> {//设备
                //按uuid查找节点，更新动作中的地址和设备名
                val node =
                    MeshAppUtils.getSubstringUUidProvisioner(sceneDataResult.uuid)
                // When no node matches the uuid, the action keeps its old address and name.
                if (node != null) {
                    // actionData starts with the target address in hex, followed by "2C", and then
                    // the command. Dropping the first six characters keeps only the command, and
                    // the address is rebuilt from the node's current unicast address. For example,
                    // remainder "0301" with a unicast address written as "0012" becomes
                    // "00122C0301".
                    val command = sceneDataResult.actionData?.substring(6)
                    val hexStringAddress =
                        MeshParserUtils.intToHexString4(node.unicastAddress)
                    sceneDataResult.actionData = hexStringAddress + "2C" + command
                    sceneDataResult.deviceName = node.nodeName
                }
            }

            2 -> {//分组
                val deviceGroup: Group? =
                    MeshAppUtils.getDeviceGroup(sceneDataResult.groupId)
                if (deviceGroup != null) {
                    // Same rebuild as for a device, but the address is taken from the group found
                    // by groupId.
                    val command = sceneDataResult.actionData?.substring(6)
                    val hexStringAddress = MeshParserUtils.intToHexString4(deviceGroup.address)
                    sceneDataResult.actionData = hexStringAddress + "2C" + command
                    sceneDataResult.groupName = deviceGroup.name
                } else {
                    CHLogUtils.saveAPPLog(TAG, "组已经不存在了....")
                }
            }
        }
        CHLogUtils.saveAPPLog(TAG, sceneDataResult.controlType.toString())
        // Chooses the editor by controlType. A control type with no branch opens nothing, and
        // several branches pick NORMAL or GROUP mode from elementType 1 or 2.
        when (sceneDataResult.controlType) {
            SceneProductType.LAMP.type,
            SceneProductType.DUAL_TEMPERATURE.type -> {/*二路冷暖*/
                SceneLampActivity.getCallIntent(mContext, sceneDataResult, sceneCode)
            }

            SceneProductType.RGB_CONTROLL_LOADTYPE_1.type,/*灵感未来双路1.0*/
            SceneProductType.LUNA_WW_NO_CAMERA.type -> {
                SceneRGBOneActivity.getCallIntent(mContext, sceneDataResult)
            }

            SceneProductType.RGB_CONTROLL_LOADTYPE_2.type -> {//RGB两组彩光
                when (sceneDataResult.elementType) {
                    1 -> {
                        // The flag is true only when the device type derived from the uuid is
                        // BULUCE; the editor receives it as a parameter.
                        val isBuluce: Boolean = if (MeshAppUtils.ZmjDeviceType.BULUCE ===
                            MeshAppUtils.getSubstringUUidDeviceType(sceneDataResult.uuid)
                        ) {
                            true
                        } else {
                            false
                        }
                        CHLogUtils.saveAPPLog(TAG, "isBuluce $isBuluce")
                        SceneRGBTwoActivity.getCallIntent(mContext, PageSource.NORMAL, sceneDataResult, isBuluce)
                    }

                    2 -> {
                        // For a group action, the group is looked up again and passed to the
                        // editor as well.
                        val group = MeshAppUtils.getDeviceGroup(sceneDataResult.groupId)
                        SceneRGBTwoActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            sceneDataResult,
                            group = group
                        )
                    }
                }
            }

            // Load types 3, 4 and 5 share one editor and differ only in the ProductType passed to
            // rgbThree.
            SceneProductType.RGB_CONTROLL_LOADTYPE_3.type -> {
                rgbThree(sceneDataResult, ProductType.RGB_CONTROLL_LOADTYPE_3)
            }

            SceneProductType.RGB_CONTROLL_LOADTYPE_4.type -> {
                rgbThree(sceneDataResult, ProductType.RGB_CONTROLL_LOADTYPE_4)
            }

            SceneProductType.RGB_CONTROLL_LOADTYPE_5.type -> {
                rgbThree(sceneDataResult, ProductType.RGB_CONTROLL_LOADTYPE_5)
            }

            SceneProductType.DAIL.type -> {//dail调光调色灯
                when (sceneDataResult.elementType) {
                    1 -> {
                        SceneDaliActivity.getCallIntent(mContext, PageSource.NORMAL, sceneDataResult)
                    }

                    2 -> {
                        SceneDaliActivity.getCallIntent(mContext, PageSource.GROUP, sceneDataResult)
                    }
                }
            }

            SceneProductType.QIE_XIANG.type,
            SceneProductType.WALL_LIGHT_WW.type -> {//切向面板
                SceneQieXiangActivity.getCallIntent(mContext, sceneDataResult)
            }

            SceneProductType.MONOCHROME.type -> {//单色灯
                SceneMonochromeActivity.getCallIntent(mContext, sceneDataResult)
            }

            SceneProductType.ZMJ_DEVICE_SHELF_LIGHT.type -> {//新款隔板灯
                when (sceneDataResult.elementType) {
                    1 -> {
                        SceneShelfLightActivity.getCallIntent(
                            mContext,
                            PageSource.NORMAL,
                            sceneDataResult
                        )
                    }

                    2 -> {
                        SceneShelfLightActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            sceneDataResult
                        )
                    }
                }
            }

            SceneProductType.TWO_TONE.type -> {//双色温单控
                when (sceneDataResult.elementType) {
                    1 -> {
                        SceneTwoToneActivity.getCallIntent(mContext, PageSource.NORMAL, sceneDataResult)
                    }

                    2 -> {
                        SceneTwoToneActivity.getCallIntent(mContext, PageSource.GROUP, sceneDataResult)
                    }
                }
            }

            SceneProductType.TWO_TONE_TWO.type -> {//双色温双控
                when (sceneDataResult.elementType) {
                    1 -> {
                        SceneTwoToneTwoActivity.getCallIntent(
                            mContext,
                            PageSource.NORMAL,
                            sceneDataResult
                        )
                    }

                    2 -> {
                        SceneTwoToneTwoActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            sceneDataResult
                        )
                    }
                }
            }

            SceneProductType.TWO_TONE_TWO_YUNSHU.type -> {//云枢双温双控
                when (sceneDataResult.elementType) {
                    1 -> {
                        SceneTwoToneTwoYunShuActivity.getCallIntent(
                            mContext,
                            PageSource.NORMAL,
                            sceneDataResult
                        )
                    }
                    2 -> {
                        SceneTwoToneTwoYunShuActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            sceneDataResult
                        )
                    }
                }
            }

            SceneProductType.SINGLE_FIRE_1.type,
            SceneProductType.SINGLE_FIRE_2.type,
            SceneProductType.SINGLE_FIRE_3.type -> {//单火线
                SceneSingleFireActivity.getCallIntent(mContext, sceneDataResult)
            }

            SceneProductType.MATTRESS.type -> {//床垫四路
                SceneLampActivity.getCallIntent(mContext, sceneDataResult, sceneCode)
            }

            SceneProductType.LING_HUO_PANEL.type -> {//灵活面板
                SceneLingHuoPanelActivity.getCallIntent(mContext, sceneDataResult)
            }

            SceneProductType.RECOGNISE_SECOND.type, SceneProductType.RECOGNISE_SECOND_PLUS.type -> {
                SceneRecogniseActivity.getCallIntent(mContext, sceneDataResult)
            }
            SceneProductType.SMART_CURTAIN.type -> {
                SceneCurtainActivity.getCallIntent(mContext, sceneDataResult, sceneCode)
            }
            SceneProductType.SMART_SOCKET.type -> {
                SceneSocketActivity.getCallIntent(mContext, sceneDataResult, sceneCode)
            }
            SceneProductType.HUAN_CAI.type->{
                SceneHuancaiControllerActivity.getCallIntent(mContext, sceneDataResult, sceneCode)
            }
            SceneProductType.AIR_CONDITIONING.type -> {//空调面板
                SceneAirConditionActivity.getCallIntent(mContext, sceneDataResult, sceneCode)
            }
            SceneProductType.LINE_LAMP.type->{
                SceneLineLampActivity.getCallIntent(mContext, sceneDataResult, sceneCode)
            }
        }
    }

    /**
     * Maps elementType 1 to NORMAL and 2 to GROUP for the three-group RGB editor; any other
     * element type opens nothing.
     */
    private fun rgbThree(sceneDataResult: AppManagementDevice.SceneDataResult, productType: ProductType) {
        when (sceneDataResult.elementType) {
            1 -> {
                SceneRGBThreeActivity.getCallIntent(
                    mContext,
                    PageSource.NORMAL,
                    productType,
                    sceneDataResult
                )
            }

            2 -> {
                SceneRGBThreeActivity.getCallIntent(
                    mContext,
                    PageSource.GROUP,
                    productType,
                    sceneDataResult
                )
            }
        }
    }

    /**
     * 创建动作滑动菜单
     */
    private fun createActionSwipeMenu(
        leftMenu: SwipeMenu,
        rightMenu: SwipeMenu,
        viewType: Int
    ) {
        // 禁用最后一项的删除功能
        if (viewType >= sceneDataList.size - 1) return

        // Builds an 80 dp wide red delete item on the right side; the left menu is never filled.
        val width = ScreenUtils.dp2px(mContext, 80)
        val deleteItem = SwipeMenuItem(mContext).apply {
            setBackground(resources.getDrawable(R.color.color_ff0000))
            setText(resources.getString(R.string.delete))
            setTextSize(14)
            setTextColor(resources.getColor(R.color.color_ffffff))
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            setWidth(width)
        }
        rightMenu.addMenuItem(deleteItem)
    }

    /**
     * Like the action adapter, it captures the list object present on first access, which is in
     * initConditionRcv.
     */
    private val conditionAdapter by lazy {
        ConditionAdapter(sceneConditionDataList)
    }

    /**
     * Sets up the condition list the same way as the action list: a swipe delete menu, item clicks
     * and the adapter.
     */
    private fun initConditionRcv() {
        binding.apply {
            rcvCondition.setSwipeMenuCreator { leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int ->
                createConditionSwipeMenu(leftMenu, rightMenu, viewType)
            }
            rcvCondition.setOnItemMenuClickListener { menuBridge: SwipeMenuBridge, adapterPosition: Int ->
                onConditionMenuClick(
                    menuBridge,
                    adapterPosition
                )
            }
            rcvCondition.setLayoutManager(LinearLayoutManager(this@RadarSceneProcessActivity, LinearLayoutManager.VERTICAL, false))
            rcvCondition.setOnItemClickListener { view, position ->
                onConditionItemClick(view, position)
            }

            rcvCondition.setAdapter(conditionAdapter)
        }
    }

    /**
     * 创建条件滑动菜单
     */
    private fun createConditionSwipeMenu(
        leftMenu: SwipeMenu,
        rightMenu: SwipeMenu,
        viewType: Int
    ) {
        // The last condition is the add row, so no delete item is built for it.
        if (viewType >= sceneConditionDataList.size - 1) return

        val width = ScreenUtils.dp2px(mContext, 80)
        val deleteItem = SwipeMenuItem(mContext).apply {
            setBackground(resources.getDrawable(R.color.color_ff0000))
            setText(resources.getString(R.string.delete))
            setTextSize(14)
            setTextColor(resources.getColor(R.color.color_ffffff))
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            setWidth(width)
        }
        rightMenu.addMenuItem(deleteItem)
    }

    /**
     * Uses the same 200 ms deferral as action removal, with the positions captured before the menu
     * closes.
     */
    private fun onConditionMenuClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        menuBridge.closeMenu()
        // 在UI线程中更新UI
        val menuPosition = menuBridge.position
        binding.sceneNameEt.postDelayed({
            removeConditionItem(menuPosition, adapterPosition)
        }, 200L)
    }

    /**
     * 移除条件项
     */
    private fun removeConditionItem(menuPosition: Int, position: Int) {
        CHLogUtils.saveAPPLog(TAG, "位置 $menuPosition 删除条目位置 $position")
        if (position >= 0 && position < sceneConditionDataList.size) {
            sceneConditionDataList.removeAt(position)
            conditionAdapter.notifyDataSetChanged()
            // Refreshes the preview button after a condition is removed.
            updatePreviewUI()
        }
    }

    /**
     * 处理条件项点击事件
     */
    private fun onConditionItemClick(view: View?, clickConditionPos: Int) {
        // Stored before the editor opens so onActivityResult can find the tapped row again.
        this.clickConditionPos = clickConditionPos//保存当前点击的条前的位置
        val sceneConditionItemBean = sceneConditionDataList[clickConditionPos]

        // The size includes the add row, so 6 rows means 5 real conditions, the limit shown in the
        // toast.
        if (sceneConditionItemBean.layoutType == 2 && sceneConditionDataList.size < 6) {//当点击是+号item并且条件数小于设定条件数
            val intent = Intent(this, TriggerConditionActivity::class.java)
            intent.putExtra(PAGE_CONDITION, sceneConditionDataList[clickConditionPos])
            startActivityForResult(intent, CONDITION_REQUEST_CODE)
        } else if (sceneConditionItemBean.layoutType == 2 && sceneConditionDataList.size >= 6) {
            val format = getString(R.string.add_radrar_condition_limit)
            ToastMaker.showMessage(String.format(format, 5))
        } else {
            // An existing condition was tapped: it is sent to the editor, and the result replaces
            // it in place.
            val intent = Intent(this, TriggerConditionActivity::class.java)
            intent.putExtra(PAGE_CONDITION, sceneConditionDataList[clickConditionPos])
            startActivityForResult(intent, CONDITION_REQUEST_CODE)
        }
    }

    /**
     * The binding parameter shadows the field of the same name. Checks run in order: a non-blank
     * name, then at least one real condition, then at least one real action, each with its own
     * toast.
     */
    private fun onSaveClick(binding: ActivityRadarSceneProcessBinding, it: View) {
        val sceneName = binding.sceneNameEt.text.toString()
        if (sceneName.isNotBlank()) {
            // The add rows are removed here, so neither list sent to the presenter contains a
            // placeholder.
            val conditionList = sceneConditionDataList.filterNot {
                it.layoutType == 2
            }
            if (conditionList.isEmpty()) {
                ToastMaker.showMessage(getString(R.string.str_select_condition))
                return
            }

            val actionList = sceneDataList.filterNot {
                it.elementType == 100
            }

            if (actionList.isEmpty()) {
                ToastMaker.showMessage(getString(R.string.str_select_action))
                return
            }

            // The dialog stays up until the presenter reports through dataReport.
            if (!progressDialog.isShowing) progressDialog.showDialog()


            // Only modify and add send a request; any other page source sends nothing.
            when (pageSource) {
                SceneProcessSource.MODIFY_PAGE -> {
                    // Sends -1 as the id when no scene was passed in.
                    val parameter = AppManagementDevice.AppModifySceneInformationParameter(
                        sceneData?.id ?: -1,
                        sceneName,
                        actionList,
                        sceneCondition = conditionList,
                        sceneRepeat = sceneRepeat
                    )
                    presenter.appModifySceneInformation(parameter)
                }

                SceneProcessSource.ADD_PAGE -> {
                    // The mesh id comes from the currently selected mesh, or -1 when none is
                    // selected.
                    val parameter = AppManagementDevice.AppAddSceneInformationParameter(
                        ModifyMeshManager.selectMesh?.id ?: -1,
                        sceneName,
                        sceneData = actionList,
                        deviceUuid = uuid,
                        roomCode = RadarRoomCode.RADAR_SCENE.type,
                        sceneCondition = conditionList,
                        sceneRepeat = sceneRepeat
                    )
                    CHLogUtils.saveAPPLog(TAG, "提交创建场景信息" + Gson().toJson(parameter))
                    presenter.appAddSceneInformation(parameter)

                }

                else -> {

                }
            }
        } else {
            ToastMaker.showMessage(getString(R.string.enter_scene_name))
        }
    }


    /**
     * Presenter callback for add and modify. On success it runs cancelPreview, the same path as
     * back; on failure the page stays open for another try.
     */
    override fun dataReport(result: Boolean) {
        if (progressDialog.isShowing) progressDialog.dismiss()
        if (result) {
            ToastMaker.showMessage(getString(R.string.str_success))
            cancelPreview()
        } else {
            ToastMaker.showMessage(getString(R.string.str_fail))
        }
    }

    /**
     * 当点击运行时 发送指令 进行预览
     */
    private fun onActionRunClick(it: View) {
        // Returns early only when the list holds no rows at all.
        if (sceneDataList.isEmpty()) return

        // A Bluetooth connection is required only when the list holds actions that go over
        // Bluetooth; otherwise preview runs without one.
        if (SceneActionRunner.hasBleActions(sceneDataList) && !BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }

        if (!progressDialog.isShowing) progressDialog.showDialog()
        // The runner is started in GlobalScope on the IO dispatcher, so it does not block the main
        // thread and is not cancelled when this activity ends.
        GlobalScope.launch(Dispatchers.IO) {
            RadarScenePreviewRunner(this@RadarSceneProcessActivity).run()
        }
    }

    private fun onMoreClick(view: View) {
        popupWindow.showMenu(view)
    }

    @SuppressLint("CheckResult")
    fun deleteHeartBeat() {
        SmartHttp.appMobilePhoneConnectionHeartBeat()
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                    deleteProcess()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                    netWorkDetectionDialog.show()
                }
            }, {
                CHLogUtils.saveAPPLog(
                    TAG, "app手机连接心跳失败：" + it.message
                )
                netWorkDetectionDialog.show()
            })
    }

    /**
     * Shows loading and asks the presenter to delete; a request is sent only when sceneData has an
     * id.
     */
    private fun deleteProcess() {
        showLoading()
        sceneData?.id?.let {
            presenter.appDeleteSingleSceneInformation(it)
        }
    }

    /**
     * On success the page closes through finishView; on failure only the loading indicator is
     * dismissed.
     */
    override fun deleteResult(result: Boolean) {
        dismissLoading()
        if (result) {
            ToastMaker.showMessage(getString(R.string.str_success))
            finishView()
        }
    }

    // 设置生效时间段
    private fun onSetTimeClick(it: View?) {
        // Passes a true flag under the literal key "PAGE_CONDITION" and the current window; the
        // result returns under ACTION_TIME_REQUEST_CODE.
        val intent = Intent(mContext, RadarSettingTimeLightActivity::class.java)
        intent.putExtra("PAGE_CONDITION", true)
        intent.putExtra(REPEAT_TIME, sceneRepeat)
        startActivityForResult(intent, ACTION_TIME_REQUEST_CODE)
    }


    /**
     * Only sets the dialog's text and button labels and shows it.
     */
    private fun showDeleteDialog() {
        deleteDialog.setContent(getString(R.string.delete_scene))
        deleteDialog.setCancel(mContext.resources.getString(R.string.cancel))
        deleteDialog.setSure(mContext.resources.getString(R.string.delete))
        deleteDialog.show()
    }


    /**
     * Element type 4 goes to executeSonosSceneAction, and types 3 and 100 are skipped. Every other
     * action has its command rewritten into preview form and is sent through presenter.sendScene.
     */
    internal fun processData(sceneDataResult: AppManagementDevice.SceneDataResult) {
        CHLogUtils.saveAPPLog(TAG, sceneDataResult.toString())
        when (sceneDataResult.elementType) {
            4 -> {
                presenter.executeSonosSceneAction(sceneDataResult)
                return
            }

            3, 100 -> return
        }

        // Characters 6 to 8 of actionData, read as hex, give dp, and characters 8 to 10 give
        // oldDp. For example, "00122C0601" yields dp 6 and oldDp "01", which the check below
        // skips.
        val cmd: CharSequence? = sceneDataResult.actionData?.subSequence(6, 8)
        val dp: Int = cmd.toString().toInt(16)
        CHLogUtils.saveAPPLog(TAG, "dp $dp")
        val oldDp: String? = sceneDataResult.actionData?.substring(8, 10)

        //全自动模式和关闭全自动模式不发预览指令
        if (dp == 6 && (oldDp == "01" || oldDp == "02")) {
            CHLogUtils.saveAPPLog(TAG, "开启或关闭全自动模式不发预览指令")
            return
        }

        // 预览指令的dp置最高位
        val newDp = (0x80 or dp).toByte()

        // For example, dp 0x03 becomes 0x83, whose hex is "83".
        val newCmd = MeshParserUtils.bytesToHex(byteArrayOf(newDp), false)
        CHLogUtils.saveAPPLog(TAG, "newDp $newCmd")

        // The leading address is dropped and the "2C" at characters 4 to 6 is kept, followed by
        // the new dp and the rest of the original data. "00122C0301" becomes "2C8301".
        val result = StringBuilder()
            .append(sceneDataResult.actionData?.subSequence(4, 6))
            .append(newCmd).append(sceneDataResult.actionData?.substring(8))

        CHLogUtils.saveAPPLog(
            TAG,
            "转换前 ${sceneDataResult.actionData} 转换后 $result"
        )
        // These shared ModifyMeshManager flags are set just before sendScene, so they describe the
        // action being sent; group actions set fromGroup to true.
        when (sceneDataResult.elementType) {
            1 -> {//调整为直接走透传 不走预览
                ModifyMeshManager.isAllSet = false
                ModifyMeshManager.fromGroup = false
            }

            2 -> {
                ModifyMeshManager.isAllSet = false
                ModifyMeshManager.fromGroup = true
            }
        }


        // Logged because processData runs on whatever thread calls it.
        CHLogUtils.saveAPPLog(TAG, "线程 ${Thread.currentThread().name}")
        presenter.sendScene(result.toString(), sceneDataResult)
    }

    // 设置时间
    private fun setSceneRepeatTime() {
        binding.apply {
            // Equal start and end times display as all day; otherwise the window is shown as start
            // and end times, for example "08:30-22:05". In that case all four fields must be
            // non-null because of the forced unwraps.
            sceneRepeat?.let { sceneRepeat->
                if (sceneRepeat.startHour == sceneRepeat.endHour && sceneRepeat.startMinute == sceneRepeat.endMinute) {
                    tvActionTime.setText(getString(R.string.all_day))
                } else {
                    tvActionTime.setText(formatTime(
                        sceneRepeat.startHour!!,
                        sceneRepeat.startMinute!!,
                        sceneRepeat.endHour!!,
                        sceneRepeat.endMinute!!
                    ))
                }
            }
        }
    }

    // 格式化生效时间段
    private fun formatTime(
        startHour: Int, startMinute: Int,
        endHour: Int, endMinute: Int
    ): String {
        // Zero-pads each part to two digits with Locale.ROOT, so 8, 30, 22 and 5 give
        // "08:30-22:05" whatever the device language.
        return String.format(Locale.ROOT, "%02d:%02d", startHour, startMinute) + "-" +
                String.format(Locale.ROOT, "%02d:%02d", endHour, endMinute)
    }

    /**
     * The view tree comes from the lazily inflated binding, set after super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onResume() {
        super.onResume()
    }


    /**
     * 更新PreviewUI
     */
    private fun updatePreviewUI() {
        // The preview button looks active when the action list has rows and semi-transparent when
        // it is empty; the drawable bounds must be set because setCompoundDrawables uses them as
        // given.
        binding.apply {
            if (sceneDataList.isNotEmpty()) {
                previewTv.setTextColor(resources.getColor(R.color.color_main))
                val drawable = resources.getDrawable(R.drawable.scene_preview)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                previewTv.setCompoundDrawables(drawable, null, null, null)
            } else {
                previewTv.setTextColor(resources.getColor(R.color.color_main_semi_transparent))
                val drawable = resources.getDrawable(R.drawable.scene_preview_transparent)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                previewTv.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    /**
     * Created lazily; showDeleteDialog sets its text each time before showing it.
     */
    private val deleteDialog by lazy {
        HintDialog(this)
    }

    /**
     * Pairs with the EventBus registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 处理动作项结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneDeviceResult(sceneDeviceResult: EventAppBean.SceneDeviceResult) {
        // A result for the add row is inserted just before it, so [A, add] becomes [A, B, add]; a
        // result for a real row replaces that row in place.
        CHLogUtils.saveAPPLog(TAG, "sceneDataResult ${sceneDeviceResult.sceneDataResult}")
        if (sceneDataList[currentSelectPosition].elementType == 100) {
            sceneDataList.add(
                sceneDataList.size - 1,
                sceneDeviceResult.sceneDataResult
            )
            sceneDataAdapter.notifyDataSetChanged()
        } else {
            sceneDataList[currentSelectPosition] = sceneDeviceResult.sceneDataResult
            sceneDataAdapter.notifyDataSetChanged()
        }

        updatePreviewUI()
    }


    /**
     * Cancelled or failed results are ignored for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE -> {//复制场景的动作
                // The copied scene's actions replace the whole current list.
                if ((data?.getSerializableExtra("DATA")) is AppManagementDevice.AppQueryPanelKeyMapResult) {
                    sceneDataList.clear()
                    sceneDataList.addAll(
                        (data.getSerializableExtra("DATA")
                                as AppManagementDevice.AppQueryPanelKeyMapResult).sceneData
                            .orEmpty()
                            .filter {
                                // Only device and group actions are kept, minus the recognise and
                                // line-lamp control types.
                                it.elementType == 1 ||
                                        it.elementType == 2
                            }
                            .filterNot {
                                it.controlType == SceneProductType.RECOGNISE_SECOND.type ||
                                        it.controlType == SceneProductType.RECOGNISE_SECOND_PLUS.type
                                        || it.controlType == SceneProductType.LINE_LAMP.type
                            }
                    )
                    // The add row is re-appended, because the copied actions do not include one.
                    sceneDataList.add(
                        AppManagementDevice.SceneDataResult(
                            elementType = 100,
                            actionData = getString(R.string.add_do_action)
                        )
                    )
                    sceneDataAdapter.notifyDataSetChanged()

                    updatePreviewUI()
                }
            }

            ACTION_TIME_REQUEST_CODE -> {
                // The new window is stored only when the result holds a SceneRepeat; the label is
                // then refreshed.
                if ((data?.getSerializableExtra(REPEAT_TIME)) is AppManagementDevice.SceneRepeat) {
                    sceneRepeat =
                        data.getSerializableExtra(REPEAT_TIME) as AppManagementDevice.SceneRepeat
                    CHLogUtils.saveAPPLog(TAG,"生效时间段："+Gson().toJson(sceneRepeat))
                    setSceneRepeatTime()
                }
            }

            CONDITION_REQUEST_CODE -> {// 触发条件
                // The returned condition is forced to a regular row. This branch expects the
                // result to carry a condition under PAGE_CONDITION.
                val sceneConditionResult = (data?.getSerializableExtra(PAGE_CONDITION) as AppManagementDevice.SceneConditionResult).apply {
                    this.layoutType = 1
                }
                CHLogUtils.saveAPPLog(TAG, "触发条件："+Gson().toJson(sceneConditionResult))
                // If the tapped row was a regular condition, it is replaced. If it was the add
                // row, the new condition goes just before it, so [C1, add] becomes [C1, C2, add].
                when (sceneConditionDataList[clickConditionPos].layoutType) {
                    1 -> {
                        sceneConditionDataList[clickConditionPos] = sceneConditionResult
                    }

                    2 -> {
                        sceneConditionDataList.add(
                            sceneConditionDataList.size - 1,
                            sceneConditionResult
                        )
                    }
                }

                conditionAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Intent keys and request codes. The three request codes have distinct values, so
     * onActivityResult can tell the copy, time-window and condition results apart.
     */
    companion object {
        const val PAGE_CONDITION = "PAGE_CONDITION"
        private const val CONDITION_REQUEST_CODE = 101
        private const val ACTION_TIME_REQUEST_CODE = 100
        private const val REQUEST_CODE: Int = 1007
        const val REPEAT_TIME = "REPEAT_TIME"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val SCENE_DATA = "SCENE_DATA"
        private const val PAGE_SOURCE = "PAGE_SOURCE"
        private const val UUID = "UUID"
        private const val ROOM_CODE = "ROOM_CODE"

        /**
         * Starts the activity directly and returns nothing. Pass ADD_PAGE with no data to create a
         * scene, or MODIFY_PAGE with the stored scene to edit it; uuid matters only when adding.
         */
        fun getCallIntent(
            context: Context,
            pageSource: SceneProcessSource,
            data: AppManagementDevice.AppQueryPanelKeyMapResult? = null,
            uuid: String? = null
        ) {
            val intent = Intent(context, RadarSceneProcessActivity::class.java).apply {
                putExtra(SCENE_DATA, data)//场景数据
                putExtra(PAGE_SOURCE, pageSource)
                putExtra(UUID, uuid)
            }
            context.startActivity(intent)
        }
    }
}
