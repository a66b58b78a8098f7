/*
 * Lets the user set light brightness over the BLE mesh for one of three targets, chosen by flags
 * in the shared ModifyMeshManager: a single provisioned node, the selected group, or every device.
 * The companion sets those flags and starts the screen. initData then reads them, either fetching
 * the stored brightness from the server for group or all-devices mode, or querying the node
 * directly; the node's reply arrives in onColorLightness through EventBus. Slider release and the
 * minus and plus buttons all call setBrightness, which sends a mesh set command and, in group or
 * all-devices mode, writes the value back in the send callback.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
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
import com.quavoto.smartlight.databinding.ActivityBrightSettingOldBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BrightSettingOldActivity : BaseActivity() {

    companion object {
        /**
         * Despite the name it returns nothing and starts the activity itself. The flags live in
         * the ModifyMeshManager singleton, so they outlive this screen, and any other PageSource
         * leaves whatever flags the previous caller set.
         */
        fun getCallIntent(context: Context, pageSource: PageSource) {
            when (pageSource) {
                PageSource.NORMAL -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = false
                }
                PageSource.GROUP -> {
                    ModifyMeshManager.fromGroup = true
                    ModifyMeshManager.isAllSet = false
                }
                PageSource.ALL_SET -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = true
                }
                else -> {}
            }

            context.startActivity(Intent(context, BrightSettingOldActivity::class.java))
        }
    }

    /**
     * 0：等待首次亮度回调，1：已同步初始亮度，2：单灯已发送亮度设置
     */
    private var optionType = 0

    /**
     * 灯是否处于开启状态
     */
    var lightOpen = true

    /**
     * Parsed from the group JSON the server returns in group mode; it stays null until that reply
     * succeeds and parses, and setBrightnessGroup does nothing while it is null.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    /**
     * Same as groupData but for all-devices mode; setBrightnessAllDevice does nothing while it is
     * null.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * Last left value reported by the slider, kept as a float; setBrightness receives it rounded,
     * so 49.5 is sent as 50.
     */
    private var lightProcess = 0F


    /**
     * Main-looper handler, used only to delay the second status query in single-light mode.
     */
    private val handler = Handler(Looper.getMainLooper())

    override val layoutId: Int get() {
        return R.layout.activity_bright_setting_old
    }

    /**
     * Inflated on first access; onCreate makes its root the content view.
     */
    private val binding: ActivityBrightSettingOldBinding by lazy {
        ActivityBrightSettingOldBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener {
                finishView()
            }
            /*
            进度条的监听回调
             */
            lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                // Only records the value, so dragging sends nothing and a whole drag produces one
                // command on release.
                override fun onRangeChanged(
                    view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean
                ) {
                    lightProcess = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    setBrightness(lightProcess.roundToInt())
                }
            })
            lightReduceImg.setOnClickListener {
                // Steps down by one, or jumps to 1 at or below minProgress. setBrightness reads
                // lightProcess afterwards, so the value sent relies on the listener having picked
                // up the new progress.
                if (lightProcess > lightSeekBar.minProgress) {
                    lightSeekBar.setProgress(lightProcess - 1)
                } else {
                    lightSeekBar.setProgress(1F)
                }
                setBrightness(lightProcess.roundToInt())
            }
            lightAddImg.setOnClickListener {
                // Steps up by one, or pins to maxProgress once the maximum is reached; the same
                // reliance on the listener applies.
                if (lightProcess < lightSeekBar.maxProgress) {
                    lightSeekBar.setProgress(lightProcess + 1)
                } else {
                    lightSeekBar.setProgress(lightSeekBar.maxProgress)
                }
                setBrightness(lightProcess.roundToInt())
            }

            // isAllSet is tested before fromGroup here and in setBrightness, so if both flags were
            // true both places would agree on all-devices mode.
            try {
                if (ModifyMeshManager.isAllSet) {
                    // The string 0 takes the place of the group address used in the group branch.
                    // The reply is cached in ModifyMeshManager so the later write-back updates
                    // that same model.
                    SmartHttp.queryMeshGroup(
                        ModifyMeshManager.selectMesh?.id.toString(),
                        "0"
                    ).subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(this@BrightSettingOldActivity, true) {
                        override fun onSuccess(model: HttpModel<MeshGroupModel>) {
                            if (model.isSuccess) {
                                if (model.data != null) {
                                    ModifyMeshManager.meshAllDeviceModel = model.data!!
                                    ModifyMeshManager.meshAllDeviceModel?.let {
                                        queryAllDeviceSettingSuccess(it)
                                    }
                                }
                            } else {
                                // On failure, or on success with null data, the slider keeps the
                                // maximum set in initView.
                                CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败："+model.code)
                            }
                        }
                    })
                } else if (ModifyMeshManager.fromGroup) {
                    SmartHttp.queryMeshGroup(
                        ModifyMeshManager.selectMesh?.id.toString(),
                        BleMeshManagerImpl.mSelectedGroup?.address.toString()
                    ).subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(this@BrightSettingOldActivity, true) {
                        override fun onSuccess(model: HttpModel<MeshGroupModel>) {
                            if (model.isSuccess) {
                                if (model.data != null) {
                                    ModifyMeshManager.meshGroupModel = model.data!!
                                    ModifyMeshManager.meshGroupModel?.let {
                                        queryGroupSettingSuccess(it)
                                    }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败："+model.code)
                            }
                        }
                    })
                } else {
                    // Single-light mode asks the node itself: two queries go to its unicast
                    // address, the second 500 ms later on the main thread, and replies are handled
                    // in onColorLightness.
                    MeshAppUtils.sendData(
                        BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                        PageSource.NORMAL,
                        MeshCommand().query(1)
                    ) { }
                    handler.postDelayed({
                        MeshAppUtils.sendData(
                            BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                            PageSource.NORMAL,
                            MeshCommand().query(4)
                        ) { }
                    }, 500)
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "查询单独亮度状态失败：" + e.message)
            }
        }
    }

    override fun initView() {
        binding.apply {
            //注册eventBus监听：
            EventBus.getDefault().register(this@BrightSettingOldActivity)
            lightSeekBar.setIndicatorTextDecimalFormat("0")
            lightSeekBar.setIndicatorTextStringFormat("%s%%")
            //初始化 值 与提示
            lightProcess = lightSeekBar.maxProgress
            lightSeekBar.setProgress(lightProcess)
        }
    }

    /**
     * 查询所有设备，即：APP上保存的当前参与所有设备控制的参数
     */
    private fun queryAllDeviceSettingSuccess(model: MeshGroupModel) {
        try {
            // If fromJson throws, the assignment never happens and the previous allDeviceData
            // stays; the error is only logged.
            allDeviceData = Gson().fromJson(model.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=" + allDeviceData.toString())
            allDeviceData?.let {
                // Moves the slider only; no command is sent from here.
                binding.lightSeekBar.setProgress(it.brightness.toFloat())
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：" + e.message)
        }
    }

    /**
     * 查询分组设置成功,读取状态们
     */
    private fun queryGroupSettingSuccess(model: MeshGroupModel) {
        try {
            // Parse failures leave the previous groupData in place and are only logged.
            groupData = Gson().fromJson(model.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=" + groupData.toString())
            groupData?.let {
                binding.lightSeekBar.setProgress(it.brightness.toFloat())
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：" + e.message)
        }
    }

    /**
     * 设置当前场景下的亮度
     */
    private fun setBrightness(bright: Int) {
        if (ModifyMeshManager.isAllSet) {//所有设备
            MeshAppUtils.sendData(
                0xffff, PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getColorBrightness(bright))
            ) {
                // Saving happens only inside the send callback, so nothing is stored unless
                // sendData invokes it.
                setBrightnessAllDevice(bright)
            }
        } else if (ModifyMeshManager.fromGroup) {//组灯
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(MeshCommand().getColorBrightness(bright))
            ) {
                setBrightnessGroup(bright)
            }
        } else {//单灯
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL, MeshCommand().set(MeshCommand().getColorBrightness(bright))
            ) {
                // Marks that a set was sent, so later brightness reports show a toast instead of
                // moving the slider.
                optionType = 2
            }
        }
    }

    /**
     * 设置所有设备的亮度
     */
    private fun setBrightnessAllDevice(bright: Int) {
        // Without loaded server settings nothing is saved and no toast appears, even though the
        // mesh command was already sent.
        allDeviceData?.let {
            //设置对应数据
            it.setBrightness(bright)
            // All-devices mode writes through GroupDataWriter, while group mode serializes with
            // Gson directly.
            ModifyMeshManager.meshAllDeviceModel?.let { deviceModel ->
                GroupDataWriter.writeGroupData(it, deviceModel)
            }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    /**
     * 设置分组设备的灯光亮度
     */
    private fun setBrightnessGroup(bright: Int) {
        groupData?.let {
            try {
                //设置对应数据
                it.setBrightness(bright)
                // The JSON is rewritten into the cached model before modifyMeshGroupSetting runs,
                // so that call sees the new brightness.
                ModifyMeshManager.meshGroupModel?.let { groupModel ->
                    groupModel.groupData = Gson().toJson(it)
                }
                ModifyMeshManager.modifyMeshGroupSetting()
                ToastMaker.showMessage(R.string.str_success)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(
                    TAG, "setBrightnessGroup失败,customLight=${bright},错误：${e.message}")
            }
        }
    }

    /**
     * 事件回调监听
     * 开关的监听回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeLightSwitch(lightSwitch: EventBusSdkBean.SwitchStatus) {
        // Failed reports are ignored, so lightOpen keeps its last value, starting as true.
        if (lightSwitch.isSuccess) {
            lightOpen = lightSwitch.open
            CHLogUtils.saveAPPLog(TAG,"灯 ${lightSwitch.open}")
        }
    }

    /**
     * 亮度的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColorLightness(colorBrightness: EventBusSdkBean.ColorBrightness) {
        binding.apply {
            // Reports are ignored in group and all-devices modes, where the slider comes from the
            // server instead.
            if (!ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup) {
                var light: Float = colorBrightness.bright.toFloat()
                // Clamps into the slider range, e.g. with a maximum of 100 a report of 120 becomes
                // 100.
                if (light >= binding.lightSeekBar.maxProgress) {
                    light = lightSeekBar.maxProgress
                }
                if (light <= lightSeekBar.minProgress) {
                    light = lightSeekBar.minProgress
                }
                // State 1 ignores reports. State 2 is never reset, so every report after a
                // single-light set shows a toast.
                when (optionType) {
                    0 -> {
                        lightSeekBar.setProgress(light)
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
        }
    }

    /**
     * 页面结束
     */
    override fun onDestroy() {
        // Stops EventBus delivery to this destroyed activity, matching the register call in
        // initView.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
