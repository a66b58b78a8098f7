/*
 * Screen for editing three energy-saving values (time, light percentage and gradation) for one
 * mesh node, one group or every device in the selected mesh, with the target chosen by the
 * PageFrom extra. The values live in three Float fields mirrored on RangeSeekBars and change
 * through seek-bar drags, plus/minus buttons, an EnergySavingSetting EventBus event, or group data
 * fetched from the server. setEnergySwitch rounds the fields and hands them to the presenter, with
 * optionType choosing the device, group or all-device branch. Replies come back as EventBus events
 * or as the presenter callbacks setGroupEnergy and setAllDeviceEnergy, which store the values in
 * ModifyMeshManager and close the screen after 500 ms.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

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
import com.quavoto.smartlight.databinding.ActivityGeneralEnergySettingsBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.mvp.presenter.GeneralEnergySettingsPresenter
import com.quavoto.smartlight.more.mvp.view.GeneralEnergySettingsView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import kotlin.math.roundToInt

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own GeneralEnergySettingsView, so the presenter built by createPresenter reports
 * results straight back into setGroupEnergy and setAllDeviceEnergy.
 */
class GeneralEnergySettingsActivity : BaseActivityWithPresenter<GeneralEnergySettingsPresenter, GeneralEnergySettingsView>(), GeneralEnergySettingsView {

    /**
     * Starts true and becomes false once any ExceptionData event arrives. No shown code sets it
     * back, so from then on the confirm button only shows exceptionMsg.
     */
    private var canClick = true
    private var exceptionMsg = ""

    override val layoutId: Int = R.layout.activity_general_energy_settings

    /**
     * These fields hold the values that are actually sent. They are Floats to match RangeSeekBar
     * and are rounded with roundToInt when sent, for example 2.5F becomes 3 and 2.4F becomes 2.
     */
    private var timeNumber = 0F
    private var lightNumber = 0F
    private var gradationNumber = 0F

    override val createPresenter: () -> GeneralEnergySettingsPresenter = {
        GeneralEnergySettingsPresenter(this)
    }

    override val mContext: Context
        get() = this

    /**
     * Runs the delayed finish calls on the main thread. onDestroy clears it so a pending finish or
     * toast does not run after the activity is destroyed.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun initData() {
        // Registration is paired with unregister in onDestroy. The two subscribers below run on
        // the main thread, so they may touch the views directly.
        EventBus.getDefault().register(this)
        binding.apply {
            titleBar.setBackImageClickListener { back() }
            timeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // leftValue is stored whether or not isFromUser is set, so the field follows
                    // the bar however the bar was moved.
                    timeNumber = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                // Releasing the time bar sends nothing. A new time value only goes out with the
                // next setEnergySwitch call, such as the confirm button or back.
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }
            })
            timeReduceIv.setOnClickListener {
                // Steps down by 1 while the value is above the bar's minimum and otherwise sets
                // 1F. For example, 5 becomes 4.
                if (timeNumber > timeSeekBar.minProgress) {
                    timeNumber -= 1
                    timeSeekBar.setProgress(timeNumber)
                } else {
                    timeNumber = 1F
                    timeSeekBar.setProgress(1F)
                }
            }

            timeAddIv.setOnClickListener {
                // Steps up by 1 until the bar's maximum and otherwise clamps to maxProgress. For
                // example, with a maximum of 10, a value of 10 stays at 10.
                if (timeNumber < timeSeekBar.maxProgress) {
                    timeNumber += 1
                    timeSeekBar.setProgress(timeNumber)
                } else {
                    timeNumber = timeSeekBar.maxProgress
                    timeSeekBar.setProgress(timeNumber)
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
                    // Unlike the time and gradation bars, the light bar sends option 3 each time
                    // the user lets go of the thumb, so brightness changes go out at once.
                    setEnergySwitch(3)
                }

            })

            lightReduceIv.setOnClickListener {
                // The field is changed before setEnergySwitch is called, because setEnergySwitch
                // reads lightNumber. The lower fallback here is 0F, not the 1F used by the time
                // and gradation buttons.
                if (lightNumber > lightSeekBar.minProgress) {
                    lightNumber -= 1
                    setEnergySwitch(3)
                    lightSeekBar.setProgress(lightNumber)
                } else {
                    lightNumber = 0F
                    setEnergySwitch(3)
                    lightSeekBar.setProgress(0F)
                }
            }

            // Every press sends option 3 right away, including a press at the maximum, which
            // resends the clamped value.
            lightAddIv.setOnClickListener {
                if (lightNumber < lightSeekBar.maxProgress) {
                    lightNumber += 1
                    setEnergySwitch(3)
                    lightSeekBar.setProgress(lightNumber)
                } else {
                    lightNumber = lightSeekBar.maxProgress
                    setEnergySwitch(3)
                    lightSeekBar.setProgress(lightNumber)
                }
            }


            gradationSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    gradationNumber = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

            })

            gradationReduceIv.dealClickTooFast {
                // Works like the time buttons, including the 1F fallback, but these buttons are
                // wired through dealClickTooFast rather than setOnClickListener.
                if (gradationNumber > gradationSeekBar.minProgress) {
                    gradationNumber -= 1
                    gradationSeekBar.setProgress(gradationNumber)
                } else {
                    gradationNumber = 1F
                    gradationSeekBar.setProgress(gradationNumber)
                }
            }
            gradationAddIv.dealClickTooFast {
                if (gradationNumber < gradationSeekBar.maxProgress) {
                    gradationNumber += 1
                    gradationSeekBar.setProgress(gradationNumber)
                } else {
                    gradationNumber = gradationSeekBar.maxProgress
                    gradationSeekBar.setProgress(gradationNumber)
                }
            }

            energyBtn.setOnClickListener {
                // After an ExceptionData event nothing is sent. Otherwise isConfirm is set first,
                // so the EnergySavingSetting reply to this option 1 send shows success and calls
                // finishView.
                if (!canClick) {
                    ToastMaker.showMessage(exceptionMsg)
                }else{
                    isConfirm = true
                    setEnergySwitch(1)
                }

            }
        }
    }

    /**
     * device and deviceGroup come from the intent extras. groupData and allDeviceData are parsed
     * from the server reply and are later changed in place by setGroupEnergy and
     * setAllDeviceEnergy.
     */
    private var device: ProvisionedMeshNode? = null
    private var deviceGroup: DeviceGroup? = null
    private var groupData: MeshGroupModel.GroupData? = null
    private var allDeviceData: MeshGroupModel.GroupData? = null

