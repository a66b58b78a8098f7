/*
 * Lets a user read and change one energy-saving level through a presenter, EventBus and stored
 * group settings. initView reads the extras, opens the general tab and asks the presenter to query
 * the device, group or all devices; answers arrive as an EnergySavingSetting event or through
 * queryGroupSettingSuccess and queryAllDeviceSettingSuccess, which fill both tabs' bars. The
 * energy, DIY and protection buttons and back build values in sendGeneral or setData and pass them
 * through send to presenter.setData. The callbacks setGroupEnergy and setAllDeviceEnergy keep a
 * confirmed level in groupData or allDeviceData, send it through ModifyMeshManager and close; diy,
 * isConfirm and currentColor link these steps.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.EnergyConservation
import com.quavoto.lightblesdk.Constant.EnergyConservationNew
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.databinding.ActivityPrivaryEnergyBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.mvp.presenter.PrivaryEnergyPresenter
import com.quavoto.smartlight.more.mvp.view.PrivaryEnergyView
import com.quavoto.smartlight.set.adapter.ColorAdapter
import com.quavoto.smartlight.set.mvp.model.ColorBean
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.OneListPopWindow
import com.quavoto.smartlight.widgets.popWindow.StringCheckBean
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

/**
 * 一级/二级节能设置: one energy-saving level (PRIMARY or SECOND) for a device, a group or every
 * device. The left tab sets the general mode (brightness, delay, fade and, with the DIY button, the
 * custom colour or colour temperature); the right tab sets commodity protection, whose situation
 * presets the brightness. Choosing a situation previews it (status 3) and leaving sends 4, as on
 * the general energy page. A confirmed level is status 5 (PRIMARY) or 7 (SECOND), one more for
 * commodity protection; for a group or every device it is then stored in the server's settings.
 */
