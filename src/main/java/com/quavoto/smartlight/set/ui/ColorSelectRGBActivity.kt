/*
 * Sets the color, color temperature and brightness of an RGB mesh light, or of a group or all
 * devices, depending on flags that getCallIntent stores in ModifyMeshManager. Input from the
 * swatch list, the color picker, the sliders and the plus/minus buttons is converted to device
 * values and handed to ColorSelectRGBPresenter. The presenter's view callbacks then write each new
 * value into the parsed group or all-device settings and save them through GroupDataWriter or Gson
 * and ModifyMeshManager. The lamp's current state arrives as EventBus events and is mirrored back
 * into the sliders and picker, so the activity registers on the bus in initData and unregisters in
 * onDestroy. Group and all-device writes store nothing until the matching query callback has
 * parsed the settings.
 */
package com.quavoto.smartlight.set.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.cmd.MeshCommand
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityColorSelectRgbBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.adapter.ColorAdapter
import com.quavoto.smartlight.set.mvp.model.ColorBean
import com.quavoto.smartlight.set.mvp.presenter.ColorSelectRGBPresenter
import com.quavoto.smartlight.set.mvp.view.ColorSelectRGBView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

class ColorSelectRGBActivity :
    BaseActivityWithPresenter<ColorSelectRGBPresenter, ColorSelectRGBView>(), ColorSelectRGBView {
    /**
     * Eight fixed swatches, filled in initView. The adapter reads this same list, so selection
     * flags changed here appear after notifyDataSetChanged.
     */
    private val colorBeanList: ArrayList<ColorBean> = arrayListOf()
    private val colorAdapter: ColorAdapter by lazy { ColorAdapter(colorBeanList) }
    private val binding: ActivityColorSelectRgbBinding by lazy {
        ActivityColorSelectRgbBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Last color sent, as an ARGB int. It stays 0 until a swatch is tapped or the picker moves,
     * and onColorDisk applies the lamp's reported color only while it is still 0.
     */
    private var currentColor = 0
    /**
     * Slider positions copied in onRangeChanged, so the stop-touch and plus/minus handlers can act
     * on the latest value.
     */
    private var lightProgress = 0f
    /**
     * Absolute slider value between NORMAL_MIN_COLOR_VALUE and NORMAL_MAX_COLOR_VALUE, shown with
     * a K suffix. It is not the relative step sent to the device.
     */
    private var tempProgress = 0f
    /**
     * Gates the success toast in allDeviceSituation, groupSituation and onLightMethod.
     */
    private var option = false
    private var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    /**
     * Offset subtracted before dividing, and added after multiplying, when converting between
     * slider values and relative temperature steps.
     */
    private var colorRatio = NORMAL_MIN_COLOR_VALUE

    /**
     * Posts the delayed picker updates that follow loaded settings or a reported status.
     */
    private val handler: BaseActivity.MyHandler by lazy { BaseActivity.MyHandler(this) }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
    }

    override fun initView() {
        val binding = binding
        // Device type comes from the provisioned node currently held by BleMeshManagerImpl and is
        // only logged here.
        deviceType = MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
        CHLogUtils.saveAPPLog(TAG, "deviceType：$deviceType")
        with(binding) {
            // Ten steps over the 3000 to 4000 range give 100 per step. This matches the division
            // by 100 in setColorRelativeTemperature and the 100-unit moves of the plus/minus
            // buttons.
            colorTemperatureSeekBar.steps = 10
            colorTemperatureSeekBar.setRange(NORMAL_MIN_COLOR_VALUE, NORMAL_MAX_COLOR_VALUE)
            colorRatio = NORMAL_MIN_COLOR_VALUE
            CHLogUtils.saveAPPLog(TAG, "colorRatio：$colorRatio")

            colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Dragging only records the value. The device receives a single value, when
                    // the touch stops.
                    tempProgress = leftValue
                    if (firstColorTemperature == 0f) {
                        firstColorTemperature = leftValue
                    }
                }

                override fun onStartTrackingTouch(
                    view: RangeSeekBar, isLeft: Boolean
                ) {
                }

                override fun onStopTrackingTouch(
                    view: RangeSeekBar, isLeft: Boolean
                ) {
                    CHLogUtils.saveAPPLog(TAG, """onStopTrackingTouch/tempProgress：${tempProgress.roundToInt()}
                    |colorRatio:$colorRatio
                    |rangeStep:${colorTemperatureSeekBar.steps}
                    |setColorTemp:${(tempProgress.roundToInt() - colorRatio.toInt()) / 100}
                """.trimMargin())
                    // Example: releasing at 3500 sends (3500 - 3000) / 100 = 5.
                    setColorRelativeTemperature(tempProgress)
                }
            })
            lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean
                ) {
                    lightProgress = leftValue
                    if (firstLight == 0f) {
                        firstLight = leftValue
                    }
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    // The release value is rounded to an int percent by setColorBrightness before
                    // it reaches the presenter.
                    setColorBrightness(lightProgress)
                }
            })
        }
        // The position reported by the click listener follows the order in which swatches are
        // added here.
        var colorBean = ColorBean(
            false, R.color.color_ffffff, R.drawable.bg_circle_white, R.drawable.bg_ring_white
        )
        colorBeanList.add(colorBean)
        colorBean = ColorBean(
            false, R.color.color_ff0000, R.drawable.bg_circle_ff0000, R.drawable.bg_ring_ff0000
        )
        colorBeanList.add(colorBean)
        colorBean = ColorBean(
            false, R.color.color_ffa500, R.drawable.bg_circle_ffa500, R.drawable.bg_ring_ffa500
        )
        colorBeanList.add(colorBean)
        colorBean = ColorBean(
            false, R.color.color_ffff00, R.drawable.bg_circle_ffff00, R.drawable.bg_ring_ffff00
        )
        colorBeanList.add(colorBean)
        colorBean = ColorBean(
            false, R.color.color_00fff00, R.drawable.bg_circle_00ff00, R.drawable.bg_ring_00fff00
        )
        colorBeanList.add(colorBean)
        colorBean = ColorBean(
            false, R.color.color_00ffff, R.drawable.bg_circle_00ffff, R.drawable.bg_ring_00ffff
        )
        colorBeanList.add(colorBean)
        colorBean = ColorBean(
            false, R.color.color_0000ff, R.drawable.bg_circle_0000ff, R.drawable.bg_ring_0000ff
        )
        colorBeanList.add(colorBean)
        colorBean = ColorBean(
            false, R.color.color_ff00ff, R.drawable.bg_circle_ff00ff, R.drawable.bg_ring_ff00ff
        )
        colorBeanList.add(colorBean)

        binding.colorRecyclerView.adapter = colorAdapter
        // Orientation 0 is horizontal.
        binding.colorRecyclerView.layoutManager = LinearLayoutManager(binding.colorRecyclerView.context, 0, false)
        // Negative adapter positions are ignored. A valid tap moves the picker to the swatch's
        // resolved color, then highlights the swatch and sends the color.
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (position >= 0) {
                val color = colorBeanList[position].color
                binding.colorPickerView.setColor(resources.getColor(color))
                setColorSelect(position)
            }
        }
        // The temperature indicator shows whole numbers with a K suffix, and brightness shows
        // whole numbers with a percent sign.
        binding.colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
        binding.colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")
        binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
        binding.lightSeekBar.setIndicatorTextStringFormat("%s%%")
        // Brightness starts at the slider maximum until loaded settings or a device event
        // overwrite it.
        lightProgress = binding.lightSeekBar.maxProgress
        binding.lightSeekBar.progress = lightProgress
    }

    /**
     * Highlights only the swatch at position and sends its resolved color. With -1 every swatch is
     * cleared and nothing is sent, which the picker listener relies on because it sends its own
     * color.
     */
    private fun setColorSelect(position: Int) {
        for (i in colorBeanList.indices) {
            if (i == position) {
                colorBeanList[i].isSelected = true
                currentColor = resources.getColor(colorBeanList[i].color)
            } else {
                colorBeanList[i].isSelected = false
            }
        }
        if (position > -1) {
            presenter.setColor(currentColor)
        }
        colorAdapter.notifyDataSetChanged()
    }


    /**
     * Highlights every swatch whose resolved ARGB int, alpha included, equals the parsed string,
     * and sends nothing. Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse.
     */
    private fun setColorSelect(colorStr: String) {
        val color = Color.parseColor(colorStr)
        for (i in colorBeanList.indices) {
            colorBeanList[i].isSelected = color == resources.getColor(colorBeanList[i].color)
        }
        colorAdapter.notifyDataSetChanged()
    }

    override val createPresenter: () -> ColorSelectRGBPresenter = {
        ColorSelectRGBPresenter(this)
    }

    override fun initData() {
        binding.colorTemperatureIv.setOnClickListener {
            ColorTemperatureActivity.getCallIntent(mContext)
        }
        // The direct query to the provisioned node is sent only when getCallIntent chose neither
        // group nor all-set mode.
        if (!ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().query(255),
                {}
            )
        }
        // Pairs with the unregister in onDestroy. The @Subscribe handlers receive nothing before
        // this point.
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener { finish() }
        // Any picker change clears the swatch highlights, sends the color and records it in
        // currentColor.
        binding.colorPickerView.setOnColorPickerChangerListener { color, _, _, _ ->
            setColorSelect(-1)
            presenter.setColor(color)
            currentColor = color
            if (firstColor == 0) {
                firstColor = color
            }
        }
        // Steps 100 down while above the slider minimum, otherwise sends and shows the minimum.
        // Example: at 3300 it sends (3200 - 3000) / 100 = 2 and moves the slider to 3200.
        binding.reduceImg.dealClickTooFast {
            if (tempProgress > binding.colorTemperatureSeekBar.minProgress) {
                val progress = tempProgress - 100
                setColorRelativeTemperature(progress)
                binding.colorTemperatureSeekBar.progress = progress
            } else {
                setColorRelativeTemperature(NORMAL_MIN_COLOR_VALUE)
                binding.colorTemperatureSeekBar.progress =
                    binding.colorTemperatureSeekBar.minProgress
            }
        }
        // Mirror of the minus button, capped at the slider maximum. At 4000 it sends (4000 - 3000)
        // / 100 = 10.
        binding.addImg.dealClickTooFast {
            if (tempProgress < binding.colorTemperatureSeekBar.maxProgress) {
                val progress = tempProgress + 100
                setColorRelativeTemperature(progress)
                binding.colorTemperatureSeekBar.progress = progress
            } else {
                setColorRelativeTemperature(NORMAL_MAX_COLOR_VALUE)
                binding.colorTemperatureSeekBar.progress =
                    binding.colorTemperatureSeekBar.maxProgress
            }
        }
        // Brightness buttons move by 1 percent. At or below the minimum, the minus button sends
        // and shows 0.
        binding.lightReduceImg.dealClickTooFast {
            if (lightProgress > binding.lightSeekBar.minProgress) {
                val progress = lightProgress - 1
                setColorBrightness(progress)
                binding.lightSeekBar.progress = progress
            } else {
                setColorBrightness(0f)
                binding.lightSeekBar.progress = 0f
            }
        }
        // At or above the maximum, the plus button sends and shows the slider maximum.
        binding.lightAddImg.dealClickTooFast {
            if (lightProgress < binding.lightSeekBar.maxProgress) {
                val progress = lightProgress + 1
                setColorBrightness(progress)
                binding.lightSeekBar.progress = progress
            } else {
                setColorBrightness(binding.lightSeekBar.maxProgress)
                binding.lightSeekBar.progress = binding.lightSeekBar.maxProgress
            }
        }
        // Issued last, after every listener and the bus registration are in place.
        presenter.queryData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * First values seen from the sliders and the picker. Each is assigned only while it is still
     * zero.
     */
    private var firstLight = 0f
    private var firstColor = 0
    private var firstColorTemperature = 0f

    /**
     * Rounds the slider float to the int the presenter takes, so 49.6 becomes 50.
     */
    fun setColorBrightness(lightProgress: Float) {
        presenter.setBrightness(lightProgress.roundToInt())
    }

    /**
     * Acts only once queryAllDeviceSettingSuccess has parsed allDeviceData. The brightness is
     * written into it and saved through GroupDataWriter when an all-device model exists, and
     * modifyMeshAllDeviceSetting is called in either case.
     */
    override fun setBrightnessAllDevice(brightness: Int) {
        if (allDeviceData != null) {
            allDeviceData!!.rgbControllerBrightness = brightness
        } else {
            return
        }
        if (ModifyMeshManager.meshAllDeviceModel != null) {
            GroupDataWriter.writeGroupData(allDeviceData ?: return, ModifyMeshManager.meshAllDeviceModel ?: return)
        }
        ModifyMeshManager.modifyMeshAllDeviceSetting()
    }

    /**
     * Unlike the other group writers, this one serializes groupData with Gson straight into the
     * model. Any exception is caught and logged with the brightness value.
     */
    override fun setBrightnessGroup(brightness: Int) {
        if (groupData != null) {
            try {
                groupData!!.rgbControllerBrightness = brightness
                if (ModifyMeshManager.meshGroupModel != null) {
                    ModifyMeshManager.meshGroupModel!!.groupData = Gson().toJson(groupData)
                }
                ModifyMeshManager.modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "setBrightnessGroup失败,brightness=$brightness,错误：${e.message}")
            }
        }
    }

    /**
     * 相对色温
     */
    fun setColorRelativeTemperature(colorTemperature: Float) {
        // Rounds, subtracts colorRatio and integer-divides by 100, so the 3000 to 4000 range maps
        // to 0 to 10. Example: 3449.6 rounds to 3450, and (3450 - 3000) / 100 = 4.
        presenter.setColorTemperature((colorTemperature.roundToInt() - colorRatio.toInt()) / 100)
    }

    /**
     * Same steps as setBrightnessAllDevice, storing the relative step in customColorTemp.
     */
    override fun setColorTemperatureAllDevice(colorTemperature: Int) {
        if (allDeviceData != null) {
            allDeviceData!!.customColorTemp = colorTemperature
        } else {
            return
        }
        if (ModifyMeshManager.meshAllDeviceModel != null) {
            GroupDataWriter.writeGroupData(allDeviceData ?: return, ModifyMeshManager.meshAllDeviceModel ?: return)
        }
        ModifyMeshManager.modifyMeshAllDeviceSetting()
    }

    /**
     * Group counterpart, skipped entirely until queryGroupSettingSuccess has parsed groupData.
     */
    override fun setColorTemperatureGroup(colorTemperature: Int) {
        if (groupData != null) {
            groupData!!.customColorTemp = colorTemperature
        } else {
            return
        }
        if (ModifyMeshManager.meshGroupModel != null) {
            GroupDataWriter.writeGroupData(groupData ?: return, ModifyMeshManager.meshGroupModel ?: return)
        }
        ModifyMeshManager.modifyMeshGroupSetting()
    }

    /**
     * The ARGB int is split into channels by MeshAppUtils.getColorRGB and stored as "#" plus the
     * three Arrays.intToHexString2 strings. The query callbacks later read this same customColor
     * back with Color.parseColor.
     */
    override fun setColorAllDevice(color: Int) {
        if (allDeviceData != null) {
            val rgb = MeshAppUtils.getColorRGB(color)
            allDeviceData!!.customColor =
                "#" + Arrays.intToHexString2(rgb[0]) + Arrays.intToHexString2(rgb[1]) + Arrays.intToHexString2(rgb[2])
        } else {
            return
        }
        if (ModifyMeshManager.meshAllDeviceModel != null) {
            GroupDataWriter.writeGroupData(allDeviceData ?: return, ModifyMeshManager.meshAllDeviceModel ?: return)
        }
        ModifyMeshManager.modifyMeshAllDeviceSetting()
    }

    /**
     * Group counterpart of setColorAllDevice, saved through GroupDataWriter and
     * modifyMeshGroupSetting.
     */
    override fun setColorGroup(color: Int) {
        if (groupData != null) {
            val rgb = MeshAppUtils.getColorRGB(color)
            groupData!!.customColor =
                "#" + Arrays.intToHexString2(rgb[0]) + Arrays.intToHexString2(rgb[1]) + Arrays.intToHexString2(rgb[2])
        } else {
            return
        }
        if (ModifyMeshManager.meshGroupModel != null) {
            GroupDataWriter.writeGroupData(groupData ?: return, ModifyMeshManager.meshGroupModel ?: return)
        }
        ModifyMeshManager.modifyMeshGroupSetting()
    }

    /**
     * Both situation callbacks close the screen. The toast appears only when option is set.
     */
    override fun allDeviceSituation() {
        if (option) {
            ToastMaker.showMessage(R.string.str_success)
        }
        finishView()
    }

    override fun groupSituation() {
        if (option) {
            ToastMaker.showMessage(R.string.str_success)
        }
        finishView()
    }

    override val mContext: Context
        get() = this@ColorSelectRGBActivity
    override val layoutId: Int
        get() = R.layout.activity_color_select_rgb
    /**
     * Parsed group settings. The field stays null until queryGroupSettingSuccess succeeds, and
     * while it is null the group write callbacks return early.
     */
    private var groupData: MeshGroupModel.GroupData? = null

    /**
     * 查询分组相关配置
     */
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        val binding = binding
        try {
            // Errors from Gson or from parsing customColor are logged by the catch below. Steps
            // that ran before the error keep their effect.
            groupData =
                Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=" + groupData)
            // Local non-null copy, so the delayed lambda works on this parsed object.
            val groupData = groupData ?: return

            binding.lightSeekBar.progress = groupData.rgbControllerBrightness.toFloat()
            val customColor = groupData.customColor
            setColorSelect(customColor)
            // The picker color is applied one second after the brightness slider and swatch
            // highlight, through the activity's handler.
            handler.postDelayed({
                binding.colorPickerView.setColor(Color.parseColor(groupData.customColor))
            }, 1000)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：" + e.message)
        }
    }

    /**
     * Parsed all-device settings. This field plays the same role for the all-device write
     * callbacks as groupData does for the group ones.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        val binding = binding
        try {
            allDeviceData = Gson().fromJson(
                meshGroupModel.groupData, MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=" + allDeviceData)
            // From here the steps match queryGroupSettingSuccess, applied to the all-device
            // settings.
            val allDeviceData = allDeviceData ?: return

            binding.lightSeekBar.progress = allDeviceData.rgbControllerBrightness.toFloat()
            val customColor = allDeviceData.customColor
            setColorSelect(customColor)
            handler.postDelayed({
                binding.colorPickerView.setColor(Color.parseColor(allDeviceData.customColor))
            }, 1000)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：" + e.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLightMethod(lightMethod: EventBusSdkBean.LightMethod) {
        // Only a successful result closes the screen. A false result is ignored here.
        if (lightMethod.result) {
            if (option) {
                ToastMaker.showMessage(R.string.str_success)
            }
            finishView()
        }
    }

    /**
     * 场景回显
     */
    private var situation = 2

    /**
     * Stores the reported situation, replacing the initial value of 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSenceSetting(senceSetting: EventBusSdkBean.SenceSetting) {
        situation = senceSetting.situation
    }

    /**
     * 收到灯当前设置的颜色HSB值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColorDisk(colorWheel: EventBusSdkBean.ColorWheel) {
        // H is passed unchanged as the hue, while S and B arrive scaled by 1000. Example: H=120,
        // S=1000, B=500 gives HSV 120, 1.0, 0.5.
        val h = colorWheel.H
        val s = colorWheel.S / 1000f
        val b = colorWheel.B / 1000f
        val color = Color.HSVToColor(floatArrayOf(h.toFloat(), s, b))
        val rgb = MeshAppUtils.getColorRGB(color)
        // The color is rebuilt as a "#" hex string for the log and then parsed back for the
        // picker.
        val colorStr =
            ("#" + Arrays.intToHexString2(rgb[0]) + Arrays.intToHexString2(rgb[1]) + Arrays.intToHexString2(rgb[2]))
        CHLogUtils.saveAPPLog(TAG, "收到色盘颜色colorStr=$colorStr")
        // The lamp's color fills the picker only while no color has been chosen on this screen.
        if (currentColor == 0) {
            binding.colorPickerView.setColor(Color.parseColor(colorStr))
        }
    }

    /**
     * 收到灯当前设置的色温值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColorTemperature(colorTemperature: EventBusSdkBean.ColorTemperature) {
        val binding = binding

        // Inverse of setColorRelativeTemperature, clamped to the slider range. Example:
        // temperature 6 gives 3000 + 600 = 3600, and 15 would give 4500, clamped to 4000.
        var temperatureProgress: Float = colorRatio + colorTemperature.temperature * 100
        if (temperatureProgress >= binding.colorTemperatureSeekBar.maxProgress) {
            temperatureProgress = binding.colorTemperatureSeekBar.maxProgress
        }
        if (temperatureProgress <= binding.colorTemperatureSeekBar.minProgress) {
            temperatureProgress = binding.colorTemperatureSeekBar.minProgress
        }

        binding.colorTemperatureSeekBar.progress = temperatureProgress
    }

    /**
     * 收到灯当前设置的亮度值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColorLightness(colorBrightness: EventBusSdkBean.ColorBrightness) {
        val binding = binding
        // Clamped first to 0..100 and then to the slider's own bounds, so the progress always lies
        // inside the slider's range.
        var brightness = colorBrightness.bright.toFloat()
        if (brightness >= 100) {
            brightness = 100f
        }
        if (brightness <= 0) {
            brightness = 0f
        }
        val maxBrightness: Float = binding.lightSeekBar.maxProgress
        if (brightness >= maxBrightness) {
            brightness = maxBrightness
        }
        val minBrightness: Float = binding.lightSeekBar.minProgress
        if (brightness <= minBrightness) {
            brightness = minBrightness
        }
        binding.lightSeekBar.progress = brightness
    }

    /**
     * 收到灯是否打开色温/色盘的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraColorStatus(cameraColorStatus: EventBusSdkBean.CameraColorStatus) {
        val binding = binding
        if (cameraColorStatus.isSuccess) {
            // Example: status 1 moves the temperature slider to 3000 + 600 = 3600, highlights the
            // white swatch and sets the picker to white a second later. A failed status changes
            // nothing.
            val controlStatus = cameraColorStatus.controlStatus
            // 0、4 以外的状态都回到白色
            if (controlStatus != 0 && controlStatus != 4) {
                binding.colorTemperatureSeekBar.progress = colorRatio + 600
                setColorSelect("#FFFFFF")
                handler.postDelayed({
                    binding.colorPickerView.setColor(
                        Color.parseColor(
                            "#FFFFFF"
                        )
                    )
                }, 1000)
            }
        }
    }

    companion object {
        /**
         * Temperature slider bounds. Their difference of 1000, in steps of 100, gives device
         * values 0 to 10.
         */
        const val NORMAL_MIN_COLOR_VALUE = 3000F
        const val NORMAL_MAX_COLOR_VALUE = 4000F

        /**
         * Stores the page mode in ModifyMeshManager's shared flags, which initData reads, and then
         * starts the activity directly. Any other PageSource leaves the previous flags in place.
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
            Intent(context, ColorSelectRGBActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }
}