    private var pageFrom = PageFrom.NORMAL
    /**
     * initAll sets this to 1 and initGroup sets it to 2 once their replies parse. Any other value,
     * including the initial 0 used on NORMAL pages, routes setEnergySwitch to the single-device
     * branch.
     */
    private var optionType = 0
    /**
     * While true, the next EnergySavingSetting event loads its values into the bars. It is cleared
     * after that first load and by every send.
     */
    private var isQueryData = true

    override fun initView() {
        device = intent.getParcelableExtra(EXTRA_DEVICE)
        // The PAGE_FROM extra must be present, because the cast fails otherwise. getCallIntent
        // always puts it.
        pageFrom = intent.getSerializableExtra(PAGE_FROM) as PageFrom
        deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
        // NORMAL asks the presenter to query the node, and the values arrive later through
        // onEnergySavingSetting. GROUP and ALL read saved values from the server instead.
        when (pageFrom) {
            PageFrom.NORMAL -> {
                isQueryData = true
                presenter.queryData(device)
            }
            PageFrom.GROUP -> { //分组设置
                initGroup()
            }
            PageFrom.ALL -> {
                initAll()
            }
        }


        // The "0" decimal format shows whole numbers on each indicator. The light bar's "%s%%"
        // adds a literal percent sign, so a value of 40 shows as 40%.
        binding.timeSeekBar.setIndicatorTextDecimalFormat("0")
        binding.timeSeekBar.setIndicatorTextStringFormat("%s")
        binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
        binding.lightSeekBar.setIndicatorTextStringFormat("%s%%")
        binding.gradationSeekBar.setIndicatorTextDecimalFormat("0")
        binding.gradationSeekBar.setIndicatorTextStringFormat("%s")
        onMyBackPressed(true) { back() }
    }


    override fun onBackPressed() {
        back()
    }

    /**
     * Sends option 4 with the current values, then posts finish 500 ms later on the handler. If
     * onDestroy runs first, the pending finish is removed.
     */
    fun back() {
        setEnergySwitch(4)
        handler.postDelayed({
            finish()
        }, 500)

    }

    /**
     * Inflated on first access, which onCreate makes through setContentView. The local `val
     * binding = binding` copies used elsewhere read this same instance.
     */
    private val binding by lazy {
        ActivityGeneralEnergySettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears any pending finish or toast posted by back, setGroupEnergy or setAllDeviceEnergy
        // before EventBus is unregistered.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exceptionData(exceptionData: EventBusSdkBean.ExceptionData) {
        canClick = false
        exceptionMsg = exceptionData.message
    }

