/*
 * Edits the lamp action of one scene entry and returns it to the caller. The screen takes a
 * SceneDataResult from its intent and sets up color-temperature, brightness and color controls.
 * dataParse then reads the stored actionData hex to preselect a mode tag and restore slider and
 * color values. User changes update the meta2current fields and lightProcess, and each change
 * calls preview(), which reads sceneDataResults: that getter builds a hex command for the selected
 * tag, writes it into sceneDataResult.actionData and hands it to the presenter. The title bar's
 * right action posts the same rebuilt result through EventBus and finishes; seek bar ranges must
 * be set before dataParse runs, since restored values are clamped to them.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneLampBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.presenter.SceneLampPresenter
import com.quavoto.smartlight.scene.view.SceneLampView
import com.quavoto.smartlight.set.adapter.ColorAdapter
import com.quavoto.smartlight.set.mvp.model.ColorBean
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.widgets.search.TagAdapter
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

/**
 * Acts as both the Activity and its own SceneLampView, so the presenter built by createPresenter
 * is given this instance.
 */
class SceneLampActivity : BaseActivityWithPresenter<SceneLampPresenter, SceneLampView>(), SceneLampView {
    override val createPresenter: () -> SceneLampPresenter = { SceneLampPresenter(this) }
    override val layoutId: Int
        get() = R.layout.activity_scene_lamp
    override val mContext: Context
        get() = this
    override fun initView() = binding.run {
        // The extra is read only when it is a SceneDataResult; otherwise sceneDataResult stays
        // null, the title and color disk keep their layout state, and preview and confirm send
        // nothing.
        if (intent.getSerializableExtra(SCENE_DATA_RESULT) is SceneDataResult) {
            sceneDataResult = intent.getSerializableExtra(SCENE_DATA_RESULT) as SceneDataResult
            // Both names are checked in turn, so a non-empty groupName replaces a deviceName title
            // set just before it.
            sceneDataResult?.deviceName.takeIf { !it.isNullOrEmpty() }?.run {
                titleBar.setTitle(sceneDataResult?.deviceName)
            }
            sceneDataResult?.groupName.takeIf { !it.isNullOrEmpty() }?.run {
                titleBar.setTitle(sceneDataResult?.groupName)
            }
            // A controlType of 15 hides the color disk and the pure-RGB checkbox; any other value,
            // or a null controlType, shows the color disk.
            sceneDataResult?.controlType?.let {
                if (15 == it.toInt()) {
                    colorDiskLl.visibility = View.GONE
                    checkbox.visibility = View.GONE
                } else {
                    colorDiskLl.visibility = View.VISIBLE
                }
            } ?: run { colorDiskLl.visibility = View.VISIBLE }
        }
        sceneCode = intent.getStringExtra(SCENE_CODE)
            ?: ""
        // Only elementType 1 reads a device-specific maximum temperature from the uuid; otherwise,
        // or when no uuid part is found, the 6500 K default stays. This must run before the range
        // is set below.
        sceneDataResult?.elementType?.let {
            if (it.toInt() == 1) {
                val substringUUidProvisioner = MeshAppUtils.getSubstringUUidProvisioner(sceneDataResult?.uuid)
                CHLogUtils.saveAPPLog(TAG, substringUUidProvisioner?.uuid)
                if (substringUUidProvisioner?.uuid != null) {
                    META2_MAX_COLOR_VALUE = MeshAppUtils.getSpectialTemperatureMax(substringUUidProvisioner.uuid).toFloat()
                }
            }
        }

        // One step per 100 K: with the default 2700 to 6500 K range, (6500 - 2700) / 100 gives 38
        // steps. colorRatio is the base that sent temperatures are relative to.
        val steps: Int = ((META2_MAX_COLOR_VALUE - META2_MIN_COLOR_VALUE) / 100).toInt()
        colorTemperatureSeekBar.steps = steps
        colorTemperatureSeekBar.setRange(META2_MIN_COLOR_VALUE, META2_MAX_COLOR_VALUE)
        tempProgress = META2_MIN_COLOR_VALUE
        colorRatio = META2_MIN_COLOR_VALUE
        CHLogUtils.saveAPPLog(TAG, "colorRatio：$colorRatio")
        colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar, min: Float, max: Float, isFromUser: Boolean
            ) {
                tempProgress = min
                // Converts Kelvin to the relative units sent to the device: a thumb at 4012.4
                // rounds to 4012, and (4012 - 2700) / 100 gives 13.12.
                meta2currentTemperature = (tempProgress.roundToInt() - colorRatio.toInt()) * 1.0f / 100

                if (firstColorTemperature == 0.0f) {
                    firstColorTemperature = min
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            // Only releasing the thumb sends a preview, so dragging does not send a command for
            // every intermediate value.
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                CHLogUtils.saveAPPLog(
                    TAG, """onStopTrackingTouch/tempProgress：${tempProgress.roundToInt()}
                    |colorRatio:$colorRatio
                    |rangeStep:${colorTemperatureSeekBar.steps}
                    |setColorTemp:${(tempProgress.roundToInt() - colorRatio.toInt()) / 100}
                """.trimMargin()
                )

                meta2currentTemperature = (tempProgress.roundToInt() - colorRatio.toInt()) * 1.0f / 100
                preview()
            }
        })
        lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar, min: Float, max: Float, isFromUser: Boolean
            ) {
                // lightProgress tracks the thumb so the minus and plus buttons step from the
                // current value.
                lightProgress = min
                meta2currentBright = lightProgress
                if (firstLight == 0f) {
                    firstLight = min
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                meta2currentBright = lightProgress
                preview()
            }
        })
        // The eight swatches are added in this order; a click position indexes this list directly,
        // and setColorSelect resolves the same index.
        colorBeanList.add(
            ColorBean(
                false, R.color.color_ffffff, R.drawable.bg_circle_white, R.drawable.bg_ring_white
            )
        )
        colorBeanList.add(
            ColorBean(
                false,
                R.color.color_ff0000,
                R.drawable.bg_circle_ff0000,
                R.drawable.bg_ring_ff0000
            )
        )
        colorBeanList.add(
            ColorBean(
                false,
                R.color.color_ffa500,
                R.drawable.bg_circle_ffa500,
                R.drawable.bg_ring_ffa500
            )
        )
        colorBeanList.add(
            ColorBean(
                false,
                R.color.color_ffff00,
                R.drawable.bg_circle_ffff00,
                R.drawable.bg_ring_ffff00
            )
        )
        colorBeanList.add(
            ColorBean(
                false,
                R.color.color_00fff00,
                R.drawable.bg_circle_00ff00,
                R.drawable.bg_ring_00fff00
            )
        )
        colorBeanList.add(
            ColorBean(
                false,
                R.color.color_00ffff,
                R.drawable.bg_circle_00ffff,
                R.drawable.bg_ring_00ffff
            )
        )
        colorBeanList.add(
            ColorBean(
                false,
                R.color.color_0000ff,
                R.drawable.bg_circle_0000ff,
                R.drawable.bg_ring_0000ff
            )
        )
        colorBeanList.add(
            ColorBean(
                false,
                R.color.color_ff00ff,
                R.drawable.bg_circle_ff00ff,
                R.drawable.bg_ring_ff00ff
            )
        )
        colorRecyclerView.adapter = colorAdapter
        colorRecyclerView.layoutManager =
            LinearLayoutManager(colorRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        // On a swatch click, the picker is moved to the swatch color, setColorSelect marks it and
        // copies its color into meta2currentColor, and a preview is then sent.
        colorAdapter.setOnItemClickListener { adapter, view, position ->
            if (position < 0) {
                return@setOnItemClickListener
            }
            colorPickerView.color = resources.getColor(colorBeanList[position].color)
            setColorSelect(position)
            preview()
        }
        // Indicator text shows whole numbers with a unit, for example 4000K on the temperature bar
        // and 80% on the brightness bar.
        colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
        colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")
        lightSeekBar.setIndicatorTextDecimalFormat("0")
        lightSeekBar.setIndicatorTextStringFormat("%s%%")
        // Custom-color brightness starts at the bar's maximum until dataParse restores a stored
        // value.
        setColorBrightness(lightSeekBar.maxProgress)
        lightSeekBar.setProgress(lightSeekBar.maxProgress)
        // dataParse runs after the ranges above are set, because processCommand and
        // processBrightnessCommand clamp restored values to them. showPreviewEnable comes last
        // because it reads the tag that dataParse selects.
        dataParse()
        showPreviewEnable()

    }

    override fun initData() = binding.run {
        titleBar.setBackImageClickListener {
            finish()
        }
        titleBar.setRightTextClickListener {
            // When scene data is present, builds the scene's actionData and hands the scene back
            // through EventBus. Then closes the screen.
            if (sceneDataResult != null) {
                val data = sceneDataResults
                EventBus.getDefault()
                    .post(EventAppBean.SceneDeviceResult(data))
            }
            finish()
        }
        // A picker change takes the new color from parameter a and clears every swatch selection
        // with position -1, which leaves meta2currentColor as set here. It then previews.
        colorPickerView.setOnColorPickerChangerListener { a, r, g, b ->
            meta2currentColor = a
            currentColor = a
            if (firstColor == 0) {
                firstColor = a
            }
            setColorSelect(-1)
            preview()
        }
        // While checked, the temperature bar is disabled and sceneDataResults sends 255 in place
        // of the temperature, which processCommand reads back as pure RGB.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            rgbCheck = isChecked
            colorTemperatureSeekBar.isEnabled = !isChecked
        }
        // Steps down 100 K while above the bar's minimum, and otherwise pins to the minimum. For
        // example, 4000 K becomes 3900 K, a relative value of (3900 - 2700) / 100 = 12. Ignored in
        // pure-RGB mode.
        reduceImg.dealClickTooFast {
            if (rgbCheck) {
                return@dealClickTooFast
            }
            if (tempProgress > colorTemperatureSeekBar.minProgress) {
                setColorRelativeTemperature(tempProgress - 100)
                colorTemperatureSeekBar.setProgress(tempProgress - 100)
            } else {
                setColorRelativeTemperature(META2_MIN_COLOR_VALUE)
                colorTemperatureSeekBar.setProgress(colorTemperatureSeekBar.minProgress)
            }
            preview()
        }
        // Mirrors the minus button: it steps up 100 K and pins to the maximum. With a 6500 K
        // maximum, the relative value at the top is 38.
        addImg.dealClickTooFast {
            if (rgbCheck) {
                return@dealClickTooFast
            }
            if (tempProgress < colorTemperatureSeekBar.maxProgress) {
                setColorRelativeTemperature(tempProgress + 100)
                colorTemperatureSeekBar.setProgress(tempProgress + 100)
            } else {
                setColorRelativeTemperature(META2_MAX_COLOR_VALUE)
                colorTemperatureSeekBar.setProgress(colorTemperatureSeekBar.maxProgress)
            }
            preview()
        }
        // Brightness steps by 1 and is held at 1 once the bar's minimum is reached.
        lightReduceImg.dealClickTooFast {
            if (lightProgress > lightSeekBar.minProgress) {
                setColorBrightness(lightProgress - 1)
                lightSeekBar.setProgress(lightProgress - 1)
            } else {
                setColorBrightness(1f)
                lightSeekBar.setProgress(1f)
            }
            preview()
        }
        lightAddImg.dealClickTooFast {
            if (lightProgress < lightSeekBar.maxProgress) {
                setColorBrightness(lightProgress + 1)
                lightSeekBar.setProgress(lightProgress + 1)
            } else {
                setColorBrightness(lightSeekBar.maxProgress)
                lightSeekBar.setProgress(lightSeekBar.maxProgress)
            }
            preview()
        }
        // This bar drives lightProcess for the light-adjust mode only; its range and step come
        // from dataParse, depending on whether the target is a Luna device.
        lightSeekBarNew.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {
                lightProcess = min
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                preview()
            }
        })
        // Luna devices step by 0.1 to match their 1000-part bar, and other devices by 1. At or
        // below the minimum, the value is pinned there.
        lightReduceImgNew.setOnClickListener {
            if (lightProcess > lightSeekBarNew.minProgress) {
                lightProcess -= (if (isLunaDevice) 0.1f else 1).toFloat()
                lightSeekBarNew.setProgress(lightProcess)
            } else {
                lightProcess = lightSeekBarNew.minProgress
                lightSeekBarNew.setProgress(lightProcess)
            }
            preview()
        }
        lightAddImgNew.setOnClickListener {

            if (lightProcess < lightSeekBarNew.maxProgress) {
                lightProcess += (if (isLunaDevice) 0.1f else 1).toFloat()
                lightSeekBarNew.setProgress(lightProcess)
            } else {
                lightProcess = lightSeekBarNew.maxProgress
                lightSeekBarNew.setProgress(lightProcess)
            }
            preview()
        }
    }
    /**
     * binding is lazy; the view shown here is the same instance that every binding.run block works
     * on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
    companion object {
        const val META2_MIN_COLOR_VALUE = 2700.0f
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"
        private const val SCENE_CODE = "SCENE_CODE"
        /**
         * The scene is passed as a Serializable extra, which initView reads back with
         * getSerializableExtra; passing null leaves the screen without scene data.
         */
        fun getCallIntent(context: Context, sceneDataResult: SceneDataResult? = null, sceneCode: String) {
            val intent = Intent(context, SceneLampActivity::class.java)
            intent.putExtra(SCENE_DATA_RESULT, sceneDataResult)
            intent.putExtra(SCENE_CODE, sceneCode)
            context.startActivity(intent)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * True while pure-RGB mode is on. It blocks the temperature buttons and replaces the
     * temperature with 255 when the command is built.
     */
    private var rgbCheck: Boolean = false

    /**
     * 最大色温
     */
    private var META2_MAX_COLOR_VALUE: Float = 6500.0f
    private var mTagAdapter: TagAdapter? = null
    private val tagList = mutableListOf<String>()
    /**
     * Holds the display text of the chosen tag. sceneDataResults and showPreviewEnable compare it
     * against the localized strings, so modes are told apart only by those strings differing.
     */
    private var selectedTag = ""

    /**
     * Brightness percent for the light-adjust mode, in steps of 0.1 for Luna and 1 otherwise; it
     * is multiplied by 10 before being sent to Luna.
     */
    private var lightProcess: Float = 0.0f
    /**
     * Main-looper handler used to delay the picker update in processCommand.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * These are the three values getCommandString encodes for custom-color mode: a color int, the
     * temperature in hundreds of Kelvin above colorRatio, and the brightness percent.
     */
    private var meta2currentColor: Int = 0
    private var meta2currentTemperature: Float = 0.0f
    private var meta2currentBright: Float = 0f
    /**
     * Last color chosen from a swatch or the picker; processCommand moves the picker to the stored
     * color only while this is still 0.
     */
    private var currentColor = 0
    private var firstColor = 0
    private var tempProgress = 0.0f

    private var firstColorTemperature = 0.0f
    private var firstLight = 0.0f
    private var lightProgress: Float = 1f
    /**
     * Base Kelvin for the relative temperature. It is kept equal to the bar's minimum, so a
     * relative 0 is the lowest temperature.
     */
    private var colorRatio: Float = META2_MIN_COLOR_VALUE
    private val colorBeanList: MutableList<ColorBean> = mutableListOf<ColorBean>()
    /**
     * The adapter wraps colorBeanList itself, so setColorSelect can flip isSelected flags in place
     * and then notify.
     */
    private val colorAdapter: ColorAdapter by lazy { ColorAdapter(colorBeanList) }

    var sceneCode: String = ""

    private fun setColorBrightness(progress: Float) {
        meta2currentBright = progress
    }

    /**
     * Example: 3500 K gives (3500 - 2700) / 100 = 8. Unlike the slider listener, the value is not
     * rounded first.
     */
    private fun setColorRelativeTemperature(progress: Float) {
        meta2currentTemperature = (progress - colorRatio) / 100
    }

    private val binding by lazy { ActivitySceneLampBinding.inflate(layoutInflater) }
    /**
     * Leaves exactly one swatch selected for a valid position, or none for -1. Only a valid
     * position updates meta2currentColor, so the picker's own color survives a -1 call.
     */
    private fun setColorSelect(position: Int) {
        colorBeanList.forEachIndexed { index, _ ->
            if (index != position) {
                colorBeanList[index].isSelected = false
            } else {
                colorBeanList[index].isSelected = true
                currentColor = resources.getColor(colorBeanList[index].color)
            }
        }
        if (position > -1) {
            meta2currentColor = currentColor
        }
        colorAdapter.notifyDataSetChanged()
    }

    var sceneDataResult: SceneDataResult? = null
    /**
     * Restores the light-adjust bar from a 2C11 command, where bytes 0 and 1 are the opcode.
     * Brightness is the single byte at index 2 or, with four or more bytes, the pair at indices 2
     * and 3; for example, "2C1132" gives 0x32 = 50.
     */
    private fun processBrightnessCommand(command: String?) = binding.run {
        CHLogUtils.saveAPPLog(TAG, "command $command")
        val bytes = MeshParserUtils.toByteArray(command)
        if (bytes.size < 3) {
            CHLogUtils.saveAPPLog(TAG, "亮度调节长度错误 ${bytes.size}")
            return@run
        }
        val brightness: Int = if (bytes.size >= 4) {
            MeshParserUtils.bytesToInt(byteArrayOf(bytes[2], bytes[3]))
        } else {
            MeshParserUtils.unsignedByteToInt(bytes[2])
        }
        CHLogUtils.saveAPPLog(TAG, "亮度 $brightness")
        var barrightness: Float = brightness.toFloat()
        // Luna reports tenths, so 500 becomes 50.0; the result is then clamped to the bar's range.
        if (isLunaDevice) {
            barrightness = barrightness / 10
            CHLogUtils.saveAPPLog(TAG, "收到Luna进度 $brightness")
        }
        if (barrightness >= lightSeekBarNew.maxProgress) {
            barrightness = lightSeekBarNew.maxProgress
        }
        if (barrightness <= lightSeekBarNew.minProgress) {
            barrightness = lightSeekBarNew.minProgress
        }
        lightProcess = barrightness
        lightSeekBarNew.setProgress(barrightness)
    }

    /**
     * Restores the custom-color controls from a command of at least 8 bytes: hue in bytes 2-3,
     * saturation in thousandths in bytes 4-5, relative temperature in byte 6 and brightness in
     * byte 7.
     */
    private fun processCommand(command: String?) = binding.run {
        CHLogUtils.saveAPPLog(TAG, "command $command")
        val bytes = MeshParserUtils.toByteArray(command)
        if (bytes.size < 8) {
            CHLogUtils.saveAPPLog(TAG, "meta2的自定义页面长度错误")
            return@run
        }
        val bh = bytes[2]
        val bl = bytes[3]

        val colorH = MeshParserUtils.bytesToInt(byteArrayOf(bh, bl))

        val sh = bytes[4]
        val sl = bytes[5]

        val colorS = MeshParserUtils.bytesToInt(byteArrayOf(sh, sl))

        val colorTemperature = MeshParserUtils.unsignedByteToInt(bytes[6])
        val colorBrightness = MeshParserUtils.unsignedByteToInt(bytes[7])
        CHLogUtils.saveAPPLog(
            TAG,
            "colorDiskH $colorH colorDiskS $colorS colorTemperature $colorTemperature colorBrightness $colorBrightness"
        )
        // Value is fixed at 1.0, so only hue and saturation come from the command; a saturation of
        // 1000 gives 1.0. The color is then rebuilt from a #RRGGBB string of two hex digits per
        // channel, so it parses as an opaque color.
        val hsv = floatArrayOf(colorH.toFloat(), colorS / 1000.0f, 1.0f)
        //储存彩盘颜色具体数值
        val color = Color.HSVToColor(hsv)
        val colors = MeshAppUtils.getColorRGB(color)
        val colorStr =
            "#" + MeshParserUtils.intToHexString2(colors[0]) + MeshParserUtils.intToHexString2(colors[1]) + MeshParserUtils.intToHexString2(
                colors[2]
            )
        CHLogUtils.saveAPPLog(TAG, "收到色盘颜色colorStr=$colorStr")
        meta2currentColor = Color.parseColor(colorStr)
        CHLogUtils.saveAPPLog(TAG, "currentColor $currentColor")
        // Moves the picker only while no color has been chosen yet, posting the change 200 ms
        // later on the main thread.
        if (currentColor == 0) {
            handler.postDelayed({
                colorPickerView.color = Color.parseColor(colorStr)
            }, 200)
        }

        //色温为255表示纯RGB
        if (colorTemperature == 255) {
            pureRGBCheck()
        } else {
            // Otherwise the raw byte is kept as the relative temperature, and the bar is set to
            // value × 100 + colorRatio, so 13 becomes 4000 K, clamped to the bar's range.
            meta2currentTemperature = colorTemperature.toFloat()
            var temperature = colorTemperature * 100 + colorRatio
            if (temperature >= colorTemperatureSeekBar.maxProgress) {
                temperature = colorTemperatureSeekBar.maxProgress
            }
            if (temperature <= colorTemperatureSeekBar.minProgress) {
                temperature = colorTemperatureSeekBar.minProgress
            }
            colorTemperatureSeekBar.setProgress(temperature)
        }

        // Brightness is clamped first to 0..100 and then to the bar's own range.
        var bright: Float = colorBrightness.toFloat()
        if (bright >= 100) {
            bright = 100f
        }
        if (bright <= 0) {
            bright = 0f
        }
        if (bright >= lightSeekBar.maxProgress) {
            bright = lightSeekBar.maxProgress
        }
        if (bright <= lightSeekBar.minProgress) {
            bright = lightSeekBar.minProgress
        }
        meta2currentBright = bright
        lightSeekBar.setProgress(bright)

    }

    /**
     * Restores pure-RGB mode by checking the box and disabling the temperature bar, matching what
     * the checkbox listener does.
     */
    private fun pureRGBCheck() = binding.run {
        checkbox.isChecked = true
        rgbCheck = true
        colorTemperatureSeekBar.isEnabled = false
    }

    /**
     * Decides Luna handling, configures the light-adjust bar, builds the tag list, and then
     * restores the stored mode and values from actionData.
     */
    private fun dataParse(): Unit = binding.run {
        //是否是luna设备
        isLunaDevice = if (!ModifyMeshManager.fromGroup && !ModifyMeshManager.isAllSet) {
            sceneDataResult?.uuid?.let {
                MeshAppUtils.isLunaDevice(
                    MeshAppUtils.getSubstringUUidDeviceType(
                        it
                    )
                )
            } ?: false
        } else {
            false
        }
        //是Luna不客户端分解成1000份 发送Luna上回的参数是lightProcess * 10
        if (isLunaDevice) {
            // 999 steps over 0.1..100 give increments of 0.1, and 99 steps over 1..100 give
            // increments of 1.
            lightSeekBarNew.setSteps(999)
            lightSeekBarNew.setRange(0.1f, 100f)

        } else {
            lightSeekBarNew.setSteps(99)
            lightSeekBarNew.setRange(1f, 100f)
        }
        if (isLunaDevice) {
            lightSeekBarNew.setIndicatorTextDecimalFormat("0.0")
            lightSeekBarNew.setIndicatorTextStringFormat("%s%%")

        } else {
            lightSeekBarNew.setIndicatorTextDecimalFormat("0")
            lightSeekBarNew.setIndicatorTextStringFormat("%s%%")
        }
        // Light-adjust starts at 100% until a stored 2C11 command restores it.
        lightProcess = lightSeekBarNew.maxProgress
        lightSeekBarNew.setProgress(lightSeekBarNew.maxProgress)
        // A camera found in the device itself or in any device type of the group adds the two
        // auto-mode tags.
        var isCamera = sceneDataResult?.uuid?.let {
            MeshAppUtils.hasCamera(
                MeshAppUtils.getSubstringUUidDeviceType(it)
            )
        } ?: false
        sceneDataResult?.groupId?.toInt()?.let { groupId ->
            MeshAppUtils.getGroupType(MeshAppUtils.getDeviceGroup(groupId)).forEach {
                if (MeshAppUtils.hasCamera(it)) {
                    isCamera = true
                }
            }
        }
        // Tag order is fixed: open, close, custom color, light adjust, then the auto-mode pair for
        // cameras. Selection uses tagList.indexOf, so positions follow this order.
        tagList.clear()
        tagList.add(getString(R.string.str_open))
        tagList.add(getString(R.string.str_close))
        tagList.add(getString(R.string.customer_define_color_new))
        tagList.add(getString(R.string.light_adjust))
        if (isCamera) {
            tagList.add(getString(R.string.str_open_auto_mode))
            tagList.add(getString(R.string.str_close_auto_mode))

        }
        mTagAdapter = TagAdapter(this@SceneLampActivity, flowLayout, tagList, R.layout.tv_scene_tag)
        flowLayout.setMaxSelectCount(1)
        flowLayout.adapter = mTagAdapter

        // Custom color shows the color panel and light adjust shows only the brightness row; every
        // other tag hides both. The preview row is then re-evaluated.
        flowLayout.setOnTagClickListener { view, position, flowLayout ->
            selectedTag = tagList[position]
            if (selectedTag == getString(R.string.str_open) || selectedTag == getString(R.string.str_close)) {
                llContent.visibility = View.GONE
                brightnessStatusProcess(false)
            } else if (selectedTag == getString(R.string.customer_define_color_new)) {
                llContent.visibility = View.VISIBLE
                brightnessStatusProcess(false)
            } else if (selectedTag == getString(R.string.light_adjust)) {
                llContent.visibility = View.GONE
                brightnessStatusProcess(true)
            } else if (selectedTag == getString(R.string.str_open_auto_mode) || selectedTag == getString(
                    R.string.str_close_auto_mode
                )
            ) {
                llContent.visibility = View.GONE
                brightnessStatusProcess(false)
            }

            showPreviewEnable()
        }
        // Defaults to the open tag when actionData is absent or too short, or when its opcode
        // matches no branch below.
        val tag = getString(R.string.str_open)
        selectedTag = tag
        mTagAdapter?.setSelectedList(*intArrayOf(tagList.indexOf(tag)))
        sceneDataResult?.let {
            CHLogUtils.saveAPPLog(TAG, "actionData ${it.actionData}")
            //000000000000
            // 00620101
            //000000002C05010B0D
            val actionData = it.actionData
            // Dropping 4 chars keeps the last 2 chars of the 6-char head that sceneDataResults
            // preserves, followed by the mode suffix. For example, a head ending in 2C plus 0101
            // gives 2C0101, read as opcode 2C01 with feedback 01, which is the open tag.
            val result = actionData?.drop(4)
            if (null != result) {
                CHLogUtils.saveAPPLog(TAG, "命令 ${result} 长度 ${result.length}")
                if (result.length >= 6) {
                    when (result.subSequence(0, 4)) {
                        "2C01" -> {
                            // Feedback 01 selects the open tag, and any other value selects close.
                            val feedbackCmd = result.substring(4, 6)
                            llContent.visibility = View.GONE
                            brightnessStatusProcess(false)
                            if ("01" == feedbackCmd) {
                                mTagAdapter?.setSelectedList(*intArrayOf(tagList.indexOf(getString(R.string.str_open))))
                                selectedTag = getString(R.string.str_open)
                            } else {
                                mTagAdapter?.setSelectedList(*intArrayOf(tagList.indexOf(getString(R.string.str_close))))
                                selectedTag = getString(R.string.str_close)

                            }

                        }
                        "2C06" -> {
                            // The suffixes 0601 and 0602 come back as feedback 01 and 02; 01
                            // selects auto mode on, and anything else selects auto mode off.
                            val feedbackCmd = result.substring(4, 6)
                            if ("01" == feedbackCmd) {
                                mTagAdapter?.setSelectedList(*intArrayOf(tagList.indexOf(getString(R.string.str_open_auto_mode))))
                                selectedTag = getString(R.string.str_open_auto_mode)

                            } else {
                                mTagAdapter?.setSelectedList(
                                    *intArrayOf(
                                        tagList.indexOf(
                                            getString(
                                                R.string.str_close_auto_mode
                                            )
                                        )
                                    )
                                )
                                selectedTag = getString(R.string.str_close_auto_mode)

                            }
                            llContent.visibility = View.GONE
                            brightnessStatusProcess(false)
                        }
                        "2C0D" -> {
                            mTagAdapter?.setSelectedList(*intArrayOf(tagList.indexOf(getString(R.string.customer_define_color_new))))
                            selectedTag = getString(R.string.customer_define_color_new)
                            llContent.visibility = View.VISIBLE
                            brightnessStatusProcess(false)
                            // processCommand ignores the command unless it has at least 8 bytes,
                            // leaving the controls at their defaults.
                            processCommand(result)
                        }
                        "2C11" -> {
                            mTagAdapter?.setSelectedList(*intArrayOf(tagList.indexOf(getString(R.string.light_adjust))))
                            selectedTag = getString(R.string.light_adjust)
                            llContent.visibility = View.GONE
                            brightnessStatusProcess(true)
                            processBrightnessCommand(result)
                        }
                    }
                }
            }
        }
    }

    /** Sends the current scene for preview, with the preview switch's state; nothing without scene data. */
    private fun preview() {
        if (sceneDataResult != null) presenter.previewSingleScene(sceneDataResults, binding.llIncludePreview.ivSwitch.isSelected)
    }

    /**
     * The preview row is hidden for the on/off and auto-mode tags and shown for custom color and
     * light adjust. Each call sets the click listener again, replacing the earlier one.
     */
    private fun showPreviewEnable() = binding.run {
        val isShow =
            !(selectedTag == getString(R.string.str_open) || selectedTag == getString(R.string.str_close) || selectedTag == getString(
                R.string.str_open_auto_mode
            ) || selectedTag == getString(R.string.str_close_auto_mode))
        llIncludePreview.llPreviewRoot.visibility = if (isShow) View.VISIBLE else View.GONE

        llIncludePreview.llPreview.setOnClickListener {
            // The switch is flipped before preview runs, so the presenter receives the new state.
            llIncludePreview.ivSwitch.isSelected = !llIncludePreview.ivSwitch.isSelected
            preview()
        }
    }

    private fun brightnessStatusProcess(isShow: Boolean) = binding.run {
        if (isShow) {
            brightnessRl.visibility = View.VISIBLE
        } else {
            brightnessRl.visibility = View.GONE
        }
    }

    private var isLunaDevice = false
    /**
     * Builds the suffix for the selected tag, writes head plus suffix into
     * sceneDataResult.actionData, and returns that same object, so every read changes the stored
     * scene.
     */
    private val sceneDataResults: SceneDataResult
        get() {
            val commend = when (selectedTag) {
                getString(R.string.str_open) -> {
                    "0101"
                }
                getString(R.string.str_close) -> {
                    "0100"
                }
                getString(R.string.customer_define_color_new) -> {
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "meta2currentColor $meta2currentColor meta2currentTemperature $meta2currentTemperature meta2currentBright $meta2currentBright"
                    )
                    // Pure-RGB mode sends 255 as the temperature, the value processCommand treats
                    // as pure RGB.
                    presenter.getCommandString(
                        meta2currentColor,
                        if (rgbCheck) 255f else meta2currentTemperature,
                        meta2currentBright
                    )
                }
                getString(R.string.light_adjust) -> {
                    if (isLunaDevice) {
                        // Luna takes tenths, so 45.3% becomes 453 and goes through getBrightness2.
                        // Other devices get the rounded percent through getBrightness, so 45.6
                        // becomes 46.
                        val progressLuna = (lightProcess * 10).roundToInt();
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "发送Luna进度 ${progressLuna}"
                        )
                        MeshParserUtils.bytesToHex(
                            MeshCommand().getBrightness2(
                                progressLuna
                            ),
                            false
                        )
                    } else {
                        MeshParserUtils.bytesToHex(
                            MeshCommand().getBrightness(
                                lightProcess.roundToInt()
                            ), false
                        )
                    }

                }
                // The auto-mode suffixes share their leading 06 so that dataParse reads them back
                // under the 2C06 opcode.
                getString(R.string.str_open_auto_mode) -> {
                    "0601"
                }
                getString(R.string.str_close_auto_mode) -> {
                    "0602"
                }
                else -> {
                    ""
                }
            }
            // Each call rebuilds actionData from its first 6 hex chars plus the new suffix, so
            // repeated previews replace the suffix instead of appending to it.
            val sb = StringBuilder()
            sceneDataResult?.let {
                val head = it.actionData?.take(6) ?: ""
                sb.append(head).append(commend)
                it.actionData = sb.toString()
            }

            CHLogUtils.saveAPPLog(
                TAG,
                "command $commend actionData ${sceneDataResult?.actionData}"
            )
            // Throws when the screen was opened without a SceneDataResult. Every preview and the
            // confirm action read this property only when sceneDataResult is set.
            return sceneDataResult!!
        }
}
