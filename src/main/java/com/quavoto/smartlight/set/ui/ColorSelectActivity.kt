/*
 * Screen where the user picks a light colour, a colour temperature and a brightness for one mesh
 * node, a group or all devices, and sends each change to the lights through ColorSelectPresenter.
 * ModifyMeshManager.isAllSet and fromGroup pick the target, and the presenter's query fills the
 * controls through queryGroupSettingSuccess or queryAllDeviceSettingSuccess. The presenter's
 * setXxxGroup and setXxxAllDevice callbacks keep the cached GroupData in step with what was sent.
 * Confirming writes the cached data into ModifyMeshManager's model and saves it. Backing out
 * restores the lights instead. EventBus events from the BLE SDK move the controls when the device
 * reports its own state.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.quavoto.smartlight.databinding.ActivityColorSelectBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.adapter.ColorAdapter
import com.quavoto.smartlight.set.mvp.model.ColorBean
import com.quavoto.smartlight.set.mvp.presenter.ColorSelectPresenter
import com.quavoto.smartlight.set.mvp.view.ColorSelectView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Both the activity and the view that its own presenter reports to, so presenter callbacks land on
 * the overrides below and change the cached GroupData fields.
 */
class ColorSelectActivity : BaseActivityWithPresenter<ColorSelectPresenter, ColorSelectView>(), ColorSelectView {
    /**
     * Parsed from the all-device query and saved on confirm; it stays null unless
     * queryAllDeviceSettingSuccess runs and parses.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * Parsed from the group query; a null value makes the setXxxGroup callbacks and the group
     * branch of confirm do nothing.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    private val binding by lazy { ActivityColorSelectBinding.inflate(layoutInflater) }
    /**
     * True only after confirm, so success toasts from allDeviceSituation, groupSituation and
     * onLightMethod show only for a saved change; back() clears it before restoring.
     */
    private var option: Boolean = false
    private var firstColor = 0
    private var firstLight = 0f
    private var firstColorTemperature = 0f
    /**
     * Last values reported by the seek bar listeners, in seek bar units (percent for light, Kelvin
     * for temperature); the plus and minus buttons step from them.
     */
    private var lightProgress = 0f
    private var tempProgress = 0f
    /**
     * Stays 0 until the user picks a colour, and onColorDisk uses that 0 to tell whether a colour
     * reported by the device may still move the picker.
     */
    private var currentColor = 0
    /**
     * Scene value passed to setCustomerOption on confirm; it starts at 2 and onSenceSetting
     * replaces it.
     */
    private var situation = 2
    private var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO//设备型号
    private val handler: BaseActivity.MyHandler by lazy { BaseActivity.MyHandler(this) }
    /**
     * Leaves without saving: option is cleared so the restore brings no success toast, and
     * finishView runs after a 500 ms delay on the handler instead of at once.
     */
    fun back() {
        option = false
        presenter.restoreConfig(2, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0)//无调节
        handler.postDelayed({ finishView() }, 500)
    }