    private var isConfirm = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnergySavingSetting(energySavingSetting: EventBusSdkBean.EnergySavingSetting) {
        val binding = binding
        // This check comes before the isQueryData load, so the reply to a confirm press shows
        // success even when it also carries values.
        if (isConfirm) {
            ToastMaker.showMessage(R.string.str_success)
            finishView()
        }

        // Loads the reported values only once. For example, time 30, light 80 and gradientTime 2
        // become 30F, 80F and 2F on the three bars.
        if (isQueryData) {
            timeNumber = energySavingSetting.time.toFloat()
            binding.timeSeekBar.setProgress(timeNumber)

            lightNumber = energySavingSetting.light.toFloat()
            binding.lightSeekBar.setProgress(lightNumber)

            gradationNumber = energySavingSetting.gradientTime.toFloat()
            binding.gradationSeekBar.setProgress(gradationNumber)

            isQueryData = false
        }
    }


    private fun setEnergySwitch(option: Int) {
        val binding = binding
        // Cleared before sending so that an EnergySavingSetting reply to this send does not
        // overwrite the values the user is editing.
        isQueryData = false
        when (optionType) {
            1 -> {
                // True if any device type in the mesh is a dual-temperature type. For example, the
                // types [plain, dual] give true. The loop has no break, so every type is checked.
                var isHasDualTemperature = false //是否包含双色温设备
                for (type in MeshAppUtils.getAllDeviceType()) {
                    if (MeshAppUtils.isDualTemperatureDevice(type)) {
                        isHasDualTemperature = true
                    }
                }
                presenter.setData(
                    null,
                    null,
                    option,
                    timeNumber.roundToInt(),
                    lightNumber.roundToInt(),
                    gradationNumber.roundToInt(),
                    isHasDualTemperature
                )
            }
            2 -> {
                var isHasDualTemperature = false //是否包含双色温设备
                // Same check as the all-device branch, but only over the types that
                // MeshAppUtils.getGroupType returns for the group passed in the intent.
                for (type in MeshAppUtils.getGroupType(deviceGroup?.group)) {
                    if (MeshAppUtils.isDualTemperatureDevice(type)) {
                        isHasDualTemperature = true
                    }
                }
                presenter.setData(
                    null,
                    deviceGroup,
                    option,
                    timeNumber.roundToInt(),
                    lightNumber.roundToInt(),
                    gradationNumber.roundToInt(),
                    isHasDualTemperature
                )
            }
            else -> {
                // The single-device branch passes the node from the intent and checks only that
                // node's own type for dual temperature.
                presenter.setData(
                    device,
                    null,
                    option,
                    timeNumber.roundToInt(),
                    lightNumber.roundToInt(),
                    gradationNumber.roundToInt(),
                    MeshAppUtils.isDualTemperatureDevice(MeshAppUtils.getDeviceType(device))
                )
            }
        }
    }


