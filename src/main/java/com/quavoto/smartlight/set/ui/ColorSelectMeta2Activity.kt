/*
 * Drives a light-adjustment screen that sets color, color temperature and brightness for one mesh
 * node, the selected group or all devices, chosen by the ModifyMeshManager flags. Slider, button,
 * swatch, picker and checkbox handlers update shared fields and push the full state through
 * presenter.setMeta2Data. setMeta2Group and setMeta2AllDevice copy values into groupData or
 * allDeviceData, which saveData writes back. Temperature travels as 100 K steps above
 * META2_MIN_COLOR_VALUE, with 255 marking RGB mode. Starting values come from an EventBus query
 * reply or the presenter's query callbacks, and a menu imports or exports the state as a 7-byte
 * hex code.
 */
package com.quavoto.smartlight.set.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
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
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityColorSelectBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.adapter.ColorAdapter
import com.quavoto.smartlight.set.mvp.model.ColorBean
import com.quavoto.smartlight.set.mvp.presenter.ColorSelectMeta2Presenter
import com.quavoto.smartlight.set.mvp.view.ColorSelectMeta2View
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.MenuItemBean
import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ColorSelectMeta2View so the presenter can report query results and saves. Every
 * delayed action runs on the main-looper handler, which onDestroy clears.
 */