    /**
     * Kelvin offset between the seek bar and the device's relative temperature index; it starts at
     * the value initView assigns again, so the mapping holds before and after initView.
     */
    private var colorRatio = NORMAL_MIN_COLOR_VALUE
    private val hintDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.manual_adjust_turn_off_auto_mode_hint))
            getContentTxt()?.gravity = android.view.Gravity.START
            setSure(resources.getString(R.string.confirm))
            setConfirmListener { finish() }
        }
    }
    private val colorBeanList = ArrayList<ColorBean>()
    private val colorAdapter by lazy { ColorAdapter(colorBeanList) }

    override val layoutId: Int get() = R.layout.activity_color_select

    override val createPresenter: () -> ColorSelectPresenter = { ColorSelectPresenter(this) }

    override val mContext: Context get() = this

    override fun initData() {
        binding.apply {
            diyBtn.visibility = View.GONE
            // Only when a single node is the target does the screen send a direct query command to
            // the provisioned node's unicast address, with a one-byte argument and an empty
            // callback.
            if (!ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup) {
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                    PageSource.NORMAL,
                    com.quavoto.lightblesdk.cmd.MeshCommand().query(byteArrayOf(255.toByte())),
                    {}
                )
            }
            // Registered here and unregistered in onDestroy; the @Subscribe handlers below only
            // get events while registered.
            EventBus.getDefault().register(this@ColorSelectActivity)
            titleBar.setBackImageClickListener { back() }
            // Confirm: brightness and temperature are taken from the seek bars, not from the
            // cached values. Colour reaches the saved model only through setColorGroup or
            // setColorAllDevice. Each cached model that exists is written and saved.
            titleBar.setRightTextClickListener {
                option = true
                groupData?.let {
                    it.brightness = lightProgress.roundToInt()
                    // Seek bar to device index uses integer division, so 3650K gives (3650 - 3000)
                    // / 100 = 6, truncating the extra 50.
                    it.customColorTemp = (tempProgress.roundToInt() - colorRatio.roundToInt()) / COLOR_STEP_VALUE
                    it.colorSensing = 2
                    val meshGroupModel = ModifyMeshManager.meshGroupModel
                    if (meshGroupModel != null) {
                        GroupDataWriter.write(it, meshGroupModel)
                    }
                    ModifyMeshManager.modifyMeshGroupSetting()
                }
                allDeviceData?.let {
                    it.colorSensing = 2
                    it.brightness = lightProgress.roundToInt()
                    it.customColorTemp = (tempProgress.roundToInt() - colorRatio.roundToInt()) / COLOR_STEP_VALUE
                    val meshAllDeviceModel = ModifyMeshManager.meshAllDeviceModel
                    if (meshAllDeviceModel != null) {
                        GroupDataWriter.write(it, meshAllDeviceModel)
                    }
                    ModifyMeshManager.modifyMeshAllDeviceSetting()
                }
                // Sent after both models are saved, with the last scene value from onSenceSetting
                // or the default 2.
                presenter.setCustomerOption(situation)
                // Devices with a camera run in auto mode, so the user is told that manual adjustment turns it off
                val hasCamera = if (ModifyMeshManager.isAllSet) {
                    // The loop keeps found true once any device type in the set reports a camera.
                    // Later types can't clear it, so one camera-equipped device is enough to show
                    // the hint dialog.
                    var found = false
                    for (type in MeshAppUtils.getAllDeviceType()) {
                        if (MeshAppUtils.hasCamera(type)) {
                            found = true
                        }
                    }
                    found
                } else if (ModifyMeshManager.fromGroup) {
                    var found = false
                    for (type in MeshAppUtils.getGroupType(BleMeshManagerImpl.mSelectedGroup)) {
                        if (MeshAppUtils.hasCamera(type)) {
                            found = true
                        }
                    }
                    found
                } else {
                    MeshAppUtils.hasCamera(MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode))
                }
                if (hasCamera) {
                    hintDialog.show()
                } else {
                    finish()
                }
            }
            // Choosing on the wheel clears every swatch; setColorSelect(-1) matches no index, so
            // it neither changes currentColor nor sends, and the wheel colour is sent here
            // instead.
            colorPickerView.setOnColorPickerChangerListener { color, _, _, _ ->
                setColorSelect(-1)
                presenter.setColor(color)
                currentColor = color
                if (firstColor == 0) {
                    firstColor = color
                }
            }
            // Minus steps down by one 100K step and sends it at once. At or below the minimum it
            // sends 3000K, index 0. For example, 3100K becomes 3000K and sends (3000 - 3000) / 100
            // = 0.
            reduceImg.dealClickTooFast {
                if (tempProgress > colorTemperatureSeekBar.minProgress) {
                    val temp = tempProgress - COLOR_STEP_VALUE
                    setColorRelativeTemperature(temp)
                    colorTemperatureSeekBar.setProgress(temp)
                } else {
                    setColorRelativeTemperature(NORMAL_MIN_COLOR_VALUE)
                    colorTemperatureSeekBar.setProgress(colorTemperatureSeekBar.minProgress)
                }
            }
            // Plus mirrors minus. At or above the maximum it sends 4000K, which is index (4000 -
            // 3000) / 100 = 10.
            addImg.dealClickTooFast {
                if (tempProgress < colorTemperatureSeekBar.maxProgress) {
                    val temp = tempProgress + COLOR_STEP_VALUE
                    setColorRelativeTemperature(temp)
                    colorTemperatureSeekBar.setProgress(temp)
                } else {
                    setColorRelativeTemperature(NORMAL_MAX_COLOR_VALUE)
                    colorTemperatureSeekBar.setProgress(colorTemperatureSeekBar.maxProgress)
                }
            }
            // Brightness buttons step by one unit and send through setColorBrightness; the seek
            // bar is moved to match.
            lightReduceImg.dealClickTooFast {
                if (lightProgress > lightSeekBar.minProgress) {
                    val brightness = lightProgress - 1
                    setColorBrightness(brightness)
                    lightSeekBar.setProgress(brightness)
                } else {
                    // At or below the bar's minimum the value sent is fixed at 1, not taken from
                    // lightSeekBar.minProgress.
                    val brightness: Float = 1f
                    setColorBrightness(brightness)
                    lightSeekBar.setProgress(brightness)
                }
            }
            lightAddImg.dealClickTooFast {
                if (lightProgress < lightSeekBar.maxProgress) {
                    val brightness = lightProgress + 1
                    setColorBrightness(brightness)
                    lightSeekBar.setProgress(brightness)
                } else {
                    val brightness: Float = lightSeekBar.maxProgress
                    setColorBrightness(brightness)
                    lightSeekBar.setProgress(brightness)
                }
            }
            // Asks the presenter for the stored settings; the answer arrives in one of the query
            // success callbacks below.
            presenter.queryData()
        }
    }

    override fun initView() {
        binding.apply {
            colorDiskLl.visibility = View.VISIBLE
            deviceType = MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
            CHLogUtils.saveAPPLog(TAG, "deviceType：$deviceType")
            // 3000K to 4000K in ten steps gives the 100K spacing that COLOR_STEP_VALUE assumes.
            colorTemperatureSeekBar.steps = 10
            colorTemperatureSeekBar.setRange(NORMAL_MIN_COLOR_VALUE, NORMAL_MAX_COLOR_VALUE)
            colorRatio = NORMAL_MIN_COLOR_VALUE
            CHLogUtils.saveAPPLog(TAG, "colorRatio：$colorRatio")
            colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                // Temperature is sent only when the drag ends; onRangeChanged just records the
                // value, so dragging doesn't flood the mesh with commands.
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    CHLogUtils.saveAPPLog(TAG,
                        """onStopTrackingTouch/tempProgress：${tempProgress.roundToInt()}
                    |colorRatio:$colorRatio
                    |rangeStep:${colorTemperatureSeekBar.steps}
                    |setColorTemp:${(tempProgress.roundToInt() - colorRatio.toInt()) / COLOR_STEP_VALUE}
                """.trimIndent())
                    setColorRelativeTemperature(tempProgress)
                }

                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Only the left thumb's value is used; the right value is ignored.
                    tempProgress = leftValue
                    if (firstColorTemperature == 0f) {
                        firstColorTemperature = leftValue
                    }
                }
            })
            lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                // As with temperature, brightness is sent once, on release.
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    setColorBrightness(lightProgress)
                }

                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    lightProgress = leftValue
                    if (firstLight == 0f) {
                        firstLight = leftValue
                    }
                }
            })
            // Swatch order is the index that the item click passes to setColorSelect(Int), and
            // each entry's color resource is compared with parsed hex strings in
            // setColorSelect(String).
            colorBeanList.apply {
                add(ColorBean(false, R.color.color_ffffff, R.drawable.bg_circle_white, R.drawable.bg_ring_white))
                add(ColorBean(false, R.color.color_ff0000, R.drawable.bg_circle_ff0000, R.drawable.bg_ring_ff0000))
                add(ColorBean(false, R.color.color_ffa500, R.drawable.bg_circle_ffa500, R.drawable.bg_ring_ffa500))
                add(ColorBean(false, R.color.color_ffff00, R.drawable.bg_circle_ffff00, R.drawable.bg_ring_ffff00))
                add(ColorBean(false, R.color.color_00fff00, R.drawable.bg_circle_00ff00, R.drawable.bg_ring_00fff00))
                add(ColorBean(false, R.color.color_00ffff, R.drawable.bg_circle_00ffff, R.drawable.bg_ring_00ffff))
                add(ColorBean(false, R.color.color_0000ff, R.drawable.bg_circle_0000ff, R.drawable.bg_ring_0000ff))
                add(ColorBean(false, R.color.color_ff00ff, R.drawable.bg_circle_ff00ff, R.drawable.bg_ring_ff00ff))
            }
            colorRecyclerView.adapter = colorAdapter
            colorRecyclerView.layoutManager =
                LinearLayoutManager(colorRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // Tapping a swatch moves the picker and then setColorSelect(i) marks it and sends its
            // colour through the presenter; negative positions are ignored.
            colorAdapter.setOnItemClickListener { _, _, i ->
                if (i >= 0) {
                    colorPickerView.setColor(resources.getColor(colorBeanList[i].color))
                    setColorSelect(i)
                }
            }
            // Indicator labels show whole numbers with units, e.g. "3600K" and "80%".
            colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
            colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")
            lightSeekBar.setIndicatorTextDecimalFormat("0")
            lightSeekBar.setIndicatorTextStringFormat("%s%%")
            // Brightness starts at the bar's maximum until a query result or a device event moves
            // it.
            lightProgress = lightSeekBar.maxProgress
            lightSeekBar.setProgress(lightProgress)
            // Both this back handler and onBackPressed go through back(), so every way out
            // restores the lights.
            onMyBackPressed(true) { back() }
        }
    }

    /**
     * Marks only swatch i and takes currentColor from it. With i = -1 no swatch matches, every
     * swatch is cleared and nothing is sent.
     */
    private fun setColorSelect(i: Int) {
        binding.apply {
            for (k in colorBeanList.indices) {
                if (k == i) {
                    colorBeanList[k].isSelected = true
                    currentColor = resources.getColor(colorBeanList[k].color)
                } else {
                    colorBeanList[k].isSelected = false
                }
            }
            // Sends only for a real swatch, since the -1 caller has already sent its own colour.
            if (i > -1) presenter.setColor(currentColor)
            colorAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Marks every swatch whose resource colour equals the hex string, without calling the
     * presenter. Color.parseColor throws on a malformed string, which the query callbacks catch.
     */
    private fun setColorSelect(color: String) {
        val colorInt = Color.parseColor(color)
        for (k in colorBeanList.indices) {
            colorBeanList[k].isSelected = colorInt == resources.getColor(colorBeanList[k].color)
        }
        colorAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Success toasts for the saved results appear only once option is true, that is after confirm.
     */
    override fun allDeviceSituation() {
        if (option) ToastMaker.showMessage(R.string.str_success)
    }

    override fun groupSituation() {
        if (option) ToastMaker.showMessage(R.string.str_success)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        back()
    }

    /**
     * Bar values are floats; the presenter gets the nearest whole number, so 49.6 sends 50.
     */
    fun setColorBrightness(brightness: Float) {
        presenter.setBrightness(brightness.roundToInt())
    }

    /**
     * Parses the stored JSON into groupData and moves the controls to it. A parse or colour error
     * is logged, not thrown, and leaves the controls as they were.
     */
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        binding.run {
            try {
                groupData = Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
                CHLogUtils.saveAPPLog(TAG, "groupData=${groupData}")
                groupData?.run {
                    // Device index to Kelvin: a stored customColorTemp of 6 gives 6 * 100 + 3000 =
                    // 3600K on the bar.
                    colorTemperatureSeekBar.setProgress(customColorTemp.toFloat() * COLOR_STEP_VALUE + colorRatio)
                    lightSeekBar.setProgress(brightness.toFloat())
                    val color = customColor
                    setColorSelect(color)
                    // The wheel gets the stored colour one second later through the handler, while
                    // the swatches are marked at once.
                    handler.postDelayed({ colorPickerView.setColor(Color.parseColor(customColor)) }, 1000)
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
            }
        }
    }

    /**
     * Same as the group callback, but it fills allDeviceData; if both queries answer, both caches
     * are filled and confirm saves both.
     */
    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        binding.run {
            try {
                allDeviceData = Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
                CHLogUtils.saveAPPLog(TAG, "groupData=$allDeviceData")
                allDeviceData?.run {
                    colorTemperatureSeekBar.setProgress(customColorTemp.toFloat() * COLOR_STEP_VALUE + colorRatio)
                    lightSeekBar.setProgress(brightness.toFloat())
                    val color = customColor
                    setColorSelect(color)
                    handler.postDelayed({ colorPickerView.setColor(Color.parseColor(customColor)) }, 1000)
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
            }
        }
    }

    /**
     * Turns the sent colour int into the "#" plus three channel hex string form that the query
     * callbacks later read with Color.parseColor.
     */
    override fun setColorGroup(color: Int) {
        groupData?.run {
            val colorArray = MeshAppUtils.getColorRGB(color)
            customColor = "#${Arrays.intToHexString2(colorArray[0])}${Arrays.intToHexString2(colorArray[1])}${
                Arrays.intToHexString2(
                    colorArray[2]
                )
            }"
        }
    }

    /**
     * Stores the relative index, the same 0 to 10 form that setColorRelativeTemperature sends.
     */
    override fun setColorTemperatureGroup(color: Int) {
        groupData?.run {
            customColorTemp = color
        }
    }

    override fun setBrightnessGroup(brightness: Int) {
        groupData?.run {
            this.brightness = brightness
        }
    }

    /**
     * All-device copy of setColorGroup, writing into allDeviceData.
     */
    override fun setColorAllDevice(color: Int) {
        allDeviceData?.run {
            val colorArray = MeshAppUtils.getColorRGB(color)
            customColor = "#${Arrays.intToHexString2(colorArray[0])}${Arrays.intToHexString2(colorArray[1])}${
                Arrays.intToHexString2(
                    colorArray[2]
                )
            }"
        }
    }

    override fun setColorTemperatureAllDevice(color: Int) {
        allDeviceData?.run {
            customColorTemp = color
        }
    }

    override fun setBrightnessAllDevice(brightness: Int) {
        allDeviceData?.run {
            this.brightness = brightness
        }
    }

    //色盘颜色
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColorDisk(colorWheel: EventBusSdkBean.ColorWheel) {
        binding.run {
            // S and B come in thousandths, so S = 500 becomes saturation 0.5; hue is passed in
            // degrees.
            val colorRGB = MeshAppUtils.getColorRGB(
                Color.HSVToColor(
                    floatArrayOf(
                        colorWheel.H.toFloat(),
                        colorWheel.S / 1000f,
                        colorWheel.B / 1000f
                    )
                )
            )
            val colorStr = "#${Arrays.intToHexString2(colorRGB[0])}" +
                    "${Arrays.intToHexString2(colorRGB[1])}" +
                    "${Arrays.intToHexString2(colorRGB[2])}"
            CHLogUtils.saveAPPLog(TAG, "收到色盘颜色colorStr=$colorStr")
            // The device's colour only moves the picker while the user hasn't chosen one on this
            // screen.
            if (currentColor == 0) {
                colorPickerView.setColor(Color.parseColor(colorStr))
            }
        }

    }

    //灯的亮度
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColorLightness(colorBrightness: EventBusSdkBean.ColorBrightness) {
        binding.run {
            // Clamps to 0 to 100 and then to the bar's own range, so a report of 120 shows as at
            // most 100.
            var brightness = colorBrightness.bright.toFloat()
            if (brightness >= 100f) {
                brightness = 100f
            }
            if (brightness <= 0f) {
                brightness = 0f
            }
            if (brightness >= lightSeekBar.maxProgress) {
                brightness = lightSeekBar.maxProgress
            }
            if (brightness <= lightSeekBar.minProgress) {
                brightness = lightSeekBar.minProgress
            }
            lightSeekBar.setProgress(brightness)
        }
    }

    //色温变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColorTemperature(colorTemperature: EventBusSdkBean.ColorTemperature) {
        binding.run {
            // Same index to Kelvin mapping as the query callbacks, e.g. index 4 gives 3400K,
            // clamped to the bar's range.
            var colorProgress = colorTemperature.temperature * COLOR_STEP_VALUE + colorRatio
            if (colorProgress >= colorTemperatureSeekBar.maxProgress) {
                colorProgress = colorTemperatureSeekBar.maxProgress
            }
            if (colorProgress <= colorTemperatureSeekBar.minProgress) {
                colorProgress = colorTemperatureSeekBar.minProgress
            }
            colorTemperatureSeekBar.setProgress(colorProgress)
        }
    }

    //场景反馈
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSenceSetting(senceSetting: EventBusSdkBean.SenceSetting) {
        // Kept only for the next confirm, which passes it to setCustomerOption.
        situation = senceSetting.situation
    }

    //场景应用反馈
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLightMethod(lightMethod: EventBusSdkBean.LightMethod) {
        // The result toast only shows after confirm, because back() clears option.
        if (lightMethod.result && option) {
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraColorStatus(cameraColorStatus: EventBusSdkBean.CameraColorStatus) {
        binding.run {
            if (cameraColorStatus.isSuccess) {
                // A status of 0x0 or 0x4 leaves the controls alone. Any other successful status
                // resets the screen to 3600K and white.
                when (cameraColorStatus.controlStatus) {
                    0x0,
                    0x4 -> {

                    }
                    else -> {
                        // colorRatio + 6 steps = 3000 + 600 = 3600K.
                        colorTemperatureSeekBar.setProgress(colorRatio + 6 * COLOR_STEP_VALUE)
                        setColorSelect("#FFFFFF")
                        handler.postDelayed({ colorPickerView.setColor(Color.parseColor("#FFFFFF")) }, 1000)
                    }
                }
            }
        }

    }

    /**
     * Kelvin to device index: 3700K sends (3700 - 3000) / 100 = 7. Any value below 3000 gives a
     * negative index, since nothing here clamps it.
     */
    fun setColorRelativeTemperature(temp: Float) {
        presenter.setColorTemperature((temp.roundToInt() - colorRatio.toInt()) / COLOR_STEP_VALUE)
    }

    companion object {
        const val NORMAL_MIN_COLOR_VALUE = 3000f
        const val NORMAL_MAX_COLOR_VALUE = 4000f
        const val COLOR_STEP_VALUE = 100
        /**
         * Starts the screen with no extras; its target comes from ModifyMeshManager and
         * BleMeshManagerImpl state at that moment.
         */
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, ColorSelectActivity::class.java))
        }
    }
}
