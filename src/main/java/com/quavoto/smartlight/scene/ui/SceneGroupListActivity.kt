/*
 * Lists the mesh groups a user can pick as the target of a scene action, then sends the picked
 * group to a settings screen chosen by its product type. getIntentCall packs the scene state into
 * extras. initView copies those extras into fields, registers with EventBus and asks the presenter
 * for groups. The presenter answers through getGroups, which filters the network's groups into
 * deviceGroups, the list the adapter shows. A tap writes the group into the shared data object,
 * sets its controlType and opens the next screen; for illuminometer scenes the tap only marks one
 * row, which the title-bar confirm posts as a SceneDeviceResult, and any SceneDeviceResult
 * received here finishes the page.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean.SceneDeviceResult
import com.quavoto.smartlight.databinding.ActivitySceneGroupListBinding
import com.quavoto.smartlight.device.bean.GroupSelectBean
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.scene.adapter.SceneGroupListAdapter
import com.quavoto.smartlight.scene.presenter.SceneGroupListPresenter
import com.quavoto.smartlight.scene.view.SceneGroupListView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MeshAppUtils.groupNode
import com.quavoto.smartlight.utils.MeshAppUtils.productType
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements SceneGroupListView so the presenter created by createPresenter can deliver the mesh
 * network back through getGroups.
 */
