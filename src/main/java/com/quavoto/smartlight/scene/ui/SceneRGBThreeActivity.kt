/*
 * Edits one scene action for an RGB light and writes it back as a hex action string. The screen
 * reads a SceneDataResult and a ProductType from the launching intent. It parses the stored action
 * into open, close or custom mode, and for custom mode into colour, brightness and
 * colour-temperature values shown on a picker and three seek bars. Every user change rebuilds the
 * action through getSceneDataResults, which stores it back into sceneDataResult and passes it to
 * the presenter for preview. The title bar's right button posts the result on EventBus and closes
 * the screen; the colour-temperature range is companion state that the last group, all-device or
 * EventBus range result to arrive overwrites.
 */
package com.quavoto.smartlight.scene.ui

import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneRgbThreeBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.presenter.SceneRGBThreePresenter
import com.quavoto.smartlight.scene.view.SceneRGBThreeView
import com.quavoto.smartlight.set.adapter.ColorAdapter
import com.quavoto.smartlight.set.mvp.model.ColorBean
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.utils.MeshParserUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

class SceneRGBThreeActivity : BaseActivityWithPresenter<SceneRGBThreePresenter, SceneRGBThreeView>(), SceneRGBThreeView {

    /**
     * Settings parsed from the all-device query; only lowColorTemp and highColorTemp are read from
     * it.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * Settings parsed from the group query; as with allDeviceData, only the colour-temperature
     * limits are used.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    /**
     * Colour as an ARGB int. Zero means no colour has been picked or parsed yet, and
     * processCommand checks for zero before it moves the picker.
     */
    private var currentColor = 0
    /**
     * Brightness mirrored from its seek bar as a float and rounded only when the command is built,
     * so a bar at 42.6 sends 43.
     */
    private var rgbBright = 0f
    private var whiteBright = 0f
    /**
     * Colour temperature on the seek bar's scale. Parsed device values are multiplied by 50, and
     * the plus and minus buttons move it by 50.
     */
    private var currentTemperature = 0f
    /**
     * Lower bound for both brightness bars. It is 0 unless initView sets 1 for LOADTYPE_3, which
     * happens before the ranges are applied; the minus buttons snap to it at the bottom.
     */
    var min_bright_value = 0f
    /**
     * Main-looper handler for the delayed parse and picker update; onDestroy empties its queue.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Scene being edited, taken from the intent in dataParse. getSceneDataResults rewrites its
     * actionData in place, so the object posted on save carries the edited string.
     */
    var sceneDataResult: SceneDataResult? = null

    /**
     * 不同等级灯
     * 1，3位，1位RGB
     * 2，4位，3位RGB，1位W
     * 3，5位，3位RGB，1位W，1位色温
     */
    private var loadType: ProductType = ProductType.RGB_CONTROLL_LOADTYPE_NO

