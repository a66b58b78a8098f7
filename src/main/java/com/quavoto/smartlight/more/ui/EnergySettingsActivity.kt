/*
 * Edits the energy-saving switch, auto-dim time and brightness for a single mesh node, a device
 * group or all devices. One of three getCallIntent overloads sets the ModifyMeshManager flags and
 * puts the target and its config into the Intent. initView reads those extras to choose
 * optionType, and initData seeds the switch and both seek bars from the matching config and wires
 * the listeners. Changes go to the presenter through setPreEnergySwitch (during brightness edits
 * and on leaving) and setEnergySwitch (commit). Results come back through the EventBus handler or
 * the two view callbacks, and isQueryData decides whether a result closes the screen.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityEnergySettingsBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.mvp.presenter.EnergySettingsPresenter
import com.quavoto.smartlight.more.mvp.view.EnergySettingsView
import com.quavoto.smartlight.utils.ToastMaker
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnergySettingsActivity : BaseActivityWithPresenter<EnergySettingsPresenter, EnergySettingsView>(),
    EnergySettingsView {

    companion object {
        /**
         * Extra keys shared between the getCallIntent overloads and initView; each overload fills
         * only its own pair.
         */
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_CONFIG = "EXTRA_CONFIG"
        private const val EXTRA_ALL_SET = "EXTRA_ALL_SET"
        private const val EXTRA_ALL_DEVICE_CONFIG = "EXTRA_ALL_DEVICE_CONFIG"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val EXTRA_GROUP_CONFIG = "EXTRA_GROUP_CONFIG"

        /**
         * Single-node launch: clears both ModifyMeshManager flags, so energyBtn does not show
         * hintDialog. initView queries the node only when EXTRA_CONFIG is also present.
         */
        fun getCallIntent(
            context: Context,
            node: ProvisionedMeshNode?,
            energySaveInfo: EventBusSdkBean.AllSettingConfig.EnergySaveInfo
        ) {
            ModifyMeshManager.fromGroup = false
            ModifyMeshManager.isAllSet = false
            val intent = Intent(context, EnergySettingsActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, node)
            intent.putExtra(EXTRA_CONFIG, energySaveInfo)
            context.startActivity(intent)
        }

        /**
         * All-devices launch: ModifyMeshManager.isAllSet becomes true whatever isAllSet is, but
         * initView picks optionType 1 only when the isAllSet extra passed here is true.
         */
        fun getCallIntent(context: Context, isAllSet: Boolean, groupData: MeshGroupModel.GroupData) {
            ModifyMeshManager.fromGroup = false
            ModifyMeshManager.isAllSet = true
            val intent = Intent(context, EnergySettingsActivity::class.java)
            intent.putExtra(EXTRA_ALL_SET, isAllSet)
            intent.putExtra(EXTRA_ALL_DEVICE_CONFIG, groupData)
            context.startActivity(intent)
        }

        /**
         * Group launch: sets fromGroup, which makes energyBtn show hintDialog before committing.
         */
        fun getCallIntent(
            context: Context,
            group: DeviceGroup?,
            data: MeshGroupModel.GroupData?
        ) {
            ModifyMeshManager.fromGroup = true
            ModifyMeshManager.isAllSet = false
            val intent = Intent(context, EnergySettingsActivity::class.java)
            intent.putExtra(EXTRA_GROUP, group)
            intent.putExtra(EXTRA_GROUP_CONFIG, data)
            context.startActivity(intent)
        }

    }

    /**
     * Latest time-bar value as a float; it is rounded only when sent, e.g. 12.6 is sent as 13.
     */
    private var autoProcess: Float = 0f
    /**
     * Latest brightness-bar value, kept in step by the bar listener and by the plus/minus buttons.
     */
    private var lightProcess: Float = 0f
    private var device: ProvisionedMeshNode? = null
    private var groupData: MeshGroupModel.GroupData? = null
    private var allDeviceData: MeshGroupModel.GroupData? = null
    private var energySaveInfo: EventBusSdkBean.AllSettingConfig.EnergySaveInfo? = null
    private var deviceGroup: DeviceGroup? = null
    /**
     * Stays 0 (single node) unless initView finds the all-devices flag (1) or a group (2).
     */
    private var optionType: Int = 0 //0.单灯 1.所有设备 2.群组
    /**
     * True after a query or setPreEnergySwitch and false after setEnergySwitch.
     * onEnergySavingSetting closes the screen on a non-query result only while this is false.
     */
    private var isQueryData = true

    override val layoutId: Int = R.layout.activity_energy_settings

    /**
     * Built on first show only; confirming it finishes the activity.
     */
    private val hintDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.demo_mode_time_interval_auto_mode_more_than_10))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
            setConfirmListener { finish() }
        }
    }

    private val binding by lazy { ActivityEnergySettingsBinding.inflate(layoutInflater) }

    override val createPresenter: () -> EnergySettingsPresenter = { EnergySettingsPresenter(this) }

    override val mContext: Context
        get() = this

    private fun queryData() {
        isQueryData = true
        presenter.queryData(device)
    }

    /**
     * Routes the commit by optionType: all devices passes no node and no group, a group passes
     * deviceGroup, and anything else passes device. Clearing isQueryData lets the next non-query
     * result close the screen.
     */
    private fun setEnergySwitch() {
        isQueryData = false
        when (optionType) {
            1 -> {
                presenter.setEnergySwitch(
                    null, null, binding.energySwitch.isSelected, autoProcess.roundToInt(), lightProcess.roundToInt()
                )
            }
            2 -> {
                presenter.setEnergySwitch(
                    null, deviceGroup, binding.energySwitch.isSelected, autoProcess.roundToInt(), lightProcess.roundToInt()
                )
            }
            else -> {
                presenter.setEnergySwitch(
                    device, null, binding.energySwitch.isSelected, autoProcess.roundToInt(), lightProcess.roundToInt()
                )
            }
        }

    }

    /**
     * Same routing as setEnergySwitch, but it sets isQueryData, so its result never closes the
     * screen.
     */
    private fun setPreEnergySwitch(time: Int, light: Int, type: Int) {
        isQueryData = true
        when (optionType) {
            1 -> {
                presenter.setPreEnergySwitch(null, null, time, light, type)
            }
            2 -> {
                presenter.setPreEnergySwitch(null, deviceGroup, time, light, type)
            }
            else -> {
                presenter.setPreEnergySwitch(device, null, time, light, type)
            }
        }

    }

    private fun showDetailUI(show: Boolean) {
        if (show) {
            binding.settingLayout.visibility = View.VISIBLE
        } else {
            binding.settingLayout.visibility = View.GONE
        }
    }

    private fun jump2Last() {
        ToastMaker.showMessage(R.string.str_success)
        finish()
    }


    /**
     * Both the bars show whole numbers; the brightness bar adds a percent sign after the value.
     */
    override fun initView() {
        binding.seekTimeBar.setIndicatorTextDecimalFormat("0")
        binding.seekTimeBar.setIndicatorTextStringFormat("%s")
        binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
        binding.lightSeekBar.setIndicatorTextStringFormat("%s%%")
        //单灯 || 群组
        if (intent.getParcelableExtra<ProvisionedMeshNode>(EXTRA_DEVICE) != null) {
            // A node extra with no EXTRA_CONFIG leaves the detail layout as inflated and sends no
            // query.
            device = intent.getParcelableExtra(EXTRA_DEVICE)
            if (intent.getSerializableExtra(EXTRA_CONFIG) != null) {
                energySaveInfo =
                    intent.getSerializableExtra(EXTRA_CONFIG) as EventBusSdkBean.AllSettingConfig.EnergySaveInfo
                showDetailUI(energySaveInfo!!.isSaveOpen)
                queryData()
            }
        }
        if (intent.getParcelableExtra<DeviceGroup>(EXTRA_GROUP) != null) {
            // A group extra sets optionType 2 below only when the all-devices flag is absent.
            deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
            if (intent.getSerializableExtra(EXTRA_GROUP_CONFIG) != null) {
                groupData =
                    intent.getSerializableExtra(EXTRA_GROUP_CONFIG) as MeshGroupModel.GroupData
                showDetailUI(groupData!!.energyPower != 0)
            }
        }
        //所有设备
        if (intent.getBooleanExtra(EXTRA_ALL_SET, false)) {
            // The all-devices flag overrides any node or group extras for routing.
            optionType = 1
            if (intent.getSerializableExtra(EXTRA_ALL_DEVICE_CONFIG) != null) {
                allDeviceData =
                    intent.getSerializableExtra(EXTRA_ALL_DEVICE_CONFIG) as MeshGroupModel.GroupData
                showDetailUI(allDeviceData!!.energyPower != 0)
            }
        } else {
            if (deviceGroup != null) {
                optionType = 2
            }
        }

        // The title is replaced only for the all-devices case.
        if (optionType == 1) {
            binding.titleBar.setTitle(resources.getString(R.string.energy_setting))
        }
        // The registered back handler first sends the zero values with type 4, then finishes the
        // view.
        onMyBackPressed(true) {
            setPreEnergySwitch(0, 0, 4)
            finishView()
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)

        // The time comes from saveTime for a node and from autoDim for the other two cases. It is
        // then clamped to 1..60: null gives 0, which becomes 1, and 75 becomes 60.
        var time: Float = if (optionType == 0) {
            energySaveInfo?.saveTime?.toFloat() ?: 0f
        } else {
            if (optionType == 2) {
                groupData?.autoDim?.toFloat() ?: 0f
            } else {
                allDeviceData?.autoDim?.toFloat() ?: 0f
            }
        }
        if (time < 1) {
            time = 1f
        } else {
            if (time > 60) {
                time = 60f
            }
        }
        // autoProcess takes the clamped time before any listener is attached.
        autoProcess = time
        // Brightness defaults to 100 when the config or its field is null; for a group or all
        // devices the switch is on when energyPower is non-zero.
        if (optionType == 0) {
            binding.seekTimeBar.setProgress(time)
            binding.lightSeekBar.setProgress(energySaveInfo?.saveLight?.toFloat() ?: 100F)
            lightProcess = energySaveInfo?.saveLight?.toFloat() ?: 100F
            binding.energySwitch.isSelected = energySaveInfo?.isSaveOpen ?: false
        } else if (optionType == 2) {
            binding.seekTimeBar.setProgress(time)
            binding.lightSeekBar.setProgress(groupData?.motionBrightness?.toFloat() ?: 100f)
            lightProcess = groupData?.motionBrightness?.toFloat() ?: 100F
            binding.energySwitch.isSelected = groupData?.energyPower != 0
        } else {
            binding.seekTimeBar.setProgress(time)
            binding.lightSeekBar.setProgress(allDeviceData?.motionBrightness?.toFloat() ?: 100f)
            lightProcess = allDeviceData?.motionBrightness?.toFloat() ?: 100F
            binding.energySwitch.isSelected = allDeviceData?.energyPower != 0
        }
        // The title-bar back button sends the same type 4 call as system back before finishing.
        binding.titleBar.setBackImageClickListener {
            setPreEnergySwitch(0, 0, 4)
            finish()
        }

        // Turning the switch off commits at once. Turning it on only reveals the settings, and the
        // commit waits for energyBtn.
        binding.energySwitch.setOnClickListener {
            it.isSelected = !it.isSelected
            if (!it.isSelected) {
                setEnergySwitch()
            } else {
                binding.settingLayout.visibility = View.VISIBLE
            }

        }
        // Dragging the time bar only records the value; nothing is sent until a commit or a
        // brightness change.
        binding.seekTimeBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                autoProcess = leftValue
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
        })

        // Steps down by one; at or below the bar minimum it sets the progress to 1.
        binding.reduceImg.setOnClickListener {
            if (autoProcess > binding.seekTimeBar.minProgress) {
                binding.seekTimeBar.setProgress(autoProcess.minus(1))
            } else {
                binding.seekTimeBar.setProgress(1f)
            }
        }
        // Steps the time bar up by one from autoProcess.
        binding.addImg.setOnClickListener {
            if (autoProcess > binding.seekTimeBar.maxProgress) {
                binding.seekTimeBar.setProgress(binding.seekTimeBar.maxProgress)
            } else {
                binding.seekTimeBar.setProgress(autoProcess.plus(1))
            }
        }

        binding.lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                lightProcess = leftValue
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            // Brightness is sent only when the drag ends, together with the current rounded time
            // and type 3.
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                setPreEnergySwitch(autoProcess.roundToInt(), lightProcess.roundToInt(), 3)
            }
        })

        // Lowers brightness by one, with a floor of 0, then sends it. For example, 50 becomes 49
        // and 49 is sent with the current time.
        binding.lightReduceImg.setOnClickListener {
            if (lightProcess > binding.lightSeekBar.minProgress) {
                lightProcess -= 1
                binding.lightSeekBar.setProgress(lightProcess)
            } else {
                lightProcess = 0F
                binding.lightSeekBar.setProgress(0F)
            }
            setPreEnergySwitch(autoProcess.roundToInt(), lightProcess.roundToInt(), 3)
        }
        // Raises brightness by one, capped at the bar maximum, then sends it the same way.
        binding.lightAddImg.setOnClickListener {
            if (lightProcess < binding.lightSeekBar.maxProgress) {
                lightProcess += 1
                binding.lightSeekBar.setProgress(lightProcess)
            } else {
                lightProcess = binding.lightSeekBar.maxProgress
                binding.lightSeekBar.setProgress(lightProcess)
            }
            setPreEnergySwitch(autoProcess.roundToInt(), lightProcess.roundToInt(), 3)
        }
        // Logs both flags. For a group or all devices it shows hintDialog, whose confirm finishes
        // the screen; the commit is sent in every case.
        binding.energyBtn.setOnClickListener {
            CHLogUtils.saveAPPLog(TAG, "${ModifyMeshManager.fromGroup} ${ModifyMeshManager.isAllSet}")
            if (ModifyMeshManager.fromGroup || ModifyMeshManager.isAllSet) {
                hintDialog.show()
            }
            setEnergySwitch()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazily inflated binding becomes the content view here, before the base class
        // callbacks touch binding.
        setContentView(binding.root)
    }

    override fun onBackPressed() {
        // System back also sends the zero values with type 4 before the default back handling.
        setPreEnergySwitch(0, 0, 4)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the start of initData.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnergySavingSetting(bean: EventBusSdkBean.EnergySavingSetting) {
        // Query replies are clamped to each bar's range before display. For example, a time of 90
        // on a bar with maximum 60 shows 60, and status 1 turns on both the switch and the detail
        // layout.
        if (bean.isQuery) {
            var value = bean.light
            if (value >= binding.lightSeekBar.maxProgress) {
                value = binding.lightSeekBar.maxProgress.toInt()
            }
            if (value <= binding.lightSeekBar.minProgress) {
                value = binding.lightSeekBar.minProgress.toInt()
            }
            binding.lightSeekBar.setProgress(value.toFloat())

            var progress = bean.time
            if (progress >= binding.seekTimeBar.maxProgress) {
                progress = binding.seekTimeBar.maxProgress.toInt()
            }
            if (progress <= binding.seekTimeBar.minProgress) {
                progress = binding.seekTimeBar.minProgress.toInt()
            }
            binding.seekTimeBar.setProgress(progress.toFloat())
            binding.energySwitch.isSelected = bean.status == 1
            showDetailUI(bean.status == 1)
        } else {
            // A non-query reply with status 0 or 1 closes the screen with a success toast, but
            // only after a commit.
            if ((bean.status == 0 || 1 == bean.status) && !isQueryData) {
                jump2Last()
            }
        }
    }

    //所有设备设置节能
    override fun setAllDeviceEnergySwitch(status: Boolean, time: Int, light: Int) {
        // Stores the result in allDeviceData, with energyPower taken from the switch just set. It
        // copies the data into ModifyMeshManager.meshAllDeviceModel when that exists, then calls
        // modifyMeshAllDeviceSetting.
        binding.energySwitch.isSelected = status
        allDeviceData?.let {
            it.energyPower = if (binding.energySwitch.isSelected) 1 else 0
            it.autoDim = time
            it.motionBrightness = light
            val meshAllDeviceModel = ModifyMeshManager.meshAllDeviceModel
            if (meshAllDeviceModel != null) {
                GroupDataWriter.write(it, meshAllDeviceModel)
            }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
        }
        // Switching on shows a toast and stays open. Switching off closes the screen 1500 ms later
        // through a callback posted on energyBtn.
        if (status) {
            ToastMaker.showMessage(R.string.str_success)
        } else {
            binding.energyBtn.postDelayed({
                jump2Last()
            }, 1500)
        }
    }

    //群组设置节能
    override fun setGroupEnergySwitch(status: Boolean, time: Int, light: Int) {
        // Same steps as the all-devices callback, but it writes groupData into
        // ModifyMeshManager.meshGroupModel and calls modifyMeshGroupSetting.
        binding.energySwitch.isSelected = status
        groupData?.let {
            it.energyPower = if (binding.energySwitch.isSelected) 1 else 0
            it.autoDim = time
            it.motionBrightness = light
            val meshGroupModel = ModifyMeshManager.meshGroupModel
            if (meshGroupModel != null) {
                GroupDataWriter.write(it, meshGroupModel)
            }
            ModifyMeshManager.modifyMeshGroupSetting()
        }
        if (status) {
            ToastMaker.showMessage(R.string.str_success)
        } else {
            binding.energyBtn.postDelayed({
                jump2Last()
            }, 1500)
        }
    }


}