class SceneGroupListActivity : BaseActivityWithPresenter<SceneGroupListPresenter, SceneGroupListView>(), SceneGroupListView {
    /**
     * Rebuilds deviceGroups from scratch on each call, so a repeated query never duplicates rows.
     * A group is considered only when the current mesh API reports at least one model for it, and
     * panel or remote-control groups are never listed.
     */
    override fun getGroups(meshNetwork: MeshNetwork) {
        deviceGroups.clear()
        meshNetwork.groups?.forEach { bean ->
            val api = BleMeshManagerImpl.mMeshManagerApi
            val manager = api?.meshNetwork
            val models = manager?.getModels(bean)
            // Any null link in the API, network or models chain gives size 0, which skips the
            // group.
            val size = if (api != null && manager != null && models != null) {
                models.size
            } else 0
            if (size > 0) {
                // A group whose productType is null passes both checks, because each null check
                // falls back to false.
                if (!(bean.productType?.let { MeshAppUtils.isPanelDevice(it) } ?: false) && !(bean.productType?.let { MeshAppUtils.isRemoteControl(it) } ?: false)) {
                    CHLogUtils.saveAPPLog(TAG, "${bean.id} ${bean.address} ${bean.meshUuid}")
                    // With canRepeat set, groups already in the scene are not hidden, and groups
                    // with groupType 1 are never listed.
                    if (canRepeat) {
                        if (1 != bean.groupType) {
                            // Opened from the fragment, this path also accepts a group that has a
                            // second device when its groupType is 2. The other path does not
                            // accept such groups.
                            if (isFromFragment) {
                                if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(bean)) || MeshAppUtils.isControllerDevice(MeshAppUtils.getDeviceType(bean))
                                    || (MeshAppUtils.isGroupHasSecondDevice(bean) && bean.groupType == 2) || MeshAppUtils.isSmartCurtain(MeshAppUtils.getDeviceType(bean))
                                    || MeshAppUtils.isHuanCaiController(MeshAppUtils.getDeviceType(bean)) || MeshAppUtils.isAirCondition(MeshAppUtils.getDeviceType(bean))
                                ) {
                                    deviceGroups.add(GroupSelectBean(group = bean))
                                }
                            } else {
                                if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(bean)) || MeshAppUtils.isControllerDevice(MeshAppUtils.getDeviceType(bean)) || MeshAppUtils.isSmartCurtain(MeshAppUtils.getDeviceType(bean))
                                    || MeshAppUtils.isHuanCaiController(MeshAppUtils.getDeviceType(bean)) || MeshAppUtils.isAirCondition(MeshAppUtils.getDeviceType(bean))
                                ) {
                                    deviceGroups.add(GroupSelectBean(group = bean))
                                }
                            }
                        }
                        // Acts like continue for this group, so the duplicate check and the
                        // onlyLightController filter below never run when canRepeat is true.
                        return@forEach
                    }
                    // True only when no existing scene entry has a groupId equal to this group's
                    // address, and an empty list gives true. For example, an entry with groupId
                    // 49153 hides the group at address 49153.
                    val isAdd = sceneDataList?.all {
                        bean.address != it.groupId
                    } ?: true
                    if (!isAdd) {
                        CHLogUtils.saveAPPLog(TAG, "设备已添加 ${bean.address}${bean.name} ")
                        return@forEach
                    }
                    // Without canRepeat, a group is listed only when onlyLightController is true
                    // and groupType is not 1. With onlyLightController false this path adds
                    // nothing.
                    if (1 != bean.groupType && onlyLightController) {
                        if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(bean)) || MeshAppUtils.isControllerDevice(MeshAppUtils.getDeviceType(bean)) || MeshAppUtils.isHuanCaiController(MeshAppUtils.getDeviceType(bean)) || MeshAppUtils.isAirCondition(MeshAppUtils.getDeviceType(bean))) {
                            deviceGroups.add(GroupSelectBean(group = bean))
                        }
                    }
                }
            }
        }
        // A full refresh; the adapter reads the same deviceGroups list that was just rebuilt.
        groupAdapter.notifyDataSetChanged()
    }

    override val mContext: Context
        get() = this

    override val createPresenter: () -> SceneGroupListPresenter = {
        SceneGroupListPresenter(this)
    }

    override val layoutId: Int = R.layout.activity_scene_group_list

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both handlers have their pending callbacks and messages removed in onDestroy.
     */
    private val handlerConnect = BaseActivity.MyHandler(this)

    /**
     * Scene entries passed in by the caller, refilled in initView; getGroups uses their groupId
     * values to hide groups already in the scene when canRepeat is false.
     */
    var sceneDataList = ArrayList<SceneDataResult>()

    /**
     * Forwarded unchanged to the lamp, dual-temperature, curtain, air-condition, socket and
     * HUAN_CAI screens; empty when the extra is missing.
     */
    var sceneCode = ""
    // 能否重复添加
    private var canRepeat = false
    // 参数
    var data: SceneDataResult? = null
    /**
     * Chooses between the two filter sets used in getGroups when canRepeat is true.
     */
    private var isFromFragment = false
    /**
     * True only between onResume and onPause.
     */
    private var mVisible = false

    //只展示灯具和智能控制器，没有中控面板
    private var onlyLightController = false

    /**
     * Inflated on first access, which happens in onCreate when the content view is set.
     */
    private val binding: ActivitySceneGroupListBinding by lazy {
        ActivitySceneGroupListBinding.inflate(layoutInflater)
    }

    /**
     * Mutated in place and never reassigned, so the adapter built from this reference always sees
     * the current rows.
     */
    private val deviceGroups: MutableList<GroupSelectBean> = mutableListOf()

    /**
     * Captures sceneType when first created. initView sets sceneType before anything touches the
     * adapter, including a getGroups callback that arrives during queryGroupsData.
     */
    private val groupAdapter by lazy {
        SceneGroupListAdapter(deviceGroups, sceneType)
    }

    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(getString(R.string.confirm))
        }
    }

    /**
     * Compared with SceneType.ILLUMINOMETER.type to switch between tap-to-select and
     * tap-to-navigate; it defaults to 0 when the extra is absent.
     */
    var sceneType: Int = 0

    /**
     * Makes the title-bar back button call finishView.
     */
    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
    }

    /**
     * The extras are read before registering and querying, so that getGroups sees the final
     * canRepeat, filter flags and sceneDataList when it runs.
     */
    override fun initView() {
        binding.run {
            sceneDataList?.clear()
            canRepeat = intent.getBooleanExtra(CAN_REPEAT, false)
            // The list is copied only when the extra is an ArrayList. Otherwise sceneDataList
            // stays empty and no group is hidden as already added.
            if (intent.getSerializableExtra(SCENE_DATA_RESULT_LIST) is ArrayList<*>) {
                (intent.getSerializableExtra(SCENE_DATA_RESULT_LIST) as ArrayList<SceneDataResult>).forEach { data ->
                    sceneDataList?.add(data)
                }
            }
            // The caller must supply this extra, because casting a missing value to the non-null
            // type throws. getIntentCall always puts a non-null data.
            data = intent.getSerializableExtra(SCENE_DATA_RESULT) as SceneDataResult
            sceneType = intent.getIntExtra(SCENE_TYPE, 0)
            sceneCode = intent.getStringExtra(SCENE_CODE) ?: ""
            isFromFragment = intent.getBooleanExtra(PAGE_FROM, false)
            onlyLightController = intent.getBooleanExtra(ONLY_LIGHT_CONTROLLER, false)

            // In illuminometer scenes a tap only marks a row, and the confirm text shown here
            // finishes the choice.
            if (sceneType == SceneType.ILLUMINOMETER.type) {//光照度触发时需要确认选择
                binding.titleBar.setRightText(getString(R.string.confirm))
                binding.titleBar.setRightTextClickListener {
                    // Only checks that some row is marked. What gets posted is the activity's
                    // data, which the tap handler already filled with the last tapped group.
                    val data = deviceGroups.find {
                        it.isCheck == true
                    }
                    if (data != null) {
                        EventBus.getDefault().post(SceneDeviceResult(this@SceneGroupListActivity.data))
                        finish()
                    }
                }
            }
            // Paired with unregister in onDestroy, so onSceneDeviceResult can receive events while
            // this page exists.
            EventBus.getDefault().register(this@SceneGroupListActivity)
            presenter.queryGroupsData()
            deviceRecyclerView.layoutManager = LinearLayoutManager(deviceRecyclerView.context, LinearLayoutManager.VERTICAL, false)
            deviceRecyclerView.adapter = groupAdapter
            // Each tap overwrites the shared data object's action, group id and group name before
            // deciding where to go. The next screen or the confirm button then sees this group.
            groupAdapter.setOnItemClickListener { adapter, view, position ->
                if (position < 0) return@setOnItemClickListener
                val bean = deviceGroups[position]
                CHLogUtils.saveAPPLog(
                    TAG,
                    "类型 ${bean.group.productType}"
                )
                // The action data is the group's address written as four hex digits, followed by
                // the fixed suffix "2C".
                val sceneData = MeshParserUtils.intToHexString4(bean.group.address) + "2C"
                CHLogUtils.saveAPPLog(
                    TAG,
                    "sceneData $sceneData"
                )
                data?.actionData = sceneData
                data?.groupId = bean.group.address
                data?.groupName = bean.group.name
                // Clears every mark and marks only the tapped row, which gives single selection.
                // It returns before any navigation or controlType change.
                if (sceneType == SceneType.ILLUMINOMETER.type) {
                    deviceGroups.forEach {
                        it.isCheck = false
                    }
                    deviceGroups[position].isCheck = true
                    groupAdapter.notifyDataSetChanged()
                    return@setOnItemClickListener
                }
                // A group node that is an all-in-one second device takes priority over the group's
                // product type. The first matching node sets controlType 23 and leaves the whole
                // click handler, so the when below is skipped.
                val groupNodes = bean.group.groupNode
                // 判断分组下有没有ALL IN ONE 有的话控制类型是23
                if (groupNodes != null && !groupNodes.isEmpty()) {
                    groupNodes.forEach { deviceNode ->
                        if (MeshAppUtils.isAllInOneSecondDevice(MeshAppUtils.getDeviceType(deviceNode))) {
                            data?.controlType = 23
                            SceneRecogniseActivity.getCallIntent(
                                mContext,
                                data
                            )
                            return@setOnItemClickListener
                        }
                    }
                }
                // Runs only when no node matched the check above. The first all-in-one second-plus
                // node sets controlType 28 and opens the same recognition screen.
                if (groupNodes != null && !groupNodes.isEmpty()) {
                    groupNodes.forEach { deviceNode ->
                        if (MeshAppUtils.isAllInOneSecondPlusDevice(MeshAppUtils.getDeviceType(deviceNode))) {
                            data?.controlType = 28
                            SceneRecogniseActivity.getCallIntent(
                                mContext,
                                data
                            )
                            return@setOnItemClickListener
                        }
                    }
                }
                //productType:1:灯具 2:RGB控制类型1 3:RGB控制类型2 4:RGB控制类型3 5:RGB控制类型4 6:RGB控制类型5 7:DALI 8:窃想产品 9:单色 10 双色 11单火线,15色温，20 智能窗帘 21 智能空调
                when (bean.group.productType) {
                    // LAMP and DUAL_TEMPERATURE share SceneLampActivity and differ only in
                    // controlType, 1 versus 15.
                    ProductType.LAMP -> {
                        data?.controlType = 1
                        SceneLampActivity.getCallIntent(
                            mContext,
                            data,
                            sceneCode
                        )
                    }
                    // RGB load type 1 and ZMJ_DEVICE_LUNA_WW_NO_CAMERA both open
                    // SceneRGBOneActivity, with controlType 2 and 16.
                    ProductType.RGB_CONTROLL_LOADTYPE_1 -> {
                        data?.controlType = 2
                        SceneRGBOneActivity.getCallIntent(
                            mContext,
                            data
                        )
                    }
                    ProductType.RGB_CONTROLL_LOADTYPE_2 -> {
                        data?.controlType = 3
                        SceneRGBTwoActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            data, group = bean.group
                        )
                    }
                    // Load types 3, 4 and 5 share SceneRGBThreeActivity, which is told the product
                    // type. controlType 4, 5 and 6 keep them apart in data.
                    ProductType.RGB_CONTROLL_LOADTYPE_3 -> {
                        data?.controlType = 4
                        SceneRGBThreeActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            ProductType.RGB_CONTROLL_LOADTYPE_3,
                            data
                        )
                    }
                    ProductType.RGB_CONTROLL_LOADTYPE_4 -> {
                        data?.controlType = 5
                        SceneRGBThreeActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            ProductType.RGB_CONTROLL_LOADTYPE_4,
                            data
                        )
                    }
                    ProductType.RGB_CONTROLL_LOADTYPE_5 -> {
                        data?.controlType = 6
                        SceneRGBThreeActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            ProductType.RGB_CONTROLL_LOADTYPE_5,
                            data
                        )
                    }
                    ProductType.DAIL -> {
                        data?.controlType = 7
                        SceneDaliActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            data
                        )
                    }
                    // QIE_XIANG and ZMJ_DEVICE_WALL_LIGHT_WW share SceneQieXiangActivity with
                    // controlType 8 and 19.
                    ProductType.QIE_XIANG -> {
                        data?.controlType = 8
                        SceneQieXiangActivity.getCallIntent(
                            mContext,
                            data
                        )
                    }
                    ProductType.MONOCHROME -> {
                        data?.controlType = 9
                        SceneMonochromeActivity.getCallIntent(
                            mContext,
                            data
                        )
                    }
                    ProductType.TWO_TONE -> {
                        data?.controlType = 10
                        SceneTwoToneActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            data
                        )
                    }
                    // All three single-fire variants map to controlType 11 and the same screen.
                    ProductType.SINGLE_FIRE_1,
                    ProductType.SINGLE_FIRE_2,
                    ProductType.SINGLE_FIRE_3 -> {
                        data?.controlType = 11
                        SceneSingleFireActivity.getCallIntent(
                            mContext,
                            data
                        )
                    }
                    // Runs the same two all-in-one node checks and also logs data as JSON. When no
                    // node matches, no screen opens.
                    ProductType.RK_SCENE_RECOGNITION -> {
                        val groupNodes = bean.group.groupNode
                        // 判断分组下有没有ALL IN ONE 有的话控制类型是23
                        if (groupNodes != null && !groupNodes.isEmpty()) {
                            groupNodes.forEach { deviceNode ->
                                if (MeshAppUtils.isAllInOneSecondDevice(MeshAppUtils.getDeviceType(deviceNode))) {
                                    data?.controlType = 23
                                    CHLogUtils.saveAPPLog(TAG, "${Gson().toJson(data)}1///")
                                    SceneRecogniseActivity.getCallIntent(
                                        mContext,
                                        data
                                    )
                                    return@setOnItemClickListener
                                }
                            }
                        }
                        if (groupNodes != null && !groupNodes.isEmpty()) {
                            groupNodes.forEach { deviceNode ->
                                if (MeshAppUtils.isAllInOneSecondPlusDevice(MeshAppUtils.getDeviceType(deviceNode))) {
                                    data?.controlType = 28
                                    CHLogUtils.saveAPPLog(TAG, "${Gson().toJson(data)}///")
                                    SceneRecogniseActivity.getCallIntent(
                                        mContext,
                                        data
                                    )
                                    return@setOnItemClickListener
                                }
                            }
                        }
                    }
                    ProductType.DUAL_TEMPERATURE -> {
                        data?.controlType = 15
                        SceneLampActivity.getCallIntent(
                            mContext,
                            data,
                            sceneCode
                        )
                    }
                    ProductType.ZMJ_DEVICE_WALL_LIGHT_WW -> {
                        data?.controlType = 19
                        SceneQieXiangActivity.getCallIntent(
                            mContext,
                            data
                        )
                    }
                    ProductType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA -> {
                        data?.controlType = 16
                        SceneRGBOneActivity.getCallIntent(
                            mContext,
                            data
                        )
                    }
                    ProductType.ZMJ_DEVICE_SHELF_LIGHT -> {
                        data?.controlType = 17
                        SceneShelfLightActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            data
                        )
                    }
                    ProductType.TWO_TONE_TWO -> {
                        data?.controlType = 18
                        SceneTwoToneTwoActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            data
                        )
                    }
                    // Curtain, air-condition, socket and HUAN_CAI screens also receive sceneCode,
                    // like the lamp screen.
                    ProductType.SMART_CURTAIN -> {
                        data?.controlType = 20
                        SceneCurtainActivity.getCallIntent(
                            mContext,
                            data,
                            sceneCode
                        )
                    }
                    ProductType.AIR_CONDITION -> {
                        data?.controlType = 21
                        SceneAirConditionActivity.getCallIntent(
                            mContext,
                            data,
                            sceneCode
                        )
                    }
                    ProductType.TWO_TONE_TWO_YUN_SHU -> {
                        data?.controlType = 25
                        SceneTwoToneTwoYunShuActivity.getCallIntent(
                            mContext,
                            PageSource.GROUP,
                            data
                        )
                    }
                    ProductType.SMART_SOCKET -> {
                        data?.controlType = 24
                        SceneSocketActivity.getCallIntent(
                            mContext,
                            data,
                            sceneCode
                        )
                    }
                    ProductType.HUAN_CAI -> {
                        data?.controlType = 26
                        SceneHuancaiControllerActivity.getCallIntent(
                            mContext,
                            data,
                            sceneCode
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The extra keys are private, so getIntentCall is the only way shown here to fill them in the
     * form initView reads.
     */
    companion object {
        private const val SCENE_DATA_RESULT_LIST = "SCENE_DATA_RESULT_LIST"
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"
        private const val SCENE_TYPE = "SCENE_TYPE"
        private const val SCENE_CODE = "SCENE_CODE"
        private const val PAGE_FROM = "PAGE_FROM"
        /**
         * When true, getGroups skips the already-in-scene check.
         */
        private const val CAN_REPEAT = "CAN_REPEAT" //是否可以重复添加 true可以添加
        /**
         * When true and canRepeat is false, getGroups lists lamp, controller, HUAN_CAI and
         * air-condition groups.
         */
        private const val ONLY_LIGHT_CONTROLLER = "ONLY_LIGHT_CONTROLLER" //是否只展示灯具和智能控制器(没有中控面板)


        /**
         * Starts this page from any Context by packing every argument into the intent's extras.
         * list and data go in as serializable extras, and initView casts them back.
         */
        fun getIntentCall(
            context: Context, list: ArrayList<SceneDataResult>,
            data: SceneDataResult, sceneType: Int,
            sceneCode: String, canRepeat: Boolean, isFromFragment: Boolean, onlyLightController: Boolean? = false
        ) {
            context.run {
                Intent(context, SceneGroupListActivity::class.java).run {
                    putExtra(SCENE_DATA_RESULT_LIST, list)
                    putExtra(SCENE_DATA_RESULT, data)
                    putExtra(SCENE_TYPE, sceneType)
                    putExtra(SCENE_CODE, sceneCode)
                    putExtra(CAN_REPEAT, canRepeat)
                    putExtra(PAGE_FROM, isFromFragment)
                    // onlyLightController is nullable. A null value makes getBooleanExtra return
                    // its default, false, in initView.
                    putExtra(ONLY_LIGHT_CONTROLLER, onlyLightController)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * The content view comes from the lazily inflated binding, which is the same instance initView
     * later uses for the title bar and list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            setContentView(root)
        }
    }

    /**
     * Clears both handlers and unregisters from EventBus, matching the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        handlerConnect.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Marks the page as not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    /**
     * Marks the page as in the foreground again.
     */
    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    /**
     * Delivered on the main thread. Any SceneDeviceResult posted while this page is registered
     * closes it, including the one its own confirm button posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneDeviceResult(sceneDeviceResult: SceneDeviceResult) {
        // Skips the finish and the log when the page is already finishing.
        if (!this@SceneGroupListActivity.isFinishing) {
            finish()
            CHLogUtils.saveAPPLog(this.TAG, "销毁中间页面")
        }
    }
}
