/*
 * Lets the user set colour temperature and brightness for two channels, up and down, on a two-tone
 * light, a group or all devices, and sends each change to the presenter. Each of the four seek
 * bars writes its value into its fields only through its onRangeChanged listener. Each bar release
 * or plus/minus tap calls presenter.setData with all four current values, so the three unchanged
 * ones are resent too. Stored settings arrive through the EventBus handler or the presenter's
 * query callbacks, which clamp the temperatures and move the bars. The presenter then calls
 * setDaliGroup or setDaliAllDevice, which convert Kelvin back to device units and save through
 * ModifyMeshManager.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityColorSelectTwoToneTwoBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.presenter.ColorSelectTwoToneTwoPresenter
import com.quavoto.smartlight.set.mvp.view.ColorSelectTwoToneTwoView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen that is both the view the presenter reports to and an EventBus subscriber; it is
 * registered in initData and unregistered in onDestroy, so the bus holds it only between those two
 * calls.
 */
class ColorSelectTwoToneTwoActivity :
    BaseActivityWithPresenter<ColorSelectTwoToneTwoPresenter, ColorSelectTwoToneTwoView>(),
    ColorSelectTwoToneTwoView {
    /**
     * Inflated on first use; onCreate sets its root as the content view, and every other method
     * reaches the views through it.
     */
    private val binding by lazy { ActivityColorSelectTwoToneTwoBinding.inflate(layoutInflater) }

    //去查询的灯的类型
    private var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO

    //上
    private var tempProgress = 0f
    /**
     * Up-channel temperature in Kelvin that setData sends; it mirrors tempProgress, and both are
     * set only by the up temperature bar's listener.
     */
    private var currentTemperature = 0f
    /**
     * Up brightness as the bar's progress; the brightness buttons compare it with the bar's bounds
     * before stepping by 1.
     */
    private var lightProgress = 0f

    //下
    private var tempProgress_down = 0f
    /**
     * Down-channel counterpart of currentTemperature, kept equal to tempProgress_down by the down
     * temperature bar's listener.
     */
    private var currentTemperature_down = 0f
    private var lightProgress_down = 0f
    /**
     * Starts at 1, but initView replaces it with the brightness bar's maxProgress, so until a
     * stored value arrives a release sends full brightness.
     */
    private var currentBright = 1f
    private var currentBright_down = 1f
    override val layoutId: Int get() {
        return R.layout.activity_color_select_two_tone_two
    }

    /**
     * Handles the device's reply for this two-tone controller. A query reply carries temperatures
     * in units of 50 K: colorTemp 60 becomes 3000 K, and 40 becomes 2000 K, which is raised to
     * MIN_COLOR_VALUE (2700 K). Brightness is passed through unclamped. Any reply that is not a
     * query only shows the success toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTwoToneResult(controllerTwoToneResult: EventBusSdkBean.ControllerTwoToneTwoResult) {
        binding.run {
            if (controllerTwoToneResult.isQuery) {
                var clampedTemp = MIN_COLOR_VALUE
                val temp = (controllerTwoToneResult.colorTemp * 50).toFloat()
                if (temp < MIN_COLOR_VALUE) {
                    clampedTemp = MIN_COLOR_VALUE
                } else if (temp > MAX_COLOR_VALUE) {
                    clampedTemp = MAX_COLOR_VALUE
                } else {
                    clampedTemp = temp
                }
                // Clamping keeps the value inside the range set in initView; 130 units or more
                // gives 6500 K.
                colorTemperatureSeekBar.setProgress(clampedTemp)
                lightSeekBar.setProgress(controllerTwoToneResult.bright.toFloat())

                var clampedTempDown = MIN_COLOR_VALUE
                // Same scaling and clamping for the down channel, independent of the up values.
                val tempDown = (controllerTwoToneResult.colorTempDown * 50).toFloat()
                if (tempDown < MIN_COLOR_VALUE) {
                    clampedTempDown = MIN_COLOR_VALUE
                } else if (tempDown > MAX_COLOR_VALUE) {
                    clampedTempDown = MAX_COLOR_VALUE
                } else {
                    clampedTempDown = tempDown
                }
                colorTemperatureSeekBarDown.setProgress(clampedTempDown)
                lightSeekBarDown.setProgress(controllerTwoToneResult.brightDown.toFloat())
            } else {
                ToastMaker.showMessage(R.string.str_success)
            }
        }
    }

    override val createPresenter: () -> ColorSelectTwoToneTwoPresenter =
        { ColorSelectTwoToneTwoPresenter(this) }

    /**
     * Wires the four bars and their indicator text. The listeners are attached before the bars are
     * moved here, so any change notification from those moves reaches the fields.
     */
    override fun initView() {
        binding.run {
            // Reads the type of the provisioned node held by BleMeshManagerImpl; in this code it
            // is only logged.
            deviceType = MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
            CHLogUtils.saveAPPLog(TAG, "deviceType：$deviceType")
            colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    min: Float,
                    max: Float,
                    isFromUser: Boolean
                ) {
                    // min is the position of the single thumb; tempProgress drives the plus/minus
                    // buttons and currentTemperature feeds setData.
                    tempProgress = min
                    currentTemperature = tempProgress
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                // Sending only on release gives one setData per drag rather than one per
                // intermediate position.
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    CHLogUtils.saveAPPLog(TAG, """onStopTrackingTouch/tempProgress：${tempProgress.roundToInt()}
                """.trimIndent())
                    currentTemperature = tempProgress
                    presenter.setData(
                        currentTemperature.roundToInt(), currentBright.roundToInt(), currentTemperature_down.roundToInt(),
                        currentBright_down.roundToInt()
                    )
                }
            })
            lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    min: Float,
                    max: Float,
                    isFromUser: Boolean
                ) {
                    lightProgress = min
                    currentBright = lightProgress
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                // Releasing the brightness bar sends the same four values as the temperature bar,
                // so the up temperature and both down values are resent.
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    currentBright = lightProgress
                    presenter.setData(
                        currentTemperature.roundToInt(), currentBright.roundToInt(), currentTemperature_down.roundToInt(),
                        currentBright_down.roundToInt()
                    )
                }
            })
            // With "0" decimals and "%sK", a value of 3000 shows as 3000K; the brightness format
            // "%s%%" shows a value such as 80 as 80%.
            colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0");
            colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")
            lightSeekBar.setIndicatorTextDecimalFormat("0")
            lightSeekBar.setIndicatorTextStringFormat("%s%%")
            // Defaults to the bar's maximum before any stored value is known.
            currentBright = lightSeekBar.maxProgress;
            lightSeekBar.setProgress(currentBright)
            // The down bars mirror the up bars: they write only the _down fields but still send
            // all four values.
            colorTemperatureSeekBarDown.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    min: Float,
                    max: Float,
                    isFromUser: Boolean
                ) {
                    tempProgress_down = min
                    currentTemperature_down = tempProgress_down
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    CHLogUtils.saveAPPLog(TAG, """onStopTrackingTouch/tempProgress：${tempProgress_down.roundToInt()}
                """.trimIndent())
                    currentTemperature_down = tempProgress_down
                    presenter.setData(
                        currentTemperature.roundToInt(), currentBright.roundToInt(), currentTemperature_down.roundToInt(),
                        currentBright_down.roundToInt()
                    )
                }
            })
            lightSeekBarDown.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    min: Float,
                    max: Float,
                    isFromUser: Boolean
                ) {
                    lightProgress_down = min
                    currentBright_down = lightProgress_down
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    currentBright_down = lightProgress_down
                    presenter.setData(
                        currentTemperature.roundToInt(), currentBright.roundToInt(), currentTemperature_down.roundToInt(),
                        currentBright_down.roundToInt()
                    )
                }
            })
            colorTemperatureSeekBarDown.setIndicatorTextDecimalFormat("0");
            colorTemperatureSeekBarDown.setIndicatorTextStringFormat("%sK")
            lightSeekBarDown.setIndicatorTextDecimalFormat("0")
            lightSeekBarDown.setIndicatorTextStringFormat("%s%%")
            // Same full-brightness default for the down channel.
            currentBright_down = lightSeekBarDown.maxProgress;
            lightSeekBarDown.setProgress(currentBright_down)

            // colour temperature moves in steps of 50K
            colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())
            // The range 2700–6500 K with (6500 − 2700) / 50 = 76 steps makes the thumb snap in 50
            // K increments, matching the unit used by the device data.
            colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
            colorTemperatureSeekBarDown.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())
            colorTemperatureSeekBarDown.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
        }
    }

    /**
     * Registers for bus events, starts the query and binds the buttons. Registering before
     * queryData lets a reply posted on the bus reach controllerTwoToneResult.
     */
    override fun initData() {
        binding.run {
            EventBus.getDefault().register(this@ColorSelectTwoToneTwoActivity)
            presenter.queryData()
            titleBar.setBackImageClickListener { finish() }


            // A tap sends a temperature 50 K lower, then moves the bar: at 2750 K it sends 2700 K.
            // At the minimum the strict comparison ignores the tap.
            reduceImg.dealClickTooFast {
                if (tempProgress > colorTemperatureSeekBar.minProgress) {
                    val progress = tempProgress - 50
                    // The new value goes to setData directly because tempProgress is updated only
                    // after setProgress moves the bar.
                    setColorRelativeTemperature(progress, true)
                    colorTemperatureSeekBar.setProgress(progress)
                }
            }

            // Mirror of the minus button: at 6450 K it sends 6500 K, and at 6500 K nothing
            // happens.
            addImg.dealClickTooFast {
                if (tempProgress < colorTemperatureSeekBar.maxProgress) {
                    val progress = tempProgress + 50
                    setColorRelativeTemperature(progress, true)
                    colorTemperatureSeekBar.setProgress(progress)
                }
            }

            // The down buttons use tempProgress_down and the down bar's bounds, and pass false so
            // that only the down temperature is replaced.
            reduceImgDown.dealClickTooFast {
                if (tempProgress_down > colorTemperatureSeekBarDown.minProgress) {
                    val progress = tempProgress_down - 50
                    setColorRelativeTemperature(progress, false)
                    colorTemperatureSeekBarDown.setProgress(progress)
                }
            }

            addImgDown.dealClickTooFast {
                if (tempProgress_down < colorTemperatureSeekBarDown.maxProgress) {
                    val progress = tempProgress_down + 50
                    setColorRelativeTemperature(progress, false)
                    colorTemperatureSeekBarDown.setProgress(progress)
                }
            }

            // The brightness buttons step by 1 within the brightness bar's min and max progress.
            lightReduceImg.dealClickTooFast {
                if (lightProgress > lightSeekBar.minProgress) {
                    val progress = lightProgress - 1
                    setColorBrightness(progress, true)
                    lightSeekBar.setProgress(progress)
                }
            }

            lightAddImg.dealClickTooFast {
                if (lightProgress < lightSeekBar.maxProgress) {
                    val progress = lightProgress + 1
                    setColorBrightness(progress, true)
                    lightSeekBar.setProgress(progress)
                }
            }

            lightReduceImgDown.dealClickTooFast {
                if (lightProgress_down > lightSeekBarDown.minProgress) {
                    val progress = lightProgress_down - 1
                    setColorBrightness(progress, false)
                    lightSeekBarDown.setProgress(progress)
                }
            }

            lightAddImgDown.dealClickTooFast {
                if (lightProgress_down < lightSeekBarDown.maxProgress) {
                    val progress = lightProgress_down + 1
                    setColorBrightness(progress, false)
                    lightSeekBarDown.setProgress(progress)
                }
            }

        }
    }

    /**
     * Parsed from the all-devices query and edited in place by setDaliAllDevice; null until that
     * query succeeds.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * Parsed from the group query and edited by setDaliGroup; while it is null, setDaliGroup does
     * nothing.
     */
    private var groupData: MeshGroupModel.GroupData? = null;

    /**
     * Sends the new temperature for one channel and resends the other three from the current
     * fields; up selects whether progress fills the first or the third slot.
     */
    private fun setColorRelativeTemperature(progress: Float, up: Boolean) {
        if (up) {
            presenter.setData(progress.roundToInt(), currentBright.roundToInt(), currentTemperature_down.roundToInt(),
                currentBright_down.roundToInt())
        } else {
            presenter.setData(
                currentTemperature.roundToInt(), currentBright.roundToInt(), progress.roundToInt(),
                currentBright_down.roundToInt()
            )
        }
    }

    /**
     * Same for brightness: up puts progress in the second slot, otherwise it goes in the fourth.
     */
    private fun setColorBrightness(progress: Float, up: Boolean) {
        if (up) {
            presenter.setData(
                currentTemperature.roundToInt(), progress.roundToInt(), currentTemperature_down.roundToInt(),
                lightProgress_down.roundToInt()
            )
        } else {
            presenter.setData(
                currentTemperature.roundToInt(), currentBright.roundToInt(), currentTemperature_down.roundToInt(),
                progress.roundToInt()
            )
        }
    }

    /**
     * Parses the group's stored JSON, keeps it for setDaliGroup and moves the four bars, clamping
     * temperatures to 2700–6500 K. A parse exception is caught and logged before groupData is
     * assigned, so groupData and the bars stay as they were. A null result skips the bar updates.
     */
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        binding.run {
            try {
                groupData = Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
                CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
                groupData?.let {
                    // Stored values are in 50 K units, e.g. 70 becomes 3500 K before clamping.
                    var temp_up = it.upColorTemp * 50f
                    var temp_down = it.downColorTemp * 50f
                    if (temp_up < MIN_COLOR_VALUE){
                        temp_up = MIN_COLOR_VALUE
                    }else if (temp_up > MAX_COLOR_VALUE){
                        temp_up = MAX_COLOR_VALUE
                    }
                    colorTemperatureSeekBar.setProgress(temp_up)
                    lightSeekBar.setProgress(it.upbrightness.toFloat())

                    if (temp_down < MIN_COLOR_VALUE){
                        temp_down = MIN_COLOR_VALUE
                    }else if (temp_down > MAX_COLOR_VALUE){
                        temp_down = MAX_COLOR_VALUE
                    }
                    colorTemperatureSeekBarDown.setProgress(temp_down)
                    lightSeekBarDown.setProgress(it.downbrightness.toFloat())
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
            }
        }
    }

    /**
     * Same parsing and clamping for the all-devices settings, kept in allDeviceData for
     * setDaliAllDevice instead.
     */
    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        binding.run {
            try {
                allDeviceData = Gson().fromJson(meshGroupModel.groupData,MeshGroupModel.GroupData::class.java)
                CHLogUtils.saveAPPLog(TAG, "groupData=$allDeviceData")
                allDeviceData?.let {
                    var temp_up = it.upColorTemp * 50f
                    var temp_down = it.downColorTemp * 50f
                    if (temp_up < MIN_COLOR_VALUE){
                        temp_up = MIN_COLOR_VALUE
                    }else if (temp_up > MAX_COLOR_VALUE){
                        temp_up = MAX_COLOR_VALUE
                    }
                    colorTemperatureSeekBar.setProgress(temp_up)
                    lightSeekBar.setProgress(it.upbrightness.toFloat())

                    if (temp_down < MIN_COLOR_VALUE){
                        temp_down = MIN_COLOR_VALUE
                    }else if (temp_down > MAX_COLOR_VALUE){
                        temp_down = MAX_COLOR_VALUE
                    }
                    colorTemperatureSeekBarDown.setProgress(temp_down)
                    lightSeekBarDown.setProgress(it.downbrightness.toFloat())
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
            }
        }
    }

    /**
     * Called back with Kelvin values; integer division turns 3025 K into 60, dropping the
     * remainder. Writes the values into groupData, serialises it into the shared group model and
     * asks ModifyMeshManager to save. A failure is logged with the up values only.
     */
    override fun setDaliGroup(
        temperature_up: Int,
        bright_up: Int,
        temperature_down: Int,
        bright_down: Int
    ) {
        groupData?.run {
            try {
                upColorTemp = temperature_up / 50
                upbrightness = bright_up
                downColorTemp = temperature_down / 50
                downbrightness = bright_down
                // The ?. skips the store when meshGroupModel is null; the save request on the next
                // line runs either way.
                ModifyMeshManager.meshGroupModel?.groupData = Gson().toJson(this)
                ModifyMeshManager.modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "setDaliGroup失败,temperature=$temperature_up bright=$bright_up,错误：${e.message}"
                )
            }
        }
    }

    /**
     * Same conversion for all devices. GroupDataWriter copies the values into meshAllDeviceModel
     * only when that model exists, while modifyMeshAllDeviceSetting runs either way. There is no
     * try here, so an exception propagates to the caller.
     */
    override fun setDaliAllDevice(
        temperature_up: Int,
        bright_up: Int,
        temperature_down: Int,
        bright_down: Int
    ) {
        allDeviceData?.run {
            upColorTemp = temperature_up / 50
            upbrightness = bright_up
            downColorTemp = temperature_down / 50
            downbrightness = bright_down
            ModifyMeshManager.meshAllDeviceModel?.let {
                GroupDataWriter.writeGroupData(this, it)
            }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
        }
    }

    override val mContext: Context get() {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Removes the subscription made in initData, so the bus stops delivering events to a destroyed
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@ColorSelectTwoToneTwoActivity)
    }

    companion object {
        /**
         * 54 and 130 units of 50 K give 2700 K and 6500 K; these bound the bars and every clamp
         * above.
         */
        val MIN_COLOR_VALUE = 50 * 54f
        val MAX_COLOR_VALUE = 50 * 130f
        /**
         * Returns nothing: it sets ModifyMeshManager's fromGroup and isAllSet from the page
         * source, then starts this screen. The flags are shared state, so they are set before the
         * start; any other source leaves them unchanged.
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
            context.startActivity(Intent(context, ColorSelectTwoToneTwoActivity::class.java))
        }
    }
}
