/*
 * Runs the settings screen for one lighting controller, one group or all devices, with four tabs
 * for static presets, dynamic presets, a colour picker and white colour temperature. getCallIntent
 * sets the ModifyMeshManager flags before the activity starts, and initView reads them to choose
 * the single-node power card or the group on/off buttons. Device state arrives through the
 * presenter's query callbacks or EventBus events and is copied into the fields here, then into the
 * widgets. User actions send that state back through the presenter. In group and all-device modes,
 * setDataGroup and setDataAllDevice serialize the same fields into ModifyMeshManager's models.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityHuancaiControllerSettingBinding
import com.quavoto.smartlight.device.bean.HuancaiPresetItem
import com.quavoto.smartlight.device.bean.toHuancaiPresetItems
import com.quavoto.smartlight.device.mvp.presenter.HuancaiControllerSettingPresenter
import com.quavoto.smartlight.device.mvp.view.HuancaiControllerSettingView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HuancaiControllerSettingActivity :
    BaseActivityWithPresenter<HuancaiControllerSettingPresenter, HuancaiControllerSettingView>(),
    HuancaiControllerSettingView {

    /**
     * The WHITE tab can only be selected while whiteTabVisible is true; selectTab ignores it
     * otherwise.
     */
    enum class TabMode { STATIC, DYNAMIC, COLOR, WHITE }

    private val binding by lazy {
        ActivityHuancaiControllerSettingBinding.inflate(layoutInflater)
    }

    /**
     * Filled by queryAllDeviceSettingSuccess. setDataAllDevice does nothing while this is null, so
     * nothing is written back before the query has answered.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    private var groupData: MeshGroupModel.GroupData? = null

    private var currentTab = TabMode.STATIC
    private var whiteTabVisible = false
    private var powerOn = true
    private var brightProgress = 1f
    /**
     * Zero means no colour has been received or picked yet, and the colour tab then skips
     * re-applying it to the picker.
     */
    private var currentColor = 0
    /**
     * Kelvin, kept between 2700 and 6500 by the seek bar mapping and by the clamping in the query
     * callbacks.
     */
    private var currentTemperature = 2700f

    /** 0=静态 1=动态 4=颜色 5=白光 */
    private var huancaiLightEffectIsDynamic = 0

    /** 0=正向 1=逆向 */
    private var direction = 0
    /**
     * Also the initial progress of the speed seek bar, set in initData.
     */
    private var speed = 127
    /**
     * Minus one means no preset is selected. Other ids are treated as positions in the preset
     * lists: they are clamped to the list size, and collapsing clears any id of 6 or more.
     */
    private var selectedStaticPresetId = -1
    private var selectedDynamicPresetId = -1
    private var expandedStatic = false
    private var expandedDynamic = false
    /**
     * Epoch seconds of the last switch-off. The power handlers use it to block switching back on
     * within three seconds.
     */
    private var optionTime = 0L
    /**
     * Built from string arrays in initView. Every path through fullPresets or
     * applyPresetSelectionFromDevice needs these to be set first, or lateinit access throws.
     */
    private lateinit var staticPresets: List<HuancaiPresetItem>
    private lateinit var dynamicPresets: List<HuancaiPresetItem>

    /**
     * Picking a preset resets brightness to 80 and then sends the whole effect, so the device gets
     * the new preset and brightness in one setHuancaiInfo call. Taps on colour or white tabs
     * change nothing, but the list is still redrawn.
     */
    private val presetAdapter = HuancaiPresetAdapter { preset ->
        when (currentTab) {
            TabMode.STATIC -> {
                selectedStaticPresetId = preset.id
                brightProgress = 80f
                applyBrightProgress()
                setHuancaiInfo()
            }

            TabMode.DYNAMIC -> {
                selectedDynamicPresetId = preset.id
                brightProgress = 80f
                applyBrightProgress()
                setHuancaiInfo()
            }

            else -> Unit
        }
        refreshPresetListUi()
    }

    override val layoutId: Int get() = R.layout.activity_huancai_controller_setting

    override val createPresenter: () -> HuancaiControllerSettingPresenter =
        { HuancaiControllerSettingPresenter(this) }

    override val mContext: Context
        get() = this

    /**
     * Setting seekSpeed.progress here also runs its change listener once initView has attached it;
     * either way the label shows the default speed.
     */
    override fun initData() {
        binding.seekSpeed.progress = speed
        binding.tvSpeedPercent.text = speed.toString()

        binding.titleBar.setRightImageClickListener {
            if (!ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup) {
                DeviceDetailActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)
            }
        }

        // In single-node mode, colour changes are dropped while the light is off. Group and
        // all-device modes always send. Each change sends colour, rounded brightness and
        // temperature together, with 0 as the third argument.
        binding.colorPickerView.setOnColorPickerChangerListener { alphaColor, a, r, g ->
            if (!powerOn && !ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup) {
                return@setOnColorPickerChangerListener
            }
            currentColor = alphaColor
            presenter.setData(currentColor, brightProgress.roundToInt(), 0, currentTemperature.roundToInt())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause so each resume/pause pair registers exactly
        // once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
        showLoading()
        presenter.queryData()
        // The spinner is closed after 1.5 s whether or not the query has answered.
        binding.titleBar.postDelayed({ dismissLoading() }, 1500)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }

    /**
     * The preset lists must be filled before selectTab below, because selectTab calls
     * refreshPresetListUi, which reads them.
     */
    override fun initView() {
        val staticPresetKeys = resources.getStringArray(R.array.huancai_static_presets)
        val dynamicPresetKeys = resources.getStringArray(R.array.huancai_dynamic_presets)
        staticPresets = staticPresetKeys.toHuancaiPresetItems()
        dynamicPresets = dynamicPresetKeys.toHuancaiPresetItems()

        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        binding.titleBar.setRightImage(R.drawable.ic_more_img)

        // Group and all-device modes hide the device-detail icon and the single power card, show
        // the group on/off row and use the group name as the title.
        if (ModifyMeshManager.isAllSet || ModifyMeshManager.fromGroup) {
            binding.titleBar.setRightImageViewVisible(false)
            binding.titleBar.setTitle(BleMeshManagerImpl.mSelectedGroup?.name)
            binding.layoutPowerCard.visibility = View.GONE
            binding.llGroupPower.visibility = View.VISIBLE
        } else {
            binding.titleBar.setRightImageViewVisible(true)
            binding.titleBar.setTitle(BleMeshManagerImpl.mProvisionedMeshNode?.nodeName)
            binding.layoutPowerCard.visibility = View.VISIBLE
            binding.llGroupPower.visibility = View.GONE
            applyPowerState()
        }

        binding.rvPresets.layoutManager = GridLayoutManager(this, 2)
        binding.rvPresets.adapter = presetAdapter
        setupWhiteKelvinSeekBar()

        // Passes the same page source on so the music screen works on the same target (all
        // devices, group or single node).
        binding.rowMusicRhythm.setOnClickListener {
            if (ModifyMeshManager.isAllSet) {
                HuancaiMusicSettingActivity.getCallIntent(this, PageSource.ALL_SET)
            } else if (ModifyMeshManager.fromGroup) {
                HuancaiMusicSettingActivity.getCallIntent(this, PageSource.GROUP)
            } else {
                HuancaiMusicSettingActivity.getCallIntent(this, PageSource.NORMAL)
            }
        }

        binding.tabStatic.setOnClickListener { selectTab(TabMode.STATIC) }
        binding.tabDynamic.setOnClickListener { selectTab(TabMode.DYNAMIC) }
        // Re-applies the stored colour to the picker 300 ms after its layout becomes visible, and
        // only when a colour has been set.
        binding.tabColor.setOnClickListener {
            selectTab(TabMode.COLOR)
            if (currentColor != 0) {
                binding.colorPickerView.postDelayed({
                    binding.colorPickerView.setColor(currentColor)
                }, 300)
            }
        }
        binding.tabWhite.setOnClickListener { selectTab(TabMode.WHITE) }

        // Switching off is always allowed and records the time. Switching on is allowed only when
        // more than three whole seconds have passed since then. Example: off at second 100, on at
        // 103 gives 3, which is not greater than 3, so the dialog shows; at 104 the switch goes
        // through. optionTime starts at 0, so the first switch-on is never blocked.
        binding.ivPowerInnerIcon.setOnClickListener {
            if (powerOn) {
                optionTime = System.currentTimeMillis() / 1000L
                powerOn = !powerOn
                presenter.setLightSwitch(powerOn)
                applyPowerState()
            } else if (System.currentTimeMillis() / 1000L - optionTime > 3) {
                powerOn = !powerOn
                presenter.setLightSwitch(powerOn)
                applyPowerState()
            } else {
                openDialog.show()
            }
        }
        // Same three-second rule as the single-node button. The group buttons send the switch but
        // do not call applyPowerState; the UI changes when the switch event arrives.
        binding.layoutPowerCardOpenGroup.setOnClickListener {
            if (System.currentTimeMillis() / 1000L - optionTime > 3) {
                powerOn = true
                presenter.setLightSwitch(powerOn)
            } else {
                openDialog.show()
            }
        }
        binding.layoutPowerCardCloseGroup.setOnClickListener {
            powerOn = false
            presenter.setLightSwitch(powerOn)
            optionTime = System.currentTimeMillis() / 1000L
        }

        // Collapsing hides every preset from position 6 on, so a selection there is cleared as
        // well as hidden.
        binding.btnMoreCollapse.setOnClickListener {
            when (currentTab) {
                TabMode.STATIC -> {
                    expandedStatic = !expandedStatic
                    if (!expandedStatic && selectedStaticPresetId >= 6) {
                        selectedStaticPresetId = -1
                    }
                }

                TabMode.DYNAMIC -> {
                    expandedDynamic = !expandedDynamic
                    if (!expandedDynamic && selectedDynamicPresetId >= 6) {
                        selectedDynamicPresetId = -1
                    }
                }

                else -> Unit
            }
            refreshPresetListUi()
        }

        binding.btnDirectionForward.setOnClickListener {
            direction = 0
            applyDirectionButtons()
            setHuancaiInfo()
        }
        binding.btnDirectionReverse.setOnClickListener {
            direction = 1
            applyDirectionButtons()
            setHuancaiInfo()
        }

        // Only updates the field and label. Programmatic progress changes from applyBrightProgress
        // pass through here without sending anything, because the device is only told in
        // onStopTrackingTouch after a user drag.
        binding.seekBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                brightProgress = progress.toFloat()
                binding.tvBrightnessPercent.text = getString(R.string.huancai_percent_value, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                presenter.setBrightness(seekBar?.progress!!.toFloat())
            }
        })

        // As with brightness, only a finished user drag sends the speed, through setHuancaiInfo,
        // which sends only on the static or dynamic tab.
        binding.seekSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvSpeedPercent.text = progress.toString()
                speed = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                setHuancaiInfo()
            }
        })

        clearSeekBarThemeTint(binding.seekBrightness)
        clearSeekBarThemeTint(binding.seekSpeed)

        // The white tab starts hidden until a device event or group query shows it is supported.
        binding.tvOfflineHint.visibility = View.GONE
        applyWhiteTabVisibility(false)

        selectTab(TabMode.STATIC)
        applyDirectionButtons()
    }

    /**
     * Only these three bead sequence values enable the white tab; onHuancaiLightInfo uses this to
     * show or hide it.
     */
    private fun supportsWhiteTab(beadSequence: Int): Boolean {
        return beadSequence == 3 ||
            beadSequence == 4 ||
            beadSequence == 8
    }

    /**
     * Hiding the white tab while it is selected falls back to the static tab, so the white layout
     * is never left shown without its tab.
     */
    private fun applyWhiteTabVisibility(enabled: Boolean) {
        whiteTabVisible = enabled
        val visibility = if (enabled) View.VISIBLE else View.GONE
        binding.tabWhite.visibility = visibility
        binding.tabUnderlineWhite.visibility = visibility
        if (!enabled && currentTab == TabMode.WHITE) {
            selectTab(TabMode.STATIC)
        }
    }

    private fun selectTab(mode: TabMode) {
        // Keeps a hidden white tab from being selected by code paths such as a device report with
        // effect type 5.
        if (mode == TabMode.WHITE && !whiteTabVisible) return

        currentTab = mode
        val themeColor = ContextCompat.getColor(this, R.color.color_main)
        val grayColor = ContextCompat.getColor(this, R.color.color_text_two)

        val tabs = mutableListOf(
            binding.tabStatic to TabMode.STATIC,
            binding.tabDynamic to TabMode.DYNAMIC,
            binding.tabColor to TabMode.COLOR
        )
        if (whiteTabVisible) {
            tabs.add(binding.tabWhite to TabMode.WHITE)
        }
        tabs.forEach { (tv, m) ->
            tv.setTextColor(if (m == mode) themeColor else grayColor)
        }

        binding.tabUnderlineStatic.setBackgroundColor(if (mode == TabMode.STATIC) themeColor else Color.TRANSPARENT)
        binding.tabUnderlineDynamic.setBackgroundColor(if (mode == TabMode.DYNAMIC) themeColor else Color.TRANSPARENT)
        binding.tabUnderlineColor.setBackgroundColor(if (mode == TabMode.COLOR) themeColor else Color.TRANSPARENT)
        if (whiteTabVisible) {
            binding.tabUnderlineWhite.setBackgroundColor(if (mode == TabMode.WHITE) themeColor else Color.TRANSPARENT)
        }

        // Only the static and dynamic tabs show the preset grid; the direction and speed block is
        // shown only on the dynamic tab.
        val showPresets = mode == TabMode.STATIC || mode == TabMode.DYNAMIC
        binding.layoutStaticDynamic.visibility = if (showPresets) View.VISIBLE else View.GONE
        binding.layoutColorTab.visibility = if (mode == TabMode.COLOR) View.VISIBLE else View.GONE
        binding.layoutWhiteTab.visibility = if (mode == TabMode.WHITE) View.VISIBLE else View.GONE
        binding.layoutDynamicExtra.visibility =
            if (showPresets && mode == TabMode.DYNAMIC) View.VISIBLE else View.GONE

        refreshPresetListUi()
    }

    /**
     * The adapter's highlight is set only when the stored id is among the items shown. A selection
     * hidden by collapsing, or any id on the colour and white tabs (whose list is empty), shows as
     * -1 without changing the stored field.
     */
    private fun refreshPresetListUi() {
        presetAdapter.isStaticTab = currentTab == TabMode.STATIC
        val visible = visiblePresets()
        presetAdapter.submit(visible)

        val currentId = currentSelectedPresetId()
        presetAdapter.selectedPresetId = if (currentId >= 0 && visible.any { it.id == currentId }) {
            currentId
        } else {
            -1
        }

        // Direction and speed are dimmed and disabled until a dynamic preset is highlighted,
        // because they only apply to a dynamic effect.
        if (currentTab == TabMode.DYNAMIC) {
            val enabled = presetAdapter.selectedPresetId >= 0
            binding.layoutDynamicExtra.alpha = if (enabled) 1f else 0.5f
            binding.layoutDynamicExtra.setViewHierarchyEnabled(enabled)
        }

        // The more/collapse button appears only when the full list has more than six items. For
        // example, 10 presets show 6 collapsed and all 10 expanded, with the label and arrow
        // following the expanded flag.
        val fullList = fullPresets()
        val showCollapse =
            (currentTab == TabMode.STATIC || currentTab == TabMode.DYNAMIC) && fullList.size > COLLAPSED_COUNT
        binding.layoutMoreCollapse.visibility = if (showCollapse) View.VISIBLE else View.GONE
        if (showCollapse) {
            val expanded = when (currentTab) {
                TabMode.STATIC -> expandedStatic
                TabMode.DYNAMIC -> expandedDynamic
                else -> false
            }
            binding.btnMoreCollapse.text = getString(
                if (expanded) R.string.huancai_btn_collapse else R.string.more
            )
            val iconRes = if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
            val arrow = ContextCompat.getDrawable(this, iconRes)
            binding.btnMoreCollapse.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
            binding.btnMoreCollapse.compoundDrawablePadding =
                resources.getDimensionPixelSize(R.dimen.dp4)
        }
    }

    private fun fullPresets(): List<HuancaiPresetItem> = when (currentTab) {
        TabMode.STATIC -> staticPresets
        TabMode.DYNAMIC -> dynamicPresets
        else -> emptyList()
    }

    /**
     * Colour and white tabs get an empty list. A collapsed list of six or fewer items is returned
     * whole; longer lists are cut to the first six.
     */
    private fun visiblePresets(): List<HuancaiPresetItem> {
        val list = fullPresets()
        if (list.isEmpty()) return emptyList()
        val expanded = when (currentTab) {
            TabMode.STATIC -> expandedStatic
            TabMode.DYNAMIC -> expandedDynamic
            else -> true
        }
        if (expanded || list.size <= COLLAPSED_COUNT) return list
        return list.take(COLLAPSED_COUNT)
    }

    /**
     * Returns 0, not -1, on the colour and white tabs; refreshPresetListUi still highlights
     * nothing there because the visible list is empty.
     */
    fun currentSelectedPresetId(): Int = when (currentTab) {
        TabMode.STATIC -> selectedStaticPresetId
        TabMode.DYNAMIC -> selectedDynamicPresetId
        else -> 0
    }

    /**
     * Searches the current tab's whole list, including presets hidden by collapsing, and returns
     * null on the colour and white tabs.
     */
    fun findPresetById(id: Int): HuancaiPresetItem? =
        fullPresets().find { it.id == id }

    /**
     * While on, the label shows the close string. While off, the whole power-on content area is
     * dimmed to half opacity and every control inside it is disabled.
     */
    private fun applyPowerState() {
        binding.tvPowerStatus.text = getString(
            if (powerOn) R.string.close else R.string.huancai_power_on
        )
        val content = binding.layoutContentWhenPowerOn
        if (powerOn) {
            binding.ivPowerInnerIcon.setImageResource(R.drawable.ic_switch_on)
            content.alpha = 1f
            content.setViewHierarchyEnabled(true)
        } else {
            binding.ivPowerInnerIcon.setImageResource(R.drawable.ic_switch_off)
            content.alpha = 0.5f
            content.setViewHierarchyEnabled(false)
        }
    }

    /** 递归禁用/启用区域内所有控件 */
    private fun View.setViewHierarchyEnabled(enabled: Boolean) {
        isEnabled = enabled
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                getChildAt(i).setViewHierarchyEnabled(enabled)
            }
        }
    }

    /**
     * The selected direction gets the theme background with white text, and the other button gets
     * the grey background and text.
     */
    private fun applyDirectionButtons() {
        val themeColor = ContextCompat.getColor(this, R.color.color_white)
        val grayColor = ContextCompat.getColor(this, R.color.color_text_two)
        if (direction == 0) {
            binding.btnDirectionForward.setBackgroundResource(R.drawable.bg_r20_theme)
            binding.btnDirectionForward.setTextColor(themeColor)
            binding.btnDirectionReverse.setBackgroundResource(R.drawable.bg_r20_e5e5e5)
            binding.btnDirectionReverse.setTextColor(grayColor)
        } else {
            binding.btnDirectionReverse.setBackgroundResource(R.drawable.bg_r20_theme)
            binding.btnDirectionReverse.setTextColor(themeColor)
            binding.btnDirectionForward.setBackgroundResource(R.drawable.bg_r20_e5e5e5)
            binding.btnDirectionForward.setTextColor(grayColor)
        }
    }

    /**
     * Setting progress also runs the brightness listener, which sets the label again; the device
     * is not told.
     */
    private fun applyBrightProgress() {
        binding.seekBrightness.progress = brightProgress.roundToInt()
        binding.tvBrightnessPercent.text = getString(R.string.huancai_percent_value, brightProgress.toInt())
    }

    private fun setupWhiteKelvinSeekBar() {
        val seekBar = binding.seekWhiteKelvin
        clearSeekBarThemeTint(seekBar)
        applyWhiteKelvinTrackDrawable(seekBar)
        // (6500 - 2700) / 50 gives a maximum of 76 steps.
        seekBar.max = ((WHITE_KELVIN_MAX - WHITE_KELVIN_MIN) / WHITE_KELVIN_STEP).roundToInt()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 10 gives 2700 + 10 * 50 = 3200 K. Programmatic changes from the query
                // callbacks also pass through here, so currentTemperature always matches the bar.
                currentTemperature = WHITE_KELVIN_MIN + progress * WHITE_KELVIN_STEP
                updateWhiteKelvinLabel(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Sends colour and brightness along with the temperature, the same call the colour
            // picker uses.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                presenter.setData(currentColor, brightProgress.roundToInt(), 0, currentTemperature.roundToInt())
            }
        })

        // Posted so the thumb drawable and layout exist before the padding is measured.
        seekBar.post { applyWhiteKelvinThumbPadding(seekBar) }
    }

    /**
     * 按游标（圆点）宽度预留左右边距，使滑块在可视区间内滑动、最左/最右时不被截断。
     */
    private fun applyWhiteKelvinThumbPadding(seekBar: SeekBar) {
        // Nothing is changed if the seek bar has no thumb.
        val thumb = seekBar.thumb ?: return
        // 滑块宽度至少按 24dp 计算
        val minThumbWidth = (24 * resources.displayMetrics.density).toInt()
        // On a density of 3 the minimum is 72 px, so a 60 px thumb is treated as 72 and each side
        // gets 36 px of padding.
        val thumbWidth = maxOf(thumb.intrinsicWidth, minThumbWidth)
        val horizontalInset = thumbWidth / 2
        seekBar.setPadding(
            horizontalInset,
            seekBar.paddingTop,
            horizontalInset,
            seekBar.paddingBottom
        )
        // With the padding already reserving half a thumb on each side, a zero offset keeps the
        // thumb centre on the track ends.
        seekBar.thumbOffset = 0
    }

    /**
     * Builds a two-layer progress drawable: a rounded white base with the kelvin gradient over it,
     * and a transparent progress layer.
     */
    private fun applyWhiteKelvinTrackDrawable(seekBar: SeekBar) {
        val cornerPx = resources.getDimension(R.dimen.dp10)
        val whiteBackground = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = cornerPx
        }

        val gradientStops = buildWhiteKelvinGradientStops()
        val gradientColors = gradientStops.map { stop ->
            kelvinGradientColor(stop.hex, stop.opacity)
        }.toIntArray()
        val gradientPositions = gradientStops.map { it.position }.toFloatArray()
        val progressFill = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors).apply {
            cornerRadius = cornerPx
            // Custom stop positions need API 29. Below that the gradient spreads the same colours
            // evenly across the track.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setColors(gradientColors, gradientPositions)
            }
        }

        val whiteWithGradientFill = LayerDrawable(arrayOf(whiteBackground, progressFill))

        // 进度层透明，整条轨道始终显示渐变
        val transparentOverlay = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = cornerPx
        }

        // The ids let SeekBar find its background and progress layers. Because the progress layer
        // is transparent, the track looks the same at every position.
        val progressDrawable = LayerDrawable(
            arrayOf(whiteWithGradientFill, transparentOverlay)
        ).apply {
            setId(0, android.R.id.background)
            setId(1, android.R.id.progress)
        }

        seekBar.progressDrawable = progressDrawable
    }

    /**
     * Positions run from 0 to 1 across the track; the last value of each stop is an opacity
     * percent.
     */
    private fun buildWhiteKelvinGradientStops(): List<KelvinGradientStop> = listOf(
        KelvinGradientStop(0f, "#F5A623", 82),
        KelvinGradientStop(0.1f, "#F6B53C", 80),
        KelvinGradientStop(0.2f, "#F8C455", 78),
        KelvinGradientStop(0.3f, "#F9CA62", 76),
        KelvinGradientStop(0.4f, "#FBD16F", 74),
        KelvinGradientStop(0.5f, "#FEDE8A", 72),
        KelvinGradientStop(0.55f, "#FBE095", 71),
        KelvinGradientStop(0.6f, "#F8E2A0", 70),
        KelvinGradientStop(0.65f, "#F5E4AB", 69),
        KelvinGradientStop(0.7f, "#F2E6B6", 68),
        KelvinGradientStop(0.75f, "#EFE8C1", 67),
        KelvinGradientStop(0.8f, "#ECEACC", 66),
        KelvinGradientStop(0.85f, "#E9ECD7", 65),
        KelvinGradientStop(0.9f, "#E6EEE2", 64),
        KelvinGradientStop(0.95f, "#E3F0ED", 62),
        KelvinGradientStop(1f, "#E0F2F8", 60)
    )

    private fun kelvinGradientColor(hex: String, opacityPercent: Int): Int {
        val rgb = Color.parseColor(hex)
        // A percent is scaled to 0..255 and truncated: 82 gives 209 and 60 gives 153.
        val alpha = (opacityPercent * 255f / 100f).toInt().coerceIn(0, 255)
        return Color.argb(alpha, Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    }

    /**
     * Computes the same kelvin value as the seek listener, rounded for display.
     */
    private fun updateWhiteKelvinLabel(progress: Int) {
        val kelvin = (WHITE_KELVIN_MIN + progress * WHITE_KELVIN_STEP).roundToInt()
        binding.tvWhiteKelvin.text = getString(R.string.huancai_white_kelvin_value, kelvin)
    }

    /**
     * Removing the theme tints lets the custom drawables show their own colours.
     */
    private fun clearSeekBarThemeTint(seekBar: SeekBar) {
        seekBar.progressTintList = null
        seekBar.progressBackgroundTintList = null
        seekBar.secondaryProgressTintList = null
    }

    /**
     * All-device mode: groupData is a JSON string decoded with Gson. Any exception, including from
     * Color.parseColor on a malformed colour string, is logged and skips the remaining steps, such
     * as the temperature.
     */
    override fun queryAllDeviceSettingSuccess(datas: MeshGroupModel) {
        try {
            val gson = Gson()
            allDeviceData = gson.fromJson<MeshGroupModel.GroupData>(
                datas.groupData,
                MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
            allDeviceData?.let { gd ->
                brightProgress = gd.huancaiBrightness.toFloat()
                applyBrightProgress()
                // Group and all-device modes always show the white tab, unlike single-node mode,
                // which checks the bead sequence.
                applyWhiteTabVisibility(true)

                huancaiLightEffectIsDynamic = gd.huancaiLightEffectIsDynamic
                // Only effect types 0 and 1 select a preset tab; the dynamic case also loads speed
                // and direction into the widgets without sending them.
                when (gd.huancaiLightEffectIsDynamic) {
                    0 -> applyPresetSelectionFromDevice(true, gd.huancaiLightEffectId)
                    1 -> {
                        applyPresetSelectionFromDevice(false, gd.huancaiLightEffectId)
                        speed = gd.huancaiDynamicSpeed
                        direction = gd.huancaiDynamicDirectionIsForward
                        binding.seekSpeed.progress = speed
                        binding.tvSpeedPercent.text = speed.toString()
                        applyDirectionButtons()
                    }
                }

                val colorStr = gd.huancaiRGBColor
                CHLogUtils.saveAPPLog(TAG, "收到色盘颜色colorStr=$colorStr")
                // Types 4 and 5 are handled below: they switch to the colour and white tabs only
                // after the colour and temperature have been loaded.
                binding.colorPickerView.setColor(Color.parseColor(colorStr))
                currentColor = Color.parseColor(colorStr)
                if (huancaiLightEffectIsDynamic == 4) {
                    selectTab(TabMode.COLOR)
                    if (currentColor != 0) {
                        binding.colorPickerView.postDelayed({
                            binding.colorPickerView.setColor(currentColor)
                        }, 300)
                    }
                }

                // The stored temperature is in 50 K units. For example, 80 gives 4000 K and bar
                // progress (4000 - 2700) / 50 = 26; 40 gives 2000, clamped to 2700, progress 0;
                // 200 gives 10000, clamped to 6500, progress 76.
                var progress = gd.huancaiWhiteColorTemperature * 50f
                if (progress < 2700) {
                    progress = 2700f
                } else if (progress > 6500) {
                    progress = 6500f
                }
                currentTemperature = progress
                val rateProgress = ((progress - 2700) / 50).toInt()
                updateWhiteKelvinLabel(rateProgress)
                binding.seekWhiteKelvin.progress = rateProgress
                if (huancaiLightEffectIsDynamic == 5) {
                    selectTab(TabMode.WHITE)
                }
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
        }
    }

    /**
     * Group mode counterpart of queryAllDeviceSettingSuccess, with the same steps applied to
     * groupData.
     */
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        try {
            val gson = Gson()
            groupData = gson.fromJson<MeshGroupModel.GroupData>(
                data.groupData,
                MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            groupData?.let { gd ->
                brightProgress = gd.huancaiBrightness.toFloat()
                applyBrightProgress()
                applyWhiteTabVisibility(true)

                huancaiLightEffectIsDynamic = gd.huancaiLightEffectIsDynamic
                when (gd.huancaiLightEffectIsDynamic) {
                    0 -> applyPresetSelectionFromDevice(true, gd.huancaiLightEffectId)
                    1 -> {
                        applyPresetSelectionFromDevice(false, gd.huancaiLightEffectId)
                        speed = gd.huancaiDynamicSpeed
                        direction = gd.huancaiDynamicDirectionIsForward
                        binding.seekSpeed.progress = speed
                        binding.tvSpeedPercent.text = speed.toString()
                        applyDirectionButtons()
                    }
                }

                val colorStr = gd.huancaiRGBColor
                CHLogUtils.saveAPPLog(TAG, "收到色盘颜色colorStr=$colorStr")
                binding.colorPickerView.setColor(Color.parseColor(colorStr))
                currentColor = Color.parseColor(colorStr)
                if (huancaiLightEffectIsDynamic == 4) {
                    selectTab(TabMode.COLOR)
                    if (currentColor != 0) {
                        binding.colorPickerView.postDelayed({
                            binding.colorPickerView.setColor(currentColor)
                        }, 300)
                    }
                }

                var progress = gd.huancaiWhiteColorTemperature * 50f
                if (progress < 2700) {
                    progress = 2700f
                } else if (progress > 6500) {
                    progress = 6500f
                }
                currentTemperature = progress
                val rateProgress = ((progress - 2700) / 50).toInt()
                updateWhiteKelvinLabel(rateProgress)
                binding.seekWhiteKelvin.progress = rateProgress
                if (huancaiLightEffectIsDynamic == 5) {
                    selectTab(TabMode.WHITE)
                }
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
        }
    }

    /**
     * Query replies carry hue and saturation (in percent). They are turned into an HSV colour at
     * full value, for example h=120 and s=50 give hue 120, saturation 0.5, value 1. A non-query
     * reply only confirms a write with a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerRGBResult(result: EventBusSdkBean.ControllerRGBResult) {
        if (result.isQuery) {
            val scale = result.s / 100f
            val value = result.h
            val alphaColor = Color.HSVToColor(floatArrayOf(value.toFloat(), scale, 1f))
            val colorArray = MeshAppUtils.getColorRGB(alphaColor)
            val colorStr = "#${Arrays.intToHexString2(colorArray[0])}${
                Arrays.intToHexString2(
                    colorArray[1]
                )
            }${
                Arrays.intToHexString2(
                    colorArray[2]
                )
            }"
            CHLogUtils.saveAPPLog(TAG, "收到色盘颜色colorStr=$colorStr")
            binding.colorPickerView.setColor(Color.parseColor(colorStr))
            // The field keeps the HSV colour itself, while the picker is given the colour parsed
            // from the rebuilt hex string.
            currentColor = alphaColor
            if (huancaiLightEffectIsDynamic == 4) {
                selectTab(TabMode.COLOR)
                if (currentColor != 0) {
                    binding.colorPickerView.postDelayed({
                        binding.colorPickerView.setColor(currentColor)
                    }, 300)
                }
            }

            // Same 50 K unit and 2700..6500 clamping as the query callbacks.
            var temperature = result.colorTemperature * 50f
            if (temperature < 2700) {
                temperature = 2700f
            } else if (temperature > 6500) {
                temperature = 6500f
            }
            currentTemperature = temperature
            val progress = ((temperature - 2700) / 50).toInt()
            updateWhiteKelvinLabel(progress)
            binding.seekWhiteKelvin.progress = progress
            if (huancaiLightEffectIsDynamic == 5) {
                selectTab(TabMode.WHITE)
            }
        } else {
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    /**
     * Only confirmed switches change the UI; a failed switch leaves powerOn as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeLightSwitch(lightSwitch: EventBusSdkBean.SwitchStatus) {
        if (lightSwitch.isSuccess) {
            powerOn = lightSwitch.open
            applyPowerState()
        }
    }

    /**
     * Single-node state report. It first asks the presenter for white information, whose answer
     * can arrive later through controllerRGBResult. It then applies power, brightness, white-tab
     * support and the effect, and updates the power UI last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHuancaiLightInfo(data: EventBusSdkBean.HuancaiStripData) {
        presenter.getHuancaiWhiteInfo()
        powerOn = data.isSwitchOn()
        brightProgress = data.brightness.toFloat()
        applyBrightProgress()
        // If the white tab is currently open and the device does not support it, this falls back
        // to the static tab.
        applyWhiteTabVisibility(supportsWhiteTab(data.beadSequence))
        val effectType = data.effectType
        huancaiLightEffectIsDynamic = effectType
        when (effectType) {
            0 -> applyPresetSelectionFromDevice(true, data.effectId)
            1 -> {
                applyPresetSelectionFromDevice(false, data.effectId)
                speed = data.speed
                direction = data.direction
                binding.seekSpeed.progress = speed
                binding.tvSpeedPercent.text = speed.toString()
                applyDirectionButtons()
            }
        }
        applyPowerState()
    }

    /**
     * Copies the screen state into the decoded all-device data and saves it through
     * ModifyMeshManager. Temperature is stored back in 50 K units, for example 4000 K becomes 80.
     */
    override fun setDataAllDevice() {
        allDeviceData?.let { data ->
            try {
                val rgbArray = MeshAppUtils.getColorRGB(currentColor)
                data.huancaiRGBColor =
                    "#${Arrays.intToHexString2(rgbArray[0])}${Arrays.intToHexString2(rgbArray[1])}${Arrays.intToHexString2(rgbArray[2])}"
                data.huancaiWhiteColorTemperature = currentTemperature.toInt() / 50
                data.huancaiBrightness = brightProgress.toInt()
                data.huancaiLightEffectIsDynamic = huancaiLightEffectIsDynamic
                // The effect id is written only for types 0 and 1. For colour or white effects the
                // previous id in the data is kept.
                when (huancaiLightEffectIsDynamic) {
                    0 -> data.huancaiLightEffectId = selectedStaticPresetId
                    1 -> data.huancaiLightEffectId = selectedDynamicPresetId
                }
                data.huancaiDynamicSpeed = speed
                data.huancaiDynamicDirectionIsForward = direction
                data.huancaiMusicEnabled = 0
                // Music mode is always turned off in the saved data, and the whole model is
                // replaced by the new JSON before the save call.
                ModifyMeshManager.meshAllDeviceModel?.groupData = Gson().toJson(data)
                ModifyMeshManager.modifyMeshAllDeviceSetting()
                ToastMaker.showMessage(R.string.str_success)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "setDataAllDevice 错误：${e.message}")
            }
        }
    }

    /**
     * Group counterpart of setDataAllDevice. It does nothing until queryGroupSettingSuccess has
     * filled groupData.
     */
    override fun setDataGroup() {
        groupData?.let { data ->
            try {
                val rgbArray = MeshAppUtils.getColorRGB(currentColor)
                data.huancaiRGBColor =
                    "#${Arrays.intToHexString2(rgbArray[0])}${Arrays.intToHexString2(rgbArray[1])}${Arrays.intToHexString2(rgbArray[2])}"
                data.huancaiWhiteColorTemperature = currentTemperature.toInt() / 50
                data.huancaiBrightness = brightProgress.toInt()
                data.huancaiLightEffectIsDynamic = huancaiLightEffectIsDynamic
                when (huancaiLightEffectIsDynamic) {
                    0 -> data.huancaiLightEffectId = selectedStaticPresetId
                    1 -> data.huancaiLightEffectId = selectedDynamicPresetId
                }
                data.huancaiDynamicSpeed = speed
                data.huancaiDynamicDirectionIsForward = direction
                data.huancaiMusicEnabled = 0
                ModifyMeshManager.meshGroupModel?.groupData = Gson().toJson(data)
                ModifyMeshManager.modifyMeshGroupSetting()
                ToastMaker.showMessage(R.string.str_success)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "setDataGroup 错误：${e.message}")
            }
        }
    }

    /**
     * The device id is clamped to the list. With 12 presets, 20 becomes 11 and -3 becomes 0. An id
     * of 6 or more expands the list first, so the selection is visible when selectTab redraws it.
     */
    private fun applyPresetSelectionFromDevice(isStaticMode: Boolean, effectId: Int) {
        val size = if (isStaticMode) staticPresets.size else dynamicPresets.size
        // Empty lists leave the selection and tab unchanged.
        if (size == 0) return
        val safeId = effectId.coerceIn(0, size - 1)
        if (isStaticMode) {
            if (safeId >= COLLAPSED_COUNT) expandedStatic = true
            selectedStaticPresetId = safeId
            selectTab(TabMode.STATIC)
        } else {
            if (safeId >= COLLAPSED_COUNT) expandedDynamic = true
            selectedDynamicPresetId = safeId
            selectTab(TabMode.DYNAMIC)
        }
    }

    /**
     * Only the static and dynamic tabs send an effect; on the colour or white tab, direction and
     * speed changes stay local. The effect type is updated first, so a later setDataGroup or
     * setDataAllDevice saves the matching type and id.
     */
    private fun setHuancaiInfo() {
        if (currentTab == TabMode.STATIC) {
            huancaiLightEffectIsDynamic = 0
            presenter.setHuancaiInfo(0, direction, selectedStaticPresetId, speed, brightProgress.toInt())
        } else if (currentTab == TabMode.DYNAMIC) {
            huancaiLightEffectIsDynamic = 1
            presenter.setHuancaiInfo(1, direction, selectedDynamicPresetId, speed, brightProgress.toInt())
        }
    }

    /**
     * One colour stop of the white-temperature track: position from 0 to 1, a hex colour and an
     * opacity percent.
     */
    data class KelvinGradientStop(
        val position: Float,
        val hex: String,
        val opacity: Int
    )

    companion object {
        /**
         * Number of presets shown while a list is collapsed.
         */
        private const val COLLAPSED_COUNT = 6
        private const val WHITE_KELVIN_MIN = 2700f
        private const val WHITE_KELVIN_MAX = 6500f
        private const val WHITE_KELVIN_STEP = 50

        /**
         * The flags are global in ModifyMeshManager and must be set before the activity starts,
         * because initView and the presenter callbacks read them. Unlisted page sources leave the
         * previous flags in place.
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

                else -> Unit
            }
            context.startActivity(Intent(context, HuancaiControllerSettingActivity::class.java))
        }
    }
}
