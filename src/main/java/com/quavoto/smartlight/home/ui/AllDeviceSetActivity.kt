/*
 * Shows one settings screen that applies to all devices of the selected mesh at once. A caller
 * passes a map keyed by product type through getCallIntent, and initView reads it to pick which
 * rows are visible and whether to fetch the user's advanced menus, while initData wires the row
 * clicks. On every onResume the presenter is asked for the current all-device group data, which
 * arrives in getAllDeviceInfo, is kept in mGroupData and sets the paired on/off buttons. Switch
 * actions go through the presenter, whose callbacks first update the buttons and then copy that
 * selection into mGroupData and save it through ModifyMeshManager. Most other rows only open
 * another activity, chosen from the product types present.
 */
package com.quavoto.smartlight.home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.toast.ToastUtils
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.constant.UserAdvanceConfigurationMenuList
import com.quavoto.smartlight.databinding.ActivityAllDeviceSetBinding
import com.quavoto.smartlight.device.ui.ColorAutoTestActivity
import com.quavoto.smartlight.device.ui.CustomFunctionActivity
import com.quavoto.smartlight.device.ui.DeviceTypeActivity
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.device.ui.HuancaiControllerSettingActivity
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.bean.SerializableMapBean
import com.quavoto.smartlight.home.mvp.presenter.AllDevicePresenter
import com.quavoto.smartlight.home.mvp.view.AllDeviceView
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
import com.quavoto.smartlight.set.ui.ResetNewActivity
import com.quavoto.smartlight.set.ui.SceneGradientTimeSettingActivity
import com.quavoto.smartlight.set.ui.SelectMonochromeActivity
import com.quavoto.smartlight.set.ui.ShelfLightSettingActivity
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Implements AllDeviceView so the presenter built by createPresenter can push query and switch
 * results back into this activity.
 */
