/*
 * Edits one two-zone scene action for a device or group, then hands the edited record back over
 * EventBus. The companion's getCallIntent sets ModifyMeshManager flags from the page source and
 * starts the screen with the scene record as an extra. initView sets up the seek bars and then
 * calls dataParse. dataParse reads the hex action string to choose open, close or custom mode, and
 * for custom mode fills the sliders one second later through processCommand. Slider listeners and
 * the plus and minus buttons keep the current* fields in step, and the title bar's right action
 * turns those fields into a command, writes it into actionData, posts the record and closes.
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
import com.quavoto.smartlight.databinding.ActivitySceneTwoToneTwoYunshuBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.presenter.SceneTwoToneTwoYunShuPresenter
import com.quavoto.smartlight.scene.view.SceneTwoToneTwoYunShuView
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

/**
 * 功能：双色双区云舒场景
 */
class SceneTwoToneTwoYunShuActivity : BaseActivityWithPresenter<SceneTwoToneTwoYunShuPresenter, SceneTwoToneTwoYunShuView>(), SceneTwoToneTwoYunShuView {

    /**
     * Scene record taken from the intent; it stays null when the extra is missing or of another
     * type, and then the confirm action posts a null result.
     */
    var sceneDataResult: AppManagementDevice.SceneDataResult? = null
    /**
     * Upper-zone colour temperature in kelvin; it starts at 0 and only processCommand gives it a
     * value, which getCommandString then receives as is.
     */
    private var currentTemperature = 0f
    /**
     * Lower-zone colour temperature in kelvin, starting at the 2700 K minimum.
     */
    private var currentTemperature_down = MIN_COLOR_VALUE
    /**
     * Starts at 1 but initView replaces it with the seek bar's maximum before any user input.
     */
    private var currentBright = 1f
    private var currentBright_down = 1f
    override val mContext: Context get() = this
    override val createPresenter = { SceneTwoToneTwoYunShuPresenter(this) }
    override val layoutId: Int get() = R.layout.activity_scene_two_tone_two_yunshu

    private val binding by lazy { ActivitySceneTwoToneTwoYunshuBinding.inflate(layoutInflater) }
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Last left value reported by the lower temperature bar; the plus and minus buttons step from
     * this field, and only that bar's listener writes it.
     */
    private var tempProgress_down = MIN_COLOR_VALUE
    private var lightProgress: Float = 0f
    private var lightProgress_down: Float = 0f

