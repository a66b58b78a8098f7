/*
 * Lets the user edit one scene action for a light, group or all-set target: on, off, or a custom
 * pair of colour temperature and brightness values shown as an upper and a lower set of seek bars
 * with step buttons. The companion launcher sets ModifyMeshManager's global flags and passes the
 * scene as a serializable extra. initView configures the bars, then dataParse reads the scene's
 * actionData hex string to preselect a mode and, for custom mode, fills the bars after a delay.
 * Each bar release, step button press and preview tap rebuilds actionData through
 * getSceneDataResults and hands it to the presenter for a preview. The title bar's right action
 * posts the same result on EventBus and closes.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneTwoToneTwoBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.presenter.SceneTwoToneTwoPresenter
import com.quavoto.smartlight.scene.view.SceneTwoToneTwoView
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

/**
 * The activity is its own view, so the presenter built in createPresenter receives this activity
 * as that view.
 */
class SceneTwoToneTwoActivity : BaseActivityWithPresenter<SceneTwoToneTwoPresenter, SceneTwoToneTwoView>(),
    SceneTwoToneTwoView {

    companion object {
        /**
         * Intent extra key under which getCallIntent stores the scene and dataParse reads it back.
         */
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"
        /**
         * Kelvin bounds shared by both temperature bars. With 50 K steps they give (6500 - 2700) /
         * 50 = 76 steps, and processCommand clamps decoded temperatures into this range.
         */
        val MIN_COLOR_VALUE = 2700f
        val MAX_COLOR_VALUE = 6500f

        /**
         * Starts the screen directly instead of returning an Intent. Before launching, it records
         * in the global ModifyMeshManager flags whether the edit comes from a single device, a
         * group or the all-set page; any other PageSource leaves both flags as they were.
         */
        fun getCallIntent(
            context: Context,
            pageSource: PageSource,
            sceneDataResult: AppManagementDevice.SceneDataResult? = null,
        ) {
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

            val intent = Intent(context, SceneTwoToneTwoActivity::class.java).apply {
                putExtra(SCENE_DATA_RESULT, sceneDataResult)
            }
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivitySceneTwoToneTwoBinding.inflate(layoutInflater) }
    override val mContext: Context get() = this
    override val layoutId: Int
        get() = R.layout.activity_scene_two_tone_two

    /**
     * Main-looper handler used only for the delayed processCommand post; onDestroy clears it so
     * that post cannot run after teardown.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Scene being edited, taken from the intent in dataParse; getSceneDataResults rewrites its
     * actionData in place and returns this same object.
     */
    var sceneDataResult: AppManagementDevice.SceneDataResult? = null

    /**
     * Values that are encoded into the custom command, for the upper pair and the lower (Down)
     * pair. Temperatures are in kelvin and are rounded to Int only when the command is built.
     */
    private var currentTemperature = 0f;
    private var currentTemperatureDown = 0f;
    /**
     * Brightness starts at 1, but initView overwrites both values with their bar's maxProgress.
     */
    private var currentBright = 1f;
    private var currentBrightDown = 1f;

    /**
     * 颜色
     */
    private var tempProgress = MIN_COLOR_VALUE
        private set

    /**
     * Mirrors of each bar's left thumb, assigned only in the range listeners; the step buttons
     * compare them with the bar limits to decide whether another step is allowed.
     */
    private var tempProgressDown = MIN_COLOR_VALUE

    /**
     * 亮度
     */
    private var lightProgress = 0f
        private set

    private var lightProgressDown = 0f
        private set

    override val createPresenter: () -> SceneTwoToneTwoPresenter = {
        SceneTwoToneTwoPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is lazy, so this first access inflates the layout that every later
        // binding.run block works on.
        setContentView(binding.root)

    }

    override fun onDestroy() {
        // Drops any pending delayed processCommand before teardown so it cannot touch the views
        // afterwards.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener { finish() }
            // Confirming builds the final actionData and returns the scene through EventBus rather
            // than an activity result. This relies on sceneDataResult having been loaded from the
            // intent.
            titleBar.setRightTextClickListener {
                val sceneDataResults = getSceneDataResults()
                EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResults))
                finish()
            }

            // 色温每次增减50，亮度每次增减1
            reduceImg.dealClickTooFast {
                // Steps down by 50 K only while the mirror is above the bar minimum, so 2750
                // becomes 2700. The command value is updated before the bar moves. A preview is
                // sent on every press, even when the value is already at its limit.
                if (tempProgress > colorTemperatureSeekBar.minProgress) {
                    val progress = tempProgress - 50
                    setColorRelativeTemperature(progress, true)
                    colorTemperatureSeekBar.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            // Upward counterpart for the upper temperature bar: 6450 becomes 6500.
            addImg.dealClickTooFast {
                if (tempProgress < colorTemperatureSeekBar.maxProgress) {
                    val progress = tempProgress + 50
                    setColorRelativeTemperature(progress, true)
                    colorTemperatureSeekBar.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            // Lower temperature buttons pass isUp = false, so the new value lands in
            // currentTemperatureDown.
            reduceImgDown.dealClickTooFast {
                if (tempProgressDown > colorTemperatureSeekBarDown.minProgress) {
                    val progress = tempProgressDown - 50
                    setColorRelativeTemperature(progress, false)
                    colorTemperatureSeekBarDown.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            addImgDown.dealClickTooFast {
                if (tempProgressDown < colorTemperatureSeekBarDown.maxProgress) {
                    val progress = tempProgressDown + 50
                    setColorRelativeTemperature(progress, false)
                    colorTemperatureSeekBarDown.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            // Brightness steps by 1 instead of 50; isUp = true stores the result in currentBright.
            lightReduceImg.dealClickTooFast {
                if (lightProgress > lightSeekBar.minProgress) {
                    val progress = lightProgress - 1
                    setColorBrightness(progress, true)
                    lightSeekBar.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            lightAddImg.dealClickTooFast {
                if (lightProgress < lightSeekBar.maxProgress) {
                    val progress = lightProgress + 1
                    setColorBrightness(progress, true)
                    lightSeekBar.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            // Lower brightness buttons write currentBrightDown through isUp = false.
            lightReduceImgDown.dealClickTooFast {
                if (lightProgressDown > lightSeekBarDown.minProgress) {
                    val progress = lightProgressDown - 1
                    setColorBrightness(progress, false)
                    lightSeekBarDown.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            lightAddImgDown.dealClickTooFast {
                if (lightProgressDown < lightSeekBarDown.maxProgress) {
                    val progress = lightProgressDown + 1
                    setColorBrightness(progress, false)
                    lightSeekBarDown.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
        }
    }

    override fun initView() {
        binding.run {
            // onRangeChanged keeps the mirror and the command value in step with the left thumb,
            // but only releasing the thumb sends a preview, so dragging does not preview every
            // intermediate value.
            colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean,
                ) {
                    tempProgress = leftValue
                    currentTemperature = tempProgress
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    CHLogUtils.saveAPPLog(TAG, "onStopTrackingTouch/tempProgress：${tempProgress.roundToInt()}".trimIndent())
                    currentTemperature = tempProgress
                    presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
                }
            })

            lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean,
                ) {
                    lightProgress = leftValue
                    currentBright = lightProgress
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    currentBright = lightProgress
                    presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
                }
            })
            // Indicators show whole numbers with a K suffix for temperature and a percent sign for
            // brightness; in the format string, %% stands for a literal percent.
            colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
            colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")
            lightSeekBar.setIndicatorTextDecimalFormat("0")
            lightSeekBar.setIndicatorTextStringFormat("%s%%")
            // 设置亮度进度条的初始值为最大值
            currentBright = lightSeekBar.maxProgress
            lightSeekBar.setProgress(currentBright)

            colorTemperatureSeekBarDown.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean,
                ) {
                    tempProgressDown = leftValue
                    currentTemperatureDown = tempProgressDown
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    CHLogUtils.saveAPPLog(TAG, "onStopTrackingTouch/tempProgress：${tempProgressDown.roundToInt()}".trimIndent())
                    currentTemperatureDown = tempProgressDown
                    presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
                }
            })

            lightSeekBarDown.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean,
                ) {
                    lightProgressDown = leftValue
                    currentBrightDown = lightProgressDown
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    currentBrightDown = lightProgressDown
                    presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
                }
            })
            colorTemperatureSeekBarDown.setIndicatorTextDecimalFormat("0")
            colorTemperatureSeekBarDown.setIndicatorTextStringFormat("%sK")
            lightSeekBarDown.setIndicatorTextDecimalFormat("0")
            lightSeekBarDown.setIndicatorTextStringFormat("%s%%")
            // 设置亮度进度条的初始值为最大值
            currentBrightDown = lightSeekBarDown.maxProgress
            lightSeekBarDown.setProgress(currentBrightDown)


            // Steps and range are applied after the listeners but before dataParse, so
            // processCommand's later setProgress calls work on the 2700 to 6500 K scale in 50 K
            // steps.
            colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())// 设置步数
            colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
            colorTemperatureSeekBarDown.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())// 设置步数
            colorTemperatureSeekBarDown.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)

            // dataParse settles the selected mode first; showPreviewEnable then shows the preview
            // panel only if neither on nor off ended up selected.
            dataParse()
            showPreviewEnable()
        }
    }

    private fun dataParse() {
        binding.run {
            // Only a SceneDataResult extra is accepted. A missing or differently typed extra
            // leaves sceneDataResult null, the title unchanged and the default on mode selected.
            if (intent.getSerializableExtra(SCENE_DATA_RESULT) is AppManagementDevice.SceneDataResult) {
                sceneDataResult =
                    intent.getSerializableExtra(SCENE_DATA_RESULT) as AppManagementDevice.SceneDataResult

                // A non-empty group name is applied after the device name, so the group name wins
                // when both are set.
                sceneDataResult?.deviceName?.takeIf { it.isNotEmpty() }?.let { name ->
                    titleBar.setTitle(sceneDataResult?.deviceName)
                }
                sceneDataResult?.groupName?.takeIf { it.isNotEmpty() }?.let { name ->
                    titleBar.setTitle(sceneDataResult?.groupName)
                }
            }


            //默认选择开灯模式
            openBtn.isSelected = true
            llContent.visibility = View.GONE
            //解析指令然后把对应的参数分别显示出来,开灯：控制字0101      关灯：控制字0100
            sceneDataResult?.run {
                // The first four hex characters of actionData are skipped. The next four pick the
                // mode: 2C01 followed by 01 means on and by any other pair means off, and 2C23
                // means custom. For example, xxxx2C0100 leaves the command 2C0100, which selects
                // off.
                val actionData = actionData
                CHLogUtils.saveAPPLog(TAG, "actionData $actionData")
                val command = actionData?.drop(4)
                if (command != null) {
                    CHLogUtils.saveAPPLog(TAG, StringBuilder().append("命令 ")
                            .append(command).append(" 长度 ").append(command.length).toString())
                    // The length check keeps substring(4, 6) in range. Shorter commands, and codes
                    // other than 2C01 and 2C23, leave the default on mode selected.
                    if (command.length >= 6) {
                        when (command.subSequence(0, 4)) {
                            "2C01" -> {
                                if ("01".equals(command.substring(4, 6))) {
                                    //开灯模式
                                    openBtn.isSelected = true
                                    closeBtn.isSelected = false
                                    customBtn.isSelected = false
                                    llContent.visibility = View.GONE
                                } else {
                                    //关灯模式
                                    openBtn.isSelected = false
                                    closeBtn.isSelected = true
                                    customBtn.isSelected = false
                                    llContent.visibility = View.GONE
                                }
                            }

                            "2C23" -> {
                                //自定义模式
                                openBtn.isSelected = false
                                closeBtn.isSelected = false
                                customBtn.isSelected = true
                                // Custom mode reveals the bar panel; processCommand fills the bars
                                // one second later through the main handler.
                                llContent.visibility = View.VISIBLE

                                //处理参数
                                handler.postDelayed({ processCommand(command) }, 1000)
                            }
                        }
                    }
                }
            }

            // The mode buttons act as a three-way radio group. Each press re-evaluates the preview
            // panel's visibility but does not send a preview itself.
            openBtn.setOnClickListener {
                openBtn.isSelected = true
                closeBtn.isSelected = false
                customBtn.isSelected = false
                llContent.visibility = View.GONE
                showPreviewEnable()
            }
            closeBtn.setOnClickListener {
                openBtn.isSelected = false
                closeBtn.isSelected = true
                customBtn.isSelected = false
                llContent.visibility = View.GONE
                showPreviewEnable()
            }

            customBtn.setOnClickListener {
                openBtn.isSelected = false
                closeBtn.isSelected = false
                customBtn.isSelected = true
                llContent.visibility = View.VISIBLE
                showPreviewEnable()
            }
        }
    }

    /**
     * command still begins with the 2C23 code, so bytes 0 and 1 hold that code and bytes 2 to 5
     * hold upper temperature, upper brightness, lower temperature and lower brightness, each read
     * unsigned (0 to 255). Temperature bytes are in 50 K units: 54 gives 2700 K and 80 gives 4000
     * K, while 0 and 200 are clamped to 2700 and 6500. Brightness bytes are used as they are.
     */
    private fun processCommand(command: String) {
        binding.run {
            CHLogUtils.saveAPPLog(TAG, "command $command")
            val commandBytes = MeshParserUtils.toByteArray(command)
            val temperature = MeshParserUtils.unsignedByteToInt(commandBytes[2])
            val brightness = MeshParserUtils.unsignedByteToInt(commandBytes[3])
            val temperature2 = MeshParserUtils.unsignedByteToInt(commandBytes[4])
            val brightness2 = MeshParserUtils.unsignedByteToInt(commandBytes[5])
            //色温需乘以50
            var realTemperature = (50 * temperature).toFloat()

            //将色温限制在最小值和最大值之间
            if (realTemperature < MIN_COLOR_VALUE) {
                realTemperature = MIN_COLOR_VALUE
            } else if (realTemperature > MAX_COLOR_VALUE) {
                realTemperature = MAX_COLOR_VALUE
            }

            // Only the command values and bar positions are set here; the tempProgress and
            // lightProgress mirrors change only if the bars report the move through their
            // listeners.
            currentTemperature = realTemperature
            // 更新色温和亮度进度条
            colorTemperatureSeekBar.setProgress(currentTemperature)
            currentBright = brightness.toFloat()
            lightSeekBar.setProgress(currentBright)


            //色温需乘以50
            var realTemperatureDown = (50 * temperature2).toFloat()
            if (realTemperatureDown < MIN_COLOR_VALUE) {
                realTemperatureDown = MIN_COLOR_VALUE
            } else if (realTemperatureDown > MAX_COLOR_VALUE) {
                realTemperatureDown = MAX_COLOR_VALUE
            }

            currentTemperatureDown = realTemperatureDown
            // 更新色温和亮度进度条
            colorTemperatureSeekBarDown.setProgress(currentTemperatureDown)
            currentBrightDown = brightness2.toFloat()
            lightSeekBarDown.setProgress(currentBrightDown)
        }
    }

    /**
     * Shared by the brightness step buttons: isUp picks the upper (true) or lower (false) value.
     * The parameter shadows the field, hence the this qualifier.
     */
    private fun setColorBrightness(currentBright: Float, isUp: Boolean) {
        if (isUp) {
            this.currentBright = currentBright
        } else {
            currentBrightDown = currentBright
        }
    }

    /**
     * Temperature counterpart of setColorBrightness, with the same isUp routing between the upper
     * and lower values.
     */
    private fun setColorRelativeTemperature(currentTemperature: Float, isUp: Boolean) {
        if (isUp) {
            this.currentTemperature = currentTemperature
        } else {
            currentTemperatureDown = currentTemperature
        }
    }

    private fun showPreviewEnable() {
        binding.run {
            // The panel is hidden whenever on or off is selected, so it is visible only in custom
            // mode or when no mode is selected.
            llIncludePreview.llPreviewRoot.visibility =
                if (!openBtn.isSelected && !closeBtn.isSelected) View.VISIBLE else View.GONE
            // Tapping flips the switch and sends a preview with the new switch state.
            // setOnClickListener replaces the previous listener, so repeated calls do not stack
            // handlers.
            llIncludePreview.llPreview.setOnClickListener {
                llIncludePreview.ivSwitch.isSelected = !llIncludePreview.ivSwitch.isSelected
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
        }
    }

    /**
     * 构造命令
     */
    private fun getSceneDataResults(): AppManagementDevice.SceneDataResult {
        binding.run {
            // On and off use fixed four-character codes. Custom mode asks the presenter to encode
            // the four rounded values, so 4000.4f and 99.6f become 4000 and 100. With no mode
            // selected the command is empty.
            val command: String = if (openBtn.isSelected) {
                "0101"
            } else if (closeBtn.isSelected) {
                "0100"
            } else if (customBtn.isSelected) {
                presenter.getCommandString(
                    currentTemperature.roundToInt(),
                    currentBright.roundToInt(),
                    currentTemperatureDown.roundToInt(),
                    currentBrightDown.roundToInt()
                )
            } else {
                ""
            }

            // Keeps the first six characters of the existing actionData and replaces the rest with
            // the new command, so repeated calls from every preview do not grow the string. A null
            // actionData yields just the command.
            val contentParam = StringBuilder()
            sceneDataResult?.run {
                // 保留 actionData 前6位，再拼接新的命令
                contentParam.append(actionData?.take(6) ?: "").append(command)
                actionData = contentParam.toString()
            }

            CHLogUtils.saveAPPLog(
                TAG, StringBuilder().append("command ").append(command).append(" actionData ")
                    .append(sceneDataResult?.actionData).toString()
            )
            // Returns the same mutated object. The non-null assertion means this must only run
            // after the intent supplied a scene.
            return sceneDataResult!!
        }
    }

}
