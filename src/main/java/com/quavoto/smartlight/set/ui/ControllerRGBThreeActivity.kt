/*
 * Runs a control screen for an RGB light with a color picker, eight preset swatches, RGB
 * brightness, white brightness and color temperature sliders, each slider also driven by plus and
 * minus buttons. The load type passed in the intent decides which rows are shown and whether
 * brightness may reach 0 or stops at 1. Every user change sends all four current values (color,
 * RGB brightness, white brightness, temperature) together through presenter.setData. Current
 * settings come in from presenter query callbacks, which parse GroupData JSON, and from EventBus
 * results; setDataAllDevice and setDataGroup write values back through ModifyMeshManager.
 * Temperature is held in slider units that are the device value times 50.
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
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel.GroupData
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityControllerRgbThreeBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.adapter.ColorAdapter
import com.quavoto.smartlight.set.mvp.model.ColorBean
import com.quavoto.smartlight.set.mvp.presenter.ControllerRGBThreePresenter
import com.quavoto.smartlight.set.mvp.view.ControllerRGBThreeView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ControllerRGBThreeActivity :
    BaseActivityWithPresenter<ControllerRGBThreePresenter, ControllerRGBThreeView>(),
    ControllerRGBThreeView {


    //色盘颜色
    private var currentColor: Int = 0

    //平板中的色温
    private var currentTemperature = 0f

    /**
     * Filled by queryGroupSettingSuccess; setDataGroup does nothing while it is null.
     */
    private var groupData: GroupData? = null
    /**
     * Filled by queryAllDeviceSettingSuccess; setDataAllDevice does nothing while it is null.
     */
    private var allDeviceData: GroupData? = null

    //rgb亮度
    private var rgbBright = 0f

    //白光亮度
    private var whiteBright = 0f


    //最小值
    var min_bright_value = 0f


    private var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    /**
     * Replaced in initView by the intent extra, so this default only holds before initView runs.
     */
    private var loadType = ProductType.RGB_CONTROLL_LOADTYPE_NO

    private val binding by lazy { ActivityControllerRgbThreeBinding.inflate(layoutInflater) }
    /**
     * Used only to post the one-second delayed picker update after a settings query.
     */
    private val handler by lazy { BaseActivity.MyHandler(this) }

    /**
     * Eight swatches are added in initView; list indices match adapter positions, which
     * setColorSelect(Int) relies on.
     */
    private val colorBeanList = mutableListOf<ColorBean>()
    private val colorAdapter by lazy { ColorAdapter(colorBeanList) }
    override val mContext: Context get() = this
    override val layoutId: Int
        get() = R.layout.activity_controller_rgb_three
    override val createPresenter: () -> ControllerRGBThreePresenter =
        { ControllerRGBThreePresenter(this) }

    /**
     * 可调状态，填写数据
     *
     * @param bright          白光亮度
     * @param colorTemperature 平板色温
     */
    private fun fillData(bright: Float, colorTemperature: Float) {
        // Only load types 5 and 4 move any slider: type 5 sets both temperature and white
        // brightness, type 4 only white brightness, and every other type ignores both arguments.
        loadType?.also {
            when (it) {
                //有亮度，色温，有白光，亮度，平板色温
                ProductType.RGB_CONTROLL_LOADTYPE_5 -> {
                    binding.colorTemperatureSeekBar.setProgress(colorTemperature)
                    binding.whiteBrightSeekBar.setProgress(bright)
                }
                //有亮度和白光,白光亮度
                ProductType.RGB_CONTROLL_LOADTYPE_4 -> {
                    binding.whiteBrightSeekBar.setProgress(bright)
                }
                else -> {
                }
            }
        }
    }

    override fun initView() {
        // An explicit cast, so a missing or non-ProductType extra throws here instead of leaving
        // the default.
        loadType = intent.getSerializableExtra(LOADTYPE) as ProductType
        loadType.let {
            when (it) {
                //有亮度，色温，有白光，亮度，平板色温
                ProductType.RGB_CONTROLL_LOADTYPE_5 -> loadType5()
                //有亮度和白光,白光亮度
                ProductType.RGB_CONTROLL_LOADTYPE_4 -> loadType4()
                //单亮度,无白光和色温,白光亮度和平板色温
                ProductType.RGB_CONTROLL_LOADTYPE_3 -> min_bright_value = 1f
                else -> {
                }
            }
        }
        // The ranges are set after the load-type switch so that the minimum of 1 chosen for type 3
        // takes effect.
        binding.rgbBrightSeekBar.setRange(min_bright_value, MAX_BRIGHT_VALUE)
        binding.whiteBrightSeekBar.setRange(min_bright_value, MAX_BRIGHT_VALUE)
        // Within this file the device type is only stored and logged.
        deviceType = MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
        CHLogUtils.saveAPPLog(TAG, "deviceType：$deviceType")

        binding.colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {
                // The bar is used with one thumb, so its left value (min) is the selected
                // temperature. Dragging only caches the value; it is sent once on release.
                currentTemperature = min
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                CHLogUtils.saveAPPLog(
                    TAG, """onStopTrackingTouch/currentTemperature：${currentTemperature.roundToInt()}
                """.trimIndent()
                )
                // All four current values are sent together, so moving one slider also resends the
                // unchanged others.
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
            }
        })
        binding.rgbBrightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {
                // Only cached during the drag; onStopTrackingTouch sends it.
                rgbBright = min
                CHLogUtils.saveAPPLog(TAG, "rgb亮度值 $min")
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                CHLogUtils.saveAPPLog(TAG, "rgb亮度值 停止 $rgbBright")
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
            }
        })
        binding.whiteBrightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {
                // Only cached during the drag; it is sent when the touch ends.
                whiteBright = min
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
            }
        })


        // Each swatch starts unselected and holds a color resource id; the id is resolved to a
        // color int through resources.getColor when it is applied or compared.
        colorBeanList.add(
            ColorBean(
                false,
                R.color.color_ffffff,
                R.drawable.bg_circle_white,
                R.drawable.bg_ring_white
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
        binding.colorRecyclerView.adapter = colorAdapter
        binding.colorRecyclerView.layoutManager = LinearLayoutManager(
            binding.colorRecyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The position check skips negative positions. A valid click sets the picker to the swatch
        // color, then setColorSelect marks it, stores it in currentColor and sends it.
        colorAdapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0) {
                binding.colorPickerView.setColor(
                    resources.getColor(
                        colorBeanList[position].color
                    )
                )
                setColorSelect(position)
            }
        }

        // Indicators show whole numbers; temperature gets a "K" suffix and brightness a percent
        // sign, with "%%" escaping the percent in the format string.
        binding.colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
        binding.colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")

        binding.rgbBrightSeekBar.setIndicatorTextDecimalFormat("0")
        binding.rgbBrightSeekBar.setIndicatorTextStringFormat("%s%%")
        binding.whiteBrightSeekBar.setIndicatorTextDecimalFormat("0")
        binding.whiteBrightSeekBar.setIndicatorTextStringFormat("%s%%")
        // RGB brightness starts at the slider maximum (MAX_BRIGHT_VALUE, 100 by default), so any
        // send before a query result uses full brightness.
        rgbBright = binding.rgbBrightSeekBar.getMaxProgress()
        //先设置默认也是100，不然值不对，还得细调整
        binding.rgbBrightSeekBar.setProgress(rgbBright)
        // White brightness is preset only when its row is visible, which loadType5 and loadType4
        // arrange earlier in initView; otherwise it stays 0.
        if (binding.whiteBrightRl.visibility == View.VISIBLE) {
            whiteBright = binding.whiteBrightSeekBar.getMaxProgress()
            binding.whiteBrightSeekBar.setProgress(whiteBright)
        }
    }

    override fun initData() {
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers receive
        // events only in between.
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener {

            finish()

        }
        // A picker change first clears every swatch (index -1 unselects all and skips the send
        // inside setColorSelect), then stores the color and sends exactly once.
        binding.colorPickerView.setOnColorPickerChangerListener { color, _, _, _ ->
            this@ControllerRGBThreeActivity.setColorSelect(-1)
            this@ControllerRGBThreeActivity.currentColor = color
            presenter.setData(
                currentColor,
                rgbBright.roundToInt(),
                whiteBright.roundToInt(),
                currentTemperature.roundToInt()
            )
        }
        //为加加减减等按钮设置点击间隔
        binding.reduceImg.dealClickTooFast  {
            // Moves 50 units, one device step, and only while the current value is above the
            // slider minimum; it sends the new value first, then moves the slider.
            if (currentTemperature > binding.colorTemperatureSeekBar.minProgress) {
                currentTemperature -= 50
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
                binding.colorTemperatureSeekBar.setProgress(currentTemperature)
            }
        }
        binding.addImg.dealClickTooFast  {
            // Moves up 50 units, one device step, only while below the slider maximum, then sends
            // and updates the slider.
            if (currentTemperature < binding.colorTemperatureSeekBar.maxProgress) {
                currentTemperature += 50
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
                binding.colorTemperatureSeekBar.setProgress(currentTemperature)
            }
        }
        binding.rgbBrightReduceImg.dealClickTooFast  {
            // Moves by one percent above the minimum. At or below the minimum it resets to
            // min_bright_value and still resends, so each press produces a send.
            if (rgbBright > binding.rgbBrightSeekBar.minProgress) {
                rgbBright--
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
                binding.rgbBrightSeekBar.setProgress(rgbBright)
            } else {
                rgbBright = min_bright_value
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
                binding.rgbBrightSeekBar.setProgress(rgbBright)
            }
        }
        binding.rgbBrightAddImg.dealClickTooFast {
            // Moves up by one percent below the maximum; at the maximum it pins to maxProgress and
            // still resends.
            if (rgbBright < binding.rgbBrightSeekBar.maxProgress) {
                rgbBright++
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
                binding.rgbBrightSeekBar.setProgress(rgbBright)
            } else {
                rgbBright = binding.rgbBrightSeekBar.maxProgress
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
                binding.rgbBrightSeekBar.setProgress(rgbBright)
            }
        }
        binding.whiteBrightReduceImg.dealClickTooFast {
            // Same stepping as RGB brightness, applied to white brightness: one percent down, or a
            // reset to min_bright_value with a resend.
            if (whiteBright > binding.whiteBrightSeekBar.minProgress) {
                whiteBright--
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
                binding.whiteBrightSeekBar.setProgress(whiteBright)
            } else {
                whiteBright = min_bright_value
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
                binding.whiteBrightSeekBar.setProgress(whiteBright)
            }
        }

        binding.whiteBrightAddImg.dealClickTooFast {
            // One percent up for white brightness, or pinned to the slider maximum with a resend.
            if (whiteBright < binding.whiteBrightSeekBar.maxProgress) {
                whiteBright++
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
                binding.whiteBrightSeekBar.setProgress(whiteBright)
            } else {
                whiteBright = binding.whiteBrightSeekBar.maxProgress
                presenter.setData(
                    currentColor,
                    rgbBright.roundToInt(),
                    whiteBright.roundToInt(),
                    currentTemperature.roundToInt()
                )
                binding.whiteBrightSeekBar.setProgress(whiteBright)
            }
        }
        // The query is started last, after every listener is attached and after EventBus
        // registration, so returned results can update the controls.
        presenter.queryData()
    }

    /**
     * 有亮度,色温,白光,亮度,平板色温
     */
    private fun loadType5() {
        binding.whiteBrightTv.visibility = View.VISIBLE
        binding.whiteBrightRl.visibility = View.VISIBLE
        binding.colorTemperatureTv.visibility = View.VISIBLE
        binding.colorTemperatureRl.visibility = View.VISIBLE
    }

    /**
     * 有亮度,白光,白光亮度
     */
    private fun loadType4() {
        binding.whiteBrightTv.visibility = View.VISIBLE
        binding.whiteBrightRl.visibility = View.VISIBLE
    }

    /**
     * 色盘颜色改变后，下方的颜色块对应的选中状态也改变
     *
     * @param index 选中颜色根据列表对应的位置索引
     */
    private fun setColorSelect(index: Int) {
        // Index -1 unselects every swatch. A matching index is marked and also becomes
        // currentColor, and only then, with index above -1, are the values sent.
        for (i in colorBeanList.indices) {
            if (i == index) {
                colorBeanList[i].isSelected = true
                currentColor = resources.getColor(colorBeanList[i].color)
            } else {
                colorBeanList[i].isSelected = false
            }
        }
        if (index > -1) presenter.setData(
            currentColor,
            rgbBright.roundToInt(),
            whiteBright.roundToInt(),
            currentTemperature.roundToInt()
        )
        // A full refresh so the adapter redraws every swatch's selected state.
        colorAdapter.notifyDataSetChanged()
    }

    /**
     * 如果能和颜色块RGB值相同的块，选中它，反之，无颜色块选中
     *
     * @param customColor 自定义颜色
     */
    private fun setColorSelect(customColor: String) {
        // Color.parseColor throws IllegalArgumentException on a malformed string; both query
        // callbacks catch it. A swatch is marked only when its resolved color int equals the
        // parsed one exactly, so a custom color leaves all swatches unselected without sending.
        val color = Color.parseColor(customColor)
        for (i in colorBeanList.indices) {
            colorBeanList[i].isSelected = color == resources.getColor(colorBeanList[i].color)
        }
        colorAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Accessing binding here inflates it through the lazy delegate, and its root becomes the
        // content view.
        setContentView(binding.root)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerRGBResult(result: EventBusSdkBean.ControllerRGBResult) {
        if (result.isQuery) {
            // Converts device units to slider units and clamps to the current range; for example
            // 80 becomes 4000, and with the default range 2000 is raised to 2700.
            var colorTemperatureReal = (result.colorTemperature * 50).toFloat()
            colorTemperatureReal = if (colorTemperatureReal < MIN_COLOR_VALUE) {
                MIN_COLOR_VALUE
            } else if (colorTemperatureReal > MAX_COLOR_VALUE) {
                MAX_COLOR_VALUE
            } else {
                colorTemperatureReal
            }
            fillData(result.bright.toFloat(), colorTemperatureReal)
            // RGB brightness goes straight to its slider, while result.bright feeds white
            // brightness through fillData, which applies it only for load types 5 and 4.
            binding.rgbBrightSeekBar.setProgress(result.rgbBright.toFloat())
            // Hue and saturation are rebuilt into a color with value fixed at 1, so brightness is
            // kept out of the color; for example h 120 and s 50 give HSV (120, 0.5, 1).
            val h = result.h.toFloat() //H (0-360)
            val s = result.s / 100.0f //S (0-1)
            val v = 1.0f //v (0-1)
            val color = Color.HSVToColor(floatArrayOf(h, s, v))
            val colorRGB = MeshAppUtils.getColorRGB(color)
            // Joins the three components from getColorRGB after a "#" into a string that is passed
            // to Color.parseColor below.
            val colorStr =
                "#" + Arrays.intToHexString2(colorRGB[0]) + Arrays.intToHexString2(
                    colorRGB[1]
                ) + Arrays.intToHexString2(colorRGB[2])
            CHLogUtils.saveAPPLog(TAG, "收到色盘颜色colorStr=$colorStr")
            // The picker is moved only when no color has been set yet; currentColor is replaced
            // either way.
            if (currentColor == 0) {
                binding.colorPickerView.setColor(Color.parseColor(colorStr))
            }
            currentColor = color
        } else {
            // A non-query result is taken as confirmation of a write and only shows the success
            // toast.
            ToastMaker.showMessage(R.string.str_success)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTemperatureRangeResult(reslut: EventBusSdkBean.ControllerTemperatureRangeResult) {
        if (reslut.isQuery) {
            // Device bounds times 50; for example low 54 and high 130 give 2700 to 6500. These
            // companion values are shared with the clamping in the other handlers.
            MIN_COLOR_VALUE = reslut.lowColorTemp * 50.0f
            MAX_COLOR_VALUE = reslut.highColorTemp * 50.0f
            // The step count makes each step 50 units; with 2700 to 6500 it is (6500 - 2700) / 50
            // = 76 steps.
            binding.colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).roundToInt())
            binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
        }
    }

    /**
     * 查询所有设备参数
     *
     * @param meshGroupModel 所有设备的数据
     */
    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            // Any parse or later failure, including a bad color string, is caught below and only
            // logged, leaving the controls as they were.
            allDeviceData = Gson().fromJson(
                meshGroupModel.groupData,
                GroupData::class.java
            )
            // Each settings query logs the data it has just parsed.
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
            allDeviceData?.let { groupData ->
                MIN_COLOR_VALUE = groupData.lowColorTemp * 50.0f
                MAX_COLOR_VALUE = groupData.highColorTemp * 50.0f
                binding.colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).roundToInt())
                //                    本地不在值域也不行
                binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                // Clamps the stored temperature; for example a stored 40 gives 2000, which is
                // raised to 2700 under the default range.
                val colorTemperature =
                    if (groupData.customColorTemp * 50.0f < MIN_COLOR_VALUE) {
                        MIN_COLOR_VALUE
                    } else if (groupData.customColorTemp * 50.0f > MAX_COLOR_VALUE) {
                        MAX_COLOR_VALUE
                    } else {
                        groupData.customColorTemp * 50.0f
                    }
                binding.rgbBrightSeekBar.setProgress(groupData.RGBBrightness.toFloat())
                fillData(groupData.RGBWhiteBrightness.toFloat(), colorTemperature)
                val currentColor = groupData.customColor
                // The swatch is matched from the hex string at once. The picker is set one second
                // later through handler, and currentColor is read back from the picker; the local
                // val shadows the field, so the field is reached through this@.
                setColorSelect(currentColor)
                handler.postDelayed(Runnable {
                    binding.colorPickerView.setColor(
                        Color.parseColor(
                            groupData.customColor
                        )
                    )
                    val color = binding.colorPickerView.color
                    this@ControllerRGBThreeActivity.currentColor = color
                }, 1000)
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：" + e.message)
        }
    }

    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        try {
            // Mirrors queryAllDeviceSettingSuccess for a single group, with extra logging of the
            // temperature before and after clamping.
            groupData = Gson().fromJson<GroupData>(
                data.groupData,
                GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            groupData?.let { groupData ->
                MIN_COLOR_VALUE = groupData.lowColorTemp * 50.0f
                MAX_COLOR_VALUE = groupData.highColorTemp * 50.0f
                binding.colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).roundToInt())
                //                    本地不在值域也不行
                binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                CHLogUtils.saveAPPLog(TAG, "colorTemperature " + groupData.customColorTemp * 50.0f)
                val colorTemperature =
                    if (groupData.customColorTemp * 50.0f < MIN_COLOR_VALUE) {
                        MIN_COLOR_VALUE
                    } else if (groupData.customColorTemp * 50.0f > MAX_COLOR_VALUE) {
                        MAX_COLOR_VALUE
                    } else {
                        groupData.customColorTemp * 50.0f
                    }
                CHLogUtils.saveAPPLog(TAG, "colorTemperature $colorTemperature")
                binding.rgbBrightSeekBar.setProgress(groupData.RGBBrightness.toFloat())
                fillData(groupData.RGBWhiteBrightness.toFloat(), colorTemperature)
                val currentColor = groupData.customColor
                setColorSelect(currentColor)
                // As in the all-device path, the picker color and currentColor are applied one
                // second later on the handler.
                handler.postDelayed(Runnable {
                    binding.colorPickerView.setColor(
                        Color.parseColor(
                            groupData.customColor
                        )
                    )
                    val color = binding.colorPickerView.color
                    this@ControllerRGBThreeActivity.currentColor = color
                }, 1000)
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：" + e.message)
        }
    }

    /**
     * 设置所有设备的setData
     *
     * @param customColor       自定义颜色
     * @param RGBBrightness     RGB亮度
     * @param RGBWhiteBrightness RGB白光属性
     * @param customColorTemp   自定义色温
     */
    override fun setDataAllDevice(
        customColor: Int,
        RGBBrightness: Int,
        RGBWhiteBrightness: Int,
        customColorTemp: Int
    ) {
        // Runs only once all-device data has loaded. Temperature goes back to device units by
        // integer division, so 4025 becomes 80 and the remainder is dropped.
        allDeviceData?.let { data ->
            val rgb = MeshAppUtils.getColorRGB(customColor)
            val colorStr = "#" + Arrays.intToHexString2(rgb[0]) + Arrays.intToHexString2(rgb[1]) + Arrays.intToHexString2(rgb[2])
            data.customColor = colorStr
            data.customColorTemp = customColorTemp / 50
            data.RGBBrightness = RGBBrightness
            data.RGBWhiteBrightness = RGBWhiteBrightness
            // The data is written into meshAllDeviceModel only when it exists, while
            // modifyMeshAllDeviceSetting is called either way; the success toast follows right
            // away.
            ModifyMeshManager.apply {
                meshAllDeviceModel?.let {
                    GroupDataWriter.writeGroupData(data, it)
                }
                modifyMeshAllDeviceSetting()
            }
            ToastMaker.showMessage(R.string.str_success)
        }

    }

    override fun setDataGroup(
        customColor: Int,
        RGBBrightness: Int,
        RGBWhiteBrightness: Int,
        customColorTemp: Int
    ) {
        // Runs only once group data has loaded; the whole GroupData is serialized back into
        // meshGroupModel.groupData before modifyMeshGroupSetting is called.
        groupData?.let { data ->
            try {
                val rgb = MeshAppUtils.getColorRGB(customColor)
                val colorStr = "#" + Arrays.intToHexString2(rgb[0]) + Arrays.intToHexString2(rgb[1]) + Arrays.intToHexString2(rgb[2])
                data.customColor = colorStr
                // Integer division turns slider units back into device units, for example 4000 /
                // 50 = 80.
                data.customColorTemp = customColorTemp / 50
                data.RGBBrightness = RGBBrightness
                data.RGBWhiteBrightness = RGBWhiteBrightness
                ModifyMeshManager.apply {
                    meshGroupModel?.groupData = Gson().toJson(data)
                    modifyMeshGroupSetting()
                }
                ToastMaker.showMessage(R.string.str_success)
            } catch (e: Exception) {
                // A failure is only logged, and no success toast is shown.
                CHLogUtils.saveAPPLog(TAG, "setDataGroup 错误：${e.message}")
            }

        }


    }


    companion object {
        private const val LOADTYPE = "LOADTYPE"

        /**
         * Activity启动
         *
         * @param context    Activity上下文
         * @param pageSource 页面来源
         * @param loadType   灯具负载类型
         */
        fun getCallIntent(context: Context, pageSource: PageSource, loadType: ProductType) {
            // Sets global ModifyMeshManager flags that later writes read. Page sources other than
            // these three leave the previous flags unchanged. The method starts the activity
            // itself and returns nothing.
            when (pageSource) {
                PageSource.GROUP -> {
                    ModifyMeshManager.fromGroup = true
                    ModifyMeshManager.isAllSet = false
                }
                PageSource.NORMAL -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = false
                }
                PageSource.ALL_SET -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = true
                }
                else -> {
                }
            }
            val intent = Intent(context, ControllerRGBThreeActivity::class.java)
            // ProductType is put into the extra here and cast back to ProductType in initView.
            intent.putExtra(LOADTYPE, loadType)
            context.startActivity(intent)
        }

        /**
         * Companion vars, so they are shared by all instances and keep the last range a query set;
         * 2700 and 6500 apply until a range arrives. MAX_BRIGHT_VALUE is the upper bound for both
         * brightness sliders.
         */
        var MIN_COLOR_VALUE = 2700f
        var MAX_COLOR_VALUE = 6500f
        var MAX_BRIGHT_VALUE = 100.0f

    }
}
