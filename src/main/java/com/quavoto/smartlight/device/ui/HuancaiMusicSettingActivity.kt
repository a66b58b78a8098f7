/*
 * Shows and edits the music mode of a light, a group or all devices: an on/off switch, five rhythm
 * effects and a sensitivity bar. initView wires the controls and asks the presenter for the stored
 * settings. Those arrive through the EventBus handler or the two query callbacks, which parse JSON
 * group data. All of them fill the same three fields, musicEnabled, rhythmEffectId and
 * sensitivity, and then redraw the controls. Each user change sends those three fields through
 * presenter.setMusicInfo. setDataAllDevice and setDataGroup write them back into the parsed data
 * and push it through ModifyMeshManager, whose source flags getCallIntent sets before launching.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityHuancaiMusicSettingBinding
import com.quavoto.smartlight.device.mvp.presenter.HuancaiMusicSettingPresenter
import com.quavoto.smartlight.device.mvp.view.HuancaiMusicSettingView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HuancaiMusicSettingActivity :
    BaseActivityWithPresenter<HuancaiMusicSettingPresenter, HuancaiMusicSettingView>(),
    HuancaiMusicSettingView {

    /**
     * Lazily inflated once, so every use of binding, including setContentView in onCreate, refers
     * to the same view tree.
     */
    private val binding by lazy { ActivityHuancaiMusicSettingBinding.inflate(layoutInflater) }
    /**
     * Assigned in initView; applyMusicSwitchState and selectEffect iterate it, so they must not
     * run before that assignment.
     */
    private lateinit var effectOptions: List<MusicEffectOption>

    private var musicEnabled = true
    /**
     * Index into effectOptions; a value from the device that is out of range is kept here, but
     * selectEffect ignores it.
     */
    private var rhythmEffectId = 0
    private var sensitivity = 5
    private var selectedEffectIndex = 0

    /**
     * Parsed settings for the group or for all devices; the matching setData method does nothing
     * while its field is still null, that is, before a query has succeeded.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    private var allDeviceData: MeshGroupModel.GroupData? = null

    override val mContext: Context
        get() = this

    override val createPresenter: () -> HuancaiMusicSettingPresenter = { HuancaiMusicSettingPresenter(this) }

    override val layoutId: Int get() = R.layout.activity_huancai_music_setting

    override fun initData() {
        // Reading the property forces the lazy inflation here.
        binding
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener { finishView() }
        binding.titleBar.setRightImage(R.drawable.ic_more_img)
        binding.titleBar.setRightImageViewVisible(false)

        effectOptions = listOf(
            MusicEffectOption(binding.effectBalanced.ivEffectIcon, binding.effectBalanced.tvEffectName, R.string.huancai_music_effect_balanced, binding.effectBalanced.root, R.drawable.ic_junheng_normal, R.drawable.ic_junheng_selected),
            MusicEffectOption(binding.effectLowFreq.ivEffectIcon, binding.effectLowFreq.tvEffectName, R.string.huancai_music_effect_low_freq, binding.effectLowFreq.root, R.drawable.ic_dipin_normal, R.drawable.ic_dipin_selected),
            MusicEffectOption(binding.effectDrum.ivEffectIcon, binding.effectDrum.tvEffectName, R.string.huancai_music_effect_drum, binding.effectDrum.root, R.drawable.ic_gudian_normal, R.drawable.ic_gudian_selected),
            MusicEffectOption(binding.effectSpectrum.ivEffectIcon, binding.effectSpectrum.tvEffectName, R.string.huancai_music_effect_spectrum, binding.effectSpectrum.root, R.drawable.ic_pinputiao_normal, R.drawable.ic_pinpu_selected),
            MusicEffectOption(binding.effectEnergy.ivEffectIcon, binding.effectEnergy.tvEffectName, R.string.huancai_music_effect_energy, binding.effectEnergy.root, R.drawable.ic_nengliang_normal, R.drawable.ic_nengliang_selected)
        )

        // The option's position in the list is used as the rhythm effect id.
        effectOptions.forEachIndexed { index, option ->
            option.nameView.setText(option.labelRes)
            // Every click sends all three current values together, not just the changed effect.
            option.clickTarget.setOnClickListener {
                rhythmEffectId = index
                selectEffect(index)
                presenter.setMusicInfo(musicEnabled, rhythmEffectId, sensitivity)
            }
        }
        // Highlights the first effect until stored settings arrive and replace it.
        selectEffect(0)

        binding.ivMusicSwitch.setOnClickListener {
            musicEnabled = !musicEnabled
            applyMusicSwitchState()
            presenter.setMusicInfo(musicEnabled, rhythmEffectId, sensitivity)
        }
        // Draws the switch for the default musicEnabled = true before any stored value is known.
        applyMusicSwitchState()
        setupSensitivitySeekBar()
        // The reply comes back through onHuancaiLightInfo or one of the query callbacks below.
        presenter.getMusicInfo()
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
     * MAIN thread mode delivers the event on the UI thread, so the handler can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHuancaiLightInfo(data: EventBusSdkBean.HuancaiMusicData) {
        musicEnabled = data.isSwitchOn
        rhythmEffectId = data.rhythmEffectId
        sensitivity = data.sensitivity
        applyMusicSwitchState()
        // An effect id of 5 or more leaves the previous highlight unchanged.
        selectEffect(rhythmEffectId)
        // The seek bar shows at most 10
        if (sensitivity > 10) sensitivity = 10
        binding.seekSensitivity.progress = sensitivity
        binding.tvSensitivityValue.text = sensitivity.toString()
    }

    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            // A parse error is caught below and only logged, leaving the current state as it was;
            // a null groupData string gives null, so the let block is skipped.
            allDeviceData = Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
            allDeviceData?.let {
                // Only the value 1 counts as on; any other stored value turns the switch off.
                musicEnabled = it.getHuancaiMusicEnabled() == 1
                rhythmEffectId = it.getHuancaiMusicEffectId()
                sensitivity = it.getHuancaiMusicSensitivity()
                applyMusicSwitchState()
                selectEffect(rhythmEffectId)
                if (sensitivity > 10) sensitivity = 10
                binding.seekSensitivity.progress = sensitivity
                binding.tvSensitivityValue.text = sensitivity.toString()
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：" + e.message)
        }
    }

    /**
     * Same flow as queryAllDeviceSettingSuccess, but the result is kept in groupData, which
     * setDataGroup uses.
     */
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        try {
            groupData = Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            groupData?.let {
                musicEnabled = it.getHuancaiMusicEnabled() == 1
                rhythmEffectId = it.getHuancaiMusicEffectId()
                sensitivity = it.getHuancaiMusicSensitivity()
                applyMusicSwitchState()
                selectEffect(rhythmEffectId)
                if (sensitivity > 10) sensitivity = 10
                binding.seekSensitivity.progress = sensitivity
                binding.tvSensitivityValue.text = sensitivity.toString()
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：" + e.message)
        }
    }

    /**
     * Copies the current fields into the parsed object and serializes it into
     * ModifyMeshManager.meshAllDeviceModel. If that model is null, modifyMeshAllDeviceSetting is
     * still called without the new JSON.
     */
    override fun setDataAllDevice() {
        if (allDeviceData != null) {
            allDeviceData?.let {
                it.setHuancaiMusicEnabled(if (musicEnabled) 1 else 0)
                it.setHuancaiMusicEffectId(rhythmEffectId)
                it.setHuancaiMusicSensitivity(sensitivity)
                // Music mode replaces any light effect
                it.setHuancaiLightEffectIsDynamic(0)
                // Together with isDynamic 0, the id -1 clears the stored light effect, so music
                // mode is the only active mode saved.
                it.setHuancaiLightEffectId(-1)
                ModifyMeshManager.meshAllDeviceModel?.let { meshModel ->
                    meshModel.groupData = Gson().toJson(it)
                }
                ModifyMeshManager.modifyMeshAllDeviceSetting()
                // The toast is shown as soon as modifyMeshAllDeviceSetting returns; no result is
                // checked here.
                ToastMaker.showMessage(R.string.str_success)
            }
        }
    }

    /**
     * Group version of setDataAllDevice: writes into groupData and pushes through meshGroupModel
     * and modifyMeshGroupSetting.
     */
    override fun setDataGroup() {
        if (groupData != null) {
            groupData?.let {
                it.setHuancaiMusicEnabled(if (musicEnabled) 1 else 0)
                it.setHuancaiMusicEffectId(rhythmEffectId)
                it.setHuancaiMusicSensitivity(sensitivity)
                // Music mode replaces any light effect
                it.setHuancaiLightEffectIsDynamic(0)
                it.setHuancaiLightEffectId(-1)
                ModifyMeshManager.meshGroupModel?.let { meshModel ->
                    meshModel.groupData = Gson().toJson(it)
                }
                ModifyMeshManager.modifyMeshGroupSetting()
                ToastMaker.showMessage(R.string.str_success)
            }
        }
    }

    /**
     * When music is off, the effect list and the sensitivity bar are disabled and drawn at half
     * opacity.
     */
    private fun applyMusicSwitchState() {
        binding.ivMusicSwitch.setImageResource(
            if (musicEnabled) R.drawable.ic_switch_on_img else R.drawable.ic_switch_off_img
        )
        binding.layoutEffectList.isEnabled = musicEnabled
        binding.seekSensitivity.isEnabled = musicEnabled
        binding.layoutEffectList.alpha = if (musicEnabled) 1f else 0.5f
        binding.seekSensitivity.alpha = if (musicEnabled) 1f else 0.5f
        // Disabling layoutEffectList does not disable its children, so each click target is
        // disabled separately to block effect clicks.
        effectOptions.forEach { it.clickTarget.isEnabled = musicEnabled }
    }

    /**
     * Greater indices are ignored without any change; otherwise every row is redrawn, so exactly
     * one row shows its selected icon and colour.
     */
    private fun selectEffect(index: Int) {
        if (index >= effectOptions.size) {
            return
        }
        selectedEffectIndex = index
        effectOptions.forEachIndexed { optionIndex, option ->
            val selected = optionIndex == index
            option.iconView.setImageResource(if (selected) option.selectedIcon else option.unSelectedIcon)
            option.nameView.setTextColor(
                this.getColor(if (selected) R.color.color_text_one_ex else R.color.color_text_two)
            )
        }
        // The header label mirrors the selected row's text resource.
        binding.tvSelectedEffectName.setText(effectOptions[index].labelRes)
    }

    private fun setupSensitivitySeekBar() {
        val seekBar = binding.seekSensitivity
        // Clearing the tint lists lets the seek bar's drawables show their own colours instead of
        // theme tints.
        seekBar.progressTintList = null
        seekBar.progressBackgroundTintList = null
        seekBar.secondaryProgressTintList = null
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so setting progress in code also updates sensitivity and the
            // label.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                sensitivity = progress
                binding.tvSensitivityValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            // Sends only when the finger lifts, so dragging across several steps produces one
            // setMusicInfo call.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                presenter.setMusicInfo(musicEnabled, rhythmEffectId, sensitivity)
            }
        })
    }

    /**
     * Groups one effect row's views with its label and the two icon resources used by
     * selectEffect.
     */
    data class MusicEffectOption(
        val iconView: ImageView,
        val nameView: TextView,
        val labelRes: Int,
        val clickTarget: View,
        val unSelectedIcon: Int,
        val selectedIcon: Int
    )

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"

        /**
         * Sets the ModifyMeshManager flags for the given source before opening the screen: NORMAL
         * clears both, GROUP sets fromGroup and ALL_SET sets isAllSet. Any other source leaves the
         * flags as they were.
         */
        fun getCallIntent(context: Context, pageSource: PageSource) {
            if (pageSource == PageSource.NORMAL) {
                ModifyMeshManager.fromGroup = false
                ModifyMeshManager.isAllSet = false
            } else if (pageSource == PageSource.GROUP) {
                ModifyMeshManager.fromGroup = true
                ModifyMeshManager.isAllSet = false
            } else if (pageSource == PageSource.ALL_SET) {
                ModifyMeshManager.fromGroup = false
                ModifyMeshManager.isAllSet = true
            }
            context.startActivity(Intent(context, HuancaiMusicSettingActivity::class.java))
        }
    }
}
