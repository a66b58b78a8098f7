/*
 * Shows and sends four values for a two-tone light: upper colour temperature and brightness, and
 * lower colour temperature and brightness. Stored settings arrive through the presenter's query
 * callbacks and through EventBus results, and they move the seek bars. The seek bar listeners keep
 * the progress fields in step with the bars, and each drag release or plus/minus tap sends all
 * four values to presenter.setData. Temperatures are handled here in kelvin but stored and
 * received in units of 50 K. setDaliAllDevice and setDaliGroup write the values into the parsed
 * data and pass it to ModifyMeshManager, whose source flags getCallIntent sets before opening the
 * screen.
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
import com.quavoto.smartlight.databinding.ActivityColorSelectTwoToneTwoYunshuBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.presenter.ColorSelectTwoToneTwoYunShuPresenter
import com.quavoto.smartlight.set.mvp.view.ColorSelectTwoToneTwo_YunShuView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own presenter view, so the presenter can call the query and setDali callbacks below.
 */
class ColorSelectTwoToneTwoYunShuActivity : BaseActivityWithPresenter<ColorSelectTwoToneTwoYunShuPresenter, ColorSelectTwoToneTwo_YunShuView>(),
    ColorSelectTwoToneTwo_YunShuView {
    private val binding by lazy { ActivityColorSelectTwoToneTwoYunshuBinding.inflate(layoutInflater) }
    /**
     * Upper colour temperature in kelvin. Only query data sets it, because this screen has no
     * upper temperature seek bar.
     */
    private var currentTemperature = 0f
    private var tempProgress = 0f
    private var lightProgress = 0f
    /**
     * Lower colour temperature in kelvin. The lower temperature bar's listener writes it and
     * tempProgress_down, and the plus/minus buttons step from tempProgress_down.
     */
    private var currentTemperature_down = 0f
    private var tempProgress_down = 0f
    private var lightProgress_down = 0f

    private var groupData: MeshGroupModel.GroupData? = null
    private var allDeviceData: MeshGroupModel.GroupData? = null
    private var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    /**
     * Starts at 1.0 but is replaced with the bar's maximum in initView, so the upper bar shows
     * full brightness until data arrives.
     */
    private var currentBright = 1.0f
    private var currentBright_down = 1.0f
    /**
     * Sends one changed brightness together with the three current values. The argument order is
     * upper temperature, upper brightness, lower temperature, lower brightness. For the upper
     * side, the lower brightness comes from lightProgress_down, the last position seen by the
     * lower brightness listener.
     */
    private fun setColorBrightness(brightness: Float, isUp: Boolean) {
        if (isUp) {
            presenter.setData(
                currentTemperature.roundToInt(),
                brightness.roundToInt(),
                currentTemperature_down.roundToInt(),
                lightProgress_down.roundToInt()
            )
        } else {
            presenter.setData(
                currentTemperature.roundToInt(),
                currentBright.roundToInt(),
                currentTemperature_down.roundToInt(),
                brightness.roundToInt()
            )
        }
    }
    /**
     * Same as setColorBrightness but for a temperature. isUp picks whether the new kelvin value
     * replaces the upper or the lower temperature slot.
     */
    private fun setColorRelativeTemperature(temperature: Float, isUp: Boolean) {
        if (isUp) {
            presenter.setData(temperature.roundToInt(), currentBright.roundToInt(),currentTemperature_down.roundToInt(),currentBright_down.roundToInt())
        } else {
            presenter.setData(currentTemperature.roundToInt(), currentBright.roundToInt(),temperature.roundToInt(),currentBright_down.roundToInt())
        }
    }

    override val createPresenter: () -> ColorSelectTwoToneTwoYunShuPresenter =
        { ColorSelectTwoToneTwoYunShuPresenter(this) }

    /**
     * Runs on the main thread because it moves seek bars. It fires only between the register call
     * in initData and the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTwoToneResult(controllerTwoToneResult: EventBusSdkBean.ControllerTwoToneTwoResult) {
        val binding = binding
        if (controllerTwoToneResult.isQuery) {
            // The device reports temperature in 50 K units, for example colorTemp 80 gives 4000 K.
            currentTemperature = (controllerTwoToneResult.colorTemp * 50).toFloat()
            binding.lightSeekBar.setProgress(controllerTwoToneResult.bright.toFloat())
            val downTemperature=(controllerTwoToneResult.colorTempDown * 50).toFloat()
            // Clamps the lower temperature into 2700..6000 K before it reaches the bar. For
            // example, colorTempDown 40 gives 2000 K and is shown as 2700 K. The upper temperature
            // is taken unclamped.
            binding.colorTemperatureSeekBarDown.setProgress(if (downTemperature<MIN_COLOR_VALUE)MIN_COLOR_VALUE else if(downTemperature>MAX_COLOR_VALUE) MAX_COLOR_VALUE else downTemperature)
            binding.lightSeekBarDown.setProgress(controllerTwoToneResult.brightDown.toFloat())
        } else {
            // Any non-query result is treated as the reply to a set command, so a success toast is
            // shown.
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    override val mContext: Context get() = this
    override val layoutId: Int get() = R.layout.activity_color_select_two_tone_two_yunshu
    override fun initData() {
        val binding = binding
        // Registering before queryData means a result posted in response to the query finds this
        // subscriber already registered.
        EventBus.getDefault().register(this)
        presenter.queryData()
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        // Steps the lower temperature by 50 K to match the bar's 50 K steps. It does nothing once
        // tempProgress_down has reached the bar's minimum. The new value is sent first and the bar
        // is moved afterwards.
        binding.reduceImgDown.dealClickTooFast {
            if (tempProgress_down>binding.colorTemperatureSeekBarDown.getMinProgress()){
                val temp=tempProgress_down-50
                setColorRelativeTemperature(temp, false)
                binding.colorTemperatureSeekBarDown.setProgress(temp)
            }
        }
        // Mirror of the minus button: adds 50 K unless the lower temperature is already at the
        // bar's maximum.
        binding.addImgDown.dealClickTooFast {
            if (tempProgress_down<binding.colorTemperatureSeekBarDown.getMaxProgress()){
                val temp=tempProgress_down+50
                setColorRelativeTemperature(temp, false)
                binding.colorTemperatureSeekBarDown.setProgress(temp)
            }
        }
        // Brightness buttons step by 1 and stop at the bar's limits. For example, at 100 on a
        // 0..100 bar the plus tap is ignored.
        binding.lightReduceImg.dealClickTooFast {
            if (lightProgress>binding.lightSeekBar.getMinProgress()){
                val bright=lightProgress-1
                setColorBrightness(bright, isUp = true)
                binding.lightSeekBar.setProgress(bright)
            }
        }
        binding.lightAddImg.dealClickTooFast {
            if (lightProgress<binding.lightSeekBar.getMaxProgress()){
                val bright=lightProgress+1
                setColorBrightness(bright,true)
                binding.lightSeekBar.setProgress(bright)
            }
        }
        binding.lightReduceImgDown.dealClickTooFast {
            if (lightProgress_down>binding.lightSeekBarDown.getMinProgress()){
                val bright=lightProgress_down-1
                setColorBrightness(bright, isUp = false)
                binding.lightSeekBarDown.setProgress(bright)
            }
        }
        binding.lightAddImgDown.dealClickTooFast {
            if (lightProgress_down<binding.lightSeekBarDown.getMaxProgress()){
                val bright=lightProgress_down+1
                setColorBrightness(bright,false)
                binding.lightSeekBarDown.setProgress(bright)
            }
        }
    }

    override fun initView() {
        val binding = binding
        // The device type is read from the currently provisioned mesh node and only logged.
        deviceType = MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
        CHLogUtils.saveAPPLog(TAG, "deviceType：" + deviceType)
        /**
         * 上亮度seek
         */
        binding.lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {
                // Only the left value (min) is used as the position. Dragging just records it;
                // nothing is sent until the touch ends.
                lightProgress = min
                currentBright = lightProgress.toFloat()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            // Sends all four current values once, on release, not for every move during the drag.
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                currentBright = lightProgress
                presenter.setData(
                    currentTemperature.roundToInt(),
                    currentBright.roundToInt(),
                    currentTemperature_down.roundToInt(),
                    currentBright_down.roundToInt()
                )
            }
        })
        binding.lightSeekBar.setIndicatorTextDecimalFormat("0") // 指示器不保留小数
        // Indicator shows a whole-number percentage, for example "75%".
        binding.lightSeekBar.setIndicatorTextStringFormat("%s%%")
        currentBright = binding.lightSeekBar.getMaxProgress().toFloat()
        binding.lightSeekBar.setProgress(currentBright)
        /**
         * 下色温seek
         */
        binding.colorTemperatureSeekBarDown.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {
                // Records the lower temperature in kelvin as the bar moves. This value is what the
                // plus/minus buttons step from.
                tempProgress_down = min
                currentTemperature_down = tempProgress_down.toFloat()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                CHLogUtils.saveAPPLog(
                    TAG, """onStopTrackingTouch/tempProgress：${tempProgress_down.roundToInt()}
                """.trimIndent()
                )
                // On release, the lower temperature is sent along with the other three current
                // values, and the move is logged.
                currentTemperature_down = tempProgress_down
                presenter.setData(
                    currentTemperature.roundToInt(),
                    currentBright.roundToInt(),
                    currentTemperature_down.roundToInt(),
                    currentBright_down.roundToInt()
                )
            }
        })
        binding.lightSeekBarDown.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {
                // Records the lower brightness as the bar moves; it is sent only when the touch
                // ends.
                lightProgress_down = min
                currentBright_down = lightProgress_down.toFloat()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                currentBright_down = lightProgress_down
                presenter.setData(
                    currentTemperature.roundToInt(),
                    currentBright.roundToInt(),
                    currentTemperature_down.roundToInt(),
                    currentBright_down.roundToInt()
                )
            }
        })
        binding.colorTemperatureSeekBarDown.setIndicatorTextDecimalFormat("0") // 指示器不保留小数
        binding.colorTemperatureSeekBarDown.setIndicatorTextStringFormat("%sK")
        binding.lightSeekBarDown.setIndicatorTextDecimalFormat("0") // 指示器不保留小数
        binding.lightSeekBarDown.setIndicatorTextStringFormat("%s%%")
        currentBright_down = binding.lightSeekBarDown.getMaxProgress().toFloat()
        binding.lightSeekBarDown.setProgress(currentBright_down)
        // (6000 - 2700) / 50 = 66 steps, so each step of the bar is 50 K, the same unit the device
        // stores.
        binding.colorTemperatureSeekBarDown.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())
        binding.colorTemperatureSeekBarDown.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout through view binding; binding is lazy, so it is created on first
        // use.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends EventBus delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        val binding = binding
        try {
            // Parses the JSON string in groupData. If parsing throws, the catch logs it and
            // allDeviceData keeps its earlier value, because the assignment never happens.
            allDeviceData =
                Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
            if (allDeviceData != null) {
                allDeviceData?.apply {
                    val warmTem = upColorTemp
                    val coldTem = downColorTemp
                    // Converts the stored 50 K unit to kelvin, for example 80 becomes 4000 K. Only
                    // the two brightness bars are moved; the lower temperature bar is left as it
                    // is.
                    currentTemperature = (upColorTemp * 50).toFloat()
                    binding.lightSeekBar.setProgress(upbrightness.toFloat())
                    binding.lightSeekBarDown.setProgress(downbrightness.toFloat())
                }
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG,"queryAllDeviceSettingSuccess出错："+e.message)
        }

    }

    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        val binding = binding
        try {
            // Same parsing and apply steps as queryAllDeviceSettingSuccess, but the result goes to
            // groupData.
            groupData =
                Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            if (groupData != null) {
                groupData?.apply {
                    val warmTem = upColorTemp
                    val coldTem = downColorTemp
                    currentTemperature = (upColorTemp * 50).toFloat()
                    binding.lightSeekBar.setProgress(upbrightness.toFloat())
                    binding.lightSeekBarDown.setProgress(downbrightness.toFloat())
                }
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG,"queryGroupSettingSuccess出错："+e.message)
        }

    }

    /**
     * Does nothing until queryAllDeviceSettingSuccess has parsed data. The local copy lets
     * allDeviceData be used without null checks.
     */
    override fun setDaliAllDevice(upTem: Int, upBright: Int, downTem: Int, downBright: Int) {
        val allDeviceData = allDeviceData
        if (allDeviceData != null) {
            allDeviceData.apply {
                // Integer division back to 50 K units, so 4020 K and 4000 K are both stored as 80.
                this.upColorTemp = upTem / 50
                this.upbrightness = upBright
                this.downColorTemp = downTem / 50
                this.downbrightness = downBright
            }
            ModifyMeshManager.run {
                // The updated data is copied into the shared all-device model only when that model
                // exists; the modify call runs either way.
                ModifyMeshManager.meshAllDeviceModel?.let {
                    GroupDataWriter.write(allDeviceData, it)
                }
                modifyMeshAllDeviceSetting()
            }

        }
    }

    /**
     * Does nothing until queryGroupSettingSuccess has parsed group data.
     */
    override fun setDaliGroup(upTem: Int, upBright: Int, downTem: Int, downBright: Int) {
        if (groupData != null) {
            try {
                groupData?.apply {
                    this.upColorTemp = upTem / 50
                    this.upbrightness = upBright
                    this.downColorTemp = downTem / 50
                    this.downbrightness = downBright
                }
                ModifyMeshManager.run {
                    // Replaces the shared group model's JSON with the updated groupData before the
                    // modify call, and only if that model exists. Failures are logged with the
                    // upper values only.
                    meshGroupModel?.groupData=Gson().toJson(groupData)
                    modifyMeshGroupSetting()
                }
            }catch (e:Exception){
                CHLogUtils.saveAPPLog(TAG,"setDaliGroup失败,temperature=$upTem bright=$upBright,错误："+e.message)
            }
        }
    }

    companion object {
        /**
         * Kelvin limits for the lower temperature bar and for clamping reported lower
         * temperatures.
         */
        val MAX_COLOR_VALUE = 6000F
        val MIN_COLOR_VALUE = 2700F

        /**
         * Sets ModifyMeshManager's fromGroup and isAllSet flags for the page source, then starts
         * this activity; it returns nothing. Any other source leaves both flags as they were
         * before.
         */
        fun getCallIntent(context: Context, pageSource: PageSource) {
            when (pageSource) {
                PageSource.GROUP -> {
                    ModifyMeshManager.run {
                        fromGroup = true
                        isAllSet = false
                    }
                }
                PageSource.ALL_SET -> {
                    ModifyMeshManager.run {
                        fromGroup = false
                        isAllSet = true
                    }
                }
                PageSource.NORMAL -> {
                    ModifyMeshManager.run {
                        fromGroup = false
                        isAllSet = false
                    }
                }
                else -> {
                }
            }
            val intent =
                Intent(context, ColorSelectTwoToneTwoYunShuActivity::class.java)
            context.startActivity(intent)
        }
    }
}