class AllDeviceSetActivity : BaseActivityWithPresenter<AllDevicePresenter, AllDeviceView>(),
    AllDeviceView {
    /**
     * Starts empty and is replaced in initView by the bundle extra; only its keys and its size,
     * the number of distinct product types, are read here, and that size picks the branches in
     * initView and onProductSettingsClick.
     */
    private var serializableMapBean: SerializableMapBean =
        SerializableMapBean(HashMap<ProductType, Int>())
    /**
     * Inflated on first use; onCreate sets its root as the content view, so every view reference
     * in this class goes through this single instance.
     */
    private val binding by lazy {
        ActivityAllDeviceSetBinding.inflate(layoutInflater)
    }
    /**
     * Built once on first show with the network-failure text and only a confirm button;
     * resetIsAdminMesh shows it both when the heartbeat reply is unsuccessful and when the request
     * errors.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    /**
     * Null until getAllDeviceInfo delivers data; while null, modifyAllGroupInfo,
     * modifyPowerOffAllGroupInfo and onAutoTestClick do nothing.
     */
    private var mGroupData: MeshGroupModel.GroupData? = null
    /**
     * Seconds since the epoch of the last close tap; the initial 0 lets the first open go straight
     * through. Example: close at 100, open at 102 gives 2, not above 3, so openDialog is shown;
     * open at 104 gives 4 and switches on. Exactly 3 seconds still shows the dialog.
     */
    private var optionTime: Long = 0L

    private fun onOpenButtonClick(view: View) {
        // Switching on again within 3 seconds of switching off asks for confirmation first
        if (System.currentTimeMillis() / 1000 - optionTime > 3) {
            // Buttons are not changed here; they change only when the presenter reports back
            // through switchLightSuccess.
            presenter.openLight(true)
        } else {
            openDialog.show()
        }
    }

    private fun onCloseButtonClick(view: View) {
        presenter.openLight(false)
        // Stamped right after the request is issued, whether or not the switch later succeeds.
        optionTime = System.currentTimeMillis() / 1000
    }

    /**
     * Counts TWO_TONE keys while initView walks a map with more than one product type; reset to 0
     * on each initView.
     */
    var twoToneNumber = 0
    private fun onPowerOffOpenClick(view: View) {
        // 1 asks for power-off hold on and 0 for off; the presenter reports the result through
        // changePowerOffHoldSwitch.
        presenter.setPowerOffHoldSwitch(1)
    }

    private fun onPowerOffCloseClick(view: View) {
        presenter.setPowerOffHoldSwitch(0)
    }

    // Opens the settings page matching the selected product type
    private fun onProductSettingsClick(view: View) {
        // Branches on how many distinct product types the screen was opened with.
        when (serializableMapBean.map.size) {
            0 -> {
                ToastMaker.showMessage(R.string.no_device)
            }
            1 -> {
                // With exactly one entry this loop runs once, so at most one page is opened.
                serializableMapBean.map.forEach { it ->
                    when (it.key) {
                        ProductType.QIE_XIANG -> {
                            BrightSettingActivity.getCallIntent(mContext, PageSource.ALL_SET)
                        }
                        ProductType.RGB_CONTROLL_LOADTYPE_1 -> {
                            ControllerRGBOneActivity.getCallIntent(mContext, PageSource.ALL_SET)
                        }
                        ProductType.RGB_CONTROLL_LOADTYPE_2 -> {
                            ControllerRGBTwoActivity.getCallIntent(mContext, PageSource.ALL_SET)
                        }
                        ProductType.RGB_CONTROLL_LOADTYPE_3 -> {
                            // Load types 3, 4 and 5 share ControllerRGBThreeActivity, so the type
                            // is passed along for that page to tell them apart.
                            ControllerRGBThreeActivity.getCallIntent(
                                mContext,
                                PageSource.ALL_SET,
                                ProductType.RGB_CONTROLL_LOADTYPE_3
                            )
                        }
                        ProductType.RGB_CONTROLL_LOADTYPE_4 -> {
                            ControllerRGBThreeActivity.getCallIntent(
                                mContext,
                                PageSource.ALL_SET,
                                ProductType.RGB_CONTROLL_LOADTYPE_4
                            )
                        }
                        ProductType.RGB_CONTROLL_LOADTYPE_5 -> {
                            ControllerRGBThreeActivity.getCallIntent(
                                mContext,
                                PageSource.ALL_SET,
                                ProductType.RGB_CONTROLL_LOADTYPE_5
                            )
                        }
                        ProductType.DAIL -> {
                            ColorSelectDaliActivity.getCallIntent(mContext, PageSource.ALL_SET)
                        }

                        ProductType.MONOCHROME -> {
                            SelectMonochromeActivity.getCallIntent(mContext, PageSource.ALL_SET)
                        }
                        ProductType.HUAN_CAI -> {
                            HuancaiControllerSettingActivity.getCallIntent(
                                mContext,
                                PageSource.ALL_SET
                            )
                        }
                        ProductType.TWO_TONE -> {
                            ColorSelectTwoToneActivity.getCallIntent(mContext, PageSource.ALL_SET)
                        }
                        ProductType.LAMP,
                        ProductType.DUAL_TEMPERATURE,
                        -> {
                            // Lamp and dual-temperature devices open LightSettingActivity, which
                            // takes no page source.
                            LightSettingActivity.getCallIntent(mContext)
                        }
                        ProductType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA,
                        ProductType.ZMJ_DEVICE_WALL_LIGHT_WW,
                        -> {
                            BrightSettingActivity.getCallIntent(mContext, PageSource.ALL_SET)
                        }
                        ProductType.ZMJ_DEVICE_SHELF_LIGHT -> {
                            ShelfLightSettingActivity.getCallIntent(mContext, PageSource.ALL_SET)
                        }
                        ProductType.TWO_TONE_TWO -> {
                            ColorSelectTwoToneTwoActivity.getCallIntent(mContext, PageSource.ALL_SET)
                        }
                        ProductType.TWO_TONE_TWO_YUN_SHU -> {
                            ColorSelectTwoToneTwoYunShuActivity.getCallIntent(mContext, PageSource.ALL_SET)
                        }
                        else -> {
                        }
                    }
                }
            }
            else -> {
                // With mixed types only the lamp settings page is offered. Example: {LAMP,
                // TWO_TONE} opens LightSettingActivity, while {TWO_TONE, MONOCHROME} shows the
                // different-type message.
                var hasLamp = false
                serializableMapBean.map.forEach { it ->
                    if (it.key == ProductType.LAMP || it.key == ProductType.DUAL_TEMPERATURE) {
                        hasLamp = true
                    }
                }
                if (hasLamp) {
                    LightSettingActivity.getCallIntent(mContext)
                } else {
                    ToastMaker.showMessage(getString(R.string.different_type))
                }
            }
        }
    }

    private fun onEnergyClick(view: View) {
        // Luminaires in demo mode with a short interval cannot be configured here
        if (mGroupData?.onceLightOn == 0 && mGroupData?.colorSensing == 1 && (mGroupData?.intervalTime!! / 60) < 10L) {
            val msg = getString(R.string.luminaire_is_demo_mode)
            ToastUtils.show(msg)
            return
        }
        // DeviceType.SEVEN matching "App" selects EnergySettingsActivity with the loaded group
        // data, which is skipped while mGroupData is null; otherwise EnergySettingNewActivity
        // opens with PageFrom.ALL and no group.
        if (DeviceType.SEVEN.type == "App") {
            mGroupData?.also {
                EnergySettingsActivity.getCallIntent(
                    mContext, true, it
                )
            }
        } else {
            EnergySettingNewActivity.getCallIntent(mContext, null, null, PageFrom.ALL)
        }
    }

    private fun onAutoTestClick(view: View) {
        // Only opens after group data has loaded, although the data itself is not passed to the
        // test page.
        mGroupData?.also {
            ColorAutoTestActivity.getCallIntent(
                mContext
            )
        }
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Filled from the advanced-setting menu list by appQueryUserAdvanceSetting and handed to
     * CustomFunctionActivity; it stays empty if that query has not run or has not returned.
     */
    var customList: ArrayList<String> = arrayListOf()

    private fun onCustomFunctionClick(view: View) {
        CustomFunctionActivity.getCallIntent(
            mContext,
            null,
            PageFrom.ALL,
            null,
            customList
        )
    }

    private fun onGradientTimeClick(view: View) {
        SceneGradientTimeSettingActivity.getCallIntent(mContext, PageSource.ALL_SET)
    }

    private fun onDeviceTypeClick(view: View) {
        DeviceTypeActivity.getCallIntent(mContext, false)
    }

    private fun onColorTemperatureRangeClick(view: View) {
        ColorTemperatureRangeActivity.getCallIntent(mContext, PageSource.ALL_SET)
    }

    private fun onResetClick(view: View) {
        resetIsAdminMesh()
    }

    /**
     * Writes the on/off state into the all-device mesh model and saves it.
     */
    private fun modifyAllGroupInfo() {
        // power comes from the open button's selection, so callers must update the buttons before
        // calling this, as switchLightSuccess does.
        mGroupData?.also {
            it.power = if (binding.openBtn.isSelected) 1 else 0
            val meshAllDeviceModel = ModifyMeshManager.meshAllDeviceModel
            if (meshAllDeviceModel != null) {
                // The data is written into the shared model only when one exists, yet
                // modifyMeshAllDeviceSetting is called in either case.
                GroupDataWriter.write(it, meshAllDeviceModel)
            }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
        }
    }

    /**
     * Writes the power-off hold state into the all-device mesh model and saves it.
     */
    private fun modifyPowerOffAllGroupInfo() {
        mGroupData?.also {
            // duandian mirrors the power-off open button, so changePowerOffHoldSwitch updates that
            // button before calling here.
            it.duandian = if (binding.powerOffOpenBtn.isSelected) 1 else 0
            CHLogUtils.saveAPPLog(TAG, "\u65ad\u7535\u72b6\u6001 ${it.duandian}")
            val meshAllDeviceModel = ModifyMeshManager.meshAllDeviceModel
            if (meshAllDeviceModel != null) {
                GroupDataWriter.write(it, meshAllDeviceModel)
            }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
        }
    }

    private fun appQueryUserAdvanceSetting() {
        // Runs only under the same ONE or NINE condition that makes the power-off row visible in
        // initView.
        if (DeviceType.ONE.type != "App" && DeviceType.NINE.type != "App") {
            return
        }

        // Subscribes with a success lambda and an error lambda; both touch views, and the success
        // path also changes customList.
        SmartHttp.appQueryUserAdvanceSetting().also { observer ->
            observer.subscribe(
                {
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app\u67e5\u8be2\u7528\u6237\u9ad8\u7ea7\u914d\u7f6e\u6210\u529f")
                        CHLogUtils.saveAPPLog(TAG, "\u6743\u9650 ${it.data.menuList}")
                        // A null menu list leaves customList as it was; a non-null one replaces
                        // its whole contents.
                        it.data.menuList?.also {
                            customList.clear()
                            customList.addAll(it)
                        }

                        // The custom function entry is only shown when the user has that menu
                        it.data.menuList?.also {
                            // When no USER_CUSTOM entry exists, the row's visibility is left
                            // unchanged here.
                            it.firstOrNull { it1 -> UserAdvanceConfigurationMenuList.USER_CUSTOM.type == it1 }
                                ?.also { _ ->
                                    binding.setLightLimitTv.visibility = View.VISIBLE
                                    binding.setLightLimitTv.text =
                                        getString(R.string.custom_function)
                                }
                        }

                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app\u67e5\u8be2\u7528\u6237\u9ad8\u7ea7\u914d\u7f6e\u5931\u8d25")
                    }
                },
                { it1 ->
                    CHLogUtils.saveAPPLog(TAG, "app\u67e5\u8be2\u7528\u6237\u9ad8\u7ea7\u914d\u7f6e\u5931\u8d25\uff1a${it1.message}")
                    // Only unknown-host and timeout errors produce a toast; any other error is
                    // only logged.
                    when (it1) {
                        is UnknownHostException -> {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        }
                        is SocketTimeoutException -> {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                        else -> {

                        }
                    }
                }
            )
        }

    }

    // Only store roles 1002 and 1003 may reset the devices
    private fun resetIsAdminMesh() {
        // Sends the heartbeat with the selected mesh's id, which is null when no mesh is selected.
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).also { observer ->
            observer.subscribe(
                {
                    if (it.isSuccess) {
                        // A null data object or roleType falls into the else branch and shows the
                        // no-permission message.
                        when (it.data?.roleType) {
                            1002, 1003 -> {
                                ResetNewActivity.getIntentCall(mContext)
                            }
                            else -> {
                                ToastMaker.showMessage(R.string.no_permision)
                            }
                        }
                        CHLogUtils.saveAPPLog(TAG, "app\u624b\u673a\u8fde\u63a5\u5e97\u94fa\u5fc3\u8df3\u6210\u529f")
                    } else {
                        // An unsuccessful reply is handled the same way as a request error: the
                        // network dialog is shown.
                        netWorkDetectionDialog.show()
                        CHLogUtils.saveAPPLog(TAG, "app\u624b\u673a\u8fde\u63a5\u5e97\u94fa\u5fc3\u8df3\u5931\u8d25")
                    }
                },
                { it1 ->
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app\u624b\u673a\u8fde\u63a5\u5e97\u94fa\u5fc3\u8df3\u5931\u8d25\uff1a${it1.message}")
                }
            )
        }

    }


    companion object {
        /**
         * Bundle key shared by getCallIntent, which writes it, and initView, which reads it.
         */
        private const val PRODUCT_TYPE_NUMBER = "PRODUCT_TYPE_NUMBER"

        /**
         * Starts the activity directly and returns nothing; the product map is wrapped in
         * SerializableMapBean so it can travel as one serializable extra.
         */
        fun getCallIntent(
            context: Context,
            productMap: HashMap<ProductType, Int>,
        ) {
            val intent = Intent(context, AllDeviceSetActivity::class.java)
            val serializableMapBean = SerializableMapBean(productMap)
            val bundle = Bundle()
            bundle.putSerializable(
                PRODUCT_TYPE_NUMBER,
                serializableMapBean
            )
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * The activity itself is the context for all navigation and for the presenter.
     */
    override val mContext: Context
        get() = this

    /**
     * Stores the data for later edits and mirrors it into the pairs of buttons; any power or
     * duandian value other than 1 selects the close button. energyPower counts as open for any
     * non-zero value, while auto mode is open only when colorSensing is 1.
     */
    override fun getAllDeviceInfo(groupData: MeshGroupModel.GroupData) {
        mGroupData = groupData
        if (groupData.power == 1) {
            binding.openBtn.isSelected = true
            binding.closeBtn.isSelected = false
        } else {
            binding.openBtn.isSelected = false
            binding.closeBtn.isSelected = true
        }

        if (groupData.duandian == 1) {
            binding.powerOffOpenBtn.isSelected = true
            binding.powerOffCloseBtn.isSelected = false
        } else {
            binding.powerOffOpenBtn.isSelected = false
            binding.powerOffCloseBtn.isSelected = true
        }

        if (groupData.energyPower != 0) {
            binding.energySetStatusTv.text = resources.getString(R.string.str_open)
        } else {
            binding.energySetStatusTv.text = resources.getString(R.string.str_close)
        }

        groupData?.also {
            if (groupData.colorSensing == 1) {
                binding.autoModeTv.setText(R.string.str_open)
            } else {
                binding.autoModeTv.setText(R.string.str_close)
            }
        }
    }

    /**
     * Buttons are set before modifyAllGroupInfo because that method reads openBtn's selection to
     * decide the saved power value.
     */
    override fun switchLightSuccess(status: Boolean) {
        if (status) {
            binding.openBtn.isSelected = true
            binding.closeBtn.isSelected = false
        } else {
            binding.openBtn.isSelected = false
            binding.closeBtn.isSelected = true
        }

        modifyAllGroupInfo()
    }

    /**
     * Only 1 selects the open button; the buttons are updated first because
     * modifyPowerOffAllGroupInfo reads their selection.
     */
    override fun changePowerOffHoldSwitch(holdSwitch: Int) {
        if (1 == holdSwitch) {
            binding.powerOffOpenBtn.isSelected = true
            binding.powerOffCloseBtn.isSelected = false
        } else {
            binding.powerOffOpenBtn.isSelected = false
            binding.powerOffCloseBtn.isSelected = true
        }

        modifyPowerOffAllGroupInfo()
    }

    /**
     * Click listeners for the colour-temperature-range and reset rows are attached in initView
     * instead.
     */
    override fun initData() {
        binding.openBtn.setOnClickListener { onOpenButtonClick(it) }
        binding.closeBtn.setOnClickListener { onCloseButtonClick(it) }
        binding.powerOffOpenBtn.setOnClickListener { onPowerOffOpenClick(it) }
        binding.powerOffCloseBtn.setOnClickListener { onPowerOffCloseClick(it) }
        binding.allDeviceSetTv.setOnClickListener { onProductSettingsClick(it) }
        binding.energyLayout.setOnClickListener { onEnergyClick(it) }
        binding.autoModeRl.setOnClickListener { onAutoTestClick(it) }
        binding.titleBar.setBackImageClickListener { onBackClick() }
        binding.setLightLimitTv.setOnClickListener { onCustomFunctionClick(it) }
        binding.tvGradientTime.setOnClickListener { onGradientTimeClick(it) }
        binding.moreFirmwareUpdate.setOnClickListener { onDeviceTypeClick(it) }
    }

    override fun initView() {
        // The power-off hold row is shown only when DeviceType ONE or NINE has the type "App".
        if (DeviceType.ONE.type == "App" || DeviceType.NINE.type == "App") {
            binding.powerOffRl.visibility = View.VISIBLE
        } else {
            binding.powerOffRl.visibility = View.GONE
        }

        if (DeviceType.ONE.type == "App" || DeviceType.TWO.type == "App" || DeviceType.SEVENTEEN.type == "App") {
            binding.moreFirmwareUpdate.visibility = View.VISIBLE
        } else {
            binding.moreFirmwareUpdate.visibility = View.VISIBLE
        }


        // The activity must be started through getCallIntent, because the extra is cast to
        // SerializableMapBean without a null check.
        serializableMapBean =
            intent.extras?.get(PRODUCT_TYPE_NUMBER) as SerializableMapBean
        twoToneNumber = 0
        // With zero entries the loop does nothing, so every row keeps its layout visibility and no
        // advanced-setting query is made.
        when (serializableMapBean.map.size) {
            0, 1 -> {
                serializableMapBean.map.forEach {
                    when (it.key) {
                        // These single product types hide both the energy and auto mode rows.
                        ProductType.QIE_XIANG, ProductType.RGB_CONTROLL_LOADTYPE_1, ProductType.RGB_CONTROLL_LOADTYPE_2, ProductType.RGB_CONTROLL_LOADTYPE_3, ProductType.RGB_CONTROLL_LOADTYPE_4, ProductType.RGB_CONTROLL_LOADTYPE_5, ProductType.DAIL, ProductType.MONOCHROME, ProductType.SMART_SOCKET, ProductType.SMART_CURTAIN, ProductType.HUAN_CAI -> {
                            binding.energyLayout.visibility = View.GONE
                            binding.autoModeRl.visibility = View.GONE
                        }
                        ProductType.TWO_TONE -> {
                            binding.energyLayout.visibility = View.GONE
                            binding.autoModeRl.visibility = View.GONE
                            binding.colorTemperatureRange.visibility = View.VISIBLE
                        }

                        ProductType.LAMP, ProductType.DUAL_TEMPERATURE -> {
                            // Lamp types keep the energy and auto mode rows and fetch the advanced
                            // menus, which may reveal the custom function row.
                            appQueryUserAdvanceSetting()
                        }
                        else -> {
                        }
                    }
                }
            }
            else -> {
                var hasLamp = false

                // One pass records whether any lamp type is present and counts TWO_TONE keys.
                serializableMapBean.map.forEach { it ->
                    when (it.key) {
                        ProductType.LAMP, ProductType.DUAL_TEMPERATURE -> {
                            hasLamp = true
                        }
                        ProductType.TWO_TONE -> {
                            twoToneNumber++
                        }
                        else -> {
                        }
                    }
                }
                // Without any lamp, energy and auto mode entries are hidden
                if (!hasLamp) {
                    binding.energyLayout.visibility = View.GONE
                    binding.autoModeRl.visibility = View.GONE
                    // Colour temperature range only applies when every device is two-tone
                    if (twoToneNumber == serializableMapBean.map.size) {
                        binding.colorTemperatureRange.visibility = View.VISIBLE
                    }
                } else {
                    // A single lamp or dual-temperature type in a mixed set keeps the rows and
                    // triggers the advanced-setting query.
                    appQueryUserAdvanceSetting()
                }
            }

        }
        binding.colorTemperatureRange.setOnClickListener { onColorTemperatureRangeClick(it) }
        binding.resetTv.setOnClickListener { onResetClick(it) }

    }

    /**
     * Supplies the presenter, built with this activity as its view.
     */
    override val createPresenter: () -> AllDevicePresenter = { AllDevicePresenter(this) }

    override val layoutId: Int
        get() = R.layout.activity_all_device_set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the lazily inflated binding's root, so the views the listeners are attached to are
        // the ones on screen.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // Queried on every resume, so returning from any sub-page refreshes the buttons and status
        // texts through getAllDeviceInfo.
        presenter.queryAllDeviceInfo()
    }
}
