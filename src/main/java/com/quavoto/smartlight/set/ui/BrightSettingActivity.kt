/*
 * Shows and sets light brightness for one mesh node, the selected group, or all devices, with the
 * mode chosen by flags that getCallIntent sets on ModifyMeshManager. initView fixes the slider
 * range and step for the device kind, and initData wires the slider and buttons, then loads the
 * current value. In group or all-devices mode that value comes from the server settings. For a
 * single node it comes from mesh queries whose replies arrive as EventBus Brightness events. Each
 * user change passes through applyLightProgress and then setBrightness, which sends a mesh command
 * and, in group or all-devices mode, writes the new value back to the shared server settings.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.PageSource.ALL_SET
import com.quavoto.lightblesdk.Constant.PageSource.GROUP
import com.quavoto.lightblesdk.Constant.PageSource.NORMAL
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivityBrightSettingBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType.C15_20WW
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType.JIA_JING_SINGLE
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType.LXX1CHANNEL
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

class BrightSettingActivity : BaseActivity() {
    /**
     * Parsed all-devices settings, null until queryAllDeviceSettingSuccess succeeds;
     * setBrightnessAllDevice saves nothing while it is null.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * Parsed group settings, filled by queryGroupSettingSuccess and read by setBrightnessGroup
     * with the same null rule as allDeviceData.
     */
    private var groupData: MeshGroupModel.GroupData? = null

    /**
     * Current slider value, kept inside the seek bar range and rounded by applyLightProgress to
     * tenths for Luna devices and to whole numbers otherwise.
     */
    private var lightProcess = 0F
    /**
     * 0 means the next single-node brightness report is applied to the slider, after which it
     * becomes 1 and reports are ignored. 2 is set by setBrightness, so later reports only show a
     * toast.
     */
    private var optionType = 0
    /**
     * Set true in initView for controller devices; initData then skips the query(1) request.
     */
    var controlStatus = false
    /**
     * Always false in group and all-devices modes; when true it selects the 0.1 step, one-decimal
     * display and tenfold scaling of sent and received values.
     */
    var isLunaDevice = false
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val binding: ActivityBrightSettingBinding by lazy {
        ActivityBrightSettingBinding.inflate(layoutInflater)
    }
    /**
     * Updated from successful switch events; decides which toast onBrightness shows after a set.
     */
    var lightOpen = true

    override val layoutId: Int get() {
        return R.layout.activity_bright_setting
    }

    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener { finishView() }
            lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean
                ) {
                    // Dragging only records the value; no command is sent until
                    // onStopTrackingTouch.
                    lightProcess = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    // Normalizes before sending, e.g. 37.46 becomes 37.5 on a Luna device and 37
                    // otherwise.
                    applyLightProgress(lightProcess)
                    setBrightness(lightProcess)
                }
            })
            lightReduceImg.setOnClickListener {
                // At or below the minimum the value is pinned there, otherwise it drops one step,
                // e.g. 50.3 to 50.2 on Luna. The command is sent on every click, even at the
                // bound.
                val min = lightSeekBar.minProgress
                if (lightProcess <= min) {
                    applyLightProgress(min)
                } else {
                    applyLightProgress(lightProcess - brightnessStep())
                }
                setBrightness(lightProcess)
            }
            lightAddImg.setOnClickListener {
                // Mirror of the minus button: pinned at the maximum, otherwise one step up, still
                // sending each click.
                val max = lightSeekBar.maxProgress
                if (lightProcess >= max) {
                    applyLightProgress(max)
                } else {
                    applyLightProgress(lightProcess + brightnessStep())
                }
                setBrightness(lightProcess)
            }
        }
        try {
            // All-devices mode queries the mesh with group address "0"; the result also replaces
            // the shared meshAllDeviceModel that setBrightnessAllDevice later writes into.
            if (ModifyMeshManager.isAllSet) {
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(), "0"
                ).subscribe(object :
                    HttpRequest<HttpModel<MeshGroupModel>>(
                        this, true
                    ) {
                    override fun onSuccess(result: HttpModel<MeshGroupModel>) {
                        if (result.isSuccess) {
                            if (result.data != null) {
                                ModifyMeshManager.meshAllDeviceModel = result.data
                                ModifyMeshManager.meshAllDeviceModel?.run { queryAllDeviceSettingSuccess(this) }
                            }
                        } else {
                            // A failed query is only logged, so the slider keeps the maximum set
                            // in initView.
                            CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：" + result.code)
                        }
                    }
                })
            } else if (ModifyMeshManager.fromGroup) {
                // Group mode queries with the selected group's address and stores the reply in the
                // shared meshGroupModel.
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(), BleMeshManagerImpl.mSelectedGroup?.address.toString()
                ).subscribe(object :
                    HttpRequest<HttpModel<MeshGroupModel>>(
                        this, true
                    ) {
                    override fun onSuccess(result: HttpModel<MeshGroupModel>) {
                        if (result.isSuccess) {
                            if (result.data != null) {
                                ModifyMeshManager.meshGroupModel = result.data
                                ModifyMeshManager.meshGroupModel?.run { queryGroupSettingSuccess(this) }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：" + result.code)
                        }
                    }
                })
            } else {
                // Single-node mode: query(1) goes to devices that are neither controllers nor one
                // of the listed types, and query(17) always goes 500 ms later. Replies come back
                // through onBrightness.
                if (!controlStatus) {
                    if (MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode) != ZMJ_DEVICE_HALO_NO_CAMERA_WW && MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode) != ZMJ_DEVICE_WU_JING_DENG_SINGLE && MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode) != C15_20WW && MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode) != LXX1CHANNEL && MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode) != ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW && MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode) != JIA_JING_SINGLE) {
                        MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, NORMAL, MeshCommand().query(1)) {}
                    }
                }
                handler.postDelayed({
                    MeshAppUtils.sendData(
                        BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                        NORMAL,
                        MeshCommand().query(17)
                    ) {}
                }, 500)
            }
        } catch (e: Exception) {
            // Any exception while starting the queries is only logged.
            CHLogUtils.saveAPPLog(TAG, "查询单独亮度状态失败：" + e.message)
        }
    }

    override fun initView() {
        // Registered before any event can be expected; it is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        isLunaDevice = if (ModifyMeshManager.fromGroup || ModifyMeshManager.isAllSet) {
            false
        } else {
            MeshAppUtils.isLunaDevice(MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode))
        }
        // Controller and ordinary devices use 1 to 100 in 99 steps, i.e. whole percent.
        if (MeshAppUtils.isControllerDevice(
                MeshAppUtils.getDeviceType(
                    BleMeshManagerImpl.mProvisionedMeshNode
                )
            )
        ) {
            controlStatus = true
            lightProcess = 1F
            binding.lightSeekBar.setSteps(99)
            binding.lightSeekBar.setRange(1f, 100f)
        } else if (isLunaDevice) {
            controlStatus = false
            lightProcess = 0.1F
            binding.lightSeekBar.setSteps(999)
            binding.lightSeekBar.setRange(0.1f, 100f)
        } else {
            controlStatus = false
            lightProcess = 1F
            binding.lightSeekBar.setSteps(99)
            binding.lightSeekBar.setRange(1f, 100f)
        }
        // Indicator shows the value with a percent sign, one decimal for Luna (37.5%) and none
        // otherwise (37%).
        if (isLunaDevice) {
            binding.lightSeekBar?.run { setIndicatorTextDecimalFormat("0.0") }
            binding.lightSeekBar?.run { setIndicatorTextStringFormat("%s%%") }
        } else {
            binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
            binding.lightSeekBar.setIndicatorTextStringFormat("%s%%")
        }
        // Starts at the maximum until a real value arrives from the server or the device.
        applyLightProgress(binding.lightSeekBar.maxProgress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBrightness(brightness: EventBusSdkBean.Brightness) {
        // Group and all-devices modes take their value from the server, so device reports are
        // ignored.
        if (ModifyMeshManager.fromGroup || ModifyMeshManager.isAllSet) {
            return
        }
        var bright = brightness.bright
        Log.e("亮度进度", bright.toString())

        if (isLunaDevice) {
            // Luna devices report brightness in tenths, matching the tenfold value setBrightness
            // sends, so it is divided by 10 first.
            bright /= 10
            CHLogUtils.saveAPPLog(TAG, "收到Luna进度 $bright")
        }
        // optionType 1 is not listed, so once the first report has been applied, later reports
        // change nothing until a set occurs.
        when (optionType) {
            0 -> {
                applyLightProgress(bright.toFloat())
                optionType = 1
            }
            2 -> {
                if (lightOpen) {
                    ToastMaker.showMessage(R.string.str_success)
                } else {
                    ToastMaker.showMessage(R.string.please_turn_light)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeLightSwitch(switchState: EventBusSdkBean.SwitchStatus) {
        // Failed switch events are ignored, so lightOpen keeps its last value (true at start).
        if (switchState.isSuccess) {
            lightOpen = switchState.open
            CHLogUtils.saveAPPLog(TAG, "灯 " + switchState.open)
        }
    }

    /**
     * 设置设备亮度
     */
    private fun setBrightness(bright: Float) {
        Log.e("发送亮度进度", bright.toString())
        // All-devices mode sends to 0xFFFF. The completion callback saves the rounded value to the
        // server settings; the group branch does the same for the selected group.
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                0xFFFF, ALL_SET, MeshCommand().set(MeshCommand().getBrightness(bright.roundToInt()))
            ) { setBrightnessAllDevice(bright.roundToInt()) }
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                GROUP,
                MeshCommand().set(MeshCommand().getBrightness(bright.roundToInt()))
            ) { setBrightnessGroup(bright.roundToInt()) }
        } else {
            // Makes the device's next brightness report show a result toast instead of moving the
            // slider.
            optionType = 2
            //Luna灯 进度为 0.1 - 100
            if (MeshAppUtils.isLunaDevice(MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode))) {
                // Luna values go out in tenths through getBrightness2, e.g. 37.5 is sent as 375.
                val lunaBright = (bright * 10).roundToInt()
                CHLogUtils.saveAPPLog(TAG, "发送Luna进度 $lunaBright")
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                    NORMAL,
                    MeshCommand().set(MeshCommand().getBrightness2(lunaBright))
                ) { }
            } else {
                // Other devices get the whole percent, e.g. 37.4 rounds to 37.
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                    NORMAL,
                    MeshCommand().set(MeshCommand().getBrightness(bright.roundToInt()))
                ) {}
            }
        }
    }

    /**
     * Parses the settings JSON into allDeviceData and moves the slider to its stored brightness;
     * parse errors are only logged and leave the slider as it was.
     */
    private fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            allDeviceData = Gson().fromJson(
                meshGroupModel.groupData, MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=" + allDeviceData)
            allDeviceData?.run { applyLightProgress(brightness.toFloat()) }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：" + e.message)
        }
    }

    /**
     * Group counterpart of queryAllDeviceSettingSuccess, filling groupData instead.
     */
    private fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            groupData = Gson().fromJson(
                meshGroupModel.groupData, MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "groupData=" + groupData)
            groupData?.run { applyLightProgress(brightness.toFloat()) }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：" + e.message)
        }
    }

    /**
     * Stores the new value in allDeviceData, writes it through GroupDataWriter into the shared
     * model when one exists, then calls modifyMeshAllDeviceSetting and shows success. If the
     * earlier query failed, nothing is saved and no toast appears.
     */
    private fun setBrightnessAllDevice(brightness: Int) {
        allDeviceData?.run {
            this.brightness = brightness
            ModifyMeshManager.meshAllDeviceModel?.let {
                GroupDataWriter.writeGroupData(this, it)
            }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    /**
     * Stores the value in groupData, then serializes it with Gson back into the shared group
     * model's groupData before calling modifyMeshGroupSetting.
     */
    private fun setBrightnessGroup(brightness: Int) {
        groupData?.run {
            try {
                this.brightness = brightness
                ModifyMeshManager.meshGroupModel?.groupData = Gson().toJson(groupData)
                ModifyMeshManager.modifyMeshGroupSetting()
                ToastMaker.showMessage(R.string.str_success)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(
                    TAG, "setBrightnessGroup失败,brightness=" + brightness + ",错误：" + e.message
                )
            }
        }
    }

    /**
     * One button press changes brightness by this amount, matching the slider step chosen in
     * initView.
     */
    private fun brightnessStep(): Float {
        return if (isLunaDevice) 0.1f else 1f
    }

    /**
     * Every programmatic change goes through here so lightProcess and the slider always hold the
     * same normalized value.
     */
    private fun applyLightProgress(progress: Float) {
        lightProcess = normalizeLightProgress(progress)
        binding.lightSeekBar.setProgress(lightProcess)
    }

    /**
     * Clamps, rounds to the step, then clamps again so rounding cannot leave the range. For
     * example, Luna 0.04 clamps to 0.1 and stays 0.1; non-Luna 0.4 clamps to 1, and 100.6 becomes
     * 100.
     */
    private fun normalizeLightProgress(progress: Float): Float {
        val min = binding.lightSeekBar.minProgress
        val max = binding.lightSeekBar.maxProgress
        return if (isLunaDevice) {
            (progress.coerceIn(min, max) * 10f).roundToInt() / 10f
        } else {
            progress.coerceIn(min, max).roundToInt().toFloat()
        }.coerceIn(min, max)
    }

    companion object {
        /**
         * Sets the shared mode flags before starting the screen, because initView and initData
         * read them there. PageSource values other than the three listed leave the previous flags
         * unchanged.
         */
        fun getCallIntent(context: Context, pageSource: PageSource) {
            when (pageSource) {
                NORMAL -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = false
                }
                GROUP -> {
                    ModifyMeshManager.fromGroup = true
                    ModifyMeshManager.isAllSet = false
                }
                ALL_SET -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = true
                }
                else -> {}
            }
            context.startActivity(Intent(context, BrightSettingActivity::class.java))
        }
    }
}
