/*
 * Lets the user edit one lighting scene for a mesh node with separate up and down light channels.
 * The user picks which channels emit, sets each channel's brightness and colour temperature, and,
 * depending on the scene codes, toggles a night-light flag or sees an auto-off timer. initView
 * copies the scene config from the launching intent into clamped activity fields, and every UI
 * refresh reads those fields rather than the config. When the preview switch is on, releasing a
 * seek bar or picking a source mode sends the fields to the device through the presenter. Saving
 * first makes the presenter's preview call with the save flag set, and only a successful result
 * with that flag leads updateSceneInfo to write the fields into the config and submit it, after
 * which updateSceneSuccess closes the screen.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneConfig
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityAiModeSettingBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.scene.ui.CloseLightSettingActivity
import com.quavoto.smartlight.set.bean.AiModeItem
import com.quavoto.smartlight.set.mvp.presenter.AiModeSettingPresenter
import com.quavoto.smartlight.set.mvp.view.AiModeSettingView
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import kotlin.math.roundToInt

class AiModeSettingActivity : BaseActivityWithPresenter<AiModeSettingPresenter, AiModeSettingView>(), AiModeSettingView {

    companion object {
        /**
         * Intent extra keys read back in initView: the item is stored as Serializable and the node
         * as Parcelable.
         */
        private const val ITEM_RESULT = "ITEM_RESULT"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"

        /**
         * Kelvin upper bound shared by both channels; the lower bound differs per channel (2700
         * down, 1800 up), and bindChannelSeekBars and snapColorTemperature pick it by channelTab.
         */
        const val META2_MAX_COLOR_VALUE = 6500f

        /**
         * Percentage bounds applied when brightness strings are read from the scene config.
         */
        const val META2_MAX_BRIGHT_VALUE = 100f
        const val META2_MIN_BRIGHT_VALUE = 1f
        const val META2_MIN_COLOR_VALUE_DOWN = 2700f
        const val META2_MIN_COLOR_VALUE_UP = 1800f

        /**
         * Starts the activity directly and returns nothing. initView casts the item without a null
         * check, so item must be present.
         */
        fun getCallIntent(context: Context, item: AiModeItem, node: ProvisionedMeshNode) {
            context.startActivity(Intent(context, AiModeSettingActivity::class.java).apply {
                putExtra(ITEM_RESULT, item)
                putExtra(EXTRA_DEVICE, node)
            })
        }
    }

    /**
     * LightSourceMode is which channels emit; ChannelTab is which channel's values the seek bars
     * show and edit. In single-channel modes the tab is forced to the emitting channel.
     */
    enum class LightSourceMode { BOTH, DOWN_ONLY, UP_ONLY }
    enum class ChannelTab { DOWN, UP }

    override val layoutId: Int = R.layout.activity_ai_mode_setting

    override val createPresenter: () -> AiModeSettingPresenter = { AiModeSettingPresenter(this) }

    /**
     * Inflated on first access; onCreate sets its root as the content view.
     */
    private val binding by lazy { ActivityAiModeSettingBinding.inflate(layoutInflater) }
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Starts false on every launch, so nothing is sent to the device until the user turns the
     * preview switch on.
     */
    private var isPreview: Boolean = false
    private lateinit var sceneCodes: List<String>
    private var sceneConfig: SceneConfig? = null
    private var deviceInfoBean: ProvisionedMeshNode? = null

    private var closeTime: Int = 15
    private var sceneId: Int = -1
    private var lightSourceMode: LightSourceMode = LightSourceMode.BOTH
    private var channelTab: ChannelTab = ChannelTab.DOWN
    /**
     * These defaults only matter when the item has no sceneConfig, because initView overwrites all
     * four otherwise.
     */
    private var upTemperature = 1800f
    private var upBright = 82f
    private var downTemperature = 2700f
    private var downBright = 82f
    /**
     * The switch shows on only for 1; 0 and null both show off.
     */
    private var nightLightEnable: Int? = 1

    /**
     * Built once on the first reset tap.
     */
    private val resetDialog by lazy {
        HintDialog(this).apply {
            setTitle(getString(R.string.str_reset))
            setContent(resources.getString(R.string.str_reset_line_lamp_mode))
            setCancel(getString(R.string.cancel))
            setCancelColor(resources.getColor(R.color.color_0000ff))
            setConfirmColor(resources.getColor(R.color.color_ff0000))
            setSure(resources.getString(R.string.confirm))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.apply {
            val item = intent.getSerializableExtra(ITEM_RESULT) as AiModeItem
            this@AiModeSettingActivity.deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            titleBar.setTitle(getString(item.titleRes))

            sceneId = item.id
            sceneConfig = item.sceneConfig
            // Each string is parsed and clamped, and a missing or unparsable value falls back to
            // the minimum, not to the field defaults. For example, downBrightness "150" gives 100,
            // "abc" gives 1, and upTemperature "1500" gives 1800.
            sceneConfig?.apply {
                // 设置默认界面值
                downBright = downBrightness?.toFloatOrNull()?.coerceIn(META2_MIN_BRIGHT_VALUE, META2_MAX_BRIGHT_VALUE)
                    ?: META2_MIN_BRIGHT_VALUE
                upBright = upBrightness?.toFloatOrNull()?.coerceIn(META2_MIN_BRIGHT_VALUE, META2_MAX_BRIGHT_VALUE)
                    ?: META2_MIN_BRIGHT_VALUE

                this@AiModeSettingActivity.downTemperature = downTemperature?.toFloatOrNull()?.coerceIn(META2_MIN_COLOR_VALUE_DOWN, META2_MAX_COLOR_VALUE)
                    ?: META2_MIN_COLOR_VALUE_DOWN
                this@AiModeSettingActivity.upTemperature = upTemperature?.toFloatOrNull()?.coerceIn(META2_MIN_COLOR_VALUE_UP, META2_MAX_COLOR_VALUE)
                    ?: META2_MIN_COLOR_VALUE_UP

                // Codes 0, 1 and 2 map as in modifyPreview and updateSceneInfo. Any other value
                // leaves mode and tab as they were, which is BOTH and DOWN by default.
                when(emissionMode){
                    0 -> {
                        this@AiModeSettingActivity.lightSourceMode = LightSourceMode.BOTH
                        channelTab = ChannelTab.DOWN
                    }
                    1 -> {
                        this@AiModeSettingActivity.lightSourceMode = LightSourceMode.UP_ONLY
                        channelTab = ChannelTab.UP
                    }
                    2 -> {
                        this@AiModeSettingActivity.lightSourceMode = LightSourceMode.DOWN_ONLY
                        channelTab = ChannelTab.DOWN
                    }
                }

                // Copied as is and may be null, which the switch shows as off.
                this@AiModeSettingActivity.nightLightEnable = nightLightEnable
            }
            sceneCodes = item.sceneCodes
            // rk_rest_state shows the night-light row. Otherwise rk_conserve shows the close-light
            // row and draws the preview switch, and with neither code both rows are hidden. The
            // first branch leaves the close-light row as the layout defines it.
            if (sceneCodes.contains("rk_rest_state")){
                binding.llDarkLight.isVisible = true
                refreshNightLightSwitch()
            }else{
                if (sceneCodes.contains("rk_conserve")){
                    binding.llCloseLightSetting.isVisible = true
                    refreshPreviewSwitch()
                }else{
                    binding.llDarkLight.isVisible = false
                    binding.llCloseLightSetting.isVisible = false
                }
            }

            // Runs only after every field above is set, since it reads them all.
            updateUI()
        }
    }

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.apply {
            // Cancels any preview without saving before closing; onMyBackPressed and onBackPressed
            // do the same.
            titleBar.setBackImageClickListener {
                cancelPreviews(false)
                finish()
            }
            // BOTH keeps the current channelTab, so the tab shown stays whatever was last
            // selected.
            tvSourceBoth.setOnClickListener {
                lightSourceMode = LightSourceMode.BOTH
                refreshLightSourceUi()
                modifyPreview()
            }
            // Single modes force the tab to the emitting channel so seek-bar edits land on that
            // channel.
            tvSourceDownOnly.setOnClickListener {
                lightSourceMode = LightSourceMode.DOWN_ONLY
                channelTab = ChannelTab.DOWN
                refreshLightSourceUi()
                modifyPreview()
            }
            tvSourceUpOnly.setOnClickListener {
                lightSourceMode = LightSourceMode.UP_ONLY
                channelTab = ChannelTab.UP
                refreshLightSourceUi()
                modifyPreview()
            }
            // Switching tabs only rebinds the seek bars to the other channel's range and values.
            // No preview is sent because no value changed.
            tvChannelDown.setOnClickListener {
                if (channelTab == ChannelTab.DOWN) return@setOnClickListener
                channelTab = ChannelTab.DOWN
                refreshLightSourceUi()
            }
            tvChannelUp.setOnClickListener {
                if (channelTab == ChannelTab.UP) return@setOnClickListener
                channelTab = ChannelTab.UP
                refreshLightSourceUi()
            }
            ivDarkLightSwitch.setOnClickListener {
                // Null or 0 becomes 1 and 1 becomes 0. The change stays local until
                // updateSceneInfo copies it on save.
                nightLightEnable = if (nightLightEnable != 1) 1 else 0
                refreshNightLightSwitch()
            }
            ivPreviewSwitch.setOnClickListener {
                // Turning preview on sends the current values at once; turning it off cancels
                // without saving.
                isPreview = !isPreview
                refreshPreviewSwitch()
                if (isPreview)
                    modifyPreview()
                else
                    cancelPreviews(false)
            }
            // Opens the close-light screen only when a config exists; onActivityResult takes back
            // the edited config.
            llCloseLightSetting.setOnClickListener {
                sceneConfig?.let {
                    CloseLightSettingActivity.getIntentCall(mContext, it, true)
                }
            }
            // Save path: the loading indicator stays up through cancelPreviews(true),
            // modifyPreviewRKDeviceSuccess and updateSceneInfo until a success or fail callback
            // dismisses it.
            titleBar.setRightTextClickListener {
                showLoading()
                cancelPreviews(true)
            }
            tvReset.setOnClickListener {
                // The listener is set again on every tap, so the dialog always runs the current
                // resetConfig.
                resetDialog.setConfirmListener {
                    resetConfig()
                }
                resetDialog.show()
            }

            setupSeekBars()

            onMyBackPressed(true) {
                cancelPreviews(false)
                finish()
            }
        }
    }

    /**
     * Called after a presenter preview call. Success with save goes on to updateSceneInfo with
     * loading still shown, and failure with save dismisses loading. Without save nothing happens,
     * so plain previews and cancels give no visible feedback.
     */
    override fun modifyPreviewRKDeviceSuccess(isOk: Boolean, save: Boolean) {
        if (isOk && save)
            updateSceneInfo()
        else if (save)
            dismissLoading()
    }

    override fun modifyPreviewRKDeviceFail() {
        dismissLoading()
    }

    /**
     * Final step of the save path: shows a toast, then closes the screen.
     */
    override fun updateSceneSuccess() {
        dismissLoading()
        ToastMaker.showMessage(R.string.str_success)
        finish()
    }

    override fun updateSceneFail() {
        dismissLoading()
    }

    override fun onDestroy() {
        // Drops anything still posted to the main-thread handler before the activity is torn down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Passes null for the four values and 2 where modifyPreview passes 1. isSave is the flag that,
     * on success, makes modifyPreviewRKDeviceSuccess go on to save.
     */
    private fun cancelPreviews(isSave: Boolean) {
        presenter.appModifyPreviewRKDevice(
            deviceInfoBean, null, null, null, null,
            2, isUpdateScene = isSave
        )
    }

    private fun setupSeekBars() {
        binding.apply {
            // Indicator labels show whole numbers without decimals.
            brightSeekBar.setIndicatorTextDecimalFormat("0")
            colorTempSeekBar.setIndicatorTextDecimalFormat("0")

            brightSeekBar.setOnRangeChangedListener(object: OnRangeChangedListener{
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Ignores programmatic changes such as setProgress in bindChannelSeekBars, so
                    // rebinding never overwrites a channel's stored value.
                    if (!isFromUser) return
                    // For example, 57.6 becomes 58. The value is written to the tab's channel,
                    // which in single modes is the emitting one.
                    val percent = leftValue.roundToInt().coerceIn(0, 100).toFloat()
                    when (channelTab) {
                        ChannelTab.DOWN -> downBright = percent
                        ChannelTab.UP -> upBright = percent
                    }
                    tvBrightValue.text = getString(R.string.huancai_percent_value, percent.roundToInt())
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                // Previews only on release, not on every drag step; modifyPreview does nothing
                // unless the preview switch is on.
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    modifyPreview()
                }
            })
            colorTempSeekBar.setOnRangeChangedListener(object: OnRangeChangedListener{
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    if (!isFromUser) return
                    // While dragging, the stored value and label follow the snapped temperature:
                    // 3249 gives 3200 and 3250 gives 3300.
                    val temp = snapColorTemperature(leftValue)
                    when (channelTab) {
                        ChannelTab.DOWN -> downTemperature = temp
                        ChannelTab.UP -> upTemperature = temp
                    }
                    // The formatted text has its upper-case K replaced with lower-case k.
                    tvColorTempValue.text = getString(R.string.huancai_white_kelvin_value, temp.roundToInt())
                        .replace("K", "k")
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    // Snaps again and moves the thumb onto the stored multiple of 100 before the
                    // preview is sent.
                    val temp = snapColorTemperature(
                        if (channelTab == ChannelTab.DOWN) downTemperature else upTemperature
                    )
                    if (channelTab == ChannelTab.DOWN)
                        downTemperature = temp
                    else
                        upTemperature = temp
                    colorTempSeekBar.setProgress(temp)
                    tvColorTempValue.text = getString(R.string.huancai_white_kelvin_value, temp.roundToInt())
                        .replace("K", "k")
                    modifyPreview()
                }
            })

        }
    }

    /**
     * refreshLightSourceUi already refreshes the tabs and seek bars, so those run twice here
     * before the close time is shown.
     */
    private fun updateUI() {
        refreshLightSourceUi()
        refreshChannelTabUi()
        bindChannelSeekBars()
        showKeepCloseTime()
    }

    private fun refreshLightSourceUi() {
        binding.apply {
            setSourceItemSelected(tvSourceBoth, lightSourceMode == LightSourceMode.BOTH, R.drawable.ic_up_down_light_selected, R.drawable.ic_up_down_light_normal)
            setSourceItemSelected(tvSourceDownOnly, lightSourceMode == LightSourceMode.DOWN_ONLY, R.drawable.ic_down_light_selected, R.drawable.ic_down_light_normal)
            setSourceItemSelected(tvSourceUpOnly, lightSourceMode == LightSourceMode.UP_ONLY, R.drawable.ic_up_light_selected, R.drawable.ic_up_light_normal)
            // Tabs are shown only in BOTH, because single modes fix the tab.
            layoutChannelTabs.isVisible = lightSourceMode == LightSourceMode.BOTH
            refreshChannelTabUi()
            bindChannelSeekBars()
        }
    }

    private fun setSourceItemSelected(tv: TextView, selected: Boolean, selectedIcon: Int, normalIcon: Int) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, if (selected) selectedIcon else normalIcon, 0, 0)
        tv.setTextColor(ContextCompat.getColor(this, if (selected) R.color.color_text_one_ex else R.color.color_999999))
    }

    private fun refreshChannelTabUi() {
        val selectDown = channelTab == ChannelTab.DOWN
        binding.apply {
            styleChannelTab(tvChannelDown, selectDown)
            styleChannelTab(tvChannelUp, !selectDown)
        }
    }

    private fun styleChannelTab(tv: TextView, selected: Boolean) {
        tv.setBackgroundResource(if (selected) R.drawable.bg_r20_theme else R.drawable.bg_r20_f7f7f7)
        tv.setTextColor(ContextCompat.getColor(this, if (selected) R.color.color_white else R.color.color_text_one_ex))
    }

    /**
     * Step count is the range divided by 100: 3800/100 = 38 for the down channel and 4700/100 = 47
     * for the up channel, so each step is 100 K. The range is set before setProgress so progress
     * is placed within the current channel's bounds.
     */
    private fun bindChannelSeekBars() {
        binding.apply {
            val brightness: Float
            val temperature: Float
            if (channelTab == ChannelTab.DOWN) {
                colorTempSeekBar.setSteps(38)
                colorTempSeekBar.setRange(META2_MIN_COLOR_VALUE_DOWN, META2_MAX_COLOR_VALUE)
            }else{
                colorTempSeekBar.setSteps(47)
                colorTempSeekBar.setRange(META2_MIN_COLOR_VALUE_UP, META2_MAX_COLOR_VALUE)
            }
            // The value comes from the mode, and in BOTH from the tab. In single modes the tab
            // already matches the mode, so both choices agree.
            when (lightSourceMode) {
                LightSourceMode.DOWN_ONLY -> {
                    brightness = downBright
                    temperature = downTemperature
                }

                LightSourceMode.UP_ONLY -> {
                    brightness = upBright
                    temperature = upTemperature
                }

                LightSourceMode.BOTH -> {
                    if (channelTab == ChannelTab.DOWN) {
                        brightness = downBright
                        temperature = downTemperature
                    } else {
                        brightness = upBright
                        temperature = upTemperature
                    }
                }
            }
            brightSeekBar.setProgress(brightness)

            // A stored value off the 100 K grid is displayed snapped; the field itself changes
            // only when the user drags.
            val snappedTemperature = snapColorTemperature(temperature)
            colorTempSeekBar.setProgress(snappedTemperature)
            tvBrightValue.text = getString(R.string.huancai_percent_value, brightness.roundToInt())
            tvColorTempValue.text = getString(
                R.string.huancai_white_kelvin_value,
                snappedTemperature.roundToInt()
            ).replace("K", "k")
        }
    }

    /**
     * 显示定时关灯时长
     */
    private fun showKeepCloseTime() {
        binding.apply {
            // With no config the label is left untouched. closeButton 1 shows the timer in
            // minutes, defaulting to 15. For example, 135 shows 2 hours 15 minutes, 60 shows 1
            // hour 0 minutes, and 45 shows 45 minutes.
            sceneConfig?.let {
                val closeTime = it.closeTime ?: 15
                val closeButton = it.closeButton ?: 0
                if (closeButton != 1){
                    tvCloseLightTime.text = getString(R.string.close)
                }else{
                    if (closeTime >= 60){
                        tvCloseLightTime.text = "${closeTime / 60}${getString(R.string.time_hour)}${closeTime % 60}${getString(R.string.time_minute)}"
                    }else{
                        tvCloseLightTime.text = "${closeTime % 60}${getString(R.string.time_minute)}"
                    }
                }
            }

        }
    }

    private fun refreshNightLightSwitch() {
        binding.ivDarkLightSwitch.setImageResource(
            if (nightLightEnable == 1) R.drawable.ic_switch_on_img else R.drawable.ic_switch_off_img
        )
    }

    private fun refreshPreviewSwitch() {
        binding.ivPreviewSwitch.setImageResource(
            if (isPreview) R.drawable.ic_switch_on_img else R.drawable.ic_switch_off_img
        )
    }

    /**
     * The first matching branch in this order wins. List.contains compares whole strings, so
     * "rk_rest" does not match "rk_rest_state". With no match the values stay as they are but are
     * still written back below.
     */
    private fun resetConfig() {
        when{
            sceneCodes.contains("rk_rest") -> {
                lightSourceMode = LightSourceMode.BOTH
                upBright = 80F
                downBright = 80F
                upTemperature = 2200F
                downTemperature = 3000F
            }

            sceneCodes.contains("rk_computer") || sceneCodes.contains("rk_book") -> {
                lightSourceMode = LightSourceMode.DOWN_ONLY
                upBright = 1F
                downBright = 100F
                upTemperature = 1800F
                downTemperature = 4000F
            }
            sceneCodes.contains("rk_visitor") -> {
                lightSourceMode = LightSourceMode.BOTH
                upBright = 100F
                downBright = 100F
                upTemperature = 2900F
                downTemperature = 3500F
            }
            sceneCodes.contains("rk_rest_state") -> {
                lightSourceMode = LightSourceMode.UP_ONLY
                upBright = 10F
                downBright = 1F
                upTemperature = 1800F
                downTemperature = 2700F
                nightLightEnable = 1
                sceneConfig?.nightLightEnable = 1
            }
            sceneCodes.contains("rk_conserve") -> {
                lightSourceMode = LightSourceMode.DOWN_ONLY
                upBright = 1F
                downBright = 15F
                upTemperature = 1800F
                downTemperature = 3000F
                sceneConfig?.closeTime = 15
                sceneConfig?.closeButton = 1
            }
        }
        // BOTH keeps the current tab.
        if (lightSourceMode != LightSourceMode.BOTH)
            channelTab = if (lightSourceMode == LightSourceMode.UP_ONLY) ChannelTab.UP else ChannelTab.DOWN
        // Writes Float.toString results such as "80.0", which updateSceneInfo rewrites as "80" on
        // save. emissionMode is not set here, and nothing is sent to the device; the reset reaches
        // it only on the next preview or save.
        sceneConfig?.apply {
            this.upBrightness = upBright.toString()
            this.downBrightness = downBright.toString()

            this.upTemperature = this@AiModeSettingActivity.upTemperature.toString()
            this.downTemperature = this@AiModeSettingActivity.downTemperature.toString()
        }

        updateUI()
    }

    /** 预览：将当前参数下发给设备。 */
    private fun modifyPreview() {
        // Does nothing when preview is off. toInt truncates, so 82.7 would send 82, though
        // seek-bar edits are already whole numbers.
        if (isPreview){
            presenter.appModifyPreviewRKDevice(
                deviceInfoBean,
                upBright.toInt(),
                downBright.toInt(),
                upTemperature.toInt(),
                downTemperature.toInt(),
                1,
                when (lightSourceMode) {
                    LightSourceMode.BOTH -> 0
                    LightSourceMode.UP_ONLY -> 1
                    LightSourceMode.DOWN_ONLY -> 2
                },
                false
            )
        }
    }

    /** 同步到场景参数对象并提交保存。 */
    private fun updateSceneInfo() {
        // Copies the fields as integer strings and maps the mode to the same 0/1/2 codes used in
        // initView and modifyPreview.
        sceneConfig?.apply {
            this.upBrightness = upBright.toInt().toString()
            this.downBrightness = downBright.toInt().toString()

            this.upTemperature = this@AiModeSettingActivity.upTemperature.toInt().toString()
            this.downTemperature = this@AiModeSettingActivity.downTemperature.toInt().toString()

            // 夜灯
            this.nightLightEnable = this@AiModeSettingActivity.nightLightEnable!!
            this.emissionMode = when (lightSourceMode) {
                LightSourceMode.BOTH -> 0       // 双通道
                LightSourceMode.UP_ONLY -> 1    // 单上
                LightSourceMode.DOWN_ONLY -> 2  // 单下
            }
        }
        // The presenter's result arrives at updateSceneSuccess or updateSceneFail.
        presenter.appModifySceneInformation(sceneId, sceneConfig!!)
    }

    /**
     * Rounds to the nearest 100 with halves going up, then clamps to the range of the current tab
     * rather than the mode. For example, 1750 on the DOWN tab rounds to 1800 and is clamped to
     * 2700.
     */
    private fun snapColorTemperature(temperature: Float): Float {
        val rounded = ((temperature / 100f).roundToInt() * 100).toFloat()
        return if (channelTab == ChannelTab.DOWN) {
            rounded.coerceIn(META2_MIN_COLOR_VALUE_DOWN, META2_MAX_COLOR_VALUE)
        }else{
            rounded.coerceIn(META2_MIN_COLOR_VALUE_UP, META2_MAX_COLOR_VALUE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            CloseLightSettingActivity.REQUEST_CODE_CLOSE_Light ->{
                // Keeps the current config when the result carries no SceneConfig under
                // "scene_config", then shows the timer again.
                sceneConfig = data?.getSerializableExtra("scene_config") as? SceneConfig ?: sceneConfig
                showKeepCloseTime()
            }

        }
    }

    /**
     * System back cancels any preview without saving before normal handling.
     */
    override fun onBackPressed() {
        cancelPreviews(false)
        super.onBackPressed()
    }
}
