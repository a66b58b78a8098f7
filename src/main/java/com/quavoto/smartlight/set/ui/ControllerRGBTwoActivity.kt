/*
 * Lets the user adjust colour temperature and brightness for a single mesh node, a device group,
 * or all devices at once. getCallIntent records the target mode in ModifyMeshManager flags, and
 * initView reads those flags to decide which intent extra to load. Slider drags and the plus/minus
 * buttons all end in presenter.setData with kelvin and percent values. Query results arrive either
 * through the presenter view callbacks or through EventBus events, and they rebuild the
 * temperature slider range from device units of 50 K. Set callbacks divide the kelvin value back
 * by 50 before storing it in the group data and pushing it to the mesh.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityControllerRgbTwoBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.presenter.ControllerRGBTwoPresenter
import com.quavoto.smartlight.set.mvp.view.ControllerRGBTwoView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

class ControllerRGBTwoActivity : BaseActivityWithPresenter<ControllerRGBTwoPresenter, ControllerRGBTwoView>(), ControllerRGBTwoView {
    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        /**
         * Companion vars, so the range is shared by every instance and outlives the screen; these
         * defaults hold until a query result overwrites them.
         */
        var MIN_COLOR_VALUE = 2700f
        var MAX_COLOR_VALUE = 6500f

        fun getCallIntent(
            context: Context,
            pageSource: PageSource,
            extraDevice: ProvisionedMeshNode? = null,
            extraGroup: DeviceGroup? = null,
        ) {
            // The flags are global state that initView reads later; any other PageSource leaves
            // whatever flags the previous launch set.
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
            // The device goes in under EXTRA_DEVICE and the group under EXTRA_GROUP; initView
            // reads back only the one matching the mode flags.
            val callIntent = GroupDataWriter.createIntent(context, ControllerRGBTwoActivity::class.java, EXTRA_DEVICE, extraDevice)
            callIntent.putExtra(EXTRA_GROUP, extraGroup)
            context.startActivity(callIntent)
        }
    }

    override val createPresenter: () -> ControllerRGBTwoPresenter = {
        ControllerRGBTwoPresenter(this)
    }
    override val layoutId = R.layout.activity_controller_rgb_two

    private val binding by lazy { ActivityControllerRgbTwoBinding.inflate(layoutInflater) }

    /**
     * Kelvin value last taken from the temperature slider or the plus/minus buttons; it is rounded
     * to Int only when sent.
     */
    private var currentTemperature = 0f
    /**
     * Brightness percent, kept as a whole number because both the slider listener and the buttons
     * change it in steps of 1.
     */
    private var currentBright = 1f
    override val mContext: Context = this
    private var isBuluce = false

    private val handler by lazy { BaseActivity.MyHandler(this) }

    private var deviceInfoBean: ProvisionedMeshNode? = null
    private var deviceGroup: DeviceGroup? = null

    private var allDeviceData: MeshGroupModel.GroupData? = null//全局数据
    private var groupData: MeshGroupModel.GroupData? = null//组数据

    override fun initData() {
        // Paired with the unregister in onDestroy; without it, the @Subscribe result handlers
        // below never fire.
        EventBus.getDefault().register(this)
        presenter.queryData()
        binding.run {
            titleBar.setBackImageClickListener { finish() }
            // Each tap moves the temperature by 50 K, which matches one slider step. It sends the
            // value at once and then moves the slider to match.
            reduceImg.dealClickTooFast {
                if (currentTemperature > colorTemperatureSeekBar.minProgress) {
                    currentTemperature -= 50
                    setColorRelativeTemperature(currentTemperature)
                    colorTemperatureSeekBar.progress = currentTemperature
                }
            }
            addImg.dealClickTooFast {
                if (currentTemperature < colorTemperatureSeekBar.maxProgress) {
                    currentTemperature += 50
                    setColorRelativeTemperature(currentTemperature)
                    colorTemperatureSeekBar.progress = currentTemperature
                }
            }
            // Brightness buttons change the value by 1 percent and stay inside the slider's 1..100
            // range.
            lightReduceImg.dealClickTooFast {
                if (currentBright > lightSeekBar.minProgress) {
                    currentBright--
                    setColorBrightness(currentBright)
                    lightSeekBar.progress = currentBright
                }
            }
            lightAddImg.dealClickTooFast {
                if (currentBright < lightSeekBar.maxProgress) {
                    currentBright++
                    setColorBrightness(currentBright)
                    lightSeekBar.progress = currentBright
                }
            }
        }
    }

    override fun initView() {
        // Reset before the checks so a reused instance never keeps the previous mode's result; any
        // BULUCE type in the all-device or group type list is enough.
        isBuluce = false
        if (ModifyMeshManager.isAllSet) {//全局
            if (MeshAppUtils.getAllDeviceType().contains(ZmjDeviceType.BULUCE)) {
                isBuluce = true
            }
        } else if (ModifyMeshManager.fromGroup) {//组
            // Group mode needs the parcelable group, and device mode needs the parcelable node; a
            // missing extra leaves the field null.
            deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
            if (MeshAppUtils.getGroupType(deviceGroup?.group).contains(ZmjDeviceType.BULUCE)) {
                isBuluce = true
            }
        } else {
            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            if (ZmjDeviceType.BULUCE == MeshAppUtils.getDeviceType(deviceInfoBean)) {
                isBuluce = true
            }
        }

        binding.run {
            lightSeekBar.apply {
                // 99 steps over 1..100 gives whole-percent positions (1, 2, ..., 100).
                setSteps(99)
                setRange(1f, 100f)
            }
            currentBright = 1f
            colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    // Only caches the value while dragging; the command is sent once, on release,
                    // instead of on every move.
                    currentTemperature = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    CHLogUtils.saveAPPLog(TAG, """onStopTrackingTouch/currentTemperature：${currentTemperature.roundToInt()}
                """.trimIndent())
                    // Sends the pair together, so a temperature change also resends the current
                    // brightness.
                    presenter.setData(currentTemperature.roundToInt(), currentBright.roundToInt())
                }
            })
            lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    // Rounded so that brightness stays an integer percent, as the button handlers
                    // expect.
                    currentBright = leftValue.roundToInt().toFloat()
                }
                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    presenter.setData(currentTemperature.roundToInt(), currentBright.roundToInt())
                }
            })

            colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
            colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")
            lightSeekBar.setIndicatorTextDecimalFormat("0")
            lightSeekBar.setIndicatorTextStringFormat("%s%%")
            // Brightness shows 100% until a query result replaces it.
            currentBright = lightSeekBar.maxProgress
            lightSeekBar.progress = currentBright
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both helpers send the full temperature and brightness pair, changing only the argument and
     * reusing the cached other value.
     */
    private fun setColorBrightness(bright: Float) {
        presenter.setData(currentTemperature.roundToInt(), bright.roundToInt())
    }
    private fun setColorRelativeTemperature(value: Float) {
        presenter.setData(value.roundToInt(), currentBright.roundToInt())
    }


    /**
     * 查询回调
     */
    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            // groupData is a JSON string in the model; any parse or view error is caught and
            // logged, and the slider keeps its old state.
            allDeviceData = Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
            allDeviceData?.let {
                // The device reports temperatures in units of 50 K; for example, low 54 and high
                // 130 give 2700..6500 K and (6500-2700)/50 = 76 steps of 50 K.
                MIN_COLOR_VALUE = it.lowColorTemp * 50f
                MAX_COLOR_VALUE = it.highColorTemp * 50f
                binding.colorTemperatureSeekBar.apply {
                    steps = ((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).roundToInt()
                    setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                    // The stored target is clamped into the new range; for example,
                    // customColorTemp 40 gives 2000 K, which is below 2700, so the slider shows
                    // 2700.
                    var color = it.customColorTemp * 50f
                    if (color < MIN_COLOR_VALUE) {
                        color = MIN_COLOR_VALUE
                    } else if (color > MAX_COLOR_VALUE) {
                        color = MAX_COLOR_VALUE
                    }
                    progress = color
                }
                binding.lightSeekBar.progress = it.RGBWhiteBrightness.toFloat()
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
        }
    }
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        try {
            // Same range and clamp logic as the all-device query, but the result goes into
            // groupData, which setDaliGroup later edits.
            groupData = Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            groupData?.let {
                MIN_COLOR_VALUE = it.lowColorTemp * 50f
                MAX_COLOR_VALUE = it.highColorTemp * 50f
                binding.colorTemperatureSeekBar.apply {
                    steps = ((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).roundToInt()
                    setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                    var color = it.customColorTemp * 50f
                    if (color < MIN_COLOR_VALUE) {
                        color = MIN_COLOR_VALUE
                    } else if (color > MAX_COLOR_VALUE) {
                        color = MAX_COLOR_VALUE
                    }
                    progress = color
                }
                binding.lightSeekBar.progress = it.RGBWhiteBrightness.toFloat()
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
        }
    }

    /**
     * 设置回调
     */
    override fun setDaliAllDevice(temperature: Int, bright: Int) {
        // Does nothing, with no toast, until queryAllDeviceSettingSuccess has parsed
        // allDeviceData.
        allDeviceData?.let {
            // Integer division back to device units truncates; for example, 4025 K is stored as
            // 80, which is 4000 K.
            it.customColorTemp = temperature / 50
            it.RGBWhiteBrightness = bright
            // The edited data is written into the shared all-device model before
            // modifyMeshAllDeviceSetting runs; if no model is present, only that write is skipped.
            ModifyMeshManager.meshAllDeviceModel?.let { model -> GroupDataWriter.write(it, model) }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
            ToastMaker.showMessage(R.string.str_success)
        }
    }
    override fun setDaliGroup(temperature: Int, bright: Int) {
        // Needs groupData from queryGroupSettingSuccess. The edited object is serialised back into
        // the shared group model's JSON string before modifyMeshGroupSetting runs.
        groupData?.let {
            try {
                it.customColorTemp = temperature / 50
                it.RGBWhiteBrightness = bright
                ModifyMeshManager.meshGroupModel?.groupData = Gson().toJson(it)
                ModifyMeshManager.modifyMeshGroupSetting()
                ToastMaker.showMessage(R.string.str_success)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "setDaliGroup失败,temperature=$temperature bright=$bright,错误：${e.message}")
            }
        }
    }

    /**
     * 色温亮度返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerRGBResult(result: EventBusSdkBean.ControllerRGBResult) {
        // A query reply refreshes the sliders. Any other reply is treated as confirmation of a set
        // and only shows the success toast.
        if (result.isQuery) {
            // 回显时把色温限制在当前范围内
            var temper = result.colorTemperature * 50f
            if (temper < MIN_COLOR_VALUE){
                temper = MIN_COLOR_VALUE
            } else if (temper > MAX_COLOR_VALUE){
                temper = MAX_COLOR_VALUE
            }
            binding.colorTemperatureSeekBar.progress = temper
            binding.lightSeekBar.progress = result.bright.toFloat()
        } else {
            ToastMaker.showMessage(R.string.str_success)
        }
    }
    /**
     * 色温范围
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTemperatureRangeResult(reslut: EventBusSdkBean.ControllerTemperatureRangeResult) {
        // Only query replies change the range; the new bounds also become the clamp limits for
        // later echoes, because MIN/MAX_COLOR_VALUE are shared.
        if (reslut.isQuery) {
            MIN_COLOR_VALUE = (reslut.lowColorTemp) * 50f
            MAX_COLOR_VALUE = (reslut.highColorTemp) * 50f
            binding.colorTemperatureSeekBar.apply {
                // The step count is recomputed so each step stays 50 K wide for the new bounds.
                steps = ((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).roundToInt()
                setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
            }
        }
    }
}
