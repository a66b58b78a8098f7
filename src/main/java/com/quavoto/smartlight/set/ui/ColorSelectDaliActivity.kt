/*
 * Shows a screen for setting the colour temperature and brightness of DALI lights over the mesh,
 * for a single node, a group or all devices. `getCallIntent` records the page source in
 * `ModifyMeshManager` flags before starting the screen. `initView` sets up two RangeSeekBar
 * sliders, and `initData` registers with EventBus, asks the presenter to query current values and
 * wires the step buttons. Slider listeners and buttons keep `currentTemperature` and
 * `currentBright` in step, and every change sends both values through `presenter.setData`. Query
 * results arrive through the `ColorSelectDaliView` callbacks and EventBus, and they reset the
 * slider ranges and positions; temperatures are kelvin on screen and kelvin/50 in mesh data.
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
import com.quavoto.smartlight.databinding.ActivityColorSelectDaliBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.presenter.ColorSelectDaliPresenter
import com.quavoto.smartlight.set.mvp.view.ColorSelectDaliView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * dali 所有终端亮度色温设置界面
 */
class ColorSelectDaliActivity :
    BaseActivityWithPresenter<ColorSelectDaliPresenter, ColorSelectDaliView>(),
    ColorSelectDaliView {

    /**
     * The factory hands this activity to the presenter as its view.
     */
    override val createPresenter: () -> ColorSelectDaliPresenter = {
        ColorSelectDaliPresenter(this)
    }

    /**
     * Inflated lazily on first access, so the binding exists whichever of `onCreate`, `initView`
     * or `initData` touches it first.
     */
    private val binding: ActivityColorSelectDaliBinding by lazy {
        ActivityColorSelectDaliBinding.inflate(layoutInflater)
    }

    private val handler by lazy { BaseActivity.MyHandler(this) }
    /**
     * This is the kelvin value sent with every `setData` call. It stays 0 until the temperature
     * slider reports a value or a query result arrives.
     */
    private var currentTemperature = 0F
    /**
     * Sends the new brightness together with the current temperature, both rounded, e.g. 127.6
     * becomes 128.
     */
    private fun setColorBrightness(value: Float) {
        presenter.setData(currentTemperature.roundToInt(), value.roundToInt())
    }

    /**
     * `initView` replaces this starting value with the brightness slider's maximum.
     */
    private var currentBright = 1F
    /**
     * Sends the new temperature together with the last known brightness.
     */
    private fun setColorRelativeTemperature(value: Float) {
        presenter.setData(value.roundToInt(), currentBright.roundToInt())
    }

    /**
     * These members are static, so a range loaded by one query stays in
     * `MIN_COLOR_VALUE`/`MAX_COLOR_VALUE` for screens opened later.
     */
    companion object {
        /**
         * Starts the activity directly instead of returning an Intent. Page sources other than the
         * three listed leave the `ModifyMeshManager` flags as they were.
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
                else -> {
                }
            }
            context.startActivity(Intent(context, ColorSelectDaliActivity::class.java))
        }

        @JvmStatic
        fun finishActivity(activity: ColorSelectDaliActivity) {
            activity.finish()
        }

        //设置最大的色温值6500
        var MAX_COLOR_VALUE: Float = 6500f

        //设置最小的色温值2700
        var MIN_COLOR_VALUE: Float = 2700f
    }

    /**
     * `initView` reads this, and this class only writes it to the log.
     */
    private var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO

    /**
     * Parsed from the group query result and then changed in place by `setDaliGroup`. While it is
     * null, group writes do nothing.
     */
    private var groupData: MeshGroupModel.GroupData? = null

    /**
     * Parsed from the all-device query result and changed in place by `setDaliAllDevice`. While it
     * is null, those writes do nothing.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * These hold the latest values the sliders reported. The step buttons use them as the base
     * they add to or subtract from.
     */
    private var tempProgress: Float = 0F
    private var lightProgress: Float = 0F

    /**
     * dali相对色温的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerDaliColorTemperatureResult(dailResult: EventBusSdkBean.ControllerDaliColorTemperatureResult) {
        //触发查询命令之后查询相对色温，
        if (dailResult.isQuery) {
            //查询命令成功响应,设置progress
            //实际的色温值
            var tempBeilv = ((dailResult.colorTemperature) * 50).toFloat()
            // Mesh units are kelvin/50, so 80 becomes 4000K. `currentTemperature` takes the value
            // before it is clamped to the slider's range.
            currentTemperature = tempBeilv
            // This clamps the value to the current slider range; with the default range, 140 × 50
            // = 7000 is shown as 6500.
            if (tempBeilv >= binding.colorTemperatureSeekBar.getMaxProgress()) {
                tempBeilv = binding.colorTemperatureSeekBar.getMaxProgress()
            }
            if (tempBeilv <= binding.colorTemperatureSeekBar.getMinProgress()) {
                tempBeilv = binding.colorTemperatureSeekBar.getMinProgress()
            }
            binding.colorTemperatureSeekBar.setProgress(tempBeilv)

            //实际的亮度值
            var actualBright = dailResult.bright.toFloat()
            // Brightness is first limited to 1..254 and then to the slider's own bounds.
            if (actualBright >= 254F) {
                actualBright = 254F
            }
            if (actualBright <= 1F) {
                actualBright = 1F
            }
            if (actualBright >= binding.lightSeekBar.getMaxProgress()) {
                actualBright = binding.lightSeekBar.getMaxProgress()
            }
            if (actualBright <= binding.lightSeekBar.getMinProgress()) {
                actualBright = binding.lightSeekBar.getMinProgress()
            }
            // Unlike the temperature, brightness is stored after clamping.
            currentBright = actualBright
            binding.lightSeekBar.setProgress(actualBright)

        } else {
            //设置命令成功响应
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    /**
     * Only query results change the range. For example, low 54 and high 130 give 2700..6500K with
     * (6500−2700)/50 = 76 steps of 50K.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTemperatureRangeResult(reslut: EventBusSdkBean.ControllerTemperatureRangeResult) {
        if (reslut.isQuery) {
            MIN_COLOR_VALUE = reslut.lowColorTemp * 50f
            MAX_COLOR_VALUE = reslut.highColorTemp * 50f
            binding.colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt() )
            binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_color_select_dali
    }

    override val mContext: Context get() = this

    /**
     * Registering before the query means the EventBus replies can be received. Because EventBus
     * rejects a second registration of the same subscriber, this must run once per instance;
     * `onDestroy` unregisters it.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        presenter.queryData()
        binding.titleBar.setBackImageClickListener { finishView() }

        // Each press moves 50K from the last reported slider value and sends it before moving the
        // slider, e.g. 4000 sends 3950.
        binding.reduceImg.dealClickTooFast {
            if (tempProgress > binding.colorTemperatureSeekBar.getMinProgress()) {
                val newTrmp = tempProgress - 50
                setColorRelativeTemperature(newTrmp)
                binding.colorTemperatureSeekBar.setProgress(newTrmp)

            }

        }
        // Each press sends 50K above the last reported value while it is below the slider maximum.
        binding.addImg.dealClickTooFast {
            if (tempProgress < binding.colorTemperatureSeekBar.getMaxProgress()) {
                val newTrmp = tempProgress + 50
                setColorRelativeTemperature(newTrmp)
                binding.colorTemperatureSeekBar.setProgress(newTrmp)

            }

        }
        // The brightness buttons step by 1, e.g. 200 sends 199.
        binding.lightReduceImg.dealClickTooFast {
            if (lightProgress > binding.lightSeekBar.getMinProgress()) {
                val newLightPrg = lightProgress - 1
                setColorBrightness(newLightPrg)
                binding.lightSeekBar.setProgress(newLightPrg)


            }
        }
        binding.lightAddImg.dealClickTooFast {
            if (lightProgress < binding.lightSeekBar.getMaxProgress()) {
                val newLightPrg = lightProgress + 1
                setColorBrightness(newLightPrg)
                binding.lightSeekBar.setProgress(newLightPrg)


            }
        }
    }

    /**
     * The starting range comes from the static fields, which may still hold values from an earlier
     * query.
     */
    override fun initView() {
        deviceType =
            MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
        CHLogUtils.saveAPPLog(TAG, "deviceType：$deviceType")
        // 1、初始化色温的起始值
        binding.colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())
        binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
        // While the slider is dragged, only the fields are updated; a command is sent once, when
        // the touch is released.
        binding.colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // `isFromUser` is ignored, so the field follows any change the bar reports.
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
                presenter.setData(currentTemperature.roundToInt(), currentBright.roundToInt())
            }

        })
        // 2、设置亮度的起始值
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

            // Releasing the brightness slider sends it with the temperature currently stored.
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                currentBright = lightProgress
                presenter.setData(currentTemperature.roundToInt(), currentBright.roundToInt())

            }

        })
        // Shows whole numbers, e.g. "4000K" for temperature and "180" for brightness.
        binding.colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
        binding.colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")
        binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
        binding.lightSeekBar.setIndicatorTextStringFormat("%s")
        // Brightness starts at the slider maximum until a query result replaces it.
        currentBright = binding.lightSeekBar.getMaxProgress()
        binding.lightSeekBar.setProgress(currentBright)
    }

    /**
     * The content view comes from the binding root, so the binding's views are the ones shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }

    /**
     * Balances the registration in `initData`.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Any exception from parsing the JSON or updating the views is logged and swallowed, which
     * leaves the earlier state in place.
     */
    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            allDeviceData =
                Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=$allDeviceData")
            allDeviceData?.let { groupData ->


                MIN_COLOR_VALUE = groupData!!.lowColorTemp * 50f
                MAX_COLOR_VALUE = groupData!!.highColorTemp * 50f


                // Range and steps are set before the progress, so that a stored value such as
                // customColorTemp 80 is shown as 4000K inside the new bounds.
                binding.colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())
                binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                //小端色温为K，mesh数据的色温为K/50
                val tempBeilvGroup = (groupData!!.customColorTemp * 50).toFloat()
                binding.colorTemperatureSeekBar.setProgress(tempBeilvGroup)

                // The stored brightness is applied without the 1..254 limit that the EventBus path
                // uses.
                binding.lightSeekBar.setProgress(groupData!!.brightness.toFloat())
            }

        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
        }

    }

    /**
     * Works like the all-device callback, but keeps the parsed result in `groupData` for
     * `setDaliGroup`.
     */
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        try {
            groupData = Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            groupData?.let { groupData ->

                MIN_COLOR_VALUE = groupData!!.lowColorTemp * 50f
                MAX_COLOR_VALUE = groupData!!.highColorTemp * 50f


                binding.colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())
                binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                //小端色温为K，mesh数据的色温为K/50
                val tempBeilvGroup = (groupData!!.customColorTemp * 50).toFloat()
                binding.colorTemperatureSeekBar.setProgress(tempBeilvGroup)

                // The stored brightness is applied as it is.
                binding.lightSeekBar.setProgress(groupData!!.brightness.toFloat())
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
        }

    }


    /**
     * Integer division turns kelvin back into mesh units, so both 4020 and 4049 become 80.
     * `modifyMeshAllDeviceSetting` runs even when no `meshAllDeviceModel` exists to write into.
     */
    override fun setDaliAllDevice(temperature: Int, bright: Int) {
        allDeviceData?.let { groupData ->
            groupData.customColorTemp = temperature / 50
            groupData.brightness = bright
            ModifyMeshManager.meshAllDeviceModel?.let {
                GroupDataWriter.write(groupData, it)
            }

            ModifyMeshManager.modifyMeshAllDeviceSetting()
        }
    }

    /**
     * The changed group data is serialised back to JSON in the shared group model before the group
     * setting is modified. Failures are logged with the values that were requested.
     */
    override fun setDaliGroup(temperature: Int, bright: Int) {
        groupData?.let { groupData ->
            try {
                groupData.customColorTemp = temperature / 50
                groupData.brightness = bright
                ModifyMeshManager.meshGroupModel?.groupData = Gson().toJson(groupData)

                ModifyMeshManager.modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "setDaliGroup失败,temperature=$temperature bright=$bright,错误：" + e.message)

            }
        }
    }


}