    private fun initAll() {
        val binding = binding
        // Group address "0" asks for the settings of the whole selected mesh, while initGroup
        // passes a real group address.
        SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0")
            .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(mContext, true) {
            override fun onSuccess(response: HttpModel<MeshGroupModel>) {
                if (response.isSuccess) {
                    if (response.data != null) {
                        val meshAllDeviceModel = response.data
                        // Kept in ModifyMeshManager so that setAllDeviceEnergy can later write the
                        // updated values into this same model.
                        ModifyMeshManager.meshAllDeviceModel = meshAllDeviceModel
                        meshAllDeviceModel?.let {
                            try {
                                // If parsing throws, the catch only logs it, so optionType is not
                                // set and the bars keep their previous values.
                                allDeviceData = Gson().fromJson(
                                    it.groupData,
                                    MeshGroupModel.GroupData::class.java
                                )
                                optionType = 1
                                allDeviceData?.let {
                                    // The qualifier points at the activity's field from inside the
                                    // HttpRequest object. The server fields map as autoDim to
                                    // time, motionBrightness to light and jianbian to gradation.
                                    this@GeneralEnergySettingsActivity.timeNumber =
                                        it.autoDim.toFloat()
                                    binding.timeSeekBar.setProgress(timeNumber)

                                    this@GeneralEnergySettingsActivity.lightNumber =
                                        it.motionBrightness.toFloat()
                                    binding.lightSeekBar.setProgress(lightNumber)

                                    this@GeneralEnergySettingsActivity.gradationNumber =
                                        it.jianbian.toFloat()
                                    binding.gradationSeekBar.setProgress(gradationNumber)
                                }
                            } catch (e: Exception) {
                                CHLogUtils.saveAPPLog(TAG, "GroupData 解析出错：" + e.message)
                            }
                        }
                    }
                } else {
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "查询所有设备信息失败：${response.code}"
                    )
                }

            }
        })
    }

    //修改分组
    override fun setGroupEnergy(power: Int, autoDim: Int, brightness: Int, gradation: Int) {
        // Runs only when groupData was parsed and power is 1. In that case it copies the sent
        // values into groupData, writes them into ModifyMeshManager.meshGroupModel, calls
        // modifyMeshGroupSetting, and then shows success and finishes after 500 ms. Any other
        // power value changes nothing.
        groupData?.let {
            if (1 == power) { //修改成功
                // energyPower is always set to 1 here, whatever it was before.
                it.energyPower = 1
                it.autoDim = autoDim
                it.motionBrightness = brightness
                it.jianbian = gradation
                ModifyMeshManager.meshGroupModel?.let { model ->
                    GroupDataWriter.write(it, model)
                }
                // This is called even when meshGroupModel is null and nothing was written into it.
                ModifyMeshManager.modifyMeshGroupSetting()
                handler.postDelayed({
                    ToastMaker.showMessage(R.string.str_success)
                    finish()
                }, 500L)
            }
        }
    }

    //查询分组设置信息
    private fun initGroup() {
        val binding = binding
        // Queries the selected mesh with this group's address so the reply holds only that group's
        // saved settings.
        SmartHttp.queryMeshGroup(
            ModifyMeshManager.selectMesh?.id.toString(),
            deviceGroup?.group?.address.toString()
        ).subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(this, true) {
            override fun onSuccess(response: HttpModel<MeshGroupModel>) {
                if (response.isSuccess) {
                    if (response.data != null) {

                        // Stored before parsing so that setGroupEnergy can write into this model
                        // even if later steps fail.
                        ModifyMeshManager.meshGroupModel = response.data //获取分组信息
                        response.data?.let {
                            try {
                                groupData = Gson().fromJson(
                                    it.groupData,
                                    MeshGroupModel.GroupData::class.java
                                )
                                optionType = 2
                                groupData?.let {
                                    this@GeneralEnergySettingsActivity.timeNumber =
                                        it.autoDim.toFloat()
                                    binding.timeSeekBar.setProgress(timeNumber)
                                    this@GeneralEnergySettingsActivity.lightNumber =
                                        it.motionBrightness.toFloat()
                                    binding.lightSeekBar.setProgress(lightNumber)
                                    this@GeneralEnergySettingsActivity.gradationNumber =
                                        it.jianbian.toFloat()
                                    binding.gradationSeekBar.setProgress(gradationNumber)
                                }
                                // `it` here is response.data, not groupData, because this line is
                                // outside the inner let.
                                CHLogUtils.saveAPPLog(
                                    TAG,
                                    "groupMasterDevice " + it.groupMasterDevice
                                )
                            } catch (e: Exception) {
                                CHLogUtils.saveAPPLog(TAG, "GroupData 解析出错：" + e.message)
                            }

                        }
                    }
                } else {
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "查询分组设置信息失败：${response.code}"
                    )
                }
            }
        })
    }

    /**
     * Same steps as setGroupEnergy, but it updates allDeviceData, writes into
     * ModifyMeshManager.meshAllDeviceModel and calls modifyMeshAllDeviceSetting.
     */
    override fun setAllDeviceEnergy(power: Int, autoDim: Int, brightness: Int, gradation: Int) {
        allDeviceData?.let {
            if (1 == power) { //修改成功
                it.energyPower = 1
                it.autoDim = autoDim
                it.motionBrightness = brightness
                it.jianbian = gradation
                ModifyMeshManager.meshAllDeviceModel?.let { devModel ->
                    GroupDataWriter.write(it, devModel)
                }
                ModifyMeshManager.modifyMeshAllDeviceSetting()
                handler.postDelayed({
                    ToastMaker.showMessage(R.string.str_success)
                    finish()
                }, 500)
            }
        }
    }

    /**
     * These keys are used both by getCallIntent to put the extras and by initView to read them
     * back.
     */
    companion object {
        private const val PAGE_FROM = "PAGE_FROM"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        /**
         * Builds the intent and starts the activity itself, returning nothing. device and group
         * may be null, but pageFrom is always put because initView casts it without a null check.
         */
        fun getCallIntent(
            context: Context,
            device: ProvisionedMeshNode?,
            group: DeviceGroup?,
            pageFrom: PageFrom
        ) {
            val intent = Intent(
                context,
                GeneralEnergySettingsActivity::class.java
            )
            intent.putExtra(EXTRA_DEVICE, device)
            intent.putExtra(EXTRA_GROUP, group)
            intent.putExtra(PAGE_FROM, pageFrom)
            context.startActivity(intent)
        }
    }
}
