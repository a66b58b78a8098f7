/*
 * Lets the user choose what a scene does to a device, a group or all devices: turn on, turn off,
 * or apply a custom colour temperature and brightness. The entry point stores the page source in
 * ModifyMeshManager flags and passes the scene, a flag and a group as extras. initView reads
 * these, sets up both seek bars and runs dataParse, which restores the saved choice from the
 * scene's actionData and asks the presenter to query the device or group settings. A colour
 * temperature range is applied whenever one of the two query success callbacks or an EventBus
 * range event arrives, and it resizes the temperature bar through the shared MIN_COLOR_VALUE and
 * MAX_COLOR_VALUE. Every change can be previewed, and the title bar's right action posts the
 * rebuilt scene on EventBus and closes the page.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneRgbTwoBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.presenter.SceneRGBTwoPresenter
import com.quavoto.smartlight.scene.view.SceneRGBTwoView
import com.quavoto.smartlight.utils.MeshAppUtils
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 双色温的场景编辑页面
 */
class SceneRGBTwoActivity : BaseActivityWithPresenter<SceneRGBTwoPresenter, SceneRGBTwoView>(),
    SceneRGBTwoView {

    /**
     * MIN_COLOR_VALUE and MAX_COLOR_VALUE live in the companion, so every instance of this page
     * shares them, and they keep the last range received after the page closes. They start at 2700
     * K and 6500 K until a range arrives.
     */
    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"
        private const val BULUCE_TYPE = "BULUCE_TYPE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"

        // 暖光的起始色温值
        var MIN_COLOR_VALUE = 2700f

        // 冷光的起始色温值
        var MAX_COLOR_VALUE = 6500f

        /**
         * 跳转到当前页
         */
        fun getCallIntent(
            context: Context,
            pageSource: PageSource,
            data: AppManagementDevice.SceneDataResult? = null,
            fromBuluce: Boolean? = false,
            group: Group? = null
        ) {
            // Sets the global flags that initView reads to decide where isBuluce comes from. Any
            // other PageSource leaves both flags as they were.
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
                else -> {

                }
            }
            val intent =
                Intent(context, SceneRGBTwoActivity::class.java)
            // The scene is passed as a Serializable extra and the group as a Parcelable one,
            // matching how dataParse and initView read them back.
            intent.putExtra(SCENE_DATA_RESULT, data)
            intent.putExtra(BULUCE_TYPE, fromBuluce)
            intent.putExtra(EXTRA_GROUP, group)
            context.startActivity(intent)
        }
    }

    private val binding: ActivitySceneRgbTwoBinding by lazy {
        ActivitySceneRgbTwoBinding.inflate(layoutInflater)
    }

    /**
     * Main-looper handler used only for the delayed restore in dataParse; onDestroy clears its
     * queue.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Current slider values in kelvin and percent. They start at 0 and are updated by initView,
     * the seek bar listeners, the plus and minus buttons, processCommand and the range handlers.
     * getSceneDataResults rounds them into the custom command.
     */
    private var currentTemperature = 0f
    private var currentBright = 0f
    /**
     * Scene being edited, taken from the intent. getSceneDataResults rewrites its actionData in
     * place before each preview or save.
     */
    var sceneDataResult: AppManagementDevice.SceneDataResult? = null
    private var group: Group? = null
    private var isBuluce: Boolean = false
    /**
     * Settings parsed from the last query result; their low and high values set the temperature
     * range.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    private var groupData: MeshGroupModel.GroupData? = null
    override val createPresenter: () -> SceneRGBTwoPresenter = {
        SceneRGBTwoPresenter(this)
    }


    override val mContext: Context get() = this

    override val layoutId: Int get() = R.layout.activity_scene_rgb_two

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        // Registered here and unregistered in onDestroy so that controllerTemperatureRangeResult
        // can receive range events.
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener {
            this.finish()
        }
        // Saving posts the rebuilt scene as a SceneDeviceResult event and then closes. The back
        // button closes without posting anything.
        binding.titleBar.setRightTextClickListener {
            val sceneDataResult = getSceneDataResults()
            EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResult))
            this.finish()
        }
        // Each tap moves the value by 50 K, the same size as one seek bar step set by the range
        // handlers. It then moves the bar and sends a preview with the current preview switch
        // state.
        binding.reduceImg.dealClickTooFast {
            if (currentTemperature > binding.colorTemperatureSeekBar.minProgress) {
                // 大于最小值
                currentTemperature -= 50
                setColorRelativeTemperature(currentTemperature)
                binding.colorTemperatureSeekBar.setProgress(currentTemperature)
                presenter.previewSingleScene(
                    getSceneDataResults(),
                    binding.llIncludePreview.ivSwitch.isSelected
                )
            }
        }
        // Bounded by maxProgress. With the default 2700–6500 K range, 6450 becomes 6500 and
        // further taps do nothing.
        binding.addImg.dealClickTooFast {
            if (currentTemperature < binding.colorTemperatureSeekBar.maxProgress) {
                // 未达到最大值
                currentTemperature += 50
                setColorRelativeTemperature(currentTemperature)
                binding.colorTemperatureSeekBar.setProgress(currentTemperature)
                presenter.previewSingleScene(
                    getSceneDataResults(),
                    binding.llIncludePreview.ivSwitch.isSelected
                )
            }
        }
        // Brightness moves by 1 within the 1–100 range set in initView, which matches that bar's
        // 99 steps.
        binding.lightReduceImg.dealClickTooFast {
            if (currentBright > binding.lightSeekBar.minProgress) {
                // 大于最小值
                currentBright--
                setColorBrightness(currentBright)
                binding.lightSeekBar.setProgress(currentBright)
                presenter.previewSingleScene(
                    getSceneDataResults(),
                    binding.llIncludePreview.ivSwitch.isSelected
                )
            }
        }
        binding.lightAddImg.dealClickTooFast {
            if (currentBright < binding.lightSeekBar.maxProgress) {
                // 未达到最大值
                currentBright++
                setColorBrightness(currentBright)
                binding.lightSeekBar.setProgress(currentBright)
                presenter.previewSingleScene(
                    getSceneDataResults(),
                    binding.llIncludePreview.ivSwitch.isSelected
                )
            }
        }
    }

    /**
     * 解析数据
     */
    private fun dataParse() {
        // Only a SceneDataResult extra is used. Without one, sceneDataResult stays null and the
        // page keeps its default on choice.
        if (intent.getSerializableExtra(SCENE_DATA_RESULT) is AppManagementDevice.SceneDataResult) {
            val result =
                intent.getSerializableExtra(SCENE_DATA_RESULT) as AppManagementDevice.SceneDataResult
            sceneDataResult = result
            if (!result.deviceName.isNullOrEmpty()) {
                binding.titleBar.setTitle(result.deviceName)
            }
            // Set after the device name, so a group name wins when both are present.
            if (!result.groupName.isNullOrEmpty()) {
                binding.titleBar.setTitle(result.groupName)
            }
        }
        // 查询设备或组本身的设定
        presenter.queryData(sceneDataResult)
        // Defaults to the on choice with the custom panel hidden. This default stays when
        // actionData is missing, too short or of another action type.
        binding.openBtn.isSelected = true
        binding.llContent.visibility = View.GONE
        if (sceneDataResult != null) {
            // 解析 actionData 实现编辑页面的回显及赋值
            val actionData = sceneDataResult?.actionData
            CHLogUtils.saveAPPLog(TAG, "actionData $actionData")
            // The actionData layout read here is four leading characters, then a four-character
            // action type, then a two-character state or payload. For example, if characters 5–10
            // are 2C0101 the on choice is restored, and 2C0100 restores off.
            val command = actionData?.drop(4) // 移除前4个字符
            if (command != null) {
                CHLogUtils.saveAPPLog(TAG, "命令 $command 长度 ${command.length}")
                if (command.length >= 6) {
                    val actionType = command.subSequence(0, 4)
                    if (actionType == "2C01") {
                        // Any state other than 01 counts as off.
                        if ("01" == command.substring(4, 6)) {
                            binding.openBtn.isSelected = true
                            binding.closeBtn.isSelected = false
                            binding.customBtn.isSelected = false
                            binding.llContent.visibility = View.GONE
                        } else {
                            binding.openBtn.isSelected = false
                            binding.closeBtn.isSelected = true
                            binding.customBtn.isSelected = false
                            binding.llContent.visibility = View.GONE
                        }
                    } else if (actionType == "2C1E") {
                        binding.openBtn.isSelected = false
                        binding.closeBtn.isSelected = false
                        binding.customBtn.isSelected = true
                        binding.llContent.visibility = View.VISIBLE

                        // Waits a second so the colour temperature range from queryData is usually
                        // applied first. Its success handlers keep currentTemperature within the
                        // new range, so a slower reply keeps the restored value.
                        handler.postDelayed({
                            processCommand(command)
                        }, 1000)
                    }
                }
            }
        }
        // Each choice button makes itself the only selected one, shows the slider panel only for
        // custom, and refreshes the preview row. getSceneDataResults reads these selections to
        // build the command.
        binding.openBtn.setOnClickListener {
            binding.openBtn.isSelected = true
            binding.closeBtn.isSelected = false
            binding.customBtn.isSelected = false
            binding.llContent.visibility = View.GONE
            showPreviewEnable()
        }
        binding.closeBtn.setOnClickListener {
            binding.openBtn.isSelected = false
            binding.closeBtn.isSelected = true
            binding.customBtn.isSelected = false
            binding.llContent.visibility = View.GONE
            showPreviewEnable()
        }
        binding.customBtn.setOnClickListener {
            binding.openBtn.isSelected = false
            binding.closeBtn.isSelected = false
            binding.customBtn.isSelected = true
            binding.llContent.visibility = View.VISIBLE
            showPreviewEnable()
        }
    }

    /**
     * 获取数据结果
     */
    private fun getSceneDataResults(): AppManagementDevice.SceneDataResult {
        // 根据选中的按钮生成命令
        var command = ""
        // The selection decides the command: on gives 0101, off gives 0100, and custom gives the
        // presenter's encoding of the rounded temperature and brightness. If nothing is selected,
        // the command stays empty.
        if (binding.openBtn.isSelected) {
            command = "0101"
        } else if (binding.closeBtn.isSelected) {
            command = "0100"
        } else if (binding.customBtn.isSelected) {
            command = presenter.getCommandString(currentTemperature.roundToInt(), currentBright.roundToInt())
        }

        // Keeps the first six characters of the existing actionData (the four leading ones plus
        // 2C) and appends the command, so the result parses back in dataParse. For example, the
        // leading characters plus 0101 read as action type 2C01 with state 01. Only six characters
        // are kept, so each call replaces the previous command instead of adding to it.
        val bldrActionData = StringBuilder()
        if (sceneDataResult != null) {
            // 获取actionData的前6个字符
            val actionData = sceneDataResult?.actionData?.take(6) ?: ""
            // 拼接commandString
            bldrActionData.append(actionData)
            bldrActionData.append(command)
            sceneDataResult?.actionData = bldrActionData.toString()
        }
        CHLogUtils.saveAPPLog(TAG, "command $command actionData ${sceneDataResult?.actionData}")
        return sceneDataResult!!
    }

    /**
     * 处理命令 设置对应的色温和亮度进度条位置
     */
    private fun processCommand(command: String) {
        CHLogUtils.saveAPPLog(TAG, "command $command")
        // command is actionData without its first four characters, read as hex pairs. Byte 6 is
        // the brightness percentage and byte 7 is the colour temperature in 50 K units.
        val data = MeshParserUtils.toByteArray(command)
        // 提取索引为6的字节（亮度）
        val colorCodeByte = data[6]
        // 提取索引为7的字节（色温）
        val rColorByte: Byte = data[7]
        // 将byte类型转换为无符号的int类型
        val colorCode = MeshParserUtils.unsignedByteToInt(colorCodeByte)
        // 将byte类型转换为无符号的int类型
        var rColor = MeshParserUtils.unsignedByteToInt(rColorByte) * 50f
        // Clamped to the current range. Byte 0x36 is 54, giving 2700 K. Byte 0x28 is 40, giving
        // 2000 K, which becomes 2700 K under the default range.
        if (rColor < MIN_COLOR_VALUE) {
            rColor = MIN_COLOR_VALUE
        } else if (rColor > MAX_COLOR_VALUE) {
            rColor = MAX_COLOR_VALUE
        }
        // Both fields are stored as well as the bars, so later previews and saves build the
        // command from the restored values.
        currentTemperature = rColor
        binding.colorTemperatureSeekBar.setProgress(rColor)
        currentBright = colorCode.toFloat()
        binding.lightSeekBar.setProgress(currentBright)
    }

    /**
     * 色温下的灯光亮度
     */
    private fun setColorBrightness(bright: Float) {
        currentBright = bright
    }

    /**
     * 设置灯光色温
     */
    private fun setColorRelativeTemperature(temperature: Float) {
        // Only stores the value; callers move the seek bar themselves.
        currentTemperature = temperature
    }

    /**
     * 展示预览控件的状态
     */
    private fun showPreviewEnable() {
        // The preview row is visible only when neither on nor off is selected, which means for the
        // custom choice.
        binding.llIncludePreview.llPreviewRoot.visibility =
            if (binding.openBtn.isSelected || binding.closeBtn.isSelected) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // Set again on every call, replacing the previous listener. Each tap flips the preview
        // switch and sends the current scene with the new switch state.
        binding.llIncludePreview.llPreview.setOnClickListener {
            binding.llIncludePreview.ivSwitch.isSelected =
                !binding.llIncludePreview.ivSwitch.isSelected
            presenter.previewSingleScene(
                getSceneDataResults(),
                binding.llIncludePreview.ivSwitch.isSelected
            )
        }
    }

    override fun initView() {
        // isBuluce comes from the device types of all devices, from those of the passed group, or
        // from the extra, depending on the flags set by getCallIntent. In the first two cases it
        // becomes true if any type is BULUCE.
        isBuluce = false
        if (ModifyMeshManager.isAllSet) {
            // 来自全设备
            for (zmjDeviceType in MeshAppUtils.getAllDeviceType()) {
                // 是否包含BULUCE类型
                if (MeshAppUtils.ZmjDeviceType.BULUCE === zmjDeviceType) {
                    isBuluce = true
                }
            }
        } else if (ModifyMeshManager.fromGroup) {
            // 来自分组
            group = intent.getParcelableExtra(EXTRA_GROUP)
            for (zmjDeviceType in MeshAppUtils.getGroupType(group)) {
                // 是否包含BULUCE类型
                if (MeshAppUtils.ZmjDeviceType.BULUCE === zmjDeviceType) {
                    isBuluce = true
                }
            }
        } else {
            isBuluce = intent.getBooleanExtra(BULUCE_TYPE, false)
        }

        // 99 steps over 1–100 give whole-percent steps, matching the plus and minus buttons.
        binding.lightSeekBar.setSteps(99)
        binding.lightSeekBar.setRange(1f, 100f)
        currentBright = 1f
        // onRangeChanged only tracks the value while the user drags. The preview is sent once,
        // when the drag ends.
        binding.colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                currentTemperature = leftValue
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                CHLogUtils.saveAPPLog(
                    TAG, """onStopTrackingTouch/currentTemperature：${currentTemperature.roundToInt()}
                """.trimIndent()
                )
                presenter.previewSingleScene(
                    getSceneDataResults(),
                    binding.llIncludePreview.ivSwitch.isSelected
                )
            }
        })
        binding.lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                currentBright = leftValue
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                presenter.previewSingleScene(
                    getSceneDataResults(),
                    binding.llIncludePreview.ivSwitch.isSelected
                )
            }
        })

        // 设置指示器文本的小数点格式
        binding.colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0");
        // The indicator shows the value with no decimals followed by K, for example 4350K.
        binding.colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK");

        binding.lightSeekBar.setIndicatorTextDecimalFormat("0");
        // The doubled percent sign prints a literal %, so the indicator shows for example 75%.
        binding.lightSeekBar.setIndicatorTextStringFormat("%s%%");
        // 设置初始进度
        currentBright = binding.lightSeekBar.maxProgress
        // Brightness starts at the bar's maximum of 100, replacing the 1 set above. A custom scene
        // restored by dataParse overwrites it a second later.
        binding.lightSeekBar.setProgress(currentBright)
        // dataParse runs after both bars are configured, so the restored brightness lands on a bar
        // that already has its 1–100 range.
        dataParse()
        showPreviewEnable()
    }

    /**
     * Only query replies are applied. lowColorTemp and highColorTemp are in 50 K units, so 54 and
     * 130 give 2700–6500 K with (6500 − 2700) / 50 = 76 steps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTemperatureRangeResult(reslut: EventBusSdkBean.ControllerTemperatureRangeResult) {
        if (reslut.isQuery) {
            MIN_COLOR_VALUE = reslut.lowColorTemp * 50f
            MAX_COLOR_VALUE = reslut.highColorTemp * 50f
            binding.colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).roundToInt())
            binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
            // Clamping keeps the held value inside the new range. A value restored by
            // processCommand survives, and the initial 0 becomes the new minimum.
            currentTemperature = currentTemperature.coerceIn(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
            binding.colorTemperatureSeekBar.setProgress(currentTemperature)
        }
    }

    /**
     * Parses the JSON in groupData and then applies the same range update as
     * controllerTemperatureRangeResult. A parse error is logged, and a null result leaves the
     * range unchanged.
     */
    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            allDeviceData = Gson().fromJson(
                meshGroupModel.groupData,
                MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
            if (allDeviceData != null) {
                SceneRGBTwoActivity.MIN_COLOR_VALUE = (allDeviceData!!.lowColorTemp * 50).toFloat()
                SceneRGBTwoActivity.MAX_COLOR_VALUE = (allDeviceData!!.highColorTemp * 50).toFloat()
                binding.colorTemperatureSeekBar.setSteps(((SceneRGBTwoActivity.MAX_COLOR_VALUE - SceneRGBTwoActivity.MIN_COLOR_VALUE) / 50).roundToInt())
                binding.colorTemperatureSeekBar.setRange(
                    SceneRGBTwoActivity.MIN_COLOR_VALUE,
                    SceneRGBTwoActivity.MAX_COLOR_VALUE
                )
                currentTemperature = currentTemperature.coerceIn(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                binding.colorTemperatureSeekBar.setProgress(currentTemperature)
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：" + e.message)
        }
    }

    /**
     * Group counterpart of queryAllDeviceSettingSuccess, with the same 50 K conversion, step count
     * and clamping.
     */
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        try {
            groupData =
                Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            if (groupData != null) {
                SceneRGBTwoActivity.MIN_COLOR_VALUE = (groupData!!.lowColorTemp * 50).toFloat()
                SceneRGBTwoActivity.MAX_COLOR_VALUE = (groupData!!.highColorTemp * 50).toFloat()
                binding.colorTemperatureSeekBar.setSteps(((SceneRGBTwoActivity.MAX_COLOR_VALUE - SceneRGBTwoActivity.MIN_COLOR_VALUE) / 50).roundToInt())
                binding.colorTemperatureSeekBar.setRange(
                    SceneRGBTwoActivity.MIN_COLOR_VALUE,
                    SceneRGBTwoActivity.MAX_COLOR_VALUE
                )
                currentTemperature = currentTemperature.coerceIn(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                binding.colorTemperatureSeekBar.setProgress(currentTemperature)
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：" + e.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed processCommand so it cannot touch the views after the page is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        // 注销 EventBus
        EventBus.getDefault().unregister(this)
    }
}