    override fun initView() {
        binding.apply {
            lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    // Every change copies the left thumb value into both the progress field and
                    // the value the confirm action sends.
                    lightProgress = leftValue
                    currentBright = lightProgress
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    currentBright = lightProgress
                }
            })
            lightSeekBar.setIndicatorTextDecimalFormat("0")
            // The value is formatted with no decimals, then %s takes that text and %% adds a
            // literal percent sign, so 80 shows as "80%".
            lightSeekBar.setIndicatorTextStringFormat("%s%%")
            // A new action defaults to full brightness; a custom command read in dataParse may
            // overwrite this later.
            currentBright = lightSeekBar.maxProgress
            lightSeekBar.setProgress(currentBright)
            colorTemperatureSeekBarDown.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    tempProgress_down = leftValue
                    currentTemperature_down = tempProgress_down
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    // trimIndent removes the trailing blank line, so the log ends with the rounded
                    // kelvin value.
                    CHLogUtils.saveAPPLog( TAG, "onStopTrackingTouch/tempProgress：${tempProgress_down.roundToInt()}\n                ".trimIndent())
                    currentTemperature_down = tempProgress_down
                }
            })
            lightSeekBarDown.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    lightProgress_down = leftValue
                    currentBright_down = lightProgress_down
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    currentBright_down = lightProgress_down
                }
            })
            colorTemperatureSeekBarDown.setIndicatorTextDecimalFormat("0")
            colorTemperatureSeekBarDown.setIndicatorTextStringFormat("%sK")
            lightSeekBarDown.setIndicatorTextDecimalFormat("0")
            lightSeekBarDown.setIndicatorTextStringFormat("%s%%")
            currentBright_down = lightSeekBarDown.maxProgress
            lightSeekBarDown.setProgress(currentBright_down)
            // (6000 − 2700) / 50 = 66 steps, so each step is 50 K.
            colorTemperatureSeekBarDown.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())
            colorTemperatureSeekBarDown.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
            // Runs after the bars are configured, so values restored from the scene land on the
            // range set above.
            dataParse()
        }
    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { finish() }
            titleBar.setRightTextClickListener {
                //确定
                val command = if (openBtn.isSelected) "0101"
                else if (closeBtn.isSelected) "0100"
                else if (customBtn.isSelected) {
                    // Each value is rounded before encoding, e.g. 3249.6 K becomes 3250; the order
                    // is upper temperature, upper brightness, lower temperature, lower brightness.
                    presenter.getCommandString(currentTemperature.roundToInt(), currentBright.roundToInt(), currentTemperature_down.roundToInt(), currentBright_down.roundToInt())
                } else ""
                // With actionData "0A0B2C0100" and open selected, take(6) gives "0A0B2C" and the
                // result is "0A0B2C0101", which dataParse reads back as open; a null actionData
                // leaves just the command.
                sceneDataResult?.apply {
                    // Keeps the first 6 hex characters of the stored action and replaces
                    // everything after them with the new command.
                    actionData = "${actionData?.take(6) ?: ""}$command"
                }
                CHLogUtils.saveAPPLog(TAG, "command $command actionData ${sceneDataResult?.actionData}")
                // The record is posted even when it is null, and the screen closes straight after.
                EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResult))
                finish()
            }
            reduceImgDown.dealClickTooFast{
                // One press moves 50 K, the size of one bar step, e.g. 3200 → 3150; the stored
                // value changes first, then the bar is moved to show it.
                if (tempProgress_down > colorTemperatureSeekBarDown.minProgress) {
                    val temperature = tempProgress_down - 50
                    setColorRelativeTemperature(temperature, false)
                    colorTemperatureSeekBarDown.setProgress(temperature)
                }
            }
            addImgDown.dealClickTooFast{
                if (tempProgress_down < colorTemperatureSeekBarDown.maxProgress) {
                    val temperature = tempProgress_down + 50
                    setColorRelativeTemperature(temperature, false)
                    colorTemperatureSeekBarDown.setProgress(temperature)
                }
            }
            lightReduceImg.dealClickTooFast{
                // Brightness moves by one percent per press, within the bar's own minimum and
                // maximum.
                if (lightProgress > lightSeekBar.minProgress) {
                    val brightness = lightProgress - 1
                    setColorBrightness(brightness, true)
                    lightSeekBar.setProgress(brightness)
                }
            }
            lightAddImg.dealClickTooFast{
                if (lightProgress < lightSeekBar.maxProgress) {
                    val brightness = lightProgress + 1
                    setColorBrightness(brightness, true)
                    lightSeekBar.setProgress(brightness)
                }
            }
            lightReduceImgDown.dealClickTooFast{
                if (lightProgress_down > lightSeekBarDown.minProgress) {
                    val brightness = lightProgress_down - 1
                    setColorBrightness(brightness, false)
                    lightSeekBarDown.setProgress(brightness)
                }
            }
            lightAddImgDown.dealClickTooFast{
                if (lightProgress_down < lightSeekBarDown.maxProgress) {
                    val brightness = lightProgress_down + 1
                    setColorBrightness(brightness, false)
                    lightSeekBarDown.setProgress(brightness)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Drops the delayed processCommand posted by dataParse, so it cannot run against this
        // screen's views after it is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    //判断是上半部分还是下半部分变化，临时变量保存了，用户提交的时候可以根据颜色进行命令解析
    private fun setColorRelativeTemperature(colorRelativeTemperature: Float, aboveOrBelow: Boolean) {
        // true means the upper zone and false the lower one, the same convention
        // setColorBrightness uses.
        if (aboveOrBelow) {
            currentTemperature = colorRelativeTemperature
        } else {
            currentTemperature_down = colorRelativeTemperature
        }
    }

    private fun setColorBrightness(brightness: Float, aboveOrBelow: Boolean) {
        if (aboveOrBelow) {
            currentBright = brightness
        } else {
            currentBright_down = brightness
        }
    }


    private fun processCommand(command: String) {
        binding.apply {
            CHLogUtils.saveAPPLog(TAG, "command $command")
            // The command is read as bytes: 0 and 1 hold the "2C23" mode prefix, 2 and 3 hold
            // upper temperature and brightness, and 4 and 5 hold the same for the lower zone, so
            // it needs at least 12 hex characters.
            val commandBytes = MeshParserUtils.toByteArray(command)
            val colorQW = MeshParserUtils.unsignedByteToInt(commandBytes[2])
            val colorZL = MeshParserUtils.unsignedByteToInt(commandBytes[3])
            val colorQW_down = MeshParserUtils.unsignedByteToInt(commandBytes[4])
            val colorZL_down = MeshParserUtils.unsignedByteToInt(commandBytes[5])
            // The temperature byte counts steps of 50 K: 0x40 = 64 gives 3200 K, and 0x30 = 48
            // gives 2400, which is raised to 2700.
            var temperature = (colorQW.toFloat() * 50)
            if (temperature < MIN_COLOR_VALUE) temperature =  MIN_COLOR_VALUE
            else if (temperature > MAX_COLOR_VALUE) temperature = MAX_COLOR_VALUE
            currentTemperature = temperature
            // Brightness bytes are used without clamping, e.g. 0x50 gives 80.
            currentBright = colorZL.toFloat()
            // Only the upper zone's brightness has a bar to update; its temperature is kept solely
            // in currentTemperature.
            lightSeekBar.setProgress(currentBright)
            temperature = (colorQW_down.toFloat() * 50)
            if (temperature < MIN_COLOR_VALUE) temperature =  MIN_COLOR_VALUE
            else if (temperature > MAX_COLOR_VALUE) temperature = MAX_COLOR_VALUE
            currentTemperature_down = temperature
            colorTemperatureSeekBarDown.setProgress(currentTemperature_down)
            currentBright_down = colorZL_down.toFloat()
            lightSeekBarDown.setProgress(currentBright_down)
        }
    }

    private fun dataParse() {
        binding.apply {
            val intent = intent
            // The type check guards the cast on the next line, which reads the same extra again.
            if (intent.getSerializableExtra(SCENE_DATA_RESULT) is AppManagementDevice.SceneDataResult) {
                sceneDataResult = intent.getSerializableExtra(SCENE_DATA_RESULT) as AppManagementDevice.SceneDataResult
                if (!sceneDataResult!!.deviceName.isNullOrEmpty()) {
                    titleBar.setTitle(sceneDataResult!!.deviceName)
                }
                // When both names are set, the group name overrides the device name as the title.
                if (!sceneDataResult!!.groupName.isNullOrEmpty()) {
                    titleBar.setTitle(sceneDataResult!!.groupName)
                }
            }
            // Open mode is the default whenever the stored action is missing or unrecognised.
            openBtn.isSelected = true
            llContent.visibility = View.GONE
            sceneDataResult?.let { result ->
                val actionData = result.actionData
                CHLogUtils.saveAPPLog(TAG, "actionData $actionData")
                // The first four hex characters are skipped, e.g. "0A0B2C0101" becomes "2C0101".
                actionData?.drop(4)?.let { command ->
                    CHLogUtils.saveAPPLog(TAG, "命令 ${command.length} $command 长度 ")
                    //判断状态
                    if (command.length >= 6) {
                        // The first four characters choose the mode; any other prefix leaves the
                        // open default in place.
                        when (command.subSequence(0, 4)) {
                            "2C01" -> {
                                val state = command.substring(4, 6)
                                // Any state other than "01", such as "00", is shown as close.
                                if ("01" == state) {
                                    openBtn.isSelected = true
                                    closeBtn.isSelected = false
                                    customBtn.isSelected = false
                                    llContent.visibility = View.GONE
                                } else {
                                    openBtn.isSelected = false
                                    closeBtn.isSelected = true
                                    customBtn.isSelected = false
                                    llContent.visibility = View.GONE
                                }
                            }
                            "2C23" -> {
                                openBtn.isSelected = false
                                closeBtn.isSelected = false
                                customBtn.isSelected = true
                                llContent.visibility = View.VISIBLE
                                // The sliders are filled one second later on the main looper;
                                // onDestroy cancels this call if the screen closes first.
                                handler.postDelayed({ processCommand(command) }, 1000)
                            }
                        }
                    }
                }
            }
            // The three mode buttons are mutually exclusive, and the slider area is visible only
            // in custom mode.
            openBtn.setOnClickListener {
                openBtn.isSelected = true
                closeBtn.isSelected = false
                customBtn.isSelected = false
                llContent.visibility = View.GONE
            }
            closeBtn.setOnClickListener {
                openBtn.isSelected = false
                closeBtn.isSelected = true
                customBtn.isSelected = false
                llContent.visibility = View.GONE
            }
            customBtn.setOnClickListener {
                openBtn.isSelected = false
                closeBtn.isSelected = false
                customBtn.isSelected = true
                llContent.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"
        val MIN_COLOR_VALUE = 2700.0f
        val MAX_COLOR_VALUE = 6000.0f
        /**
         * Page sources other than the three listed leave the ModifyMeshManager flags as they were.
         */
        fun getCallIntent(context: Context, pageSource: PageSource, sceneDataResult: AppManagementDevice.SceneDataResult? = null) {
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
            val intent = Intent(context, SceneTwoToneTwoYunShuActivity::class.java)
            // A null record is still passed; dataParse then keeps the open default and the title
            // unchanged.
            intent.putExtra(SCENE_DATA_RESULT, sceneDataResult)
            context.startActivity(intent)
        }
    }
}
