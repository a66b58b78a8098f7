/*
 * Runs a screen that controls an air conditioner over the BLE mesh, for a single node, a group or
 * all devices. Taps and seek-bar drags change local fields (power, temperature from 16 to 30,
 * mode, wind), redraw the cards and pass integer codes to the presenter. Readings come back either
 * as an EventBus status event or as group or all-device JSON through presenter callbacks, and both
 * are mapped onto the same fields before the UI is redrawn. Flags that getCallIntent sets on
 * ModifyMeshManager decide in initView which title and panels show. EventBus registration is held
 * between onResume and onPause, and each resume asks the presenter for fresh settings.
 */
package com.quavoto.smartlight.device.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityAirConditionControlBinding
import com.quavoto.smartlight.device.bean.AirConditionBrandCatalog
import com.quavoto.smartlight.device.mvp.presenter.AirConditionControlPresenter
import com.quavoto.smartlight.device.mvp.view.AirConditionControlView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.ToastMaker

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AirConditionControlActivity : BaseActivityWithPresenter<AirConditionControlPresenter, AirConditionControlView>(),
    AirConditionControlView {

    /**
     * Assigned in initView. Any method that touches binding before that throws
     * UninitializedPropertyAccessException, so initView must run before initData and before any
     * event arrives.
     */
    private lateinit var binding: ActivityAirConditionControlBinding


    enum class Mode { AUTO, COOL, HEAT, DRY, FAN }
    enum class Wind { AUTO, LOW, MID, HIGH }

    /**
     * Gates every temperature, mode and wind handler: while false, those taps do nothing and the
     * cards are dimmed and disabled.
     */
    private var powerOn = false
    private val tempMin = 16
    private val tempMax = 30
    /**
     * Kept within tempMin..tempMax by setTemperature. A reading can hold a value outside that
     * range only until setTemperature runs on it.
     */
    private var temperature = 24
    /**
     * Only the status event sets this. A value above zero counts as a matched brand, and zero or
     * less shows the brand-matching row instead of the controls.
     */
    private var brandId = 0
    private var selectedMode: Mode =Mode.COOL
    private var selectedWind: Wind = Wind.AUTO
    /**
     * Cached from queryAllDeviceSettingSuccess and changed in place by setDataAllDevice. It stays
     * null until a parse succeeds, and setDataAllDevice does nothing while it is null.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * Group counterpart of allDeviceData, filled by queryGroupSettingSuccess and written back by
     * setDataGroup.
     */
    private var groupData: MeshGroupModel.GroupData? = null

    fun onBackClick() = finish()
    /**
     * Acts only when a provisioned mesh node is selected, and otherwise does nothing.
     */
    fun onTitleRightClick() {
        BleMeshManagerImpl.mProvisionedMeshNode?.let {
            DeviceDetailActivity.getCallIntent(mContext, it)
        }
    }

    /**
     * Flips the flag first, so updatePowerUI and the presenter both see the new state. Turning the
     * power on makes the cards usable again.
     */
    fun onPowerClick() {
        powerOn = !powerOn
        updatePowerUI()
        presenter.setAirConditionEnable(powerOn)

    }

    fun onTempMinusClick() {
        if (!powerOn) return
        setTemperature(temperature - 1)
        setAirConditionParameter()
    }

    fun onTempPlusClick() {
        if (!powerOn) return
        setTemperature(temperature + 1)
        setAirConditionParameter()
    }

    /**
     * Each mode and wind handler returns Unit in both branches. When the power is on, it stores
     * the choice, redraws that card and sends the full settings (temperature, mode and wind), not
     * only the field that changed.
     */
    fun onModeCoolClick() = if (powerOn) {
        setMode(Mode.COOL)
        setAirConditionParameter()
    } else Unit
    fun onModeHeatClick() = if (powerOn) {
        setMode(Mode.HEAT)
        setAirConditionParameter()
    } else Unit
    fun onModeAutoClick() =if (powerOn) {
        setMode(Mode.AUTO)
        setAirConditionParameter()
    } else Unit
    fun onModeFanClick() =if (powerOn) {
        setMode(Mode.FAN)
        setAirConditionParameter()
    } else Unit
    fun onModeDryClick() =if (powerOn) {
        setMode(Mode.DRY)
        setAirConditionParameter()
    } else Unit

    fun onWindAutoClick() = if (powerOn) {
        setWind(Wind.AUTO)
        setAirConditionParameter()
    } else Unit
    fun onWindLowClick() = if (powerOn) {
        setWind(Wind.LOW)
        setAirConditionParameter()
    } else Unit
    fun onWindMidClick() = if (powerOn) {
        setWind(Wind.MID)
        setAirConditionParameter()
    } else Unit
    fun onWindHighClick() =if (powerOn) {
        setWind(Wind.HIGH)
        setAirConditionParameter()
    } else Unit

    /**
     * Like onTitleRightClick, this does nothing unless a provisioned node is selected.
     */
    fun onMatchBrandClick() {
        BleMeshManagerImpl.mProvisionedMeshNode?.let {
            SelectAirConditionBranActivity.getCallIntent(mContext, it)
        }
    }

    private fun setAirConditionParameter() {
        presenter.setAirConditionSettings(temperature,getMode(),getWindLevel())
    }

    /**
     * The wind codes 0 to 3 are the ones the status and JSON handlers map back to Wind, so a sent
     * value and a received value round-trip. For example, MID is sent as 2 and 2 is read back as
     * MID.
     */
    private fun getWindLevel(): Int {
        return when (selectedWind) {
            Wind.AUTO -> 0
            Wind.LOW -> 1
            Wind.MID -> 2
            Wind.HIGH -> 3
        }
    }
    /**
     * The order of the codes differs from the enum order (AUTO 0, COOL 1, HEAT 2, DRY 3, FAN 4).
     * The readers below use the same table, so any change must be made in all four places.
     */
    private fun getMode(): Int {
        return when (selectedMode) {
            Mode.COOL -> 1
            Mode.HEAT -> 2
            Mode.AUTO -> 0
            Mode.FAN -> 4
            Mode.DRY -> 3
        }
    }

    /**
     * Walks the whole subtree depth-first, so nested buttons and the seek bar inside a card are
     * disabled together with the card.
     */
    private fun setEnabledRecursively(v: View, en: Boolean) {
        v.isEnabled = en
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                setEnabledRecursively(v.getChildAt(i), en)
            }
        }
    }

    private fun setMode(mode: Mode) {
        selectedMode = mode
        updateModeUI()
    }

    private fun setWind(wind: Wind) {
        selectedWind = wind
        updateWindUI()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updatePowerUI() {
        binding.tvPower.text = if (powerOn) mContext.getString(R.string.close_key) else mContext.getString(R.string.open_air_condition)
        // The switch icon follows the new power state, since this runs after powerOn has been
        // updated.
        binding.ivPower.setImageDrawable(getDrawable(if (powerOn) R.drawable.icon_switch_on  else R.drawable.icon_switch_off))
        // disable / enable card interactions
        val alpha = if (powerOn) 1.0f else 0.6f
        binding.cardTemp.alpha = alpha
        binding.cardMode.alpha = alpha
        binding.cardWind.alpha = alpha
        setEnabledRecursively(binding.cardTemp, powerOn)
        setEnabledRecursively(binding.cardMode, powerOn)
        setEnabledRecursively(binding.cardWind, powerOn)
        // Shows "--" while off. setTemperature updates this text only when the power is on, so the
        // placeholder stays until the power returns.
        binding.tvTemperature.text = if (powerOn) temperature.toString() else "--"
    }

    private fun setTemperature(t: Int) {
        // Clamps to 16..30: 31 becomes 30 and 10 becomes 16, so a step past either end leaves the
        // value where it was.
        val v = t.coerceIn(tempMin, tempMax)
        temperature = v
        binding.tvTempValue.text = "${v}℃"
        // Progress is the number of degrees above tempMin, so 16 ℃ gives 0, 24 ℃ gives 8 and
        // 30 ℃ gives 14.
        binding.seekTemp.progress = v - tempMin
        if (powerOn) binding.tvTemperature.text =v.toString()
    }

    /**
     * Marks the selected item as selected on both its container and its icon, and colours its
     * label blue while the other labels get the normal text colour. It then sets the centre text
     * and icon from the same selectedMode.
     */
    private fun updateModeUI() {
        val sel = ContextCompat.getColor(mContext, R.color.color_blue_519df8)
        val unsel = ContextCompat.getColor(mContext, R.color.color_text_two)
        fun tint(option: Option<Mode>) {
            val isSel = option.value == selectedMode
            option.container.isSelected = isSel
            option.icon.isSelected = isSel
            option.label.setTextColor(if (isSel) sel else unsel)
        }
        listOf(
            Option(binding.itemModeCool, binding.ivModeCool, binding.tvModeCool, Mode.COOL),
            Option(binding.itemModeHeat, binding.ivModeHeat, binding.tvModeHeat, Mode.HEAT),
            Option(binding.itemModeAuto, binding.ivModeAuto, binding.tvModeAuto, Mode.AUTO),
            Option(binding.itemModeFan, binding.ivModeFan, binding.tvModeFan, Mode.FAN),
            Option(binding.itemModeDry, binding.ivModeDry, binding.tvModeDry, Mode.DRY),
        ).forEach { tint(it) }
        when(selectedMode){
            Mode.COOL->{
                binding.tvModeCenter.text = mContext.getString(R.string.str_cold)
                binding.ivModeIconCenter.setImageResource(R.drawable.icon_zhileng)
            }
            Mode.HEAT->{
                binding.tvModeCenter.text = mContext.getString(R.string.str_hot)
                binding.ivModeIconCenter.setImageResource(R.drawable.icon_zhire)
            }
            Mode.AUTO->{
                binding.tvModeCenter.text = mContext.getString(R.string.str_auto)
                binding.ivModeIconCenter.setImageResource(R.drawable.icon_zhidong)
            }
            Mode.FAN->{
                binding.tvModeCenter.text = mContext.getString(R.string.str_wind)
                binding.ivModeIconCenter.setImageResource(R.drawable.icon_songfeng)

            }
            Mode.DRY->{
                binding.tvModeCenter.text = mContext.getString(R.string.str_dry)
                binding.ivModeIconCenter.setImageResource(R.drawable.icon_chushi)
            }
        }
    }

    /**
     * Works like the per-item part of updateModeUI for the four wind items. The wind card has no
     * centre display to refresh.
     */
    private fun updateWindUI() {
        val sel = ContextCompat.getColor(mContext, R.color.color_blue_519df8)
        val unsel = ContextCompat.getColor(mContext, R.color.color_text_two)
        fun tint(option: Option<Wind>) {
            val isSel = option.value == selectedWind
            option.container.isSelected = isSel
            option.icon.isSelected = isSel
            option.label.setTextColor(if (isSel) sel else unsel)
        }
        listOf(
            Option(binding.itemWindAuto, binding.ivWindAuto, binding.tvWindAuto, Wind.AUTO),
            Option(binding.itemWindLow, binding.ivWindLow, binding.tvWindLow, Wind.LOW),
            Option(binding.itemWindMid, binding.ivWindMid, binding.tvWindMid, Wind.MID),
            Option(binding.itemWindHigh, binding.ivWindHigh, binding.tvWindHigh, Wind.HIGH),
        ).forEach { tint(it) }
    }

    /**
     * Groups one selectable item's views with the enum value it stands for, so the tint helpers
     * compare by value.
     */
    data class Option<T>(
        val container: View,
        val icon: ImageView,
        val label: TextView,
        val value: T
    )

    /**
     * A factory that builds the presenter with this activity as its view.
     */
    override val createPresenter: Function0<AirConditionControlPresenter> =
        object :Function0<AirConditionControlPresenter>{
            override fun invoke(): AirConditionControlPresenter {
              return  AirConditionControlPresenter(this@AirConditionControlActivity)
            }

        }

    override val layoutId: Int
        get() = R.layout.activity_air_condition_control

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener { onBackClick() }
        binding.titleBar.setRightImageClickListener { onTitleRightClick() }
        binding.cardPower.setOnClickListener { onPowerClick() }
        // With the range 16..30 the maximum is 14, so a progress p maps to 16 + p. For example, p
        // = 8 gives 24.
        binding.seekTemp.max = tempMax - tempMin
        binding.seekTemp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // setTemperature moves the bar itself, and those moves arrive here with fromUser
                // false and are ignored, so only a drag changes the temperature. Without this
                // guard, moves made by setTemperature would be handled here as well.
                if (!fromUser) return
                if (!powerOn) return
                setTemperature(tempMin + progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Sends the settings once when the drag ends, not on every step in between.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                setAirConditionParameter()
            }
        })
        binding.ivTempMinus.setOnClickListener { onTempMinusClick() }
        binding.ivTempPlus.setOnClickListener { onTempPlusClick() }

        binding.itemModeCool.setOnClickListener { onModeCoolClick() }
        binding.itemModeHeat.setOnClickListener { onModeHeatClick() }
        binding.itemModeAuto.setOnClickListener { onModeAutoClick() }
        binding.itemModeFan.setOnClickListener { onModeFanClick() }
        binding.itemModeDry.setOnClickListener { onModeDryClick() }

        binding.itemWindAuto.setOnClickListener { onWindAutoClick() }
        binding.itemWindLow.setOnClickListener { onWindLowClick() }
        binding.itemWindMid.setOnClickListener { onWindMidClick() }
        binding.itemWindHigh.setOnClickListener { onWindHighClick() }

        binding.llMatch.setOnClickListener { onMatchBrandClick() }
        // Initialize UI
        updatePowerUI()
        // Draws the default state (24 ℃, COOL, AUTO, power off) until a real reading arrives after
        // onResume.
        setTemperature(temperature)
        setMode(selectedMode)
        setWind(selectedWind)
    }

    companion object {
        /**
         * The name aside, this starts the activity itself. It first writes the two flags that
         * initView reads: NORMAL clears both, GROUP sets fromGroup and ALL_SET sets isAllSet. The
         * flags are shared state, so they must be set before startActivity.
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
            }
            context.startActivity(Intent(context, AirConditionControlActivity::class.java))
        }
    }

    override fun initView() {
        // The non-null assertion throws if the layout has no view with id airConditionRoot.
        binding = ActivityAirConditionControlBinding.bind(findViewById<View>(R.id.airConditionRoot)!!)
        binding.titleBar.setRightImageView(R.drawable.icon_more_whtie)
        binding.titleBar.setBackImage(R.drawable.icon_return_white)
        binding.titleBar.setTitleColorRes(R.color.color_small_area_bg)
        // In group and all-device mode the brand-matching row is hidden, the controls are shown
        // and the title is the selected group's name. A status event with a brand can later change
        // these panels again.
        if (ModifyMeshManager.fromGroup||ModifyMeshManager.isAllSet){
            binding.titleBar.setRightImageViewVisible(false)
            binding.scrollView.visibility= View.VISIBLE
            binding.llMatch.visibility= View.GONE
            binding.titleBar.setTitle(BleMeshManagerImpl.mSelectedGroup?.name)
        }else{
            binding.titleBar.setRightImageViewVisible(true)
            binding.titleBar.setTitle(BleMeshManagerImpl.mProvisionedMeshNode?.nodeName)
        }
    }
    /**
     * Runs on the main thread, so the view updates below can happen directly. It is delivered only
     * while the activity is registered, between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAirConditionStatus(result: EventBusSdkBean.AirConditionStatusResult) {
        val state = result.data
        brandId = state.brandId
        powerOn = state.powerOn
        // The event sends degrees above 16, so 8 becomes 24. The JSON callbacks below take acTemp
        // as degrees with no offset.
        temperature = state.temperature + 16
        // A code outside 0..4 leaves the previous mode in place, and the wind mapping below does
        // the same.
        when (state.mode) {
            0->selectedMode= Mode.AUTO
            1->selectedMode= Mode.COOL
            2->selectedMode= Mode.HEAT
            3->selectedMode= Mode.DRY
            4->selectedMode= Mode.FAN
        }
        when (state.windLevel) {
            0->selectedWind = Wind.AUTO
            1->selectedWind = Wind.LOW
            2->selectedWind = Wind.MID
            3->selectedWind = Wind.HIGH
        }
        updatePowerUI()
        setTemperature(temperature)
        updateModeUI()
        updateWindUI()
        // A known brand shows the controls and puts the brand name in the title. If the catalog
        // has no entry for the code, the title is left as it was.
        if (brandId>0){
            binding.llMatch.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.titleBar.setRightImageViewVisible(true)
            val brand= AirConditionBrandCatalog.findByCode(brandId)
            if (brand != null) {
                binding.titleBar.setTitle( mContext.getString(R.string.str_current_match_brand)+ brand.name)

            }
        }else{
            binding.llMatch.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            binding.titleBar.setRightImageViewVisible(false)
        }

    }
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps a single registration, because
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
        presenter.queryAirConditionSettings()
    }

    override fun queryAllDeviceSettingSuccess(data: MeshGroupModel) {
        try {
            // Gson returns null for null input, and in that case the fields keep their previous
            // values but the UI is still redrawn. If parsing throws, the error is only logged and
            // the UI is not redrawn.
            allDeviceData = Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG,"allDeviceData="+allDeviceData)
            if (allDeviceData != null) {
                // A power value of 1 means on, and any other value means off.
                powerOn=allDeviceData!!.power==1
                temperature= allDeviceData!!.acTemp
                when(allDeviceData!!.acMode){
                    0->selectedMode= Mode.AUTO
                    1->selectedMode= Mode.COOL
                    2->selectedMode= Mode.HEAT
                    3->selectedMode= Mode.DRY
                    4->selectedMode= Mode.FAN
                }
                when(allDeviceData!!.acFan){
                    0->selectedWind= Wind.AUTO
                    1->selectedWind= Wind.LOW
                    2->selectedWind= Wind.MID
                    3->selectedWind= Wind.HIGH
                }

            }
            updatePowerUI()
            // Clamps the raw acTemp into 16..30 and moves the seek bar to match.
            setTemperature(temperature)
            updateModeUI()
            updateWindUI()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(
                TAG,
                "queryGroupSettingSuccess出错：" + e.message
            )
        }
    }

    /**
     * Works the same way as queryAllDeviceSettingSuccess, but caches into groupData.
     */
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        try {
            groupData = Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG,"groupData="+groupData)
            if (groupData != null) {
                powerOn=groupData!!.power==1
                temperature= groupData!!.acTemp
                when(groupData!!.acMode){
                    0->selectedMode= Mode.AUTO
                    1->selectedMode= Mode.COOL
                    2->selectedMode= Mode.HEAT
                    3->selectedMode= Mode.DRY
                    4->selectedMode= Mode.FAN
                }
                when(groupData!!.acFan){
                    0->selectedWind= Wind.AUTO
                    1->selectedWind= Wind.LOW
                    2->selectedWind= Wind.MID
                    3->selectedWind= Wind.HIGH
                }

            }
            updatePowerUI()
            setTemperature(temperature)
            updateModeUI()
            updateWindUI()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(
                TAG,
                "queryGroupSettingSuccess出错：" + e.message
            )
        }
    }

    /**
     * Copies the current UI state into the cached object using the same codes as getMode and
     * getWindLevel. It writes into the shared all-device model only when one exists, then asks
     * ModifyMeshManager to apply the change and shows a success toast. Nothing happens if no data
     * has been cached yet.
     */
    override fun setDataAllDevice() {
        if (allDeviceData != null) {
            allDeviceData!!.power = if (powerOn) 1 else 0
            allDeviceData!!.acTemp = temperature
            allDeviceData!!.acMode = getMode()
            allDeviceData!!.acFan = getWindLevel()
            val modeData = ModifyMeshManager.meshAllDeviceModel
            if (modeData!=null) {
                GroupDataWriter.write(allDeviceData!!, modeData)
            }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    /**
     * The group counterpart of setDataAllDevice, writing into meshGroupModel and applying the
     * change through modifyMeshGroupSetting.
     */
    override fun setDataGroup() {
        if (groupData != null) {
            groupData!!.power = if (powerOn) 1 else 0
            groupData!!.acTemp = temperature
            groupData!!.acMode = getMode()
            groupData!!.acFan = getWindLevel()
            val modeData = ModifyMeshManager.meshGroupModel
            if (modeData!=null) {
                GroupDataWriter.write(groupData!!, modeData)
            }
            ModifyMeshManager.modifyMeshGroupSetting()
            ToastMaker.showMessage(R.string.str_success)
        }
    }

}
