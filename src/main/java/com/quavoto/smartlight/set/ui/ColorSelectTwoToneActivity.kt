/*
 * Screen for setting the color temperature and brightness of a two-tone light, a group or all
 * lights, chosen by static flags on ModifyMeshManager that getCallIntent sets before launch.
 * initView wires two RangeSeekBars whose drags update progress fields and send the pair to
 * presenter.setData when the touch ends. initData registers for EventBus, picks the temperature
 * ceiling, starts the query and wires plus and minus buttons. Query results arrive as EventBus
 * events or as view callbacks that parse JSON GroupData; these rescale the temperature bar in 50 K
 * units and restore values. setDaliAllDevice and setDaliGroup write edits into the cached
 * GroupData and hand them to ModifyMeshManager.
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
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityColorSelectTwoToneBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.presenter.ColorSelectTwoTonePresenter
import com.quavoto.smartlight.set.mvp.view.ColorSelectTwoToneView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ColorSelectTwoToneActivity : BaseActivityWithPresenter<ColorSelectTwoTonePresenter, ColorSelectTwoToneView>(), ColorSelectTwoToneView {
    /**
     * Default ceiling in kelvin. initData replaces it with a per-device value for a single light,
     * and range results replace it again later.
     */
    private var MAX_COLOR_VALUE = 6500f
    private val binding by lazy { ActivityColorSelectTwoToneBinding.inflate(layoutInflater) }

    private val handler by lazy { BaseActivity.MyHandler(this) }

    /**
     * These four fields mirror the seek bars' left values. currentBright starts at 1, but initView
     * resets it to the brightness bar's maximum.
     */
    private var currentTemperature: Float = 0f
    private var currentBright: Float = 1f
    private var lightProgress = 0f
    private var tempProgress = 0f

    //设备类型模型
    private var deviceType: MeshAppUtils.ZmjDeviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO

    companion object {
        /**
         * This lives in the companion object, so a floor set by one range result stays in effect
         * for later instances of this screen.
         */
        var MIN_COLOR_VALUE = 2700f

        /**
         * Sets the static source flags before starting the screen, because initData reads them to
         * choose the ceiling. Sources not listed leave the flags as the last launch left them.
         */
        fun getCallIntent(context: Context, pageSource: PageSource) {
            when (pageSource) {
                // 当前页面的来源，是所有灯，组，单灯中的哪一个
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
            val intent = Intent(context, ColorSelectTwoToneActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val createPresenter: () -> ColorSelectTwoTonePresenter = { ColorSelectTwoTonePresenter(this) }

    override val layoutId: Int get() = R.layout.activity_color_select_two_tone

    override val mContext: Context get() = this@ColorSelectTwoToneActivity

    override fun initView() {
        // deviceType is only logged in this class.
        deviceType = MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
        CHLogUtils.saveAPPLog(TAG, "deviceType：$deviceType")

        binding.colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Moves only update the cached values. The command goes out in
                // onStopTrackingTouch, so one drag sends a single setData call.
                tempProgress = leftValue
                currentTemperature = tempProgress
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                CHLogUtils.saveAPPLog(
                    TAG, """onStopTrackingTouch/tempProgress：${tempProgress.roundToInt()}
                """.trimIndent()
                )
                currentTemperature = tempProgress
                // Both values are rounded to whole numbers. For example, 4012.6 K and 49.4 % are
                // sent as 4013 and 49.
                presenter.setData(currentTemperature.roundToInt(), currentBright.roundToInt())
            }
        })
        binding.lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                lightProgress = leftValue
                currentBright = lightProgress
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                currentBright = lightProgress
                presenter.setData(currentTemperature.roundToInt(), currentBright.roundToInt())
            }
        })

        // A decimal format of "0" drops fractions. "%sK" shows a label such as "4000K", and "%s%%"
        // shows one such as "50%".
        binding.colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
        binding.colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")
        binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
        binding.lightSeekBar.setIndicatorTextStringFormat("%s%%")

        // Brightness starts at full until a query result sets the stored value.
        currentBright = binding.lightSeekBar.maxProgress
        binding.lightSeekBar.setProgress(currentBright)

    }

    override fun initData() {
        EventBus.getDefault().register(this)

        // Only the single-light case reads a device-specific ceiling, so a provisioned node with a
        // uuid must be present here. The !! throws if there is none.
        if (!ModifyMeshManager.fromGroup && !ModifyMeshManager.isAllSet) {
            //单灯时按设备读取色温上限
            MAX_COLOR_VALUE =
                MeshAppUtils.getSpectialTemperatureMax(BleMeshManagerImpl.mProvisionedMeshNode?.uuid!!).toFloat()
        }

        // The query runs after the ceiling is set, so clamping in the result handlers uses the
        // right bound.
        presenter.queryData()
        binding.titleBar.setBackImageClickListener {
            finish()
        }

        binding.reduceImg.dealClickTooFast {
            // Each tap moves 50 K, one step of the bar. The command is sent with the new value
            // before setProgress moves the bar.
            if (tempProgress > binding.colorTemperatureSeekBar.minProgress) {
                val temperature = tempProgress - 50
                setColorRelativeTemperature(temperature)
                binding.colorTemperatureSeekBar.setProgress(temperature)
            }
        }
        binding.addImg.dealClickTooFast {
            if (tempProgress < binding.colorTemperatureSeekBar.maxProgress) {
                val temperature = tempProgress + 50
                setColorRelativeTemperature(temperature)
                binding.colorTemperatureSeekBar.setProgress(temperature)
            }
        }
        // Each tap moves brightness by one percent.
        binding.lightReduceImg.dealClickTooFast {
            if (lightProgress > binding.lightSeekBar.minProgress) {
                val bright = lightProgress - 1
                setColorBrightness(bright)
                binding.lightSeekBar.setProgress(bright)
            }
        }

        binding.lightAddImg.dealClickTooFast {
            if (lightProgress < binding.lightSeekBar.maxProgress) {
                val bright = lightProgress + 1
                setColorBrightness(bright)
                binding.lightSeekBar.setProgress(bright)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initData, so a closed screen gets no more events.
        EventBus.getDefault().unregister(this)
    }

    /* 获取控制器目前的色温范围 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTemperatureRangeResult(reslut: EventBusSdkBean.ControllerTemperatureRangeResult) {
        // Only query replies reshape the bar. Values come in 50 K units: low 54 and high 130 give
        // 2700–6500 K and (6500−2700)/50 = 76 steps.
        if (reslut.isQuery) {
            MIN_COLOR_VALUE = reslut.lowColorTemp * 50f
            MAX_COLOR_VALUE = reslut.highColorTemp * 50f
            binding.colorTemperatureSeekBar.setSteps((MAX_COLOR_VALUE - MIN_COLOR_VALUE).div(50).toInt())
            binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTwoToneResult(controllerTwoToneResult: EventBusSdkBean.ControllerTwoToneResult) {
        // A reply that is not a query confirms a set and shows a toast. A query reply carries the
        // current values to display.
        if (!controllerTwoToneResult.isQuery) {
            ToastMaker.showMessage(R.string.str_success)
        } else {
            // This local shadows the field. For example, colorTemp 140 gives 7000 K, which is
            // clamped to 6500 when that is the ceiling.
            var tempProgress = (controllerTwoToneResult.colorTemp * 50).toFloat()
            tempProgress =
                if (tempProgress < MIN_COLOR_VALUE) {
                    MIN_COLOR_VALUE
                } else if (tempProgress > MAX_COLOR_VALUE) {
                    MAX_COLOR_VALUE
                } else tempProgress
            binding.colorTemperatureSeekBar.setProgress(tempProgress)
            binding.lightSeekBar.setProgress(controllerTwoToneResult.bright.toFloat())
        }
    }

    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            // The parsed data is kept for setDaliAllDevice. A parse error is logged and swallowed,
            // which leaves the bars at their defaults and the cache unchanged.
            allDeviceData = Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")

            allDeviceData?.let { groupData ->
                MIN_COLOR_VALUE = groupData.lowColorTemp * 50f
                MAX_COLOR_VALUE = groupData.highColorTemp * 50f
                binding.colorTemperatureSeekBar.setSteps((MAX_COLOR_VALUE - MIN_COLOR_VALUE).div(50).toInt())
                binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)

                // The saved custom temperature is also in 50 K units. It is clamped so the bar
                // never gets a value outside its range.
                var tempProgress = groupData.customColorTemp * 50f
                tempProgress = when {
                    tempProgress < MIN_COLOR_VALUE -> MIN_COLOR_VALUE
                    tempProgress > MAX_COLOR_VALUE -> MAX_COLOR_VALUE
                    else -> tempProgress
                }
                binding.colorTemperatureSeekBar.setProgress(tempProgress)
                binding.lightSeekBar.setProgress(groupData.brightness.toFloat())
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
        }
    }

    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        try {
            // This matches the all-device handler, but caches the result in groupData for
            // setDaliGroup.
            groupData = Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")

            groupData?.let { groupData ->
                MIN_COLOR_VALUE = groupData.lowColorTemp * 50f
                MAX_COLOR_VALUE = groupData.highColorTemp * 50f
                binding.colorTemperatureSeekBar.setSteps((MAX_COLOR_VALUE - MIN_COLOR_VALUE).div(50).toInt())
                binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)

                var tempProgress = groupData.customColorTemp * 50f
                tempProgress = when {
                    tempProgress < MIN_COLOR_VALUE -> MIN_COLOR_VALUE
                    tempProgress > MAX_COLOR_VALUE -> MAX_COLOR_VALUE
                    else -> tempProgress
                }
                binding.colorTemperatureSeekBar.setProgress(tempProgress)
                binding.lightSeekBar.setProgress(groupData.brightness.toFloat())
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
        }
    }

    /**
     * Both caches stay null until a query succeeds. Until then the set methods below do nothing.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    private var groupData: MeshGroupModel.GroupData? = null
    /**
     * Converts back to 50 K units with integer division, so 4030 is stored as 80, which is 4000 K.
     * The data is written into the shared all-device model only if that model exists, but the
     * modify call runs whenever the cache is present.
     */
    override fun setDaliAllDevice(temperature: Int, bright: Int) {
        var allDeviceData = allDeviceData
        allDeviceData?.let { groupData ->
            groupData.customColorTemp = temperature / 50
            groupData.brightness = bright
            ModifyMeshManager.meshAllDeviceModel?.let { device ->
                GroupDataWriter.writeGroupData(groupData, device)
            }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
        }
    }

    /**
     * The edited group data is serialized to JSON and stored on the shared group model before
     * modifyMeshGroupSetting runs. Any exception is logged together with the values that were
     * attempted.
     */
    override fun setDaliGroup(temperature: Int, bright: Int) {
        var groupData = groupData
        groupData?.let { groupData ->
            try {
                groupData.customColorTemp = temperature / 50
                groupData.brightness = bright
                ModifyMeshManager.meshGroupModel?.let { meshGroupModel ->
                    meshGroupModel.groupData = Gson().toJson(groupData)
                }
                ModifyMeshManager.modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "setDaliGroup失败,temperature=${temperature} bright=${bright},错误：${e.message}"
                )
            }
        }
    }

    /**
     * The button helpers change one value and resend the other as it is, so the pair the presenter
     * gets is always complete.
     */
    private fun setColorBrightness(bright: Float) {
        presenter.setData(currentTemperature.roundToInt(), bright.roundToInt())
    }

    /**
     * Rounds the new temperature to a whole number and sends it with the current brightness.
     */
    private fun setColorRelativeTemperature(temperature: Float) {
        presenter.setData(temperature.roundToInt(), currentBright.roundToInt())
    }
}