class PrivaryEnergyActivity : BaseActivityWithPresenter<PrivaryEnergyPresenter, PrivaryEnergyView>(),
    PrivaryEnergyView {

    private val binding by lazy { ActivityPrivaryEnergyBinding.inflate(layoutInflater) }
    override val layoutId: Int get() = R.layout.activity_privary_energy
    override val createPresenter: () -> PrivaryEnergyPresenter = { PrivaryEnergyPresenter(this) }
    override val mContext: Context get() = this

    /**
     * All delayed steps (closing after back, closing after storing, applying stored colours) are
     * posted here, and onDestroy clears them so none runs on a destroyed screen.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var device: ProvisionedMeshNode? = null
    private var deviceGroup: DeviceGroup? = null
    private var pageFrom: PageFrom = PageFrom.NORMAL
    /**
     * Decides isSecond, and through it the title, the EnergyConservation types, the level numbers
     * and which stored fields are read and written.
     */
    var energyConservationNew: EnergyConservationNew = EnergyConservationNew.PRIMARY
    var rightLightProgress = 20f
    /**
     * Parsed stored settings, null until the query answers or when parsing fails; storeLevel edits
     * this object in place and does nothing while it is null.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * Starts white; replaced by the picker, a preset or stored settings, and read by sendGeneral
     * for hue and saturation and by keepFields for the stored hex text.
     */
    private var currentColor = Color.WHITE
    /** Set by the DIY button: the level sent carries the custom colour, which is then stored too. */
    private var diy = false
    /**
     * Set by the three confirming buttons and never cleared, so for a single device any
     * EnergySavingSetting event after a confirm closes the screen.
     */
    private var isConfirm = false

    /**
     * The list order gives the situation codes sent and stored: groceries 0, clothing 1, plants 2,
     * leather 3. Lazy, so getString runs once the activity has its resources.
     */
    private val situationList by lazy {
        mutableListOf(
            StringCheckBean(getString(R.string.str_groceries)),
            StringCheckBean(getString(R.string.str_clothing)),
            StringCheckBean(getString(R.string.str_plants)),
            StringCheckBean(getString(R.string.leather))
        )
    }
    /**
     * Eight preset swatches; isSelected marks the ringed one, and handleItemClick and showColor
     * resolve each color resource to apply or compare it.
     */
    private val colorBeanList = mutableListOf(
        ColorBean(false, R.color.color_ffffff, R.drawable.bg_circle_white, R.drawable.bg_ring_white),
        ColorBean(false, R.color.color_ff0000, R.drawable.bg_circle_ff0000, R.drawable.bg_ring_ff0000),
        ColorBean(false, R.color.color_ffa500, R.drawable.bg_circle_ffa500, R.drawable.bg_ring_ffa500),
        ColorBean(false, R.color.color_ffff00, R.drawable.bg_circle_ffff00, R.drawable.bg_ring_ffff00),
        ColorBean(false, R.color.color_00fff00, R.drawable.bg_circle_00ff00, R.drawable.bg_ring_00fff00),
        ColorBean(false, R.color.color_00ffff, R.drawable.bg_circle_00ffff, R.drawable.bg_ring_00ffff),
        ColorBean(false, R.color.color_0000ff, R.drawable.bg_circle_0000ff, R.drawable.bg_ring_0000ff),
        ColorBean(false, R.color.color_ff00ff, R.drawable.bg_circle_ff00ff, R.drawable.bg_ring_ff00ff)
    )
    private val colorAdapter by lazy { ColorAdapter(colorBeanList) }

    private val isSecond get() = energyConservationNew == EnergyConservationNew.SECOND

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        device = intent.getParcelableExtra(EXTRA_DEVICE)
        deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
        // These casts throw if an extra is missing; getCallIntent always puts PAGE_FROM and
        // ENERGY_TYPE.
        pageFrom = intent.getSerializableExtra(PAGE_FROM) as PageFrom
        energyConservationNew = intent.getSerializableExtra(ENERGY_TYPE) as EnergyConservationNew
        binding.titleBar.setTitle(
            getString(if (isSecond) R.string.str_second_energy else R.string.str_primary_energy)
        )
        binding.colorRecyclerView.adapter = colorAdapter
        binding.colorRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        onLeftBarClick()
        // NORMAL queries the device for this level; GROUP passes the group, or null when no
        // DeviceGroup came in the intent.
        when (pageFrom) {
            PageFrom.NORMAL -> presenter.queryData(device, energyConservationNew)
            PageFrom.GROUP -> presenter.initGroup(deviceGroup?.group)
            PageFrom.ALL -> presenter.initAll()
        }
        // System back takes the same path as the title bar's back arrow, so the end of the preview
        // is sent either way.
        onMyBackPressed(true) { onBackClick() }
    }

    override fun initData() {
        // Registered here and unregistered in onDestroy; onEnergySavingSetting receives its events
        // on the main thread.
        EventBus.getDefault().register(this)
        // A local copy that the click lambdas below capture.
        val binding = binding
        binding.titleBar.setBackImageClickListener { onBackClick() }
        binding.leftBar.setOnClickListener { onLeftBarClick() }
        binding.rightBar.setOnClickListener { onRightBarClick() }
        binding.situationTv.setOnClickListener {
            OneListPopWindow(this, binding.situationTv, situationList).apply {
                setOneListListener(PrivaryEnergyChooseListener(this@PrivaryEnergyActivity, binding))
            }.showPopWindow()
        }
        binding.rightBtn.setOnClickListener {
            isConfirm = true
            // Commodity protection level: 5 + 1 = 6 for PRIMARY, 7 + 1 = 8 for SECOND. diy is left
            // as it was, since keepFields ignores it for even statuses.
            setData(level() + 1)
        }
        binding.energyBtn.setOnClickListener { onConfirmClick() }
        binding.diyBtn.setOnClickListener { onSaveClick() }
        // Any picker change drops the preset selection, since a freely picked colour need not
        // match a swatch.
        binding.colorPickerView.setOnColorPickerChangerListener { color, _, _, _ -> onColorPickerChange(color) }
        colorAdapter.setOnItemClickListener { _, _, position -> handleItemClick(position) }
        // A checked box means the custom colour is sent, so the temperature bar, and with it its
        // plus and minus buttons, are disabled.
        binding.checkbox.setOnCheckedChangeListener { _, rgb -> binding.colorTemperatureSeekBar.isEnabled = !rgb }
        // The minus and plus buttons move their bar by one (the colour temperature bar is kept
        // while the colour is used).
        listOf(
            Triple(binding.lightSeekBar, binding.lightReduceIv, binding.lightAddIv),
            Triple(binding.timeSeekBar, binding.timeReduceIv, binding.timeAddIv),
            Triple(binding.gradationSeekBar, binding.gradationReduceIv, binding.gradationAddIv),
            Triple(binding.colorTemperatureSeekBar, binding.colorTemperatureReduceIv, binding.colorTemperatureAddIv),
            Triple(binding.rightLightSeekBar, binding.rightLightReduceIv, binding.rightLightAddIv),
            Triple(binding.rightTimeSeekBar, binding.rightTimeReduceIv, binding.rightTimeAddIv),
            Triple(binding.rightGradationSeekBar, binding.rightGradationReduceIv, binding.rightGradationAddIv)
        ).forEach { (bar, reduce, add) ->
            reduce.dealClickTooFast { if (bar.isEnabled) bar.setProgress(bar.leftSeekBar.progress - 1) }
            // Example: a bar at 20 goes to 21 with plus; a disabled bar ignores both buttons.
            add.dealClickTooFast { if (bar.isEnabled) bar.setProgress(bar.leftSeekBar.progress + 1) }
        }
    }

    /** The confirmed level of the general mode: 5 for PRIMARY, 7 for SECOND. */
    private fun level() = if (isSecond) 7 else 5

    /**
     * The two tabs are exclusive: one selected bar and one visible panel, leftNs or rightLi.
     */
    private fun onLeftBarClick() {
        binding.leftBar.isSelected = true
        binding.rightBar.isSelected = false
        binding.leftNs.visibility = View.VISIBLE
        binding.rightLi.visibility = View.GONE
    }

    private fun onRightBarClick() {
        binding.leftBar.isSelected = false
        binding.rightBar.isSelected = true
        binding.leftNs.visibility = View.GONE
        binding.rightLi.visibility = View.VISIBLE
    }

    /** Energy button: the general mode level from the left bars, without a colour. */
    private fun onConfirmClick() {
        // With diy false, keepFields leaves the stored colour and colour temperature untouched.
        diy = false
        isConfirm = true
        sendGeneral(level())
    }

    /** DIY button: the general mode level with the custom colour (or colour temperature). */
    private fun onSaveClick() {
        diy = true
        isConfirm = true
        sendGeneral(level())
    }

    private fun onColorPickerChange(color: Int) {
        currentColor = color
        colorBeanList.forEach { it.isSelected = false }
        colorAdapter.notifyDataSetChanged()
    }

    private fun handleItemClick(position: Int) {
        // A negative position is ignored before it can index the list.
        if (position < 0) return
        // The preset's resource colour becomes current and is pushed to the picker, then exactly
        // one swatch is ringed.
        currentColor = resources.getColor(colorBeanList[position].color)
        binding.colorPickerView.setColor(currentColor)
        colorBeanList.forEachIndexed { i, bean -> bean.isSelected = i == position }
        colorAdapter.notifyDataSetChanged()
    }

    private fun sendGeneral(status: Int) {
        val hsv = FloatArray(3)
        Color.colorToHSV(currentColor, hsv)
        // rgb holds only for DIY with the box checked. temperature is 0 without DIY, 255 in colour
        // mode (the value showColor reads back as the checkbox state), otherwise the rounded
        // temperature bar.
        val rgb = diy && binding.checkbox.isChecked
        val temperature = if (!diy) 0 else if (rgb) 255 else binding.colorTemperatureSeekBar.leftSeekBar.progress.roundToInt()
        // Example: DIY with the box checked and orange 0xFFA500 sends hue 38 (38.8 truncated) and
        // saturation 100; the HSV value is not sent.
        send(
            if (isSecond) EnergyConservation.SECOND_GENERAL_MODE else EnergyConservation.PRIMARY_GENERAL_MODE, status,
            binding.timeSeekBar, binding.lightSeekBar, binding.gradationSeekBar,
            if (rgb) hsv[0].toInt() else 0, if (rgb) (hsv[1] * 100).roundToInt() else 0, temperature
        )
    }

    /**
     * Sends commodity protection with the right bars and the chosen situation: 3 previews, 4
     * ends the preview, 6 (PRIMARY) or 8 (SECOND) sets the level.
     */
    fun setData(mode: Int) {
        // rightLightProgress follows the right brightness bar at each commodity send.
        rightLightProgress = binding.rightLightSeekBar.leftSeekBar.progress
        // The situation index travels in the hue slot; saturation and temperature are 0 for
        // commodity protection.
        send(
            if (isSecond) EnergyConservation.SECOND_COMMODITY_PROTECTION else EnergyConservation.PRIMARY_COMMODITY_PROTECTION, mode,
            binding.rightTimeSeekBar, binding.rightLightSeekBar, binding.rightGradationSeekBar, situation(), 0, 0
        )
    }

    private fun send(type: EnergyConservation, status: Int, time: RangeSeekBar, light: RangeSeekBar, gradation: RangeSeekBar,
                     hOrOther: Int, mode: Int, temperature: Int) {
        // Only a group page passes deviceGroup; the device goes out as received from the intent.
        // Each bar's float progress is rounded.
        presenter.setData(
            device, if (pageFrom == PageFrom.GROUP) deviceGroup else null, type, status,
            time.leftSeekBar.progress.roundToInt(), light.leftSeekBar.progress.roundToInt(),
            gradation.leftSeekBar.progress.roundToInt(), hOrOther, mode, temperature, false
        )
    }

    /** The situation shown on the right tab (the first one until one is chosen). */
    private fun situation() = situationList.indexOfFirst { it.stringContent == binding.situationTv.text.toString() }.coerceAtLeast(0)

    private fun onBackClick() {
        // The end-of-preview 4 goes out on every back, with the right tab's current bars, even
        // when nothing was previewed.
        setData(4)
        // The end of the preview goes out before the screen closes.
        handler.postDelayed({ onBackFinish() }, 500)
    }

    private fun onBackFinish() {
        finish()
    }

    /**
     * Runs 500 ms after storeLevel; onAllDeviceEnergySet and onGroupEnergySet both show success
     * and close.
     */
    private fun onAllDeviceEnergySet() {
        ToastMaker.showMessage(R.string.str_success)
        finish()
    }

    private fun onGroupEnergySet() {
        ToastMaker.showMessage(R.string.str_success)
        finish()
    }

    private fun showLevel(light: Int, time: Int, gradation: Int) {
        // Both tabs get the same stored level: light, time and gradation each go to the left bar
        // and to its right twin.
        rightLightProgress = light.toFloat()
        listOf(binding.lightSeekBar to light, binding.rightLightSeekBar to light, binding.timeSeekBar to time,
            binding.rightTimeSeekBar to time, binding.gradationSeekBar to gradation, binding.rightGradationSeekBar to gradation)
            .forEach { (bar, value) -> bar.setProgress(value.toFloat()) }
    }

    private fun showColor(color: String, temperature: Int) {
        // 255 marks colour mode, matching sendGeneral; any other value is a colour temperature for
        // the bar.
        binding.checkbox.isChecked = temperature == 255
        if (temperature != 255) binding.colorTemperatureSeekBar.setProgress(temperature.toFloat())
        // Expects text such as #FFA500, the form keepFields writes; Color.parseColor throws
        // IllegalArgumentException on text it can't parse.
        currentColor = Color.parseColor(color)
        binding.colorPickerView.setColor(currentColor)
        // Swatches are ringed by exact int comparison, alpha included.
        colorBeanList.forEach { it.isSelected = currentColor == resources.getColor(it.color) }
        colorAdapter.notifyDataSetChanged()
    }

    /**
     * The first level reads the custom* fields, the second the two* fields; the group and
     * all-device variants do the same.
     */
    private fun applyAllDeviceCustomColor(data: MeshGroupModel.GroupData) = showColor(data.customColor, data.customColorTemp)

    private fun applyGroupCustomColor(data: MeshGroupModel.GroupData) = showColor(data.customColor, data.customColorTemp)

    private fun applyAllDeviceTwoMotionColor(data: MeshGroupModel.GroupData) = showColor(data.twoMotionColor, data.twoColorTemp)

    private fun applyGroupTwoMotionColor(data: MeshGroupModel.GroupData) = showColor(data.twoMotionColor, data.twoColorTemp)

    /** Fills the bars and the situation from the stored settings of this level. */
    private fun showGroupData(meshGroupModel: MeshGroupModel): MeshGroupModel.GroupData? {
        // A parse exception is logged and, like a null result, returns null, leaving the bars
        // untouched.
        val data = try {
            Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "GroupData 解析出错：${e.message}")
            null
        } ?: return null
        val situation = if (isSecond) data.twoProductionType else data.productionType
        // A stored situation outside 0 to 3 leaves the text as it is, so situation() goes by
        // whatever the text already shows.
        if (situation in situationList.indices) {
            binding.situationTv.text = situationList[situation].stringContent
        }
        // Arguments go in light, time, gradation order: the second level's two* fields, or the
        // first level's motionBrightness, autoDim and jianbian.
        if (isSecond) showLevel(data.twoMotionBrightness, data.twoTime, data.twoJianbian)
        else showLevel(data.motionBrightness, data.autoDim, data.jianbian)
        return data
    }

    /**
     * Keeps a confirmed level (5 to 8) in the stored settings: the first level in the fields the
     * general energy page uses, the second in the two* fields. Previews (3) and their end (4) are
     * not kept.
     */
    private fun keepLevel(data: MeshGroupModel.GroupData, status: Int, time: Int, light: Int, gradation: Int, temperature: Int): Boolean {
        // Returning false makes storeLevel skip the write, the upload and the closing.
        if (status < 5) return false
        data.energyPower = status
        // The order matches each setter list below, which keepFields zips by position.
        val values = listOf(status, time, light, gradation)
        // Example: SECOND with the energy button gives status 7, so setTwoMotionLevel, setTwoTime,
        // setTwoMotionBrightness and setTwoJianbian get 7, time, light and gradation.
        if (isSecond) keepFields(values, temperature, listOf(data::setTwoMotionLevel, data::setTwoTime, data::setTwoMotionBrightness,
            data::setTwoJianbian), data::setTwoProductionType, data::setTwoMotionColor, data::setTwoColorTemp)
        else keepFields(values, temperature, listOf(data::setOneMotionLevel, data::setAutoDim, data::setMotionBrightness,
            data::setJianbian), data::setProductionType, data::setCustomColor, data::setCustomColorTemp)
        return true
    }

    /**
     * Keeps status, time, light and gradation ([values]) in their [fields], then commodity
     * protection's situation, or the DIY colour and colour temperature, in the level's own fields.
     */
    private fun keepFields(values: List<Int>, temperature: Int, fields: List<(Int) -> Unit>, production: (Int) -> Unit,
                           color: (String) -> Unit, colorTemperature: (Int) -> Unit) {
        fields.zip(values).forEach { (field, value) -> field(value) }
        // Even status means commodity protection: 6 and 8 store the situation, while 5 and 7 may
        // store a colour.
        val protection = values.first() % 2 == 0
        if (protection) production(situation())
        if (diy && !protection) {
            // Alpha is masked off: 0xFFFFA500 becomes #FFA500.
            color(String.format("#%06X", currentColor and 0xFFFFFF))
            colorTemperature(temperature)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnergySavingSetting(energySavingSetting: EventBusSdkBean.EnergySavingSetting) {
        // A single device answers the set itself; groups and all devices finish once stored.
        if (isConfirm && pageFrom == PageFrom.NORMAL) {
            ToastMaker.showMessage(R.string.str_success)
            finishView()
        } else if (energySavingSetting.isQuery && energySavingSetting.light != 255) {
            // Only query answers are shown, and a light of 255 is not taken as a level.
            showLevel(energySavingSetting.light, energySavingSetting.time, energySavingSetting.gradientTime)
        }
    }

    /** The presenter passes status, time, light, gradient time, hue or situation, temperature. */
    override fun setGroupEnergy(energy: Int, ct: Int, bri: Int, rgbR: Int, rgbG: Int, rgbB: Int) =
        storeLevel(groupData, ModifyMeshManager.meshGroupModel, energy, ct, bri, rgbR, rgbB,
            ModifyMeshManager::modifyMeshGroupSetting, ::onGroupEnergySet)

    /**
     * Arguments map to storeLevel as status, time, light, gradation and temperature; rgbG is not
     * passed on, because keepFields takes the situation and colour from the screen instead.
     */
    override fun setAllDeviceEnergy(energy: Int, ct: Int, bri: Int, rgbR: Int, rgbG: Int, rgbB: Int) =
        storeLevel(allDeviceData, ModifyMeshManager.meshAllDeviceModel, energy, ct, bri, rgbR, rgbB,
            ModifyMeshManager::modifyMeshAllDeviceSetting, ::onAllDeviceEnergySet)

    /** Keeps a confirmed level in the settings [data] of the [model], which [modify] sends to the server; then [done]. */
    private fun storeLevel(data: MeshGroupModel.GroupData?, model: MeshGroupModel?, status: Int, time: Int, light: Int,
                           gradation: Int, temperature: Int, modify: () -> Unit, done: () -> Unit) {
        // Nothing happens before the settings query has answered (data null) or for statuses 3 and
        // 4.
        if (data == null || !keepLevel(data, status, time, light, gradation, temperature)) return
        // The edited data goes into the model before modify runs; with no model, only modify is
        // called.
        model?.let { GroupDataWriter.write(data, it) }
        modify()
        // done closes the screen 500 ms later unless onDestroy clears it first.
        handler.postDelayed(done, 500)
    }

    override fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel) {
        // groupData stays null when the stored settings can't be parsed, which later stops
        // storeLevel.
        groupData = showGroupData(meshGroupModel)?.also {
            // The picker takes its colour once it is laid out.
            handler.postDelayed({ if (isSecond) applyGroupTwoMotionColor(it) else applyGroupCustomColor(it) }, 1000)
        }
    }

    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        allDeviceData = showGroupData(meshGroupModel)?.also {
            handler.postDelayed({ if (isSecond) applyAllDeviceTwoMotionColor(it) else applyAllDeviceCustomColor(it) }, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending post, whether a closing step or a colour to apply.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val PAGE_FROM = "PAGE_FROM"
        private const val ENERGY_TYPE = "ENERGY_TYPE"

        fun getCallIntent(
            context: Context,
            device: ProvisionedMeshNode?,
            group: DeviceGroup?,
            pageFrom: PageFrom,
            energyConservationNew: EnergyConservationNew
        ) {
            // buildIntent sets the class and the device extra; the enums go in as Serializable and
            // come back through getSerializableExtra in initView.
            val intent = GroupDataWriter.buildIntent(context, PrivaryEnergyActivity::class.java, EXTRA_DEVICE, device)
            intent.putExtra(EXTRA_GROUP, group)
            intent.putExtra(PAGE_FROM, pageFrom)
            intent.putExtra(ENERGY_TYPE, energyConservationNew)
            context.startActivity(intent)
        }
    }
}