    /**
     * Reads the scene from the intent, sets the title and restores the mode buttons from the
     * stored action, then installs the mode button listeners. Open is preselected and the custom
     * panel hidden, so an absent, short or unrecognised action leaves the screen in open mode.
     */
    private fun dataParse() {
        with(binding) {
            if (intent.getSerializableExtra(SCENE_DATA_RESULT) is SceneDataResult) {
                sceneDataResult = intent.getSerializableExtra(SCENE_DATA_RESULT) as SceneDataResult
                // A non-empty groupName is applied after deviceName, so it wins when both are set.
                sceneDataResult?.deviceName?.let {
                    if (it.isNotEmpty()) {
                        binding.titleBar.setTitle(sceneDataResult?.deviceName)
                    }
                }
                sceneDataResult?.groupName?.let {
                    if (it.isNotEmpty()) {
                        binding.titleBar.setTitle(sceneDataResult?.groupName)
                    }
                }
            }
            // Called with null when the extra is absent or of another type.
            presenter.queryData(sceneDataResult)
            openBtn.isSelected = true
            llContent.visibility = View.GONE
            sceneDataResult?.let {
                CHLogUtils.saveAPPLog(TAG, "actionData ${it.actionData}")

                /**
                 * 命令 字段解析
                 */
                it.actionData?.drop(4)?.let {
                    // The first four characters are skipped, and the rest starts with a two-byte
                    // opcode. Example: actionData "ABCD2C0101" becomes "2C0101"; its first four
                    // characters "2C01" pick the on/off branch and "01" at 4..6 selects open.
                    // Remainders shorter than six characters are ignored.
                    CHLogUtils.saveAPPLog(TAG, "命令 $it 长度 ${it.length}")
                    if (it.length >= 6) {
                        when (it.subSequence(0, 4)) {
                            "2C01" -> {
                                // Any value other than "01" at positions 4..6 selects close.
                                if ("01" == it.substring(4, 6)) {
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
                            "2C1E" -> {
                                // Custom action: the remainder, still starting with "2C1E", goes
                                // to processCommand, which reads colour and levels from byte index
                                // 2 onward. It runs one second later on the main looper, after
                                // initView has returned, and onDestroy cancels it if the screen
                                // closes first.
                                openBtn.isSelected = false
                                closeBtn.isSelected = false
                                customBtn.isSelected = true
                                llContent.visibility = View.VISIBLE
                                handler.postDelayed({
                                    processCommand(it)
                                }, 1000)
                            }
                            else -> {}
                        }
                    }
                }
            }
            // Each mode button selects itself and clears the other two, because
            // getSceneDataResults picks the command from whichever is selected. showPreviewEnable
            // then hides or shows the preview row.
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
     * Applies parsed values only to the bars that the load type shows. LOADTYPE_4 gets white
     * brightness and LOADTYPE_5 gets both values; every other type keeps its current fields.
     */
    private fun fillData(
        whiteBright: Float,
        currentTemperature: Float
    ) {
        with(binding) {
            when (loadType) {
                ProductType.RGB_CONTROLL_LOADTYPE_4 -> {
                    // The parameter shadows the field, hence the qualified this@ receiver.
                    this@SceneRGBThreeActivity.whiteBright = whiteBright
                    whiteBrightSeekBar.setProgress(whiteBright)
                }
                ProductType.RGB_CONTROLL_LOADTYPE_5 -> {
                    this@SceneRGBThreeActivity.currentTemperature = currentTemperature
                    colorTemperatureSeekBar.setProgress(currentTemperature)
                    this@SceneRGBThreeActivity.whiteBright = whiteBright
                    whiteBrightSeekBar.setProgress(whiteBright)
                }
                else -> {}
            }
        }
    }


    override val createPresenter: () -> SceneRGBThreePresenter
        get() = { SceneRGBThreePresenter(this) }


    /**
     * Preset colours in display order. An adapter position indexes straight into this list, and
     * setColorSelect flips isSelected on its entries.
     */
    private val colorBeanList = mutableListOf<ColorBean>()
    private val colorAdapter by lazy {
        ColorAdapter(colorBeanList)
    }

    /**
     * Inflated once, on first access. onCreate sets its root as the content view, and every other
     * method reads the same instance.
     */
    private val binding: ActivitySceneRgbThreeBinding by lazy {
        ActivitySceneRgbThreeBinding.inflate(layoutInflater)
    }

    override val layoutId: Int
        get() = R.layout.activity_scene_rgb_three

    override val mContext: Context
        get() = this

    /**
     * Registers for EventBus and wires the title bar, colour picker and plus/minus buttons. Each
     * handler updates its field and seek bar, then sends a freshly built action to the presenter
     * together with the current preview-switch state.
     */
    override fun initData() {
        with(binding) {
            // Paired with the unregister in onDestroy; controllerTemperatureRangeResult receives
            // events only after this call.
            EventBus.getDefault().register(this@SceneRGBThreeActivity)
            titleBar.setBackImageClickListener {
                finish()
            }

            titleBar.setRightTextClickListener {
                // Rebuilds the action from the current controls; the local shadows the field but
                // refers to the same object.
                val sceneDataResult = getSceneDataResults()
                EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResult))
                finish()
            }

            /**
             * 色盘改变监听
             */
            colorPickerView.setOnColorPickerChangerListener { color, _, _, _ ->
                setColorSelect(-1)
                // setColorSelect(-1) clears every preset highlight without touching currentColor,
                // so the colour assigned here is the one the command uses.
                currentColor = color
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }

            reduceImg.dealClickTooFast {
                // Steps by 50, the same unit as the range's step count. A preview is sent even
                // when the value is already at the limit.
                if (currentTemperature > colorTemperatureSeekBar.minProgress) {
                    currentTemperature -= 50f
                    colorTemperatureSeekBar.setProgress(currentTemperature)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            addImg.dealClickTooFast {
                if (currentTemperature < colorTemperatureSeekBar.maxProgress){
                    currentTemperature += 50f
                    colorTemperatureSeekBar.setProgress(currentTemperature)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            rgbBrightReduceImg.dealClickTooFast {
                // At or below the minimum the value snaps to min_bright_value instead of
                // decreasing; a LOADTYPE_3 bar at 1 stays at 1.
                if (rgbBright > rgbBrightSeekBar.minProgress) {
                    rgbBright -= 1f
                    rgbBrightSeekBar.setProgress(rgbBright)
                } else {
                    rgbBright = min_bright_value
                    rgbBrightSeekBar.setProgress(rgbBright)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            rgbBrightAddImg.dealClickTooFast {
                // Mirrors the minus button: at the maximum, normally MAX_BRIGHT_VALUE, the value
                // stays pinned there.
                if (rgbBright < rgbBrightSeekBar.maxProgress) {
                    rgbBright += 1f
                    rgbBrightSeekBar.setProgress(rgbBright)
                } else {
                    rgbBright = rgbBrightSeekBar.maxProgress
                    rgbBrightSeekBar.setProgress(rgbBright)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            whiteBrightReduceImg.dealClickTooFast {
                // White brightness follows the same snap-to-bound rules as the RGB brightness
                // buttons.
                if (whiteBright > whiteBrightSeekBar.minProgress) {
                    whiteBright -= 1f
                    whiteBrightSeekBar.setProgress(whiteBright)
                } else {
                    whiteBright = min_bright_value
                    whiteBrightSeekBar.setProgress(whiteBright)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
            whiteBrightAddImg.dealClickTooFast {
                if (whiteBright < whiteBrightSeekBar.maxProgress) {
                    whiteBright += 1f
                    whiteBrightSeekBar.setProgress(whiteBright)
                } else {
                    whiteBright = whiteBrightSeekBar.maxProgress
                    whiteBrightSeekBar.setProgress(whiteBright)
                }
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
        }
    }

    /**
     * Reads the load type, hooks up the three seek bars, fills the preset palette, then sets
     * formats, defaults and ranges before parsing the scene. Ranges are configured before
     * dataParse, so restored values go into bars that already have their final bounds.
     */
    override fun initView() {
        with(binding) {
            // The cast fails when the extra is missing; getCallIntent always supplies one.
            loadType = intent.getSerializableExtra(LOADTYPE) as ProductType
            /**
             * 色温范围
             */
            colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Only the left thumb is used. The value is tracked on every move, while the
                    // preview is sent once on release.
                    currentTemperature = leftValue
                }

                override fun onStartTrackingTouch(
                    view: RangeSeekBar,
                    isLeft: Boolean
                ) {
                }

                override fun onStopTrackingTouch(
                    view: RangeSeekBar,
                    isLeft: Boolean
                ) {
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "onStopTrackingTouch/" +
                                "currentTemperature：${currentTemperature.roundToInt()}"
                    )

                    presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
                }

            })

            /**
             * rgb亮度 范围
             */
            rgbBrightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Logged on every move as well as on release.
                    rgbBright = leftValue
                    CHLogUtils.saveAPPLog(TAG, "rgb亮度值 $rgbBright")
                }

                override fun onStartTrackingTouch(
                    view: RangeSeekBar,
                    isLeft: Boolean
                ) {
                }

                override fun onStopTrackingTouch(
                    view: RangeSeekBar,
                    isLeft: Boolean
                ) {
                    CHLogUtils.saveAPPLog(TAG, "rgb亮度值 停止 $rgbBright")
                    presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
                }

            })
            /**
             * 白色 亮度 范围
             */
            whiteBrightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    whiteBright = leftValue
                }

                override fun onStartTrackingTouch(
                    view: RangeSeekBar,
                    isLeft: Boolean
                ) {
                }

                override fun onStopTrackingTouch(
                    view: RangeSeekBar,
                    isLeft: Boolean
                ) {
                    presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
                }
            })
            /**
             * 预设颜色 RecyclerView
             */
            val colorBean0 = ColorBean(false, R.color.color_ffffff, R.drawable.bg_circle_white, R.drawable.bg_ring_white)
            // Eight presets are added, and list position equals adapter position for the click
            // handler and setColorSelect.
            colorBeanList.add(colorBean0)

            val colorBean1 = ColorBean(false, R.color.color_ff0000, R.drawable.bg_circle_ff0000, R.drawable.bg_ring_ff0000)
            colorBeanList.add(colorBean1)

            val colorBean2 = ColorBean(false, R.color.color_ffa500, R.drawable.bg_circle_ffa500, R.drawable.bg_ring_ffa500)
            colorBeanList.add(colorBean2)

            val colorBean3 = ColorBean(false, R.color.color_ffff00, R.drawable.bg_circle_ffff00, R.drawable.bg_ring_ffff00)
            colorBeanList.add(colorBean3)

            val colorBean4 = ColorBean(false, R.color.color_00fff00, R.drawable.bg_circle_00ff00, R.drawable.bg_ring_00fff00)
            colorBeanList.add(colorBean4)

            val colorBean5 = ColorBean(false, R.color.color_00ffff, R.drawable.bg_circle_00ffff, R.drawable.bg_ring_00ffff)
            colorBeanList.add(colorBean5)

            val colorBean6 = ColorBean(false, R.color.color_0000ff, R.drawable.bg_circle_0000ff, R.drawable.bg_ring_0000ff)
            colorBeanList.add(colorBean6)

            val colorBean7 = ColorBean(false, R.color.color_ff00ff, R.drawable.bg_circle_ff00ff, R.drawable.bg_ring_ff00ff)
            colorBeanList.add(colorBean7)

            colorRecyclerView.adapter = colorAdapter
            // Orientation 0 is RecyclerView.HORIZONTAL, so the presets form a single row.
            colorRecyclerView.layoutManager = LinearLayoutManager(colorRecyclerView.context, 0, false)
            colorAdapter.setOnItemClickListener { _, _, position ->
                if (position >= 0) {
                    // Negative positions are ignored. A preset moves the picker to its colour, and
                    // setColorSelect then sets currentColor from the same resource, so the preset
                    // value is the one sent.
                    colorPickerView.setColor(resources.getColor(colorBeanList[position].color))
                    setColorSelect(position)
                    presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
                }
            }
            /**
             * 设置指示器显示格式
             */
            colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
            // "0" drops decimals and "%sK" appends the unit, so 2700.0 is shown as 2700K.
            colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")

            rgbBrightSeekBar.setIndicatorTextDecimalFormat("0")
            // "%%" is an escaped percent sign, giving labels such as 100%.
            rgbBrightSeekBar.setIndicatorTextStringFormat("%s%%")

            whiteBrightSeekBar.setIndicatorTextDecimalFormat("0")
            whiteBrightSeekBar.setIndicatorTextStringFormat("%s%%")
            /**
             * 亮度默认取最大值
             */
            rgbBright = rgbBrightSeekBar.maxProgress
            // Both brightness bars start at their maximum; for a custom scene processCommand later
            // overwrites RGB brightness, and also white brightness for load types 4 and 5.
            rgbBrightSeekBar.setProgress(rgbBright)
            whiteBright = whiteBrightSeekBar.maxProgress
            whiteBrightSeekBar.setProgress(whiteBright)

            /**
             * 判断灯位数 处理亮度 色温
             */
            when (loadType) {
                ProductType.RGB_CONTROLL_LOADTYPE_5 -> {
                    // LOADTYPE_5 shows the white-brightness and colour-temperature rows,
                    // LOADTYPE_4 only white brightness, and other types leave those rows as the
                    // layout defines them.
                    loadType5()
                }

                ProductType.RGB_CONTROLL_LOADTYPE_4 -> {
                    loadType4()
                }

                ProductType.RGB_CONTROLL_LOADTYPE_3 -> {
                    // LOADTYPE_3 keeps both brightness ranges at 1..100 and sends zero white
                    // brightness in its commands.
                    min_bright_value = 1f
                    whiteBright = 0f
                }

                else -> {}
            }
            /**
             * 判断灯是几位灯，亮度是否为1-100区间
             */
            rgbBrightSeekBar.setRange(min_bright_value, MAX_BRIGHT_VALUE)
            whiteBrightSeekBar.setRange(min_bright_value, MAX_BRIGHT_VALUE)

            // Runs after the ranges are set. showPreviewEnable follows, so the preview row matches
            // the restored mode.
            dataParse()
            showPreviewEnable()
        }
    }

    private fun getSceneDataResults(): SceneDataResult {
        // Builds the action string for the current selection and writes it back into
        // sceneDataResult. It must only be called when scene data was passed in; otherwise the
        // final `!!` throws.
        var command: String? = ""
        with(binding) {
            //1 开启 、0 关闭
            if (openBtn.isSelected) {
                // Example: open gives "0101", so an existing actionData "ABCD2C..." becomes
                // "ABCD2C0101", which dataParse reads back as "2C01" with "01". When no button is
                // selected the command stays empty and only the six-character prefix remains.
                command = "0101"
            } else if (closeBtn.isSelected) {
                command = "0100"
            } else if (customBtn.isSelected) {
                // White brightness and temperature are passed for every load type, including those
                // whose rows are hidden.
                command =
                    presenter.getCommandString(
                        currentColor,
                        rgbBright.roundToInt(),
                        whiteBright.roundToInt(),
                        currentTemperature.roundToInt()
                    )
            }


            val actionData: StringBuilder = StringBuilder()
            if (sceneDataResult != null) {
                // Only the first six stored characters are kept, so each rebuild replaces the
                // previous command instead of appending to it; a null actionData leaves just the
                // command.
                actionData.append(sceneDataResult?.actionData?.take(6) ?: "")
                actionData.append(command)
                sceneDataResult?.actionData = actionData.toString()
            }
            CHLogUtils.saveAPPLog(
                TAG,
                "command $command actionData ${sceneDataResult?.actionData}"
            )
        }
        return sceneDataResult!!
    }

    /**
     * Visibility only; values and ranges are set by initView and fillData.
     */
    private fun loadType5() {
        with(binding) {
            whiteBrightTv.visibility = View.VISIBLE
            whiteBrightRl.visibility = View.VISIBLE
            colorTemperatureTv.visibility = View.VISIBLE
            colorTemperatureRl.visibility = View.VISIBLE
        }
    }

    private fun loadType4() {
        with(binding) {
            whiteBrightTv.visibility = View.VISIBLE
            whiteBrightRl.visibility = View.VISIBLE
        }
    }

    /**
     * 处理命令
     */
    private fun processCommand(command: String) {
        with(binding) {
            CHLogUtils.saveAPPLog(TAG, "command $command")
            // The hex command becomes bytes: 0..1 opcode, 2..3 hue, 4 saturation percentage, 5 RGB
            // brightness, 6 white brightness, and 7 temperature divided by 50. The indices are
            // fixed, so the command must hold at least eight bytes.
            val byteArray = MeshParserUtils.toByteArray(command)
            val hByte = byteArrayOf(byteArray[2], byteArray[3])
            val h = MeshParserUtils.bytesToInt(hByte)
            val s: Int = MeshParserUtils.unsignedByteToInt(byteArray[4])
            val rgb: Int = MeshParserUtils.unsignedByteToInt(byteArray[5])
            val bright: Int = MeshParserUtils.unsignedByteToInt(byteArray[6])
            val temperature: Int = MeshParserUtils.unsignedByteToInt(byteArray[7])

            CHLogUtils.saveAPPLog(
                TAG,
                "h $h s $s rgb $rgb bright $bright temperature $temperature"
            )

            // Temperature byte times 50 gives the seek-bar value, clamped to the current range.
            // With 2700..6500, byte 54 gives 2700, and byte 140 gives 7000, which is clamped to
            // 6500.
            val seekBarValue = 50f * temperature
            val clampedTemperature = when {
                (seekBarValue < MIN_COLOR_VALUE) -> {
                    MIN_COLOR_VALUE
                }
                (seekBarValue > MAX_COLOR_VALUE) -> {
                    MAX_COLOR_VALUE
                }
                else -> seekBarValue
            }

            // White brightness and temperature go through fillData, so only the bars shown for
            // this load type change.
            fillData(bright.toFloat(), clampedTemperature)

            rgbBright = rgb.toFloat()
            rgbBrightSeekBar.setProgress(rgbBright)
            /**
             * 设置RGB预设颜色
             * 转HSV色域
             */
            val colorInt = (Color.HSVToColor(
                floatArrayOf(
                    h.toFloat(),
                    s / 100f,
                    1f
                )
            ))
            // Value is fixed at 1 in the HSV conversion because brightness travels separately in
            // rgbBright. The channels are then formatted into a '#'-prefixed hex string for
            // Color.parseColor.
            val intRgbArray: IntArray = MeshAppUtils.getColorRGB(colorInt)
            val hexRGB =
                "#" + MeshParserUtils.intToHexString2(intRgbArray[0]) +
                        MeshParserUtils.intToHexString2(intRgbArray[1]) +
                        MeshParserUtils.intToHexString2(intRgbArray[2])
            CHLogUtils.saveAPPLog(TAG, "收到色盘颜色colorStr=$hexRGB")

            // The picker moves only when no colour has been set yet, and only after 200 ms.
            // currentColor is then set to the parsed colour either way, so the command keeps it
            // even when the picker is not moved.
            if (currentColor == 0) {
                handler.postDelayed({
                    colorPickerView.setColor(Color.parseColor(hexRGB))
                }, 200)
            }
            CHLogUtils.saveAPPLog(
                TAG,
                "颜色 color ${colorInt}  ${Color.parseColor(hexRGB)} "
            )
            currentColor = colorInt

        }
    }

    /**
     *  设置选中颜色
     */
    private fun setColorSelect(position: Int) {
        // Marks only position as selected. currentColor changes only when position is a valid index.
        for (index in colorBeanList.indices) {
            if (index == position) {
                colorBeanList[index].isSelected = true
                currentColor = resources.getColor(colorBeanList[index].color)
            } else {
                colorBeanList[index].isSelected = false
            }
        }
        colorAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All view access goes through this binding's hierarchy.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null drops every pending delayed parse and picker update, so none of them
        // touches views after destruction.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        // Derives the temperature range from the group JSON. lowColorTemp 54 and highColorTemp 130
        // give 2700..6500 with 76 steps of 50, and the temperature resets to the new minimum. A
        // null parse result changes nothing, and exceptions are logged while the previous range is
        // kept.
        try {
            groupData = Gson().fromJson(
                data.groupData,
                MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            groupData?.let {
                MIN_COLOR_VALUE = it.lowColorTemp * 50f
                MAX_COLOR_VALUE = it.highColorTemp * 50f
                binding.colorTemperatureSeekBar.setSteps(
                    ((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).roundToInt()
                )
                binding.colorTemperatureSeekBar.setRange(
                    MIN_COLOR_VALUE,
                    MAX_COLOR_VALUE
                )
                currentTemperature = MIN_COLOR_VALUE
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
        }
    }

    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        // Same range derivation as queryGroupSettingSuccess, using the all-device settings;
        // whichever result arrives last sets the shared range.
        try {
            allDeviceData = Gson().fromJson(
                meshGroupModel.groupData,
                MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
            allDeviceData?.let {
                MIN_COLOR_VALUE = it.lowColorTemp * 50f
                MAX_COLOR_VALUE = it.highColorTemp * 50f
                binding.colorTemperatureSeekBar.setSteps(
                    ((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).roundToInt()
                )
                binding.colorTemperatureSeekBar.setRange(
                    MIN_COLOR_VALUE,
                    MAX_COLOR_VALUE
                )
                currentTemperature = MIN_COLOR_VALUE
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
        }
    }

    /**
     * 控制灯色温范围（初始值 2700k 6500k）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTemperatureRangeResult(
        reslut:
        EventBusSdkBean.ControllerTemperatureRangeResult
    ) {
        with(binding) {
            // Only query responses reset the range, with the same times-50 scaling and step count
            // as the query callbacks. Delivery on the main thread lets the handler touch the seek
            // bar directly.
            if (reslut.isQuery) {
                MIN_COLOR_VALUE = reslut.lowColorTemp * 50f
                MAX_COLOR_VALUE = reslut.highColorTemp * 50f
                colorTemperatureSeekBar.setSteps(
                    ((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).roundToInt()
                )
                colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                currentTemperature = MIN_COLOR_VALUE
            }
        }
    }

    private fun showPreviewEnable() {
        // The preview row shows only in custom mode. The click listener is replaced on every call,
        // and each tap toggles the switch and sends the current action with the new state.
        binding.llIncludePreview.llPreviewRoot.visibility =
            if (binding.openBtn.isSelected || binding.closeBtn.isSelected)
                View.GONE else View.VISIBLE
        binding.llIncludePreview.llPreview.setOnClickListener {
            binding.llIncludePreview.ivSwitch.isSelected =
                !binding.llIncludePreview.ivSwitch.isSelected
            presenter.previewSingleScene(getSceneDataResults(), binding.llIncludePreview.ivSwitch.isSelected)
        }
    }

    companion object {

        /**
         * Mutable and shared by every instance in the process: a range set for one group remains
         * in effect the next time the screen opens, until a query or event replaces it.
         */
        var MIN_COLOR_VALUE = 2700f

        var MAX_COLOR_VALUE = 6500f

        /**
         * Upper bound applied to both brightness bars in initView.
         */
        var MAX_BRIGHT_VALUE = 100f

        /**
         * Intent extra keys; initView reads the load type and dataParse reads the scene.
         */
        private const val LOADTYPE = "LOADTYPE"
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"

        fun getCallIntent(
            context: Context,
            pageSource: PageSource,
            loadType: ProductType,
            result: SceneDataResult? = null
        ) {
            // Sets the ModifyMeshManager source flags and then starts this screen directly,
            // returning nothing. NORMAL clears both flags, GROUP sets fromGroup, ALL_SET sets
            // isAllSet, and any other source leaves them unchanged.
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
            val intent = Intent(context, SceneRGBThreeActivity::class.java)
            intent.putExtra(LOADTYPE, loadType)
            // A null result arrives as a missing extra, leaving sceneDataResult null in dataParse.
            intent.putExtra(SCENE_DATA_RESULT, result)
            context.startActivity(intent)
        }
    }
}
