/*
 * Shows and drives the settings screen for one mesh light group: it takes a DeviceGroup from its
 * launching Intent, decides which settings rows to show from the selected group's groupType and
 * product type, and sends each tap either to GroupSetPresenter (switching, curtain, power-off
 * memory, rename) or to another settings screen. Each onResume re-runs that visibility logic, asks
 * the presenter for group details and fetches the group's server record, whose JSON groupData sets
 * the selected state of the on/off, curtain, power-off, energy, auto-mode, master/slave and
 * detect-mode rows. The presenter reports back through the GroupSetView overrides, which update
 * button selection and groupSize; most actions show a "no device" toast while groupSize is 0.
 * State is shared with the rest of the app through BleMeshManagerImpl.mSelectedGroup and
 * ModifyMeshManager's selected mesh and cached meshGroupModel.
 */
package com.quavoto.smartlight.device.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.constant.Constants
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.constant.UserAdvanceConfigurationMenuList
import com.quavoto.smartlight.databinding.ActivityGroupSetBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.mvp.presenter.GroupSetPresenter
import com.quavoto.smartlight.device.mvp.view.GroupSetView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.ui.SceneRecognitionSceneActivity
import com.quavoto.smartlight.more.ui.EnergySettingNewActivity
import com.quavoto.smartlight.more.ui.EnergySettingsActivity
import com.quavoto.smartlight.set.ui.BrightSettingActivity
import com.quavoto.smartlight.set.ui.ColorSelectDaliActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneTwoActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneTwoYunShuActivity
import com.quavoto.smartlight.set.ui.ColorTemperatureRangeActivity
import com.quavoto.smartlight.set.ui.ControllerRGBOneActivity
import com.quavoto.smartlight.set.ui.ControllerRGBThreeActivity
import com.quavoto.smartlight.set.ui.ControllerRGBTwoActivity
import com.quavoto.smartlight.set.ui.LightSettingActivity
import com.quavoto.smartlight.set.ui.SceneGradientTimeSettingActivity
import com.quavoto.smartlight.set.ui.SelectMonochromeActivity
import com.quavoto.smartlight.set.ui.ShelfLightSettingActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.Group
import org.greenrobot.eventbus.EventBus

/**
 * 分组设置页（继承 [BaseActivityWithPresenter]）：重命名、成员、场景、开关、断电记忆、灯光/能源等设置入口；
 * 操作经 [GroupSetPresenter] 下发。
 */
class GroupSetActivity : BaseActivityWithPresenter<GroupSetPresenter, GroupSetView>(), GroupSetView {
    /** 当前分组 */
    private var deviceGroup: DeviceGroup? = null

    /** 组内设备数量 */
    private var groupSize: Int = 0
    /** 是否普通分组 */
    private var isNormalGroup: Boolean = false
    /** 是否特殊分组 */
    private var isSpecialGroup: Boolean = false
    /** 是否场景分组 */
    private var isSceneSetting: Boolean = false
    /** 是否窗帘分组 */
    private var isCurtainGroup: Boolean = false
    /** 是否空调分组 */
    private var isAirConditionGroup: Boolean = false
    /** 产品类型 */
    private var productType: ProductType = ProductType.NONE
    /** 场景检测模式：0 普通，1 play */
    private var sceneModeSelect: Int? = 0
    /** 主从设备 UUID */
    var masteSlaveUUid: String = ""
    /** 用户高级配置菜单列表 */
    var customList: ArrayList<String> = ArrayList()

    /** 查询分组设置信息是否成功 */
    var queryGridGroupStatus: Boolean = false

    /** 分组信息模型 */
    private var meshGroupModel: MeshGroupModel? = null

    /** 上次关灯时间（秒） */
    private var optionTime: Long = 0

    /**
     * The presenter is given this activity as its view, so its results come back through the
     * GroupSetView overrides further down (openLightSwitch, getModelSize, reNameSuccess and the
     * others).
     */
    override val createPresenter: () -> GroupSetPresenter = {
        GroupSetPresenter(this)
    }

    /** 组重命名弹窗 */
    private val reNameDialog by lazy {
        // Built lazily, so the dialog exists only once a user with a permitted role first opens
        // rename from renameIsAdminMesh; setNeedFilter(true, 1) is passed to InputDialog as it
        // stands.
        InputDialog(this).apply {
            setNeedFilter(true, 1)
            setTitle(resources.getString(R.string.group_rename))
        }
    }
    /** 场景模式设置提示弹窗 */
    private val sceneModeSettingDialog: HintDialog by lazy {
        // Content is left blank here and filled in queryRKUnSetSceneSuccess with the list of unset
        // scene names before each show. The confirm listener reads deviceGroup when the button is
        // pressed, not when the dialog is built, so it opens scene recognition for the group
        // loaded in initView.
        HintDialog(this, false).apply {
            setTitle(getString(R.string.scene_mode_set_title))
            setContent("")
            setCancel(resources.getString(R.string.str_no_set));
            setSure(resources.getString(R.string.str_go_set));
            setConfirmListener {
                SceneRecognitionSceneActivity.getCallIntent(mContext, deviceGroup = deviceGroup)
            }
        }

    }

