/*
 * Shows and edits the settings of one light that arrives as a mesh node in the intent. It polls
 * the device state through the presenter on a repeating main-thread timer and sends user changes
 * back through the presenter. Each poll result overwrites the local fields (power, online,
 * emission mode, per-channel brightness and colour temperature, AI switch, firmware versions), and
 * the refresh methods then redraw the views from those fields. A modify call sets isModifying and
 * stops polling, so a poll result cannot overwrite the pending edit. The success or failure
 * callback clears that flag 1.5 s later and restarts polling if the screen is at least started.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityLineLampSettingBinding
import com.quavoto.smartlight.device.ui.RKDeviceDetailActivity
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.mattress.ui.SoftwareUpdateActivity
import com.quavoto.smartlight.set.mvp.presenter.LineLampSettingPresenter
import com.quavoto.smartlight.set.mvp.view.LineLampSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import kotlin.math.roundToInt

/**
 * 欢彩灯详情页
 */
class LineLampSettingActivity :
    BaseActivityWithPresenter<LineLampSettingPresenter, LineLampSettingView>(), LineLampSettingView {

    /**
     * Holds the intent key, the polling interval and the slider bounds; the bounds both clamp
     * values read from the device and set the seek bar ranges.
     */
    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        /**
         * Delay between polls while the screen runs; it is also the first delay when polling
         * restarts after a modify finishes.
         */
        const val QUERY_RK_INTERVAL_MS = 3000L

        /**
         * 亮度范围 1~100
         */
        const val META2_MIN_BRIGHT_VALUE = 1f
        const val META2_MAX_BRIGHT_VALUE = 100f

        /**
         * 下射和上射色温的最小值
         */
        const val META2_MIN_COLOR_VALUE_DOWN = 2700f
        /**
         * The up channel allows a wider range than the down channel; snapColorTemperature and
         * refreshLightSourceUi pick the lower bound by channelTab.
         */
        const val META2_MIN_COLOR_VALUE_UP = 1800f

        /**
         * 色温最大值
         */
        const val META2_MAX_COLOR_VALUE = 6500f
        /**
         * Puts the node in as a parcelable extra under EXTRA_DEVICE, the key initView reads back,
         * and starts the activity directly instead of returning the intent.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode) {
            with(Intent(context, LineLampSettingActivity::class.java)) {
                putExtra(EXTRA_DEVICE, device)
                context.startActivity(this)
            }
        }

    }

    /**
     * onResume replaces this with the node of the same uuid (case-insensitive) from the current
     * mesh network, so the title and requests use the latest copy.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null

    /**
     * Set only by a poll result; until then, tapping the AI card does nothing.
     */
    private var roomCode: String? = null

    /**
     * 固件版本号相关
     */
    private var firmwareDesc: String = ""

    /**
     * Both keys are set together by queryDeviceInfo, and only when both are non-empty; while
     * either is empty, versionCompare shows no update prompt.
     */
    private var productKey: String = ""
    private var deviceKey: String = ""

    /**
     * 是否已经弹窗:只弹一次
     */
    private var onlyShowOnce = true

    /**
     * softWareUpdate
     */
    private val updateDialog by lazy {
        // Built the first time versionCompare needs it; the content and confirm listener are set
        // again on every call, so they follow the latest poll.
        HintDialog(this@LineLampSettingActivity).apply {
            getContentTxt()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setTitle(resources.getString(R.string.soft_update))

        }
    }

    /**
     * Bound to the main looper, so the poll runnable and the delayed dismiss run on the UI thread
     * and can touch views.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The loading view is shown only on the first poll run of this instance; later polls run
     * silently.
     */
    private var needShowLoading = true

    private val binding by lazy { ActivityLineLampSettingBinding.inflate(layoutInflater) }
    /**
     * True from modifyRKDeviceParams until 1.5 s after its result arrives; while true, polling is
     * not scheduled, the runnable returns early and poll results are ignored.
     */
    private var isModifying = false

    /**
     * Starting online and powered means controls are usable before the first poll returns.
     */
    private var offline = false
    private var powerOn = true
    private var aiModeOn = true
    private var softwareVersion = ""
    private var maxSoftwareVersion = ""

    /**
     * lightSourceMode says which side emits, and channelTab says which side the sliders edit;
     * DOWN_ONLY forces the DOWN tab and UP_ONLY forces the UP tab.
     */
    private var lightSourceMode = LightSourceMode.BOTH
    private var channelTab = ChannelTab.DOWN

    private var upTemperature: Float = META2_MIN_COLOR_VALUE_UP
    /**
     * Default brightness is 1 + 81 = 82 on both channels until a poll supplies real values.
     */
    private var upBright = META2_MIN_BRIGHT_VALUE + 81
    private var downTemperature: Float = META2_MIN_COLOR_VALUE_DOWN
    private var downBright = META2_MIN_BRIGHT_VALUE + 81
    /**
     * Seconds since the epoch at which the last power-off was sent; onPowerClick compares against
     * it.
     */
    private var optionTime = 0L

    override val createPresenter: () -> LineLampSettingPresenter = { LineLampSettingPresenter(this) }

    override val mContext: Context get() = this

    override val layoutId: Int
        get() = R.layout.activity_line_lamp_setting

    /**
     * Only fetches the device keys here; the poll loop is started by onResume.
     */
    override fun initView() {
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        // 初始化上/下射色温，用于滑动条
        upTemperature = META2_MIN_COLOR_VALUE_UP
        downTemperature = META2_MIN_COLOR_VALUE_DOWN
        // Without the extra, no device query is made and productKey and deviceKey stay empty.
        deviceInfoBean?.let { presenter.appQueryDevice(this, it) }
    }


    /**
     * Wires every control to its handler; the handlers check canOperateControls themselves.
     */
    override fun initData() {
        with(binding) {
            titleBar.setBackImageClickListener {
                finish()
            }
            // 获取详情
            titleBar.setRightImageClickListener { openDeviceDetail() }

            // 射向设置
            tvSourceBoth.setOnClickListener { onBothSourceClick() }
            tvSourceDownOnly.setOnClickListener { onDownOnlyClick() }
            tvSourceUpOnly.setOnClickListener { onUpOnlyClick() }

            // 通道选择
            tvChannelDown.setOnClickListener { onDownChannelClick() }
            tvChannelUp.setOnClickListener { onUpChannelClick() }

            // ai、电源
            ivAiSwitch.setOnClickListener { onAiSwitchClick() }
            layoutAiCard.setOnClickListener { onAiCardClick() }
            ivPowerInnerIcon.setOnClickListener { onPowerClick() }
            // 滑动条
            setupSeekBars()
        }
    }


    /**
     * Clears any pending run first so only one poll loop exists. isFirst=true waits the full 3000
     * ms (used after a modify); false waits 300 ms (used from onResume).
     */
    private fun startQueryRKDevice(isFirst: Boolean) {
        if (isModifying) return
        handler.removeCallbacks(queryRKRunnable)
        if (isFirst) {
            handler.postDelayed(queryRKRunnable, QUERY_RK_INTERVAL_MS)
        } else {
            handler.postDelayed(queryRKRunnable, 300)
        }

    }

    /**
     * Only removes the queued run; a request already in flight still returns.
     */
    private fun stopQueryRKDevice() {
        handler.removeCallbacks(queryRKRunnable)
    }

    /**
     * Reschedules itself every 3000 ms whether or not the request succeeds, until removed. When
     * isModifying is set it returns without rescheduling, so the loop ends and dismissLoadingDelay
     * starts a new one.
     */
    private val queryRKRunnable = object : Runnable {
        override fun run() {
            if (isModifying) return
            if (needShowLoading) {
                showLoading()
                needShowLoading = false
            }
            presenter.appQueryRKDevice(this@LineLampSettingActivity, deviceInfoBean)
            handler.postDelayed(this, QUERY_RK_INTERVAL_MS)
        }
    }

    /**
     * Keeps the current channelTab, because in BOTH mode the user can switch between either tab.
     */
    private fun onBothSourceClick() {
        if (!canOperateControls()) return
        if (lightSourceMode == LightSourceMode.BOTH) return
        lightSourceMode = LightSourceMode.BOTH
        refreshLightSourceUi()
        modifyRKDeviceParams()
    }

    /**
     * Forcing the DOWN tab makes the sliders show and edit the channel that will actually emit.
     */
    private fun onDownOnlyClick() {
        if (!canOperateControls()) return
        if (lightSourceMode == LightSourceMode.DOWN_ONLY) return
        lightSourceMode = LightSourceMode.DOWN_ONLY
        channelTab = ChannelTab.DOWN
        refreshLightSourceUi()
        modifyRKDeviceParams()
    }

    private fun onUpOnlyClick() {
        if (!canOperateControls()) return
        if (lightSourceMode == LightSourceMode.UP_ONLY) return
        lightSourceMode = LightSourceMode.UP_ONLY
        channelTab = ChannelTab.UP
        refreshLightSourceUi()
        modifyRKDeviceParams()
    }

    /**
     * Only changes which channel's values the sliders show and edit; no request is sent.
     */
    private fun onDownChannelClick() {
        if (!canOperateControls()) return
        if (channelTab == ChannelTab.DOWN) return
        channelTab = ChannelTab.DOWN
        refreshLightSourceUi()
    }

    private fun onUpChannelClick() {
        if (!canOperateControls()) return
        if (channelTab == ChannelTab.UP) return
        channelTab = ChannelTab.UP
        refreshLightSourceUi()
    }

    /**
     * Checks only offline, not power, so AI can be toggled while the light is off.
     */
    private fun onAiSwitchClick() {
        if (offline) {
            ToastMaker.showMessage(R.string.device_offline)
            return
        }

        // Sends the inverse of aiModeOn with power left at -1; the switch image changes only when
        // modifyRKDeviceSuccess receives the intellect value back.
        modifyRKDeviceParams(ai = if (!aiModeOn) 1 else 0)
    }

    /**
     * 打开 AI 模式列表
     */
    private fun onAiCardClick() {
        // Both the node and the room code are required; if either is missing the tap does nothing.
        val node = deviceInfoBean ?: return
        val code = roomCode ?: return
        AiModeListActivity.getCallIntent(mContext, node, code, offline)
    }

    /**
     * When on, sends 0 and stamps the time. When off, sends 1 only if more than 3 s have passed.
     * Example: off at 100 s, tap at 103 s gives 3, not > 3, so the dialog shows; a tap at 104 s
     * sends.
     */
    private fun onPowerClick() {
        if (offline) return
        if (powerOn) {
            //记录当前点击开关时间
            optionTime = System.currentTimeMillis() / 1000
            modifyRKDeviceParams(if (!powerOn) 1 else 0)
        } else {
            // 关灯后3秒内不允许再次开灯
            if ((System.currentTimeMillis() / 1000) - optionTime > 3) {
                modifyRKDeviceParams(if (!powerOn) 1 else 0)
            } else {
                openDialog.show()
            }
        }
    }



    /**
     * 版本比较
     */
    private fun versionCompare() {
        // Compares the dot-separated parts numerically, one by one; missing parts count as 0 and
        // only the leading digits of each part count.
        if (MeshAppUtils.compareVersion(softwareVersion, maxSoftwareVersion) < 0) {
            // Logs the keys before the offline and key checks, so the log is written even when no
            // dialog follows.
            CHLogUtils.saveAPPLog(
                TAG,
                "设备productkey${productKey}   devicekey${deviceKey}"
            )

            // A newer version is not offered while offline or while the keys are not yet known.
            if (!offline && productKey.isNotEmpty() && deviceKey.isNotEmpty()) {
                // 版本描述
                updateDialog.setContent("V$maxSoftwareVersion\n$firmwareDesc")
                updateDialog.setSure(getString(R.string.str_update))
                updateDialog.setConfirmListener {
                    SoftwareUpdateActivity.getIntentCall(
                        this@LineLampSettingActivity,
                        productKey,
                        deviceKey,
                        maxSoftwareVersion
                    )
                }
                // 避免弹窗有多个
                if (!updateDialog.isShowing && onlyShowOnce) {
                    // Shown at most once per activity instance; later polls still refresh its
                    // content and listener.
                    updateDialog.show()
                    onlyShowOnce = false
                }
            }
        }
    }


    /**
     * 打开设备详情
     */
    private fun openDeviceDetail() {
        // Nothing opens if the intent carried no node.
        deviceInfoBean?.let {
            RKDeviceDetailActivity.getCallIntent(
                mContext, it
            )
        }
    }

    /**
     * Both keys must be present; the MQTT connection is opened only when the client is not already
     * connected, so repeated queries do not reconnect.
     */
    override fun queryDeviceInfo(result: AppManagementDevice.AppQueryDeviceResult) {
        if (result.deviceKey.isNullOrEmpty() || result.productKey.isNullOrEmpty()) {
            return
        }
        productKey = result.productKey
        deviceKey = result.deviceKey
        // mqtt已连接则忽略
        if (mqttClient?.isConnected == true) return
        connectMQTT(productKey, deviceKey)
    }



    /**
     * Local values are not rolled back; once the flag clears and polling resumes, the next poll
     * redraws the device's actual state.
     */
    override fun modifyRKDeviceFail() {
        dismissLoadingDelay(false)
    }

    /**
     * Only 1 and 0 change the state; any other value leaves it unchanged but still redraws. A null
     * skips that part entirely.
     */
    override fun modifyRKDeviceSuccess(ledSwitch: Int?, intellect: Int?) {
        dismissLoadingDelay(true)
        ledSwitch?.let {
            if (it == 1) {
                powerOn = true
            } else if (it == 0) {
                powerOn = false
            }
            applyPowerState()
        }

        intellect?.let {
            if (it == 1) {
                aiModeOn = true
            } else if (it == 0) {
                aiModeOn = false
            }
            refreshAiSwitchUi()
        }
    }


    /**
     * Loading is dismissed, but the loop keeps its own schedule and tries again after the
     * interval.
     */
    override fun queryRKDeviceFail() {
        dismissLoading()
    }

    /**
     * dismissLoading runs before the isModifying check, so a late poll result can hide the loading
     * shown for a pending modify.
     */
    override fun queryRKDeviceSuccess(result: AppManagementDevice.AppQueryRKDeviceResult) {
        dismissLoading()
        if (isModifying) return
        roomCode = result.roomCode
        // powerOn is true only for ledEnable exactly 1; offline is true only for online exactly 0,
        // so a null counts as online.
        powerOn = result.ledEnable == 1
        offline = result.online == 0
        // 固件版本号
        firmwareDesc = result.firmwareDesc ?: ""
        // A null or empty version becomes "0", so both strings are non-empty when they reach the
        // check below.
        softwareVersion = result.version?.toString().takeIf { !it.isNullOrEmpty() } ?: "0"
        maxSoftwareVersion = result.destVersion?.toString().takeIf { !it.isNullOrEmpty() } ?: "0"
        if (softwareVersion.trim().isNotEmpty() && maxSoftwareVersion.trim().isNotEmpty()) {
            // 对比版本号
            versionCompare()
        }

        // 发光模式：0=同时 1=仅上射 2=仅下射
        when (result.emissionMode) {
            // Codes other than 0, 1 or 2 leave the previous mode and tab; mode 0 keeps whichever
            // tab is selected.
            0 -> lightSourceMode = LightSourceMode.BOTH

            1 -> {
                lightSourceMode = LightSourceMode.UP_ONLY
                channelTab = ChannelTab.UP
            }

            2 -> {
                lightSourceMode = LightSourceMode.DOWN_ONLY
                channelTab = ChannelTab.DOWN
            }
        }
        // Empty values are skipped and the others are clamped: brightness 150 becomes 100 and 0
        // becomes 1; a down temperature of 2000 becomes 2700.
        result.downBrightness?.takeIf { it.isNotEmpty() } ?.let {
            downBright = it.toString().toFloat().coerceIn(META2_MIN_BRIGHT_VALUE, META2_MAX_BRIGHT_VALUE)
        }
        result.upBrightness?.takeIf { it.isNotEmpty() } ?.let {
            upBright = it.toString().toFloat().coerceIn(META2_MIN_BRIGHT_VALUE, META2_MAX_BRIGHT_VALUE)
        }
        result.downTemperature?.takeIf { it.isNotEmpty() } ?.let {
            downTemperature = it.toString().toFloat().coerceIn(META2_MIN_COLOR_VALUE_DOWN, META2_MAX_COLOR_VALUE)
        }
        result.upTemperature?.takeIf { it.isNotEmpty() } ?.let {
            upTemperature = it.toString().toFloat().coerceIn(META2_MIN_COLOR_VALUE_UP, META2_MAX_COLOR_VALUE)
        }
        // Only sceneSwitch exactly 1 counts as on.
        aiModeOn = result.sceneSwitch == 1
        // Enabled states are applied before the sliders are rebound, and the rebinding uses the
        // channel values just read.
        applyOfflineState()
        applyPowerState()
        refreshLightSourceUi()
        refreshAiSwitchUi()
    }

    /**
     * Offline dims and disables only the power row here; the main content is gated by
     * applyContentInteractableState.
     */
    private fun applyOfflineState() {
        binding.run {
            if (offline) {
                tvOfflineHint.visibility = View.VISIBLE
                llPower.alpha = 0.5f
                setViewHierarchyEnabled(llPower, false)
            } else {
                tvOfflineHint.visibility = View.GONE
                llPower.alpha = 1f
                setViewHierarchyEnabled(llPower, true)
            }
        }
        applyContentInteractableState()
    }

    /**
     * When the light is on, the label uses the power-off string and the icon shows on; the label
     * names the opposite of the current state.
     */
    private fun applyPowerState() {
        binding.tvPowerStatus.text = getString(
            if (powerOn) R.string.huancai_power_off else R.string.huancai_power_on
        )
        binding.ivPowerInnerIcon.setImageResource(
            if (powerOn) R.drawable.ic_switch_on else R.drawable.ic_switch_off
        )
        applyContentInteractableState()
    }

    /**
     * The content is dimmed to 0.5 and disabled whenever the device is offline or powered off, the
     * same rule the click handlers check.
     */
    private fun applyContentInteractableState() {
        val interactive = canOperateControls()
        binding.layoutContentWhenPowerOn.run {
            alpha = if (interactive) 1f else 0.5f
            setViewHierarchyEnabled(this, interactive)
        }
    }

    /**
     * Recurses into every descendant and sets both enabled and clickable, so nested controls stop
     * taking taps too.
     */
    private fun setViewHierarchyEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.isClickable = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setViewHierarchyEnabled(view.getChildAt(i), enabled)
            }
        }
    }

    /**
     * Both listeners write to the channel chosen by channelTab; in single-side modes that tab is
     * forced to the emitting side.
     */
    private fun setupSeekBars() {
        binding.run {
            brightSeekBar.setIndicatorTextDecimalFormat("0")
            colorTempSeekBar.setIndicatorTextDecimalFormat("0")

            brightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    // The isFromUser check keeps setProgress calls from bindChannelSeekBars from
                    // writing values back.
                    if (!isFromUser || !canOperateControls()) return
                    // Rounds to a whole percent, e.g. 57.6 becomes 58.
                    val value = leftValue.roundToInt().coerceIn(0, 100).toFloat()
                    when (channelTab) {
                        ChannelTab.DOWN -> downBright = value
                        ChannelTab.UP -> upBright = value
                    }
                    tvBrightValue.text = getString(R.string.huancai_percent_value, value.roundToInt())
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit

                // The device is updated once on release, not on every drag step.
                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    if (!canOperateControls()) return
                    modifyRKDeviceParams()
                }
            })

            colorTempSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    if (!isFromUser || !canOperateControls()) return
                    // Snapping while dragging makes the label show only multiples of 100.
                    val snapped = snapColorTemperature(leftValue)
                    when (channelTab) {
                        ChannelTab.DOWN -> downTemperature = snapped
                        ChannelTab.UP -> upTemperature = snapped
                    }
                    tvColorTempValue.text =
                        getString(R.string.huancai_white_kelvin_value, snapped.roundToInt()).replace("K", "k")
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit

                // Snaps the stored value again and moves the thumb onto it, so the thumb, the
                // label and the sent value agree.
                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    if (!canOperateControls()) return
                    val raw = when(channelTab) {
                        ChannelTab.DOWN -> downTemperature
                        ChannelTab.UP -> upTemperature
                    }
                    val snapped = snapColorTemperature(raw)
                    when (channelTab) {
                        ChannelTab.DOWN -> downTemperature = snapped
                        ChannelTab.UP -> upTemperature = snapped
                    }
                    colorTempSeekBar.setProgress(snapped)
                    tvColorTempValue.text =
                        getString(R.string.huancai_white_kelvin_value, snapped.roundToInt()).replace("K", "k")
                    modifyRKDeviceParams()
                }
            })
        }
    }

    private fun refreshAiSwitchUi() {
        binding.ivAiSwitch.setImageResource(
            if (aiModeOn) R.drawable.ic_switch_on_img else R.drawable.ic_switch_off_img
        )
    }

    /**
     * Steps are (6500 − 2700) / 100 = 38 for down and (6500 − 1800) / 100 = 47 for up, one step
     * per 100 K, matching snapColorTemperature.
     */
    private fun refreshLightSourceUi() {
        binding.run {
            if (channelTab == ChannelTab.DOWN) {
                colorTempSeekBar.setSteps(38)
                colorTempSeekBar.setRange(META2_MIN_COLOR_VALUE_DOWN, META2_MAX_COLOR_VALUE)
            } else {
                colorTempSeekBar.setSteps(47)
                colorTempSeekBar.setRange(META2_MIN_COLOR_VALUE_UP, META2_MAX_COLOR_VALUE)
            }

            setSourceItemSelected(
                tvSourceBoth,
                lightSourceMode == LightSourceMode.BOTH,
                R.drawable.ic_up_down_light_selected,
                R.drawable.ic_up_down_light_normal
            )
            setSourceItemSelected(
                tvSourceDownOnly,
                lightSourceMode == LightSourceMode.DOWN_ONLY,
                R.drawable.ic_down_light_selected,
                R.drawable.ic_down_light_normal
            )
            setSourceItemSelected(
                tvSourceUpOnly,
                lightSourceMode == LightSourceMode.UP_ONLY,
                R.drawable.ic_up_light_selected,
                R.drawable.ic_up_light_normal
            )
            // The tabs are shown only in BOTH mode; single-side modes already fixed the tab.
            layoutChannelTabs.visibility =
                if (lightSourceMode == LightSourceMode.BOTH) View.VISIBLE else View.GONE
            refreshChannelTabUi()
            bindChannelSeekBars()
        }
    }

    /**
     * Exactly one tab is styled as selected.
     */
    private fun refreshChannelTabUi() {
        val downSelected = channelTab == ChannelTab.DOWN
        styleChannelTab(binding.tvChannelDown, downSelected)
        styleChannelTab(binding.tvChannelUp, !downSelected)
    }

    private fun styleChannelTab(textView: TextView, selected: Boolean) {
        textView.setBackgroundResource(
            if (selected) R.drawable.bg_r20_theme else R.drawable.bg_r20_f7f7f7
        )
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                if (selected) R.color.color_white else R.color.color_text_one_ex
            )
        )
    }

    /**
     * The icon is drawn above the text; the selected and unselected colours differ only in the
     * text colour and the icon.
     */
    private fun setSourceItemSelected(textView: TextView, selected: Boolean, selectedIcon: Int, normalIcon: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, if (selected) selectedIcon else normalIcon, 0, 0)
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                if (selected) R.color.color_text_one_ex else R.color.color_999999
            )
        )
    }

    /**
     * Picks the values of the channel the sliders should show and sets the thumbs and labels from
     * them; the values are snapped for display only, the stored fields are left as they are.
     */
    private fun bindChannelSeekBars() {
        binding.run {
            val (brightness, temperature) = when (lightSourceMode) {
                LightSourceMode.BOTH -> when (channelTab) {
                    ChannelTab.DOWN -> downBright to downTemperature
                    ChannelTab.UP -> upBright to upTemperature
                }

                LightSourceMode.DOWN_ONLY -> downBright to downTemperature
                LightSourceMode.UP_ONLY -> upBright to upTemperature
            }

            brightSeekBar.setProgress(brightness)
            colorTempSeekBar.setProgress(snapColorTemperature(temperature))

            val brightText = brightness.roundToInt()
            tvBrightValue.text = getString(R.string.huancai_percent_value, brightText)

            val temperaturePoint = snapColorTemperature(temperature).roundToInt()
            tvColorTempValue.text = getString(R.string.huancai_white_kelvin_value, temperaturePoint).replace("K", "k")

        }
    }

    /**
     * Rounds to the nearest 100 and then clamps to the tab's range. Example: 3449 gives 34.49,
     * which rounds to 34 and becomes 3400; 3450 becomes 3500; 1750 on the down tab becomes 1800
     * and is then clamped to 2700.
     */
    private fun snapColorTemperature(value: Float): Float {
        val snapped = (value / 100f).roundToInt() * 100f
        return if (channelTab == ChannelTab.DOWN) {
            snapped.coerceIn(META2_MIN_COLOR_VALUE_DOWN, META2_MAX_COLOR_VALUE)
        } else {
            snapped.coerceIn(META2_MIN_COLOR_VALUE_UP, META2_MAX_COLOR_VALUE)
        }
    }

    /**
     * Controls work only when the device is online and powered on.
     */
    private fun canOperateControls(): Boolean = !offline && powerOn

    /**
     * The side or sides that emit light, sent to the device as codes 0, 1 and 2.
     */
    enum class LightSourceMode {
        BOTH,       // 同时
        DOWN_ONLY,  // 仅下射
        UP_ONLY     // 仅上射
    }

    /**
     * The channel whose brightness and colour temperature the sliders edit.
     */
    enum class ChannelTab {
        DOWN,
        UP
    }

    /**
     * 修改设备参数
     */
    private fun modifyRKDeviceParams(power: Int? = -1, ai: Int? = -1) {
        // -1 means "not given". If power or ai is given, only ledEnable and sceneSwitch are sent,
        // and the other one goes out as -1. Otherwise the full emission set is sent, with the
        // floats cut to Int by toInt.
        isModifying = true
        // 停止轮询并取消查询请求
        stopQueryRKDevice()
        // Cancels the query in flight so its reply cannot overwrite the values being sent.
        presenter.cancelQueryRKDevice()
        showLoading()
        // 处理仅调节开关和智能模式的情况
        if (power != -1 || ai != -1){
            presenter.appModifyRKDevice(this, deviceInfoBean, ledEnable = power, sceneSwitch = ai)
            return
        }
        // Uses the same codes that queryRKDeviceSuccess reads back.
        val pattern = when (lightSourceMode) {
            LightSourceMode.BOTH -> 0       // 同时
            LightSourceMode.UP_ONLY -> 1    // 仅上射
            LightSourceMode.DOWN_ONLY -> 2  // 仅下射
        }
        presenter.appModifyRKDevice(
            owner = this,
            node = deviceInfoBean,
            emissionMode = pattern,
            upBrightness = upBright.toInt(),
            downBrightness = downBright.toInt(),
            upTemperature = upTemperature.toInt(),
            downTemperature = downTemperature.toInt()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Refreshes the node from the mesh on every resume, then starts polling after 300 ms.
     */
    override fun onResume() {
        super.onResume()
        // 每次进来都从mesh中获取节点数据
        BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.nodes?.find {
            it.uuid.equals(
                deviceInfoBean?.uuid,
                true
            )
        }?.let { deviceInfoBean = it }
        // 更新页面顶部标题
        deviceInfoBean?.let { binding.titleBar.setTitle(it.nodeName) }
        startQueryRKDevice(false)
    }

    /**
     * Polling stops while the screen is not visible and starts again from onResume.
     */
    override fun onStop() {
        super.onStop()
        stopQueryRKDevice()
    }

    /**
     * Clears every pending callback, including a delayed dismiss, before the activity goes away.
     */
    override fun onDestroy() {
        // 断开Mqtt连接
        disconnectMQTT()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * 延迟关闭加载框并结束修改状态
     * @param result 修改是否成功
     */
    private fun dismissLoadingDelay(result: Boolean) {
        // 更新结束可以再次开始轮询
        handler.postDelayed({
            // Runs 1500 ms after the result, which gives the device time before the next poll
            // reads it.
            isModifying = false
            dismissLoading()
            // A result that arrives in the background does not restart polling; onResume restarts
            // it later.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) startQueryRKDevice(true)
        }, 1500)
    }
}
