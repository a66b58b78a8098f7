/*
 * Shows and edits eye-protection (energy-saving) settings, an auto-dim time in minutes and a
 * brightness percentage, for one mesh node, one group or the whole mesh. The PAGE_FROM extra picks
 * the source. NORMAL asks the presenter to query the node, and values come back through the
 * EventBus handler. GROUP and ALL fetch a stored record over HTTP, parse its groupData JSON and
 * set optionType. setData copies whichever values apply into the two seek bars and the switch.
 * Slider and button edits update timeNumber and lightNumber, which the setEnergySwitch and
 * setPreEnergySwitch helpers round and send through the presenter for the target chosen by
 * optionType. After a successful group or all-device write, the presenter callbacks update the
 * cached record and call finishView.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.databinding.ActivityEnergySettingsBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.mvp.presenter.EyeProtectionSettingsPresenter
import com.quavoto.smartlight.more.mvp.view.EyeProtectionSettingsView
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EyeProtectionSettingsActivity : BaseActivityWithPresenter<EyeProtectionSettingsPresenter, EyeProtectionSettingsView>(), EyeProtectionSettingsView {
    private val binding by lazy { ActivityEnergySettingsBinding.inflate(layoutInflater) }
    override val createPresenter: () -> EyeProtectionSettingsPresenter = { EyeProtectionSettingsPresenter(this) }
    override val layoutId: Int = R.layout.activity_energy_settings
    override val mContext: Context
        get() = this
    private var device: ProvisionedMeshNode? = null
    /**
     * Set only inside the success paths of initAll and initGroup, so it stays 0 until one of those
     * parses its data; the send helpers then take the single-device branch.
     */
    private var optionType = 0 // 0为单台设备，1为全部设备，2为分组设备
    /**
     * While true, onEnergySavingSetting applies incoming values to the screen. Every send sets it
     * to false, so later events no longer overwrite what the user chose.
     */
    private var isQueryData = true
    private var pageFrom = PageFrom.NORMAL
    private var deviceGroup: DeviceGroup? = null
    private var groupData: MeshGroupModel.GroupData? = null
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * lightNumber and timeNumber follow the left value of each seek bar through onRangeChanged and
     * are rounded only when sent.
     */
    private var lightNumber = 0F
    private var timeNumber = 0F
    /**
     * Set by the confirm button so that the next EnergySavingSetting event calls finishView.
     */
    private var isConfirm = false
    /**
     * Holds the status from the last device event; setData uses it only in single-device mode.
     */
    var openStatus = false

    /**
     * 初始化View
     */
    override fun initView() {
        binding.run {
            // May be null; it is only passed on to the presenter in single-device mode.
            device =
                intent.getParcelableExtra<ProvisionedMeshNode>(EXTRA_DEVICE) as ProvisionedMeshNode?
            pageFrom = intent.getSerializableExtra(PAGE_FROM) as PageFrom
            deviceGroup =
                intent.getParcelableExtra<DeviceGroup>(EXTRA_GROUP) as DeviceGroup?
            when (pageFrom) {
                PageFrom.NORMAL -> {
                    isQueryData = true
                    presenter.queryData(device)
                }
                PageFrom.GROUP -> {
                    initGroup()
                }
                PageFrom.ALL -> {
                    initAll()
                }
                else -> {}
            }

            // The indicator text shows whole numbers with a unit, for example 30 shows as "30min";
            // below, "%%" yields a literal percent sign, so 80 shows as "80%".
            seekTimeBar.setIndicatorTextDecimalFormat("0")
            seekTimeBar.setIndicatorTextStringFormat("%smin")

            lightSeekBar.setIndicatorTextDecimalFormat("0")
            lightSeekBar.setIndicatorTextStringFormat("%s%%")
        }
    }

    private fun initAll() {
        val currentMesh = ModifyMeshManager.selectMesh
        // Fetches the mesh-wide record; the parsed result becomes allDeviceData.
        SmartHttp.queryMeshGroup(
            currentMesh?.id.toString(),
            "0")
            .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(mContext, true) {
                override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                    if (t.isSuccess) {
                        if (t.data == null) return

                        val bean = t.data
                        // The raw model is cached before parsing so that setAllDeviceEnergySwitch
                        // can later write the changed values back into it.
                        ModifyMeshManager.meshAllDeviceModel = bean

                        if (bean == null) return
                        try {
                            // A parse failure is caught and only logged, so optionType and the UI
                            // stay as they were.
                            allDeviceData = Gson().fromJson(bean.groupData, MeshGroupModel.GroupData::class.java)

                            optionType = 1
                            // A nonzero energyPower shows the settings, for example 2 shows them
                            // and 0 hides them. A null allDeviceData also compares unequal to 0
                            // and shows them.
                            showDetailUI(allDeviceData?.energyPower != 0)
                            setData()
                        } catch (e: Exception) {
                            CHLogUtils.saveAPPLog(TAG, "GroupData 解析出错：${e.message}")
                        }
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：${t.code}")
                    }
                }
            })
    }

    private fun initGroup() {
        val currentMesh = ModifyMeshManager.selectMesh
        SmartHttp.queryMeshGroup(
            currentMesh?.id.toString(),
            deviceGroup?.group?.address.toString())
            .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(this, true) {
                override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                    if (t.isSuccess) {
                        if (t.data == null) return

                        val bean = t.data
                        // Cached for the same write-back as in initAll, here done by
                        // setGroupEnergySwitch.
                        ModifyMeshManager.meshGroupModel = bean

                        if (bean == null) return
                        try {
                            groupData = Gson().fromJson(bean.groupData, MeshGroupModel.GroupData::class.java)

                            optionType = 2
                            showDetailUI(groupData?.energyPower != 0)
                            this@EyeProtectionSettingsActivity.setData()

                            CHLogUtils.saveAPPLog(TAG, "groupMasterDevice " + bean.groupMasterDevice)
                        } catch (e: Exception) {
                            CHLogUtils.saveAPPLog(TAG, "GroupData 解析出错：${e.message}")
                        }
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：${t.code}")
                    }
                }
            })
    }

    /**
     * 初始化事件
     */
    override fun initData() {
        binding.run {
            // Registration happens here, and onDestroy unregisters, so the handler only runs while
            // the screen exists.
            EventBus.getDefault().register(this@EyeProtectionSettingsActivity)

            titleBar.setBackImageClickListener {
                // Leaving through the back button sends action 4 with the current values. The
                // success callbacks skip their write-back for status 4.
                setEnergySwitch(4)
                finish()
            }

            energySwitch.setOnClickListener {
                // Turning the switch off sends action 0 at once and closes the screen. Turning it
                // on only reveals the settings; nothing is sent until the confirm button is
                // pressed.
                it.isSelected = !it.isSelected
                if (!it.isSelected) {
                    setEnergySwitch(0)
                    settingLayout.visibility = View.GONE
                    finish()
                } else {
                    settingLayout.visibility = View.VISIBLE
                }
            }

            seekTimeBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    timeNumber = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                }
            })

            reduceImg.setOnClickListener {
                // Steps down by one minute while above the bar's minimum, otherwise sets 1; for
                // example 30 becomes 29.
                if (timeNumber > seekTimeBar.minProgress) {
                    seekTimeBar.setProgress(timeNumber - 1)
                } else {
                    seekTimeBar.setProgress(1F)
                }
            }

            addImg.setOnClickListener {
                // Steps up by one minute; the seek bar's listener then updates timeNumber.
                if (timeNumber <= seekTimeBar.maxProgress) {
                    seekTimeBar.setProgress(timeNumber + 1)
                } else {
                    seekTimeBar.setProgress(seekTimeBar.maxProgress)
                }
            }

            lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    lightNumber = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    // Only the brightness bar sends a preview, and only when a drag ends; the time
                    // bar sends nothing until confirm or back.
                    setPreEnergySwitch()
                }
            })

            lightReduceImg.setOnClickListener {
                // Steps brightness by one within the bar's range, with 0 as the floor and the
                // bar's maximum as the ceiling.
                if (lightNumber > lightSeekBar.minProgress) {
                    lightSeekBar.setProgress(lightNumber - 1)
                } else {
                    lightSeekBar.setProgress(0F)
                }
            }

            lightAddImg.setOnClickListener {
                if (lightNumber < lightSeekBar.maxProgress) {
                    lightSeekBar.setProgress(lightNumber + 1)
                } else {
                    lightSeekBar.setProgress(lightSeekBar.maxProgress)
                }
            }

            energyBtn.setOnClickListener {
                // isConfirm is set before sending, so a device event arriving in reply finds it
                // already true.
                isConfirm = true
                setEnergySwitch(2)
            }
        }
    }

    fun setData() {
        binding.run {
            if (optionType == 0) {
                // Single-device mode clamps the time to 1..60: 0 becomes 1, 75 becomes 60 and 30
                // stays 30. Brightness and the switch come from the event values and openStatus.
                timeNumber = if (timeNumber < 1) 1F else if (timeNumber > 60) 60F else timeNumber
                seekTimeBar.setProgress(timeNumber)
                lightSeekBar.setProgress(lightNumber)
                energySwitch.isSelected = openStatus
            } else if (optionType == 2) {
                // A missing autoDim becomes 0 and is then clamped to 1, and a missing brightness
                // shows as 100.
                val autoDim = groupData?.autoDim?.toFloat() ?: 0F
                timeNumber = if (autoDim < 1) 1F else if (autoDim > 60) 60F else autoDim
                seekTimeBar.setProgress(timeNumber)
                lightSeekBar.setProgress(groupData?.brightness?.toFloat() ?: 100F)
                lightNumber = groupData?.brightness?.toFloat() ?: 100F
                energySwitch.isSelected = groupData?.energyPower != 0
            } else {
                val autoDim = allDeviceData?.autoDim?.toFloat() ?: 0F
                timeNumber = if (autoDim < 1) 1F else if (autoDim > 60) 60F else autoDim
                seekTimeBar.setProgress(timeNumber)
                lightSeekBar.setProgress(allDeviceData?.brightness?.toFloat() ?: 100F)
                lightNumber = allDeviceData?.brightness?.toFloat() ?: 100F
                energySwitch.isSelected = allDeviceData?.energyPower != 0
            }
        }
    }

    private fun showDetailUI(open: Boolean) {
        binding.run {
            if (open) {
                settingLayout.visibility = View.VISIBLE
            } else {
                settingLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 下发节能设置
     */
    private fun setEnergySwitch(action: Int) {
        binding.run {
            // After any send, incoming EnergySavingSetting events no longer refresh the UI.
            isQueryData = false

            // Only mode 0 passes the node and only mode 2 passes the group; all-devices mode
            // passes neither.
            when (optionType) {
                0 -> presenter.setEnergySwitch(
                    device,
                    null,
                    energySwitch.isSelected,
                    action,
                    timeNumber.roundToInt(),
                    lightNumber.roundToInt()
                )

                2 -> presenter.setEnergySwitch(
                    null,
                    deviceGroup,
                    energySwitch.isSelected,
                    action,
                    timeNumber.roundToInt(),
                    lightNumber.roundToInt()
                )

                else -> presenter.setEnergySwitch(
                    null,
                    null,
                    energySwitch.isSelected,
                    action,
                    timeNumber.roundToInt(),
                    lightNumber.roundToInt()
                )
            }
        }
    }

    /**
     * 拖动时调用
     */
    private fun setPreEnergySwitch() {
        // Mirrors setEnergySwitch's target selection but sends only time and brightness, without a
        // switch state or action.
        isQueryData = false

        when (optionType) {
            0 -> presenter.setPreEnergySwitch(
                device,
                null,
                timeNumber.roundToInt(),
                lightNumber.roundToInt()
            )
            2 -> presenter.setPreEnergySwitch(
                null,
                deviceGroup,
                timeNumber.roundToInt(),
                lightNumber.roundToInt()
            )
            else -> presenter.setPreEnergySwitch(
                null,
                null,
                timeNumber.roundToInt(),
                lightNumber.roundToInt()
            )
        }
    }

    /**
     * 生命周期函数
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the binding's root view, so the same inflated views are reached through binding in
        // initView and initData.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * 接收EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnergySavingSetting(bean: EventBusSdkBean.EnergySavingSetting) {
        // Checked before isQueryData; after confirm, isQueryData is already false, so the event
        // only closes the screen.
        if (isConfirm) finishView()

        if (isQueryData) {
            // A nonzero status counts as on; the time and light values are then clamped or applied
            // by setData in single-device mode.
            openStatus = bean.status != 0
            showDetailUI(openStatus)
            timeNumber = bean.time.toFloat()
            lightNumber = bean.light.toFloat()
            setData()
        }
    }

    /**
     * 全部设备设置成功
     */
    override fun setAllDeviceEnergySwitch(isOpen: Boolean, status: Int, autoDim: Int, brightness: Int) {
        allDeviceData?.run {
            // return@run leaves only the run block, so for status 4 nothing is written back but
            // finishView still runs. A null allDeviceData also skips straight to finishView.
            if (4 == status) return@run
            // An on state is stored as 2 and off as 0, matching the energyPower != 0 checks in
            // initAll and setData.
            energyPower = if (isOpen) 2 else 0
            this.autoDim = autoDim
            this.brightness = brightness
            // The changed fields are written into the cached model before
            // modifyMeshAllDeviceSetting is called.
            ModifyMeshManager.meshAllDeviceModel?.let { GroupDataWriter.writeGroupData(this, it) }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
        }
        finishView()
    }

    /**
     * 分组设置成功
     */
    override fun setGroupEnergySwitch(isOpen: Boolean, status: Int, autoDim: Int, brightness: Int) {
        groupData?.run {
            // Same rule as the all-devices callback: status 4 skips the write-back but the screen
            // still finishes.
            if (4 == status) return@run

            energyPower = if (isOpen) 2 else 0
            this.autoDim = autoDim
            this.brightness = brightness
            // The changed group fields are written into meshGroupModel before
            // modifyMeshGroupSetting is called.
            ModifyMeshManager.meshGroupModel?.let { GroupDataWriter.writeGroupData(this, it) }
            ModifyMeshManager.modifyMeshGroupSetting()
        }
        finishView()
    }

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val PAGE_FROM = "PAGE_FROM"
        private const val EXTRA_GROUP = "EXTRA_GROUP"

        /**
         * Returns nothing; it builds the intent, adds the group and page-source extras, and starts
         * the activity itself.
         */
        fun getCallIntent(
            context: Context,
            device: ProvisionedMeshNode?,
            deviceGroup: DeviceGroup?,
            pageFrom: PageFrom
        ) {
            GroupDataWriter.buildIntent(context,
                EyeProtectionSettingsActivity::class.java,
                EXTRA_DEVICE,
                device).run {
                putExtra(EXTRA_GROUP, deviceGroup)
                putExtra(PAGE_FROM, pageFrom)
                context.startActivity(this)
            }
        }
    }
}