class ColorSelectMeta2Activity :
    BaseActivityWithPresenter<ColorSelectMeta2Presenter, ColorSelectMeta2View>(),
    ColorSelectMeta2View {
    /**
     * Parsed from the group query. It stays null when the query never succeeds or the JSON fails,
     * and every save step that uses it is then skipped.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    /**
     * Same as groupData but for the all-devices settings, filled by queryAllDeviceSettingSuccess.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * Color sent with every update. It is set from swatches, the picker, or a queried HS value,
     * and it is kept unchanged while rgbCheck is on.
     */
    private var meta2currentColor = 0
    /**
     * Brightness in light-slider units, sent with every setMeta2Data. initView starts it at the
     * slider's maximum.
     */
    private var meta2currentBright = 0f

    /**
     * Offset subtracted from the slider's kelvin value before dividing by 100. initView sets it to
     * META2_MIN_COLOR_VALUE, so 4500 K becomes step 18.
     */
    private var colorRatio = 2700F

    /**
     * 最大 色盘温度值
     */
    private var META2_MAX_COLOR_VALUE = 6500f
    /**
     * Temperature as a step count relative to colorRatio, not in kelvin. RGB mode is carried
     * separately by rgbCheck.
     */
    private var meta2currentTemperature = 0f
    private var firstColor = 0
    /**
     * Last color chosen by swatch or picker. It stays zero until then, and while it is zero a
     * queried color may still move the picker.
     */
    private var currentColor = 0
    private var firstLight = 0f
    /**
     * Light slider value. The +/- buttons and saveData read it as well.
     */
    private var lightProgress = 0f
    /**
     * True in RGB mode. In that mode the temperature controls are disabled, saves store 255 and
     * the export writes 0xFF for temperature.
     */
    private var rgbCheck = false
    private var firstColorTemperature = 0f
    /**
     * Scene value from onSenceSetting, passed to setCustomerOption on a manual save. It starts at
     * 2.
     */
    private var situation = 2

    /**
     * Set by saveData and cleared by back. Success toasts appear only while it is true.
     */
    private var option = false

    private val menuList = mutableListOf<MenuItemBean>()
    /**
     * Puts the exported code on the system clipboard as plain text. The copy dialog's confirm
     * calls it.
     */
    private fun copyTextToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)

    }

    /**
     * Builds the two-item import/export menu and wires the import and copy dialogs. initView calls
     * it once.
     */
    private fun initMenuItem() {
        menuList.clear()
        menuList.add(
            MenuItemBean(
                getString(R.string.import_data),
                "", true
            )
        )
        menuList.add(MenuItemBean(getString(R.string.export), "", false))
        popupWindow.initData(menuList)
        // Positions follow the menuList order: 0 opens import, 1 builds the export.
        popupWindow.setMenuItemClickListener { position ->
            when (position) {
                0 -> {
                    inputConfigurationCodeDialog.needDismiss(false)
                    // Clears any code left from an earlier import before the dialog is shown.
                    inputConfigurationCodeDialog.setInput("")
                    inputConfigurationCodeDialog.show()
                }
                1 -> {
                    // 配置码：标识 + 色盘HS + 色温(255为rgb模式) + 亮度
                    val data = ByteArray(7)
                    data[0] = 0x0D
                    System.arraycopy(
                        MeshParserUtils.toByteArray(MeshAppUtils.generateMeta2ColorHS(meta2currentColor)),
                        0, data, 1, 4
                    )
                    // Rounding to Int and then toByte keeps the low 8 bits. -1 becomes 0xFF.
                    data[5] = if (rgbCheck) (-1).toByte() else meta2currentTemperature.roundToInt().toByte()
                    // OR with 0x80 sets the high bit on top of the brightness, so 100 (0x64) is
                    // written as 0xE4.
                    data[6] = (meta2currentBright.roundToInt() or 0x80).toByte()
                    CHLogUtils.saveAPPLog(TAG, "meta2的自定义页面数据 ${MeshParserUtils.bytesToHex(data, true)}")
                    // The dialog shows the same bytes as hex text. Its confirm copies exactly that
                    // text.
                    copyDialog.setContent(MeshParserUtils.bytesToHex(data, false))
                    copyDialog.show()
                }
            }
        }
        inputConfigurationCodeDialog.setInputDataListener(object : InputDialog.InputDataListener {
            override fun confirm(text: String) {
                // A blank entry is ignored and the dialog stays open.
                if (text.isBlank()) {
                    return
                }
                val data = MeshParserUtils.hexStringToByteArray(text)
                // Only a 7-byte code is accepted. Any other length shows a toast and keeps the
                // dialog open.
                if (data.size != 7) {
                    ToastMaker.showMessage(R.string.data_exception)
                    CHLogUtils.saveAPPLog(TAG, "meta2的自定义页面长度错误")
                    return
                }
                // The first byte must be 0x0D, which is the marker export writes, or 0x05.
                // Anything else is rejected.
                if (MeshParserUtils.unsignedByteToInt(data[0]) != 0x0D && MeshParserUtils.unsignedByteToInt(
                        data[0]
                    ) != 0x05
                ) {
                    ToastMaker.showMessage(R.string.data_exception)
                    return
                }

                inputConfigurationCodeDialog.dismiss()
                // Hands the bytes to the presenter. 500 ms later it saves with Fixed = true, which
                // writes the models' current contents instead of reading the sliders.
                presenter.intoMeta2Data(data)
                handler.postDelayed({
                    saveData(true)
                }, 500)
            }

        })
        // Copies whatever text the dialog currently shows and confirms with a toast.
        copyDialog.setConfirmListener {
            copyTextToClipboard(mContext, copyDialog.getContent())
            ToastMaker.showMessage(R.string.str_success)
        }
    }


    /**
     * Decides whether the target is temperature-only and hides the RGB controls in that case. It
     * sizes the temperature slider, wires the sliders and swatches, and sets brightness to the
     * maximum.
     */
    override fun initView() {
        // For all-set, this is true only if every device type is dual temperature, and true for an
        // empty list. For a group, it is true if any member is. For a single node, it uses the
        // node's own type, and that branch also replaces the maximum kelvin with the node's value
        // before the slider is sized.
        val isUniColor =
            if (ModifyMeshManager.isAllSet) {//全选
                val typeList = MeshAppUtils.getAllDeviceType()
                typeList.fold(true) { acc, ele ->
                    acc && MeshAppUtils.isDualTemperatureDevice(
                        ele
                    )
                }
            } else if (ModifyMeshManager.fromGroup) {
                val groupTypes = MeshAppUtils.getGroupType(BleMeshManagerImpl.mSelectedGroup)
                groupTypes.fold(false) { acc, type -> acc || MeshAppUtils.isDualTemperatureDevice(type) }
                    .apply {

                        CHLogUtils.saveAPPLog(TAG, "组 $this$META2_MAX_COLOR_VALUE")
                    }
            } else {
                // The !! throws if no provisioned node is selected.
                META2_MAX_COLOR_VALUE = MeshAppUtils.getSpectialTemperatureMax(
                    BleMeshManagerImpl.mProvisionedMeshNode?.getUuid()!!
                ).toFloat()
                val cltType =
                    MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
                MeshAppUtils.isDualTemperatureDevice(cltType)
            }
        isUniColor.apply {
            CHLogUtils.saveAPPLog(TAG, "metaUni $this")
        }
        // Temperature-only targets get no RGB checkbox and no color disk.
        binding.checkbox.visibility = if (isUniColor) {
            View.GONE
        } else {
            View.VISIBLE
        }
        initMenuItem()
        if (isUniColor) {
            // 纯色温 调节
            binding.colorDiskLl.visibility = View.GONE
        } else {
            binding.colorDiskLl.visibility = View.VISIBLE
        }
        // One step per 100 K, so the default range from 2700 to 6500 gives 38 steps.
        binding.colorTemperatureSeekBar.setSteps(((META2_MAX_COLOR_VALUE - META2_MIN_COLOR_VALUE) / 100).toInt())
        binding.colorTemperatureSeekBar.setRange(META2_MIN_COLOR_VALUE, META2_MAX_COLOR_VALUE)
        // Must equal the slider minimum so that the slider's start maps to step 0.
        colorRatio = META2_MIN_COLOR_VALUE
        CHLogUtils.saveAPPLog(TAG, "colorRatio：$colorRatio")
        //色盘色温调节
        binding.colorTemperatureSeekBar.setOnRangeChangedListener(object :
            OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                p1: Float,
                p2: Float,
                p3: Boolean
            ) {
                // Stored in tempProgress so the buttons and saveData read the latest drag value.
                // Nothing is sent until release.
                tempProgress = p1
                meta2currentTemperature = (tempProgress.roundToInt() - colorRatio.toInt()) * 1.0F / 100
                if (firstColorTemperature == 0f) {
                    firstColorTemperature = p1
                }
            }

            override fun onStartTrackingTouch(
                view: RangeSeekBar,
                p1: Boolean
            ) {

            }

            override fun onStopTrackingTouch(
                view: RangeSeekBar,
                p1: Boolean
            ) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    """onStopTrackingTouch/tempProgress：${tempProgress.roundToInt()}
                    |colorRatio:$colorRatio
                    |rangeStep:${binding.colorTemperatureSeekBar.getSteps()}
                    |setColorTemp:${(tempProgress.roundToInt() - colorRatio.toInt()) / 100}
                """.trimIndent()
                )
                // Recomputed on release, then the whole state is sent once per drag. For example,
                // 4500 K sends 18.0.
                meta2currentTemperature = (tempProgress.roundToInt() - colorRatio.toInt()) * 1.0F / 100
                presenter.setMeta2Data(
                    meta2currentColor, meta2currentTemperature,
                    meta2currentBright, rgbCheck
                )
            }
        })
        //灯光调节
        binding.lightSeekBar.setOnRangeChangedListener(object :
            OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                p2: Float,
                p3: Boolean
            ) {
                Log.e("进度", leftValue.toString())
                lightProgress = leftValue
                // Brightness fields update continuously during a drag, but the value is only sent
                // on release.
                meta2currentBright = lightProgress
                if (firstLight == 0f) {
                    firstLight = leftValue
                }
            }

            override fun onStartTrackingTouch(
                view: RangeSeekBar,
                p1: Boolean
            ) {

            }

            override fun onStopTrackingTouch(
                view: RangeSeekBar,
                p1: Boolean
            ) {
                meta2currentBright = lightProgress
                presenter.setMeta2Data(
                    meta2currentColor, meta2currentTemperature,
                    meta2currentBright, rgbCheck
                )
            }
        })
        // Fixed swatch order. The click position indexes this list directly.
        colorBeanList.add(ColorBean(false, R.color.color_ffffff, R.drawable.bg_circle_white, R.drawable.bg_ring_white))
        colorBeanList.add(ColorBean(false, R.color.color_ff0000, R.drawable.bg_circle_ff0000, R.drawable.bg_ring_ff0000))
        colorBeanList.add(ColorBean(false, R.color.color_ffa500, R.drawable.bg_circle_ffa500, R.drawable.bg_ring_ffa500))
        colorBeanList.add(ColorBean(false, R.color.color_ffff00, R.drawable.bg_circle_ffff00, R.drawable.bg_ring_ffff00))
        colorBeanList.add(ColorBean(false, R.color.color_00fff00, R.drawable.bg_circle_00ff00, R.drawable.bg_ring_00fff00))
        colorBeanList.add(ColorBean(false, R.color.color_00ffff, R.drawable.bg_circle_00ffff, R.drawable.bg_ring_00ffff))
        colorBeanList.add(ColorBean(false, R.color.color_0000ff, R.drawable.bg_circle_0000ff, R.drawable.bg_ring_0000ff))
        colorBeanList.add(ColorBean(false, R.color.color_ff00ff, R.drawable.bg_circle_ff00ff, R.drawable.bg_ring_ff00ff))
        binding.colorRecyclerView.adapter = colorAdapter
        binding.colorRecyclerView.layoutManager =
            LinearLayoutManager(binding.colorRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        // Moves the picker to the swatch color, then marks and sends that swatch. Negative
        // positions are ignored.
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (position >= 0) {
                binding.colorPickerView.setColor(resources.getColor(colorBeanList[position].color))
                setColorSelect(position)
            }
        }
        binding.colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
        binding.colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")
        binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
        binding.lightSeekBar.setIndicatorTextStringFormat("%s%%")
        // also assigns the maximum to meta2currentBright before setProgress runs, so the field
        // holds it even if no listener call follows.
        binding.lightSeekBar.setProgress(binding.lightSeekBar.maxProgress.also {
            meta2currentBright = it
        })

        // The back gesture goes through back(), which restores the device configuration before
        // closing.
        onMyBackPressed(true) {
            back()
        }


    }

    /**
     * Converts a kelvin value to a step and sends it directly, without updating
     * meta2currentTemperature. For example, 3600 sends 9.0.
     */
    private fun setColorRelativeTemperature(rangeTemp: Float) {
        val relativeColor = (rangeTemp - colorRatio) / 100
        presenter.setMeta2Data(
            meta2currentColor, relativeColor, meta2currentBright,
            rgbCheck
        )
    }

    /**
     * Sends a brightness without changing meta2currentBright or lightProgress.
     */
    private fun setColorBrightness(rangeLight: Float) {
        presenter.setMeta2Data(
            meta2currentColor, meta2currentTemperature, rangeLight,
            rgbCheck
        )
    }

    /**
     * Forces RGB mode on screen and in state. It never turns the mode off, so only the checkbox
     * can do that.
     */
    private fun pureRGBCheck() {
        binding.checkbox.isChecked = true
        rgbCheck = true
        binding.colorTemperatureSeekBar.isEnabled = false
    }

    /**
     * Marks only the swatch at selectIndex and sends its color. -1 clears every mark, sends
     * nothing and leaves currentColor unchanged.
     */
    private fun setColorSelect(selectIndex: Int) {
        for (i in colorBeanList.indices) {
            if (i == selectIndex) {
                colorBeanList[i].isSelected = true
                currentColor = resources.getColor(colorBeanList[i].color)
            } else {
                colorBeanList[i].isSelected = false
            }
        }
        if (selectIndex > -1) {
            meta2currentColor = currentColor
            presenter.setMeta2Data(
                meta2currentColor, meta2currentTemperature,
                meta2currentBright, rgbCheck
            )
        }
        colorAdapter.notifyDataSetChanged()
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a bad string. Only a swatch whose
     * resource color equals the value exactly is marked, and nothing is sent.
     */
    private fun setColorSelect(colorStr: String) {
        val color = Color.parseColor(colorStr)
        meta2currentColor = color
        for (i in colorBeanList.indices) {
            colorBeanList[i].isSelected = color == resources.getColor(colorBeanList[i].color)
        }
        colorAdapter.notifyDataSetChanged()
    }

    /**
     * Clears option so late results show no toast. It then asks the presenter to restore the
     * configuration and finishes 500 ms later.
     */
    fun back() {
        option = false
        presenter.restoreConfig(2, 0, 0, 0, 0, 0, 0)
        handler.postDelayed({ finishView() }, 500)
    }

    /**
     * Fixed = true writes the models as they are, with colorSensing set to 2. Fixed = false first
     * stores the slider brightness and temperature step, or 255 in RGB mode. Afterwards the page
     * closes after 1 s, or shows the hint dialog for all-set, group or camera targets.
     */
    private fun saveData(Fixed: Boolean) {
        option = true
        if (Fixed) {
            groupData?.let {
                it.colorSensing = 2
                ModifyMeshManager.meshGroupModel?.let { meshGroupModel ->
                    GroupDataWriter.write(it, meshGroupModel)
                }
                ModifyMeshManager.modifyMeshGroupSetting()
            }
            allDeviceData?.let {
                it.colorSensing = 2
                ModifyMeshManager.meshAllDeviceModel?.let { meshAllDeviceModel ->
                    GroupDataWriter.write(it, meshAllDeviceModel)
                }
                ModifyMeshManager.modifyMeshAllDeviceSetting()
            }
        } else {
            groupData?.let {
                it.brightness = lightProgress.roundToInt()
                it.customColorTemp =
                    if (rgbCheck) 255 else (tempProgress.roundToInt() - colorRatio.roundToInt()) / 100
                it.colorSensing = 2
                ModifyMeshManager.meshGroupModel?.let { meshGroupModel ->
                    GroupDataWriter.write(it, meshGroupModel)
                }
                ModifyMeshManager.modifyMeshGroupSetting()
            }
            allDeviceData?.let { allDeviceData ->
                allDeviceData.colorSensing = 2
                allDeviceData.brightness = lightProgress.roundToInt()
                allDeviceData.customColorTemp =
                    if (rgbCheck) 255 else (tempProgress.roundToInt() - colorRatio.roundToInt()) / 100
                ModifyMeshManager.meshAllDeviceModel?.let { meshAllDeviceModel ->
                    GroupDataWriter.write(allDeviceData, meshAllDeviceModel)
                }
                ModifyMeshManager.modifyMeshAllDeviceSetting()
            }
        }
        // Only a manual save sends the scene option. For all or group targets it also resends the
        // slider state 500 ms later.
        if (!Fixed) {
            presenter.setCustomerOption(situation)
            if (ModifyMeshManager.isAllSet || ModifyMeshManager.fromGroup) {
                handler.postDelayed({
                    presenter.setMeta2Data(
                        meta2currentColor,
                        (tempProgress.roundToInt() - colorRatio.roundToInt()) / 100f,
                        lightProgress, rgbCheck
                    )
                }, 500)
            }
        }
        // Evaluated now and read when the delayed step runs 1 s later.
        val showDialog =
            ModifyMeshManager.isAllSet || ModifyMeshManager.fromGroup || MeshAppUtils.hasCamera(
                MeshAppUtils.getDeviceType(
                    BleMeshManagerImpl.mProvisionedMeshNode
                )
            )
        handler.postDelayed({
            if (showDialog) {
                hintDialog.show()
            } else {
                finish()
            }
        }, 1000)
    }

    /**
     * Unregisters the EventBus subscriber added in initData and drops pending delayed tasks, so
     * none of them runs against a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated on first access to the lazy binding.
        setContentView(binding.root)
    }

    override fun onBackPressed() {
        back()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColorMeta2Customization(meta2Customization: EventBusSdkBean.Meta2Customization) {
        if (!meta2Customization.isQuery) {
            return
        }
        val colorDiskH = meta2Customization.colorDiskH
        val colorDiskS = meta2Customization.colorDiskS
        val colorTemperature = meta2Customization.colorTemperature
        val colorBrightness = meta2Customization.colorBrightness
        CHLogUtils.saveAPPLog(TAG, "colorDiskH $colorDiskH colorDiskS$colorDiskS")
        //h取值0~360，s取值0~1000
        //hsv[0]是色相，0..360范围内的数字
        //hsv[1]是饱和度，在0..1范围内的数字
        val hsv = FloatArray(3)
        // For example, H 120 with S 1000 gives pure green, #00FF00. Value stays 1 because
        // brightness comes from a separate field.
        hsv[0] = colorDiskH.toFloat()
        hsv[1] = colorDiskS / 1000f
        hsv[2] = 1f

        // Formatted as a hex string and parsed back, so meta2currentColor holds an opaque RGB
        // value.
        val colorInt: Int = Color.HSVToColor(hsv)
        val rgbs = MeshAppUtils.getColorRGB(colorInt)
        val r: String = Arrays.intToHexString2(rgbs[0])
        val g: String = Arrays.intToHexString2(rgbs[1])
        val b: String = Arrays.intToHexString2(rgbs[2])
        val colorStr = "#$r$g$b"
        CHLogUtils.saveAPPLog(TAG, "收到色盘颜色colorStr=$colorStr")
        meta2currentColor = Color.parseColor(colorStr)
        // Moves the picker only while the user has not yet chosen a color.
        if (currentColor == 0) {
            binding.colorPickerView.setColor(Color.parseColor(colorStr))
        }
        //色温值是255时为rgb模式
        if (255 == colorTemperature) {
            pureRGBCheck()
        } else {
            meta2currentTemperature = meta2Customization.colorTemperature.toFloat()
            // Converts the step back to kelvin and clamps it to the slider range. For example, 18
            // becomes 4500.
            var temperature =
                meta2Customization.colorTemperature * 100 + colorRatio
            if (temperature >= binding.colorTemperatureSeekBar.maxProgress) {
                temperature = binding.colorTemperatureSeekBar.maxProgress
            }
            if (temperature <= binding.colorTemperatureSeekBar.minProgress) {
                temperature = binding.colorTemperatureSeekBar.minProgress
            }
            binding.colorTemperatureSeekBar.setProgress(temperature)
        }
        // Clamped first to 0 to 100, then to the light slider's own range.
        var brightness = colorBrightness.toFloat()
        if (brightness >= 100) {
            brightness = 100f
        }
        if (brightness <= 0) {
            brightness = 0f
        }
        if (brightness >= binding.lightSeekBar.maxProgress) {
            brightness = binding.lightSeekBar.maxProgress
        }
        if (brightness <= binding.lightSeekBar.minProgress) {
            brightness = binding.lightSeekBar.minProgress
        }
        meta2currentBright = brightness
        binding.lightSeekBar.setProgress(brightness)

    }

    /**
     * Shows a toast only after a save, not after a restore from back().
     */
    override fun groupSituation() {
        if (option == true) {
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    override fun allDeviceSituation() {
        if (option) {
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    /**
     * Parses the saved group settings and shows them. 255 means RGB mode. Any other value maps to
     * step × 100 + colorRatio, so 8 becomes 3500 K. A parse or color error is logged and skips the
     * remaining steps.
     */
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        try {
            this.groupData = Gson().fromJson(
                data.getGroupData(),
                MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            groupData?.let { bean ->
                if (255 == bean.customColorTemp) {
                    // 彩灯模式 上一次是rgb模式
                    pureRGBCheck()
                } else {
                    val temperature = bean.customColorTemp * 100 + colorRatio
                    binding.colorTemperatureSeekBar.setProgress(temperature)
                }
                binding.lightSeekBar.setProgress(bean.brightness.toFloat())
                val color = bean.customColor
                setColorSelect(color)
                // The picker is set again 1 s later from the same color string.
                handler.postDelayed({
                    binding.colorPickerView.setColor(Color.parseColor(bean.customColor))
                }, 1000)
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
        }
    }

    /**
     * Same as queryGroupSettingSuccess, but fills allDeviceData from the all-devices model.
     */
    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            allDeviceData = Gson().fromJson(
                meshGroupModel.getGroupData(),
                MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            allDeviceData?.let { bean ->
                if (255 == bean.customColorTemp) {
                    // 彩灯模式 上一次是rgb模式
                    pureRGBCheck()
                } else {
                    val temperature = bean.customColorTemp * 100 + colorRatio
                    binding.colorTemperatureSeekBar.setProgress(temperature)
                }
                binding.lightSeekBar.setProgress(bean.brightness.toFloat())
                val color = bean.customColor
                setColorSelect(color)
                handler.postDelayed({
                    binding.colorPickerView.setColor(Color.parseColor(bean.customColor))
                }, 1000)
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
        }
    }

    /**
     * For a single node, sends a query with 0x0D to its unicast address; onColorMeta2Customization
     * handles query replies. It then wires the controls and asks the presenter for saved data.
     */
    override fun initData() {
        if (!ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL,
                com.quavoto.lightblesdk.cmd.MeshCommand().query(byteArrayOf(0x0D)), {}
            )
        }
        EventBus.getDefault().register(this)
        binding.diyBtn.setOnClickListener {
            popupWindow.showMenu(binding.diyBtn)
        }
        binding.checkbox.setOnClickListener {
            binding.checkbox.isChecked = binding.checkbox.isChecked
            rgbCheck = binding.checkbox.isChecked
            // RGB mode disables the temperature slider, and every toggle sends the state.
            binding.colorTemperatureSeekBar.isEnabled = !binding.checkbox.isChecked
            presenter.setMeta2Data(
                meta2currentColor, meta2currentTemperature,
                meta2currentBright, rgbCheck
            )
        }
        binding.titleBar.setBackImageClickListener {
            back()
        }
        binding.titleBar.setRightTextClickListener {
            saveData(false)
        }
        // A picker change clears the swatch marks, then sends and records the picked color.
        binding.colorPickerView.setOnColorPickerChangerListener { color, _, _, _ ->
            setColorSelect(-1)
            meta2currentColor = color
            presenter.setMeta2Data(
                meta2currentColor, meta2currentTemperature,
                meta2currentBright, rgbCheck
            )
            currentColor = color
            if (firstColor == 0) {
                firstColor = color
            }
        }

        // Each press moves 100 K and is ignored in RGB mode. At or below the minimum it sends and
        // shows the minimum.
        binding.reduceImg.dealClickTooFast() {
            if (rgbCheck) {
                return@dealClickTooFast
            }
            if (tempProgress > binding.colorTemperatureSeekBar.minProgress) {
                val tempValue = tempProgress - 100
                setColorRelativeTemperature(tempValue)
                binding.colorTemperatureSeekBar.setProgress(tempValue)
            } else {
                setColorRelativeTemperature(META2_MIN_COLOR_VALUE)
                binding.colorTemperatureSeekBar.setProgress(binding.colorTemperatureSeekBar.minProgress)
            }
        }
        binding.addImg.dealClickTooFast() {
            if (rgbCheck) {
                return@dealClickTooFast
            }
            if (tempProgress < binding.colorTemperatureSeekBar.maxProgress) {
                val tempValue = tempProgress + 100
                setColorRelativeTemperature(tempValue)
                binding.colorTemperatureSeekBar.setProgress(tempValue)
            } else {
                setColorRelativeTemperature(META2_MAX_COLOR_VALUE)
                binding.colorTemperatureSeekBar.setProgress(binding.colorTemperatureSeekBar.maxProgress)
            }
        }

        // Each press moves brightness by 1. At the minimum it sends and shows 1.
        binding.lightReduceImg.dealClickTooFast() {
            if (lightProgress > binding.lightSeekBar.minProgress) {
                val progress = lightProgress - 1
                setColorBrightness(progress)
                binding.lightSeekBar.setProgress(progress)
            } else {
                setColorBrightness(1f)
                binding.lightSeekBar.setProgress(1f)
            }
        }
        // At or above the maximum it sends and shows the maximum.
        binding.lightAddImg.dealClickTooFast() {
            if (lightProgress < binding.lightSeekBar.maxProgress) {
                val progress = lightProgress + 1
                setColorBrightness(progress)
                binding.lightSeekBar.setProgress(progress)
            } else {
                setColorBrightness(binding.lightSeekBar.maxProgress)
                binding.lightSeekBar.setProgress(binding.lightSeekBar.maxProgress)
            }
        }

        // Saved group or all-device settings come back through the query callbacks above.
        presenter.queryData()
    }

    /**
     * On a successful status other than 0 or 4, shows colorRatio + 600 (3300 K), marks the white
     * swatch and sets the picker to white 1 s later. Nothing is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraColorStatus(cameraColorStatus: EventBusSdkBean.CameraColorStatus) {
        if (!cameraColorStatus.isSuccess) {
            return
        }
        val controlStatus = cameraColorStatus.controlStatus
        if (controlStatus == 0 || controlStatus == 4) {
            return
        }
        binding.colorTemperatureSeekBar.setProgress(colorRatio + 600)
        setColorSelect("#FFFFFF")
        handler.postDelayed({
            binding.colorPickerView.setColor(Color.parseColor("#FFFFFF"))
        }, 1000)

    }

    /**
     * A successful light result shows a toast only after a save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLightMethod(lightMethod: EventBusSdkBean.LightMethod) {
        if (lightMethod.result) {
            if (option == true) {
                ToastMaker.showMessage(R.string.str_success)
            }
        }
    }

    /**
     * Copies the sent values into groupData, storing the color as "#" plus three channel hex
     * strings. Temperature-only targets store the raw temperature even when rgbCheck is on.
     */
    override fun setMeta2Group(isUniColor: Boolean, colorInt: Int, temperature: Float, light: Float) {
        groupData?.let { group ->
            val rgbs = MeshAppUtils.getColorRGB(colorInt)
            val r = Arrays.intToHexString2(rgbs[0])
            val g = Arrays.intToHexString2(rgbs[1])
            val b = Arrays.intToHexString2(rgbs[2])
            val colorStr = "#$r$g$b"
            group.customColor = colorStr
            if (isUniColor) {
                group.customColorTemp = temperature.roundToInt()
            } else {
                group.customColorTemp = if (rgbCheck)
                    255 else
                    temperature.roundToInt()
            }
            group.brightness = light.roundToInt()
        }
    }

    /**
     * Same mapping as setMeta2Group, applied to allDeviceData.
     */
    override fun setMeta2AllDevice(
        isUniColor: Boolean,
        colorInt: Int,
        temperature: Float,
        light: Float
    ) {
        allDeviceData?.let { group ->
            val rgbs = MeshAppUtils.getColorRGB(colorInt)
            val r = Arrays.intToHexString2(rgbs[0])
            val g = Arrays.intToHexString2(rgbs[1])
            val b = Arrays.intToHexString2(rgbs[2])
            val colorStr = "#$r$g$b"
            group.customColor = colorStr
            if (isUniColor) {
                group.customColorTemp = temperature.roundToInt()
            } else {
                group.customColorTemp = if (rgbCheck)
                    255 else
                    temperature.roundToInt()
            }
            group.brightness = light.roundToInt()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSenceSetting(senceSetting: EventBusSdkBean.SenceSetting) {
        // Stored for the next manual save.
        this.situation = senceSetting.situation
    }


    companion object {
        /**
         * 最小 色盘温度值
         */
        const val META2_MIN_COLOR_VALUE = 2700F
        /**
         * Starts the page with no extras. The target comes from ModifyMeshManager and
         * BleMeshManagerImpl state.
         */
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, ColorSelectMeta2Activity::class.java))
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_color_select
    override val createPresenter = { ColorSelectMeta2Presenter(this) }
    override val mContext: Context
        get() = this
    /**
     * Latest temperature slider value in kelvin, starting at the minimum.
     */
    private var tempProgress = META2_MIN_COLOR_VALUE
    private val popupWindow by lazy {
        MenuPopWindow(mContext)
    }
    private val hintDialog by lazy {
        // Only a confirm button is offered, and it finishes the page.
        HintDialog(this).apply {
            setContent(getString(R.string.manual_adjust_turn_off_auto_mode_hint))
            setCancelVisible(false)

            setSure(getString(R.string.confirm))
            setConfirmListener {
                finish()

            }
        }
    }
    private val binding by lazy {
        ActivityColorSelectBinding.inflate(layoutInflater)
    }
    fun getHandler() = handler
    /**
     * Main-looper handler for every delayed step. onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val colorBeanList = mutableListOf<ColorBean>()
    /**
     * The adapter shares colorBeanList, so selection changes appear after notifyDataSetChanged.
     */
    private val colorAdapter by lazy {
        ColorAdapter(colorBeanList)
    }


    /**
     * 输入配置码的弹框
     */
    private val inputConfigurationCodeDialog by lazy {
        InputDialog(this).apply {
            setTitle(getString(R.string.enter_configuration_code))
            setConfirmText(getString(R.string.done))
            setConfirmColor(Color.parseColor("#057EAD"))
        }
    }

    /**
     * 复制 配置码的弹框
     */
    private val copyDialog by lazy {
        HintDialog(this).apply {
            setTitle(getString(R.string.configuration_code))
            setCancelVisible(false)
            setSure(getString(R.string.copy))
            setConfirmColor(Color.parseColor("#057EAD"))
        }
    }


}