    /**
     * Inflated on first access; onCreate sets its root as the content view, so every listener and
     * network callback below works on the same on-screen views.
     */
    private val binding: ActivityGroupSetBinding by lazy { ActivityGroupSetBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view comes from the binding's root, not from layoutId, so binding's views
        // are the ones the user sees.
        setContentView(binding.getRoot())
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override val layoutId: Int
        get() = R.layout.activity_group_set;

    /**
     * The activity itself serves as the Context for starting the other settings screens and for
     * building dialogs.
     */
    override val mContext: Context get() = this

    override fun initView() {
        with(binding) {
            // With no EXTRA_GROUP extra deviceGroup stays null: the name label is blank and the
            // actions that use deviceGroup?.let or a null check do nothing.
            deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
            groupNameTv.text = deviceGroup?.group?.name
            var group: Group? = BleMeshManagerImpl.mSelectedGroup
            // The unset-scene query uses the globally selected group's address, not deviceGroup's,
            // and sends -1 when no group is selected; the answer arrives in
            // queryRKUnSetSceneSuccess or queryRKUnSetSceneFail.
            presenter.queryRKGroupUnSetSceneInfo(group?.address ?: -1)
        }
    }

    /** 根据 groupType 判断分组类型，并按产品类型显隐各功能区 */
    private fun pageProcess() {
        with(binding) {
            // groupType codes read here: 0 normal, 1 special, 2 scene, 5 curtain, 6 air
            // conditioner. Each flag tests a different code, so for one groupType value at most
            // one flag is true, and all are false when no group is selected or the code is any
            // other value.
            isNormalGroup = null != BleMeshManagerImpl.mSelectedGroup && 0 == BleMeshManagerImpl.mSelectedGroup?.groupType
            isSpecialGroup = null != BleMeshManagerImpl.mSelectedGroup && 1 == BleMeshManagerImpl.mSelectedGroup?.groupType
            isSceneSetting = null != BleMeshManagerImpl.mSelectedGroup && 2 == BleMeshManagerImpl.mSelectedGroup?.groupType
            isCurtainGroup = null != BleMeshManagerImpl.mSelectedGroup && 5 == BleMeshManagerImpl.mSelectedGroup?.groupType
            isAirConditionGroup = null != BleMeshManagerImpl.mSelectedGroup && 6 == BleMeshManagerImpl.mSelectedGroup?.groupType
            // Product type comes from deviceGroup's group, while the group kind above comes from
            // BleMeshManagerImpl.mSelectedGroup; both are assumed to describe the same group.
            productType = MeshAppUtils.getProductType(deviceGroup?.group)
            // The light row is shown for normal and special groups, except a normal group of
            // HUAN_CAI product; for example a special HUAN_CAI group still shows it.
            if (isNormalGroup || isSpecialGroup) {
                lightRl.visibility = android.view.View.VISIBLE
                if (isNormalGroup && productType == ProductType.HUAN_CAI) lightRl.visibility = android.view.View.GONE
            } else lightRl.visibility = android.view.View.GONE

            lightSetTv.visibility = if (isNormalGroup) android.view.View.VISIBLE else android.view.View.GONE
            llCurtain.visibility = if (isCurtainGroup) android.view.View.VISIBLE else android.view.View.GONE
            tvAirCondition.visibility = if (isAirConditionGroup) android.view.View.VISIBLE else android.view.View.GONE

            // isShow is a scratch value reused for several rows below; each section assigns it
            // afresh before setting its row's visibility.
            var isShow = isNormalGroup || isSpecialGroup

            var hasEnergySetting = false
            var hasFullAutomaticMode = false
            // Energy and full-auto rows need a normal LAMP or DUAL_TEMPERATURE group in which at
            // least one member type has a camera; a special group gets the energy row but never
            // the full-auto row.
            if (isNormalGroup) {
                when (productType) {

                    ProductType.LAMP, ProductType.DUAL_TEMPERATURE -> {
                        val pTypes = MeshAppUtils.getGroupType(deviceGroup?.group)
                        for (type in pTypes) {
                            if (MeshAppUtils.hasCamera(type)) {
                                hasEnergySetting = true
                                hasFullAutomaticMode = true
                            }
                        }
                    }

                    else -> {
                    }
                }
            } else {
                if (isSpecialGroup) {
                    hasEnergySetting = true
                }
            }
            // The also block only applies the energy row's visibility; hasEnergySetting keeps its
            // value.
            hasEnergySetting = hasEnergySetting.also {
                energySetLayout.visibility = if (it) android.view.View.VISIBLE else android.view.View.GONE
            }

            fullAutomaticModeRl.visibility = if (hasFullAutomaticMode) android.view.View.VISIBLE else android.view.View.GONE

            //场景分组显示场景设置与检测模式
            if (isSceneSetting) {
                sceneSettingRl.visibility = android.view.View.VISIBLE
                rlDetectMode.visibility = android.view.View.VISIBLE
            } else {
                sceneSettingRl.visibility = android.view.View.GONE
                rlDetectMode.visibility = android.view.View.GONE
            }

            //断电记忆
            if ("App" == DeviceType.ONE.type || "App" == DeviceType.NINE.type) {
                if (isNormalGroup || isSpecialGroup) {
                    isShow = true
                    if (isNormalGroup && productType == ProductType.HUAN_CAI) isShow = false
                } else {
                    isShow = false
                }
            } else {
                isShow = false
            }
            powerOffRl.visibility = if (isShow) android.view.View.VISIBLE else android.view.View.GONE

            //判断灯是否带主从模式
            isShow = when {
                isNormalGroup -> {
                    when (productType) {

                        ProductType.LAMP, ProductType.DUAL_TEMPERATURE -> {
                            var hasCamera = false
                            val pTypes = MeshAppUtils.getGroupType(deviceGroup?.group)
                            for (type in pTypes) {
                                if (MeshAppUtils.hasCamera(type)) hasCamera = true
                            }

                            if ("App" == DeviceType.TWO.type
                                    || "App" == DeviceType.THREE.type
                                    || "App" == DeviceType.TEN.type
                                    || "App" == DeviceType.TWELVE.type
                                    || "App" == DeviceType.THIRTEEN.type
                                    || "App" == DeviceType.FOURTEEN.type
                                    || "App" == DeviceType.FIFTEEN.type
                                    || "App" == DeviceType.SIXTEEN.type
                                    || "App" == DeviceType.SEVENTEEN.type
                            ) {
                                BleMeshManagerImpl.mSelectedGroup?.apply {
                                    val pType = MeshAppUtils.getDeviceType(this)
                                    if (MeshAppUtils.isMeta1OneCamera(pType)) {
                                        hasCamera = false
                                    }
                                }
                            }
                            hasCamera
                        }
                        else -> {
                            false
                        }
                    }
                }
                else -> {
                    false
                }
            }

            masterSlaveRl.visibility = if (isShow) android.view.View.VISIBLE else android.view.View.GONE

            // The custom-function row starts hidden on every pageProcess run;
            // appQueryUserAdvanceSetting can show it later once its response lists the USER_CUSTOM
            // entry.
            setLightLimitTv.visibility = android.view.View.GONE
            if (isNormalGroup) {    //查询用户高级配置
                when (productType) {
                    ProductType.LAMP, ProductType.DUAL_TEMPERATURE -> appQueryUserAdvanceSetting()
                    else -> {

                    }
                }
            }


            // Colour temperature range is shown only for normal groups of RGB_CONTROLL_LOADTYPE_2,
            // RGB_CONTROLL_LOADTYPE_5, DAIL or TWO_TONE; every other case hides it.
            isShow = if (isNormalGroup) {
                when (productType) {
                    ProductType.RGB_CONTROLL_LOADTYPE_2, ProductType.RGB_CONTROLL_LOADTYPE_5, ProductType.DAIL, ProductType.TWO_TONE -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            } else {
                false
            }

            colorTemperatureRange.visibility = if (isShow) android.view.View.VISIBLE else android.view.View.GONE

            //固件升级
            if ("App" == DeviceType.ONE.type || "App" == DeviceType.TWO.type) {
                isShow = when {
                    (isNormalGroup || isSpecialGroup) -> {
                        true
                    }
                    else -> {
                        (isNormalGroup || isSpecialGroup)
                    }
                }
            } else {
                isShow = when {
                    (isNormalGroup || isSpecialGroup) -> {
                        true
                    }
                    else -> {
                        (isNormalGroup || isSpecialGroup)
                    }

                }
            }
            if (isNormalGroup && productType == ProductType.HUAN_CAI) isShow = false
            if (isShow) {
                moreFirmwareUpdate.visibility = android.view.View.VISIBLE
            } else {
                moreFirmwareUpdate.visibility = android.view.View.GONE
            }
        }
    }

    /**
     * Only wires click listeners; no request is sent until a row is tapped.
     */
    override fun initData() {
        with(binding) {
            /** 返回 */
            titleBar.setBackImageClickListener { finish() }

            //重命名
            layoutRename.setOnClickListener { renameIsAdminMesh() }

            /**成员管理*/
            layoutMember.setOnClickListener {
                // Opens group member management; does nothing if no group came with the Intent.
                deviceGroup?.let { GroupDetailActivity.getIntentCall(mContext, it) }
            }

            //场景设置
            sceneSettingRl.setOnClickListener {
                // groupSize is set only by getModelSize; until the presenter reports a size it
                // stays 0 and this row shows the no-device toast.
                if (groupSize > 0) {
                    deviceGroup?.let {
                        SceneRecognitionSceneActivity.getCallIntent(this@GroupSetActivity, deviceGroup = it)
                    }
                } else {
                    ToastMaker.showMessage(R.string.no_device)
                }
            }

            //场景开关
            sceneOpenBtn.setOnClickListener { modifyGroup(1) }
            // Both scene buttons go through modifyGroup, which changes their selected state only
            // after the server confirms.
            sceneCloseBtn.setOnClickListener { modifyGroup(0) }

            //主从设置
            masterSlaveRl.setOnClickListener {
                deviceGroup?.let {
                    // queryGridGroupStatus is true only after the group query in onResume
                    // succeeded; masteSlaveUUid may still be empty when the group has no master
                    // device in controlMode 2.
                    if (queryGridGroupStatus) {
                        MasterSlaveActivity.getIntentCall(this@GroupSetActivity, it, masteSlaveUUid)
                    } else {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                }
            }

            //窗帘组
            openBtnCurtain.setOnClickListener {
                if (groupSize == 0) {
                    ToastMaker.showMessage(R.string.no_device)
                } else {
                    // Curtain command codes: 1 open, 2 stop, 0 close, the same codes
                    // openCurtainSwitch uses to update the buttons.
                    presenter.openCurtainSwitch(deviceGroup?.group, 1)
                }
            }
            stopCurtain.setOnClickListener {
                if (groupSize == 0) {
                    ToastMaker.showMessage(R.string.no_device)
                } else {
                    presenter.openCurtainSwitch(deviceGroup?.group, 2)
                }
            }
            closeBtnCurtain.setOnClickListener {
                if (groupSize == 0) {
                    ToastMaker.showMessage(R.string.no_device)
                } else {
                    presenter.openCurtainSwitch(deviceGroup?.group, 0)
                }
            }

            //灯的开关，关灯 3 秒内再开灯时弹出提示
            openBtn.setOnClickListener {
                // Times are whole seconds. Example: close sent at 100 stores optionTime 100; open
                // at 103 gives 3, not above 3, so the dialog shows; open at 104 gives 4 and the
                // command is sent. optionTime starts at 0, so the first open passes; within the
                // window the dialog shows even for an empty group.
                if (System.currentTimeMillis() / 1000 - optionTime > 3L) {
                    if (groupSize == 0) {
                        ToastMaker.showMessage(R.string.no_device)
                    } else {
                        presenter.openLightSwitch(deviceGroup?.group, true)
                    }
                } else {
                    openDialog.show()
                }
            }
            closeBtn.setOnClickListener {
                if (groupSize == 0) {
                    ToastMaker.showMessage(R.string.no_device)
                } else {
                    presenter.openLightSwitch(deviceGroup?.group, false)
                    // optionTime is recorded when the close command is sent, not when the
                    // presenter confirms it, and only if the group has devices.
                    optionTime = System.currentTimeMillis() / 1000
                }
            }

            // 断电记忆
            powerOffOpenBtn.setOnClickListener {
                if (groupSize == 0) {
                    ToastMaker.showMessage(R.string.no_device)
                } else {
                    // Power-off memory codes: 1 on, 0 off; the outcome comes back through
                    // openPowerOffSwitch.
                    presenter.setPowerOffHoldSwitch(deviceGroup?.group, 1)
                }
            }
            powerOffCloseBtn.setOnClickListener {
                if (groupSize == 0) {
                    ToastMaker.showMessage(R.string.no_device)
                } else {
                    presenter.setPowerOffHoldSwitch(deviceGroup?.group, 0)
                }
            }

            /** 灯光设置：按产品类型跳转到对应设置界面 */
            lightSetTv.setOnClickListener {
                if (groupSize == 0) {
                    ToastMaker.showMessage(R.string.no_device)
                    return@setOnClickListener
                }
                // Product type is read again at tap time rather than reusing the value pageProcess
                // computed on resume.
                productType = MeshAppUtils.getProductType(deviceGroup?.group)
                CHLogUtils.saveAPPLog(TAG, "设备类型 $productType")
                when (productType) {
                    // Only the LAMP/DUAL_TEMPERATURE and RGB_CONTROLL_LOADTYPE_2 branches hand the
                    // group to the target screen; the others pass PageSource.GROUP, with the
                    // deviceGroup check only gating the jump. Product types not listed do nothing.
                    ProductType.LAMP, ProductType.DUAL_TEMPERATURE -> {
                        if (deviceGroup != null) {
                            LightSettingActivity.getCallIntent(mContext, deviceGroup!!)
                        }
                    }
                    ProductType.RGB_CONTROLL_LOADTYPE_2 -> {
                        deviceGroup?.let {
                            ControllerRGBTwoActivity.getCallIntent(mContext, PageSource.GROUP, extraGroup = it)
                        }
                    }
                    ProductType.RGB_CONTROLL_LOADTYPE_5 -> {
                        if (deviceGroup != null) {
                            ControllerRGBThreeActivity.getCallIntent(mContext, PageSource.GROUP, ProductType.RGB_CONTROLL_LOADTYPE_5)
                        }
                    }
                    ProductType.DAIL -> {
                        if (deviceGroup != null) {
                            ColorSelectDaliActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                    }
                    ProductType.TWO_TONE -> {
                        if (deviceGroup != null) {
                            ColorSelectTwoToneActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                    }
                    ProductType.QIE_XIANG -> {
                        if (deviceGroup != null) {
                            BrightSettingActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                    }
                    ProductType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA -> {
                        if (deviceGroup != null) {
                            BrightSettingActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                    }
                    ProductType.ZMJ_DEVICE_WALL_LIGHT_WW -> {
                        if (deviceGroup != null) {
                            BrightSettingActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                    }
                    ProductType.RGB_CONTROLL_LOADTYPE_1 -> {
                        if (deviceGroup != null) {
                            ControllerRGBOneActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                    }
                    ProductType.RGB_CONTROLL_LOADTYPE_3 -> {
                        if (deviceGroup != null) {
                            ControllerRGBThreeActivity.getCallIntent(mContext, PageSource.GROUP, ProductType.RGB_CONTROLL_LOADTYPE_3)
                        }
                    }
                    ProductType.RGB_CONTROLL_LOADTYPE_4 -> {
                        if (deviceGroup != null) {
                            ControllerRGBThreeActivity.getCallIntent(mContext, PageSource.GROUP, ProductType.RGB_CONTROLL_LOADTYPE_4)
                        }
                    }
                    ProductType.MONOCHROME -> {
                        if (deviceGroup != null) {
                            SelectMonochromeActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                    }
                    ProductType.ZMJ_DEVICE_SHELF_LIGHT -> {
                        if (deviceGroup != null) {
                            ShelfLightSettingActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                    }
                    ProductType.TWO_TONE_TWO -> {
                        if (deviceGroup != null) {
                            ColorSelectTwoToneTwoActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                    }
                    ProductType.TWO_TONE_TWO_YUN_SHU -> {
                        if (deviceGroup != null) {
                            ColorSelectTwoToneTwoYunShuActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                    }
                    ProductType.HUAN_CAI -> {
                        if (deviceGroup != null) {
                            HuancaiControllerSettingActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                    }
                    else -> {
                    }
                }
            }

            //能源设置，演示模式下不可进入
            energySetLayout.setOnClickListener {
                try {
                    if (groupSize == 0) {
                        ToastMaker.showMessage(R.string.no_device)
                        return@setOnClickListener
                    }
                    // If the onResume query has not yet stored meshGroupModel, the !! throws and
                    // the catch below only logs, so the tap does nothing; malformed groupData ends
                    // the same way.
                    val data = Gson().fromJson(meshGroupModel!!.groupData, MeshGroupModel.GroupData::class.java)
                    // Demo mode blocks entry. Example: onceLightOn 0, colorSensing 1, intervalTime
                    // 540 gives 540 / 60 = 9, below 10, so the toast shows; intervalTime 600 gives
                    // 10 and entry is allowed.
                    if (data.onceLightOn == 0 && data.colorSensing == 1 && data.intervalTime / 60 < 10L) {
                        ToastMaker.showMessage(getString(R.string.luminaire_is_demo_mode))
                        return@setOnClickListener
                    }
                    // The DeviceType.SEVEN build opens the older energy screen with the parsed
                    // data; all others open the newer screen with the group and PageFrom.GROUP and
                    // no parsed data.
                    if ("App" == DeviceType.SEVEN.type) {
                        EnergySettingsActivity.getCallIntent(mContext, deviceGroup, data)
                    } else {
                        EnergySettingNewActivity.getCallIntent(mContext, null, deviceGroup, PageFrom.GROUP)
                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "groupData 解析出错：" + e.message)
                }
            }

            //全自动模式
            fullAutomaticModeRl.setOnClickListener {
                try {
                    if (groupSize == 0) {
                        ToastMaker.showMessage(R.string.no_device)
                        return@setOnClickListener
                    }
                    deviceGroup?.let { ColorAutoTestActivity.getCallIntent(mContext, it) }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "groupData 解析出错：" + e.message)
                }
            }

            //用户自定义功能
            setLightLimitTv.setOnClickListener {
                if (groupSize == 0) {
                    ToastMaker.showMessage(R.string.no_device)
                } else {
                    // Passes customList as filled by appQueryUserAdvanceSetting; it is empty if
                    // that query has not succeeded with a menu list.
                    CustomFunctionActivity.getCallIntent(mContext, null, PageFrom.GROUP, deviceGroup, customList)
                }
            }

            //色温范围设置
            colorTemperatureRange.setOnClickListener {
                if (deviceGroup != null) {
                    ColorTemperatureRangeActivity.getCallIntent(mContext, PageSource.GROUP)
                }
            }

            /*渐变时间设置**/
            tvGradientTime.setOnClickListener {
                SceneGradientTimeSettingActivity.getCallIntent(mContext, PageSource.GROUP)
            }

            //检测模式
            rlDetectMode.setOnClickListener {
                // Detect mode opens only once onResume's group query has stored meshGroupModel.
                meshGroupModel?.let { SceneDeviceDectModeSettingActivity.getCallIntentGroup(mContext, it) }
            }

            //固件升级
            moreFirmwareUpdate.setOnClickListener {
                // The address is null when no group came with the Intent.
                DeviceTypeActivity.getCallIntent(mContext, true, deviceGroup?.group?.address)
            }

            /*空调组**/
            tvAirCondition.setOnClickListener {
                AirConditionControlActivity.getCallIntent(mContext, PageSource.GROUP)
            }
        }
    }

    override fun onResume() {
        with(binding){
            super.onResume()
            // pageProcess runs before the group query so isCurtainGroup is set when the response
            // callback below chooses between curtain and light buttons.
            pageProcess()
            presenter.getGroupDetail(deviceGroup?.group)
            // Both ids are turned to text with toString on nullable values, so a missing mesh or
            // group is sent as the text null.
            SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), deviceGroup?.group?.address.toString())
                    .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(this@GroupSetActivity, true) {
                        override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                            val httpMode = t
                            if (httpMode.isSuccess) {
                                // queryGridGroupStatus becomes true on any successful response,
                                // even one with no data, and false on an unsuccessful one.
                                queryGridGroupStatus = true
                                if (httpMode.data != null) {
                                    // The model is also cached in ModifyMeshManager, where other
                                    // code can read it; the local copy feeds the energy and
                                    // detect-mode taps.
                                    ModifyMeshManager.meshGroupModel = httpMode.data
                                    meshGroupModel = httpMode.data
                                    val mode = meshGroupModel ?: return
                                    try {
                                        // Gson returns null for null or empty JSON, hence the null
                                        // checks below; malformed JSON throws, and the catch
                                        // leaves every later indicator as it was.
                                        val groupData = Gson().fromJson(mode.groupData, MeshGroupModel.GroupData::class.java)
                                        // Curtain power codes: 1 open, 0 closed, 2 stopped; any
                                        // other value or null data leaves the curtain buttons
                                        // unchanged. For other groups power 1 selects on and
                                        // everything else, null included, selects off.
                                        if (isCurtainGroup) {
                                            if (null != groupData && 1 == groupData.power) {
                                                openBtnCurtain.isSelected = true
                                                closeBtnCurtain.isSelected = false
                                                stopCurtain.isSelected = false
                                            } else if (null != groupData && 0 == groupData.power) {
                                                openBtnCurtain.isSelected = false
                                                closeBtnCurtain.isSelected = true
                                                stopCurtain.isSelected = false
                                            } else if (null != groupData && 2 == groupData.power) {
                                                openBtnCurtain.isSelected = false
                                                closeBtnCurtain.isSelected = false
                                                stopCurtain.isSelected = true
                                            }
                                        } else if (null != groupData && 1 == groupData.power) {
                                            openBtn.isSelected = true
                                            closeBtn.isSelected = false
                                        } else {
                                            openBtn.isSelected = false
                                            closeBtn.isSelected = true
                                        }
                                        // Scene switch state comes from the model itself, not from
                                        // groupData, so it is applied even when groupData is null.
                                        sceneSwitch(mode.sceneEnable)
                                        if (null != groupData && 1 == groupData.duandian) {
                                            powerOffOpenBtn.isSelected = true
                                            powerOffCloseBtn.isSelected = false
                                        } else {
                                            powerOffOpenBtn.isSelected = false
                                            powerOffCloseBtn.isSelected = true
                                        }

                                        // Only an explicit energyPower of 0 shows closed; null
                                        // data or any other value shows open.
                                        if (null != groupData && 0 == groupData.energyPower) {
                                            energySetStatusTv.setText(R.string.str_close)
                                        } else {
                                            energySetStatusTv.setText(R.string.str_open)
                                        }

                                        // Full-auto shows open only for colorSensing 1.
                                        if (null != groupData && 1 == groupData.colorSensing) autoModeTv.setText(R.string.str_open)
                                        else autoModeTv.setText(R.string.str_close)

                                        val groupMasterDevice = mode.groupMasterDevice
                                        CHLogUtils.saveAPPLog(TAG, "groupMasterDevice $groupMasterDevice")
                                        // A master device is shown only in controlMode 2;
                                        // otherwise the label and masteSlaveUUid are cleared, and
                                        // master/slave then opens with an empty uuid.
                                        if (null != groupMasterDevice && 2 == groupMasterDevice.controlMode) {
                                            masterSlaveTv.text = groupMasterDevice.deviceName
                                            masteSlaveUUid = groupMasterDevice.uuid
                                        } else {
                                            masterSlaveTv.text = ""
                                            masteSlaveUUid = ""
                                        }

                                        // Detect mode: 0 normal, 1 play, anything else or null
                                        // leaves the label blank.
                                        sceneModeSelect = mode.sceneModeSelect
                                        if (null != sceneModeSelect && 0 == sceneModeSelect) tvDetectMode.text = getString(R.string.detect_mode_normal)
                                        else if (null != sceneModeSelect && 1 == sceneModeSelect) tvDetectMode.text = getString(R.string.detect_mode_play)
                                        else tvDetectMode.text = ""


                                    } catch (e: Exception) {
                                        CHLogUtils.saveAPPLog(TAG, "GroupData 解析出错：" + e.message)
                                    }
                                }
                            } else {
                                queryGridGroupStatus = false
                                CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：" + httpMode.code)
                            }
                        }

                    })
            // The device query only logs each returned record; it does not change groupSize or any
            // view.
            appGridGroupQueryDevice()
        }
    }

    /**
     * 控制灯组 开关
     *
     * @param open true开灯 false 关灯
     */
    override fun openLightSwitch(open: Boolean) {
        // Presenter callback after a light command; marks the matching button and shows a success
        // toast.
        binding.apply {
            if (open) {
                openBtn.isSelected = true
                closeBtn.isSelected = false
            } else {
                openBtn.isSelected = false
                closeBtn.isSelected = true
            }
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    override fun reNameSuccess(groupName: String) {
        binding.groupNameTv.text = groupName

        // The label changes at once; the refresh event with an empty tag is posted on the main
        // looper 500 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            val tag = ""
            val eventApp = EventAppBean.RefreshSingleMesh(tag)

            // 发送 EventBus 事件
            EventBus.getDefault().post(eventApp)
        }, 500)

    }

    @SuppressLint("SetTextI18n")
    override fun getModelSize(size: Int,
    ) {
        groupSize = size
        // Sets groupSize, the gate for most actions; the label is the number, two spaces, then the
        // devices-number string, e.g. 3 followed by that text.
        binding.groupNumberTv.text = "$size  ${resources.getString(R.string.str_devices_number)}"
    }

    /**
     * 控制窗帘组 开关
     *
     * @param i 0关 1开 2暂停
     */
    override fun openCurtainSwitch(i: Int) {
        binding.apply {
            // Uses the same codes as the curtain buttons; any other value leaves all three
            // unchanged.
            when (i) {
                0 -> {
                    openBtnCurtain.isSelected = false
                    closeBtnCurtain.isSelected = true
                    stopCurtain.isSelected = false
                }
                1 -> {
                    openBtnCurtain.isSelected = true
                    closeBtnCurtain.isSelected = false
                    stopCurtain.isSelected = false
                }
                2 -> {
                    openBtnCurtain.isSelected = false
                    closeBtnCurtain.isSelected = false
                    stopCurtain.isSelected = true
                }
            }
        }

    }

    /**
     * 控制场景开关
     *
     * @param isOpen 1 开，其他 关
     */
    fun sceneSwitch(isOpen: Int) {
        // Called from the group query response and from modifyGroup on success; unlike the
        // presenter callbacks it shows no toast.
        if (isOpen == 1) {
            binding.sceneOpenBtn.isSelected = true
            binding.sceneCloseBtn.isSelected = false
        } else {
            binding.sceneOpenBtn.isSelected = false
            binding.sceneCloseBtn.isSelected = true
        }
    }


    /**
     * 断电记忆 开关
     *
     * @param isOpen 1 开，其他 关
     */
    override fun openPowerOffSwitch(isOpen: Int) {
        binding.apply {
            // Presenter callback for power-off memory; 1 selects on, any other value selects off,
            // then a success toast.
            if (1 == isOpen) {
                powerOffOpenBtn.isSelected = true
                powerOffCloseBtn.isSelected = false
            } else {
                powerOffOpenBtn.isSelected = false
                powerOffCloseBtn.isSelected = true
            }
            ToastMaker.showMessage(R.string.str_success)
        }

    }

    override fun queryRKUnSetSceneSuccess(unSetSceneIdList: List<String>?) {
        // A null or empty list shows nothing. Example: three ids whose names are A, B, C build
        // A、B、C, since the separator is added after every name except the last.
        if (null != unSetSceneIdList && unSetSceneIdList.isNotEmpty()) {
            val sceneName = StringBuilder()
            var i = 0
            for (sceneId in unSetSceneIdList) {
                val name: String = Constants.getSceneName(mContext, rkSceneKey = sceneId)
                sceneName.append(if (i != (unSetSceneIdList.size - 1)) "$name、" else name)
                i++
            }
           // The joined names fill the unset-scene tip text before the dialog shows.
           sceneModeSettingDialog.setContent(String.format(getString(R.string.str_unset_scene_tips), sceneName))
            sceneModeSettingDialog.show()
        }
    }

    /**
     * A failed unset-scene query is ignored.
     */
    override fun queryRKUnSetSceneFail() {
    }

    /**
     * 网络检测弹窗
     */
    private val netWorkDetectionDialog by lazy {
        // Built on first failure; only a confirm button is shown.
        HintDialog(this@GroupSetActivity).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    /**
     * 校验店铺角色后重命名分组
     */
    private fun renameIsAdminMesh() {
        val meshId: Int? = ModifyMeshManager.selectMesh?.id
        // Renaming is gated by a heartbeat request: role 1002 or 1003 opens the dialog prefilled
        // with the current name, any other role gets a no-permission toast.
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(meshId).subscribe({ response: HttpModel<AppManagementDevice.AppMobilePhoneConnectionStoreHeartBeatResult?> ->
            if (response.isSuccess) {
                val roleType: Int = response.data!!.roleType
                if (roleType == 1002 || roleType == 1003) {
                    reNameDialog.setInput(binding.groupNameTv.text.toString())
                    reNameDialog.show()
                    reNameDialog.setInputDataListener(object :InputDialog.InputDataListener{
                        override fun confirm(content: String) {
                           // Empty input is rejected with a toast; non-empty text goes to the
                           // presenter and the result arrives in reNameSuccess.
                           if (content.isEmpty()) {
                                ToastMaker.showMessage(R.string.please_enter_name)
                            } else {
                                reNameHeartBeat(deviceGroup, content)
                            }
                        }
                    })

                } else {
                    ToastMaker.showMessage(R.string.no_permision)
                }
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
            } else {
                // Both an unsuccessful response and a thrown error show the same network dialog.
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
            }
        }, { throwable: Throwable ->
            netWorkDetectionDialog.show()
            CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：" + throwable.message)
        })
    }

    /**
     * 重命名分组
     */
    private fun reNameHeartBeat(group: DeviceGroup?, content: String) {
        // Delegates the rename to the presenter with the group from the Intent.
        presenter.reNameGroup(group, content)
    }

    private fun modifyGroup(isOpen: Int) {
        // Request body: groupId from the selected group (or -1), sceneEnable 1 or 0, meshId from
        // the selected mesh (or -1).
        val paramModifyGroup: HashMap<String, Any> = HashMap()
        paramModifyGroup.put("groupId", BleMeshManagerImpl.mSelectedGroup?.address ?: -1)
        paramModifyGroup.put("sceneEnable", isOpen)
        val id = ModifyMeshManager.selectMesh?.id ?: -1
        paramModifyGroup.put("meshId", id)
        SmartHttp.modifyNewGroup(paramModifyGroup).subscribe({ response: HttpModel<Any?> ->
            if (response.isSuccess) {
                // The scene buttons change only here, after the server accepts; a rejected request
                // only logs.
                sceneSwitch(isOpen)
                CHLogUtils.saveAPPLog(TAG, "app修改店铺内分组成功")
            } else {
                CHLogUtils.saveAPPLog(TAG, "app修改店铺内分组失败")
            }
        }, { throwable: Throwable ->
            CHLogUtils.saveAPPLog(TAG, "app修改店铺内分组失败：" + throwable.message)
            // Only unknown-host and timeout errors reach the user as toasts; other errors are only
            // logged.
            if (throwable is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (throwable is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })

    }

    /**
     * 查询用户高级配置
     */
    private fun appQueryUserAdvanceSetting() {
        // Runs only when DeviceType.ONE's or NINE's type string equals "App"; otherwise the
        // custom-function row stays hidden.
        if (!("App" == DeviceType.ONE.type
                        || "App" == DeviceType.NINE.type)) {
            return
        }
        SmartHttp.appQueryUserAdvanceSetting().subscribe({ response: HttpModel<AppManagementDevice.AppQueryUserAdvanceSettingResult> ->
            if (response.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app查询用户高级配置成功")
                CHLogUtils.saveAPPLog(TAG, "权限 " + response.data.menuList)
                val menuList = response.data.menuList
                if (null != menuList) {
                    // customList is replaced only when a menu list is present; a null list keeps
                    // what an earlier call stored.
                    customList.clear()
                    customList.addAll(menuList)
                }
                if (null != menuList) {
                    var customEntry: String? = null
                    for (usage in menuList) {
                        // The row is shown when any menu entry equals the USER_CUSTOM type; the
                        // first match ends the search.
                        if (UserAdvanceConfigurationMenuList.USER_CUSTOM.type == usage) {
                            customEntry = usage
                            break
                        }
                    }
                    if (customEntry != null) {
                        binding.setLightLimitTv.visibility = android.view.View.VISIBLE
                        binding.setLightLimitTv.setText(getString(R.string.custom_function))
                    }
                }
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询用户高级配置失败")
            }
        }, { throwable: Throwable ->
            CHLogUtils.saveAPPLog(TAG, "app查询用户高级配置失败：" + throwable.message)
            if (throwable is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (throwable is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }


    /**
     * 查询网格组内设备
     */
    private fun appGridGroupQueryDevice() {
        // Same fallbacks as modifyGroup: -1 for a missing mesh or group.
        val paramModifyGroup: HashMap<String, Int> = HashMap()
        val id = ModifyMeshManager.selectMesh?.id ?: -1
        paramModifyGroup.put("meshId", id)
        val address = BleMeshManagerImpl.mSelectedGroup?.address ?: -1
        paramModifyGroup.put("groupId", address)
        SmartHttp.appGridGroupQueryDevice(paramModifyGroup).subscribe({ response: HttpModel<List<AppManagementDevice.AppGridGroupQueryDeviceResult?>?> ->
            if (response.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app网格组查询设备成功")
                // Null entries are dropped, and null data becomes an empty list, so the loop runs
                // zero times.
                val list: List<AppManagementDevice.AppGridGroupQueryDeviceResult> = response.data?.filterNotNull() ?: emptyList()
                for (i in list.indices) {
                    val appLightDeviceResult = list[i]
                    val id = appLightDeviceResult.id
                    val meshId = appLightDeviceResult.meshId
                    val groupId = appLightDeviceResult.groupId
                    val uuid = appLightDeviceResult.uuid
                    CHLogUtils.saveAPPLog(TAG, "id $id meshId $meshId groupId $groupId uuid $uuid")
                }
            } else {
                CHLogUtils.saveAPPLog(TAG, "app网格组查询设备失败")
            }
        }, { throwable: Throwable ->
            CHLogUtils.saveAPPLog(TAG, "app网格组查询设备失败：" + throwable.message)
            if (throwable is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (throwable is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    companion object{
        /**
         * Key shared by getIntentCall, which writes the group, and initView, which reads it back.
         */
        private const val EXTRA_GROUP = "EXTRA_GROUP"

        /**
         * Starts this screen with the given group as a Parcelable extra; the context is used
         * directly to start the activity.
         */
        fun getIntentCall(
            context: Context,
            deviceGroup: DeviceGroup,
        ) {
           val intent = Intent(context, GroupSetActivity::class.java)
            intent.putExtra(EXTRA_GROUP, deviceGroup)
            context.startActivity(intent)
        }
    }
}
