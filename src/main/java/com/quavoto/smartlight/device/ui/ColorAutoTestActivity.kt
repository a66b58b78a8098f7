/*
 * Shows and edits the automatic color-sensing settings for one mesh device, for the selected
 * group, or for all devices; which of the three is decided by the ModifyMeshManager flags that
 * each getCallIntent sets. initView loads the current state: group and all-device settings come
 * from the server as a JSON string, while a single device is queried over the mesh and answers
 * through the EventBus subscribers. Saving runs a chain of delayed steps: situation, then color
 * switch, once-light-on and interval. Each step goes out through MeshAppUtils.sendData. For group
 * and all-device targets, each acknowledged step is also written back into the stored JSON and
 * uploaded. Three main-looper handlers hold the pending steps and the timeout, and onDestroy
 * clears them all.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityColorTestBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.dialog.CurrentLightDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.ui.ManualActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.SituationTypeUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.DoubleListSingleChoosePopWindow
import com.quavoto.smartlight.widgets.popWindow.StringCheckBean
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.roundToInt

/**
 * State is shared across callbacks through flags. isQuerySituation and isQueryTime start true and
 * are cleared once the user saves, so the same incoming events are read as query replies before a
 * save and as acknowledgements after it.
 */
class ColorAutoTestActivity : BaseActivity() {
    /**
     * The binding is inflated once. onCreate installs its root as the content view, and every
     * handler below reads and writes views through this same instance.
     */
    private val binding by lazy {
        ActivityColorTestBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Only the single-device branch of initView fills this, from the intent. In group and
     * all-device mode it stays null, and calls that address device?.unicastAddress then pass null.
     */
    private var device: ProvisionedMeshNode? = null
    /**
     * Only the group branch of initView fills this, and only onManualClick reads it. The group
     * that is actually queried and commanded is BleMeshManagerImpl.mSelectedGroup.
     */
    private var deviceGroup: DeviceGroup? = null
    /**
     * Parsed by Gson from the server's groupData string in group mode. The set*Group methods
     * change one field, serialize it back into ModifyMeshManager.meshGroupModel and upload it.
     * While this is null, those methods do nothing.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    /**
     * The all-device counterpart of groupData. It is filled by queryAllDeviceSettingSuccess and
     * written back by the set*AllDevice methods.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * Shown when the heartbeat in onResume fails, either with an unsuccessful response or with an
     * error.
     */
    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setSure(getString(R.string.confirm))
        }
    }
    /**
     * Auto mode as last loaded. It comes from the intent extra (single device), from colorSensing
     * == 1 (group and all devices), and it gates whether ColorAutoTest replies show the once row.
     */
    private var autoMode = false
    private val currentLightDialog by lazy {
        CurrentLightDialog(this)
    }
    /**
     * The interval in seconds, written only by colorSeekBar's change listener. The +/- buttons
     * change the bar with setProgress and rely on that listener to update this field.
     */
    private var autoProcessS = 5
    /**
     * The interval in minutes, written only by colorSeekBar1's listener. setTime multiplies it by
     * 60, so the default of 10 is sent as 600.
     */
    private var autoProcessM = 10
    /**
     * Labels for the popup's left list. setOccasion later reads the chosen situation back from
     * situationTv's text, not from positions in these lists.
     */
    val leftDatas: MutableList<StringCheckBean> by lazy {
        ArrayList<StringCheckBean>().apply {
            add(StringCheckBean(resources.getString(R.string.str_groceries)))
            add(StringCheckBean(resources.getString(R.string.str_clothing)))
            add(StringCheckBean(resources.getString(R.string.str_plants)))
            add(StringCheckBean(resources.getString(R.string.leather)))
            add(StringCheckBean(resources.getString(R.string.tile)))
            add(StringCheckBean(getString(R.string.ore)))
            add(StringCheckBean(getString(R.string.artwork)))
            add(StringCheckBean(getString(R.string.ceramic)))
            add(StringCheckBean(getString(R.string.furniture)))
            add(StringCheckBean(resources.getString(R.string.str_others)))
        }
    }
    /**
     * Labels for the popup's right list. They are passed to DoubleListSingleChoosePopWindow
     * together with leftDatas in initView.
     */
    private val rightDatas: MutableList<StringCheckBean> by lazy {
        ArrayList<StringCheckBean>().apply {
            add(StringCheckBean(resources.getString(R.string.str_fruits)))
            add(StringCheckBean(resources.getString(R.string.str_vegetable)))
            add(StringCheckBean(resources.getString(R.string.str_iced)))
            add(StringCheckBean(resources.getString(R.string.str_meat)))
            add(StringCheckBean(resources.getString(R.string.str_bread)))
        }
    }
    /**
     * Overwritten from each SenceSetting query reply. setOccasion works out its own local value
     * from the label text instead of reading this field.
     */
    private var situation = 2
    /**
     * Null until initView builds it, so every use goes through a safe call.
     */
    private var popupWindowView: DoubleListSingleChoosePopWindow? = null
    /**
     * True when the device, or any type in the selected group, is dual-temperature. It hides the
     * situation and current-light controls, and a save then skips the situation step.
     */
    private var isMetaUni = false
    /**
     * Runs the delayed mesh steps: the second query, the finish after auto mode is switched off,
     * and the once-light-on and interval steps of a save.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only by onOccasionClick before setOccasion. The modify*Setting callbacks read it to
     * decide whether an upload result should continue or end the save, and clear it either way.
     */
    private var isOccasion = false
    /**
     * Holds the final success step of a save, 1500 ms in. An ExceptionData event cancels it so
     * that a failed save does not report success.
     */
    private val successHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the 15-second save timeout. The success step, upload failures and ExceptionData each
     * cancel it.
     */
    private val handlerOccassion = Handler(Looper.getMainLooper())
    /**
     * Reset to false at the start of every heartbeat and set to true only for the role types
     * checked there. It gates the product-process screen.
     */
    var isAdministrator = false
    /**
     * Cleared by setOccasion. After that, a successful SenceSetting event moves the save chain
     * forward instead of updating the label.
     */
    private var isQuerySituation = true
    /**
     * Cleared by setTime. After that, ColorAutoTest events no longer change the UI.
     */
    private var isQueryTime = true
    override val layoutId: Int
        get() = R.layout.activity_color_test

    /**
     * Only wires listeners; nothing is sent until the user acts. The listener objects pass the
     * binding and the activity on to the private handlers below.
     */
    override fun initData() {
        binding.apply {
            // The dialog reports the chosen red, green, blue and intensity, and onRgbSetResult
            // sends them to the current target.
            currentLightDialog.rgbEnhancementListener = object : CurrentLightDialog.RGBEnhancementListener {
                override fun RGBChange(red: Int, green: Int, blue: Int, intensity: Int) {
                    onRgbSetResult(
                        this@apply,
                        this@ColorAutoTestActivity,
                        red, green, blue, intensity
                    )
                }
            }
            autoModeIv.setOnClickListener { onAutoModeClick(this@apply, this@ColorAutoTestActivity, it) }
            onceIv.setOnClickListener { onOnceClick(this@apply, this@ColorAutoTestActivity, it) }
            currentLightTv.setOnClickListener { onCurrentLightClick(this@ColorAutoTestActivity, it) }
            productProcessTv.setOnClickListener { onDeviceDetailClick(this@ColorAutoTestActivity, it) }
            manualTv.setOnClickListener { onManualClick(this@ColorAutoTestActivity, it) }
            titleBar.setBackImageClickListener { finishView() }
            reduceImg.setOnClickListener { onSecondReduceClick(this@apply, this@ColorAutoTestActivity, it) }
            addImg.setOnClickListener { onSecondAddClick(this@apply, this@ColorAutoTestActivity, it) }
            // The seconds bar. The float value is rounded, so 7.6 becomes 8. The start and stop
            // tracking callbacks are left empty on purpose, because only the final value matters.
            colorSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    autoProcessS = leftValue.roundToInt()
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                }

            })
            reduceImg1.setOnClickListener { onMinuteReduceClick(this@apply, this@ColorAutoTestActivity, it) }
            addImg1.setOnClickListener { onMinuteAddClick(this@apply, this@ColorAutoTestActivity, it) }
            // The minutes bar. It works the same way as the seconds bar but feeds autoProcessM.
            colorSeekBar1.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    autoProcessM = leftValue.roundToInt()
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

            })
            saveBtn.setOnClickListener { onOccasionClick(this@ColorAutoTestActivity, it) }
            situationTv.setOnClickListener { onPopupWindowClick(this@ColorAutoTestActivity, it) }

            // Whether this call takes effect depends on popupWindowView already being built by
            // initView, because a null popup skips it silently.
            popupWindowView?.setDoubleListSingleChooseListener(
                ColorAutoTestChooseListener(
                    this@apply,
                    this@ColorAutoTestActivity
                )
            )
        }

    }

    /**
     * Only acts when the gateway is online or BLE is connected. Otherwise it shows a toast and
     * leaves the switch unchanged.
     */
    private fun onAutoModeClick(
        binding: ActivityColorTestBinding,
        activity: ColorAutoTestActivity,
        value: View
    ) {
        if (!BleMeshManagerImpl.gatewayOnline && !BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        // changeAutoMode with isNotify false sends the color switch off command when the switch is
        // turned off. Turning it on only reveals the settings panel, and the on command is sent
        // later by setColor_Manual_Time.
        activity.changeAutoMode(binding.autoModeIv.isSelected.not(), false)
        // Reads the state that changeAutoMode has just set, so this branch runs only after a
        // switch to off. It then clears the stored once-light-on flag for group or all-device
        // targets and closes the screen after one second.
        if (!binding.autoModeIv.isSelected) {
            if (ModifyMeshManager.fromGroup) {
                activity.setOnceLightOnGroup(0)
            } else if (ModifyMeshManager.isAllSet) {
                activity.setOnceLightOnAllDevice(0)
            }
            activity.handler.postDelayed({ onFinishClick(activity) }, 1000)
        }
    }

    /**
     * Only toggles the selection and the layout. The value reaches the device at save time,
     * through applyOnceLightOn.
     */
    private fun onOnceClick(
        binding: ActivityColorTestBinding,
        activity: ColorAutoTestActivity,
        value: View
    ) {
        binding.onceIv.isSelected = !binding.onceIv.isSelected
        activity.setVisibilityByOnceLightOnSwitch()
    }

    private fun onCurrentLightClick(activity: ColorAutoTestActivity, value: View) {
        activity.currentLightDialog.initValue()
        activity.currentLightDialog.show()
    }

    private fun onPopupWindowClick(activity: ColorAutoTestActivity, value: View) {
        activity.popupWindowView?.showPopWindow()
    }

    /**
     * Left bar means minutes. Its selected state is what applyTimeSetting later passes to setTime
     * as isMinute.
     */
    private fun onLeftBarClick(
        binding: ActivityColorTestBinding,
        activity: ColorAutoTestActivity,
        value: View
    ) {
        binding.leftBar.isSelected = true
        binding.rightBar.isSelected = false
        activity.changeMinuteSeconds(true)
    }

    /**
     * Right bar means seconds. It shows a hint toast before the seconds layout appears.
     */
    private fun onRightBarClick(
        binding: ActivityColorTestBinding,
        activity: ColorAutoTestActivity,
        value: View
    ) {
        ToastMaker.showMessage(activity.getString(R.string.by_second_hint_content))
        binding.leftBar.isSelected = false
        binding.rightBar.isSelected = true
        activity.changeMinuteSeconds(false)
    }

    /**
     * Steps the bar down by one; the field follows through the bar's listener. For example, 5
     * becomes 4. At or below the bar's minimum, it sets the minimum instead.
     */
    private fun onSecondReduceClick(
        binding: ActivityColorTestBinding,
        activity: ColorAutoTestActivity,
        value: View
    ) {
        if (activity.autoProcessS > binding.colorSeekBar.minProgress) {
            binding.colorSeekBar.setProgress((activity.autoProcessS - 1).toFloat())
        } else {
            binding.colorSeekBar.setProgress(binding.colorSeekBar.minProgress)
        }
    }

    private fun onMinuteReduceClick(
        binding: ActivityColorTestBinding,
        activity: ColorAutoTestActivity,
        value: View
    ) {
        if (activity.autoProcessM > binding.colorSeekBar1.minProgress) {
            binding.colorSeekBar1.setProgress((activity.autoProcessM - 1).toFloat())
        } else {
            binding.colorSeekBar1.setProgress(binding.colorSeekBar1.minProgress)
        }
    }

    /**
     * Steps the bar up by one through setProgress. For example, 5 becomes 6, and the listener then
     * stores 6 in autoProcessS.
     */
    private fun onSecondAddClick(
        binding: ActivityColorTestBinding,
        activity: ColorAutoTestActivity,
        value: View
    ) {
        if (activity.autoProcessS <= binding.colorSeekBar.maxProgress) {
            binding.colorSeekBar.setProgress((activity.autoProcessS + 1).toFloat())
        } else {
            binding.colorSeekBar.setProgress(binding.colorSeekBar.maxProgress)
        }
    }

    private fun onMinuteAddClick(
        binding: ActivityColorTestBinding,
        activity: ColorAutoTestActivity,
        value: View
    ) {
        if (activity.autoProcessM <= binding.colorSeekBar1.maxProgress) {
            binding.colorSeekBar1.setProgress((activity.autoProcessM + 1).toFloat())
        } else {
            binding.colorSeekBar1.setProgress(binding.colorSeekBar1.maxProgress)
        }
    }

    private fun onFinishClick(activity: ColorAutoTestActivity) {
        activity.finish()
    }

    /**
     * Sends the RGB command and shows the success toast straight away, without waiting for any
     * reply. The delayed check is posted on titleBar, not on one of the activity's handlers.
     */
    private fun onRgbSetResult(
        binding: ActivityColorTestBinding,
        activity: ColorAutoTestActivity,
        red: Int,
        green: Int,
        blue: Int,
        intensity: Int
    ) {
        activity.setRGB(red, green, blue, intensity)
        ToastMaker.showMessage(R.string.str_success)
        binding.titleBar.postDelayed(
            { onRgbFinishDelay(intensity, activity) },
            1500
        )
    }

    /**
     * Closes the screen only when the chosen intensity is exactly 1. Any other value leaves it
     * open.
     */
    private fun onRgbFinishDelay(intensity: Int, activity: ColorAutoTestActivity) {
        if (1 == intensity) {
            activity.finish()
        }
    }

    /**
     * Decides the mode from the global ModifyMeshManager flags, which getCallIntent sets before
     * launch. It then loads the current settings, sets which controls are visible and builds the
     * popup.
     */
    override fun initView() = binding.run {
        // The manual entry is shown only when DeviceType.SEVEN's type equals "App". The group and
        // all-device branches below hide it again.
        if (DeviceType.SEVEN.type == "App") {
            manualTv.visibility = View.VISIBLE
        } else {
            manualTv.visibility = View.GONE
        }
        isMetaUni = false
        // All-device mode passes "0" as the group argument, while the group branch passes the
        // selected group's address.
        if (ModifyMeshManager.isAllSet) {
            manualTv.visibility = View.GONE
            onceLl.visibility = View.VISIBLE
            SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0").subscribe(
                object :
                    HttpRequest<HttpModel<MeshGroupModel>>(this@ColorAutoTestActivity, true) {
                    override fun onSuccess(
                        t: HttpModel<MeshGroupModel>
                    ) {
                        // Successful data is cached globally in
                        // ModifyMeshManager.meshAllDeviceModel and then parsed. A null body is
                        // ignored, and a failed response only logs its code.
                        if (t.isSuccess) {
                            if (t.data != null) {
                                ModifyMeshManager.meshAllDeviceModel = t.data
                                ModifyMeshManager.meshAllDeviceModel?.let {
                                    queryAllDeviceSettingSuccess(
                                        it
                                    )
                                }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(
                                TAG,
                                "查询所有设备信息失败：${t.code}"
                            )
                        }
                    }
                }
            )
        } else if (ModifyMeshManager.fromGroup) {
            manualTv.visibility = View.GONE
            onceLl.visibility = View.VISIBLE
            // The intent's group is kept only for the manual screen. The checks below and the
            // query use BleMeshManagerImpl.mSelectedGroup.
            deviceGroup = intent.getParcelableExtra(
                EXTRA_GROUP
            )
            // A single dual-temperature type in the group is enough to mark the whole screen as
            // isMetaUni.
            for (type in MeshAppUtils.getGroupType(BleMeshManagerImpl.mSelectedGroup)) {
                if (MeshAppUtils.isDualTemperatureDevice(type)) {
                    isMetaUni = true
                }
            }
            SmartHttp.queryMeshGroup(
                ModifyMeshManager.selectMesh?.id.toString(),
                BleMeshManagerImpl.mSelectedGroup?.address.toString()
            ).subscribe(object :
                HttpRequest<HttpModel<MeshGroupModel>>(this@ColorAutoTestActivity, true) {
                override fun onSuccess(
                    t: HttpModel<MeshGroupModel>
                ) {
                    if (t.isSuccess) {
                        if (t.data != null) {
                            ModifyMeshManager.meshGroupModel = t.data
                            ModifyMeshManager.meshGroupModel?.let {
                                queryGroupSettingSuccess(
                                    it
                                )
                            }
                        }
                    } else {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "查询分组设置信息失败：${t.code}"
                        )
                    }
                }
            })

        } else {
            // Single-device mode takes auto mode from the extra and shows it with isNotify true,
            // so nothing is sent. The current values then come from the mesh queries in
            // querySituation.
            device = intent.getParcelableExtra(
                EXTRA_DEVICE
            )
            autoMode = intent.getBooleanExtra(
                AUTO_MODE, false
            )
            changeAutoMode(autoMode, true)
            querySituation()
            device?.let {
                if (MeshAppUtils.isDualTemperatureDevice(
                        MeshAppUtils.getDeviceType(
                            it
                        )
                    )
                ) {
                    isMetaUni = true
                }
            }
        }
        if (isMetaUni) {
            situationTv.visibility = View.GONE
            situationTopTv.visibility = View.GONE
            currentLightTv.visibility = View.GONE
        } else {
            situationTv.visibility = View.VISIBLE
            situationTopTv.visibility = View.VISIBLE
            // The current-light entry is shown only for a single device, and never when isMetaUni
            // is set.
            if (ModifyMeshManager.fromGroup || ModifyMeshManager.isAllSet) {
                currentLightTv.visibility = View.GONE
            } else {
                currentLightTv.visibility = View.VISIBLE
            }
        }
        // The subscribers below receive no events until this registration. onDestroy undoes it.
        EventBus.getDefault().register(this@ColorAutoTestActivity)
        // The "0" decimal format shows whole numbers on the indicator, followed by the seconds
        // suffix here and the minutes suffix on colorSeekBar1.
        colorSeekBar.setIndicatorTextDecimalFormat("0")
        colorSeekBar.setIndicatorTextStringFormat("%s" + getString(R.string.str_seconds))
        colorSeekBar1.setIndicatorTextDecimalFormat("0")
        colorSeekBar1.setIndicatorTextStringFormat("%s" + getString(R.string.point_m))
        popupWindowView = DoubleListSingleChoosePopWindow(
            this@ColorAutoTestActivity,
            situationTv,
            leftDatas,
            rightDatas
        )
        // Minutes is the default unit for setTime until loaded data or the user selects seconds.
        leftBar.isSelected = true
        leftBar.setOnClickListener { onLeftBarClick(this, this@ColorAutoTestActivity, it) }
        rightBar.setOnClickListener { onRightBarClick(this, this@ColorAutoTestActivity, it) }

    }

    /**
     * Applies the group's stored settings to the UI. Any exception, including malformed JSON, is
     * caught and logged, which can leave the UI partly updated.
     */
    private fun queryGroupSettingSuccess(
        data: MeshGroupModel
    ): Unit? {
        return try {
            groupData = Gson().fromJson(
                data.groupData,
                MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(
                TAG,
                "groupData=$groupData"
            )
            groupData?.run {
                // colorSensing 1 means on. setColorSwitchGroup writes 1 for on and 2 for off.
                autoMode = 1 == colorSensing
                binding.onceIv.isSelected = 1 == onceLightOn

                setVisibilityByOnceLightOnSwitch()
                // isNotify true shows the loaded state without sending the color switch command.
                changeAutoMode(autoMode, true)

                if (autoMode) {
                    binding.onceLl.visibility = View.VISIBLE
                } else {
                    binding.onceLl.visibility = View.GONE
                }
                // Up to 60 seconds is shown on the seconds bar; anything longer is shown on the
                // minutes bar using whole minutes. For example, 30 shows 30 s, 600 shows 10 min,
                // and 90 shows 1 min because integer division drops the remaining 30 s.
                if (intervalTime <= 60) {
                    binding.leftBar.isSelected = false
                    binding.rightBar.isSelected = true
                    changeMinuteSeconds(false)
                    binding.colorSeekBar.setProgress(intervalTime.toFloat())
                } else {
                    binding.leftBar.isSelected = true
                    binding.rightBar.isSelected = false
                    changeMinuteSeconds(true)
                    binding.colorSeekBar1.setProgress((intervalTime / 60).toFloat())
                }
                binding.situationTv.text = SituationTypeUtils.getSituationString(
                    this@ColorAutoTestActivity,
                    useOccasion
                )
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(
                TAG,
                "queryGroupSettingSuccess出错：${e.message}"
            )
        }
    }

    /**
     * Mirrors queryGroupSettingSuccess for all-device data, step for step. A change to one should
     * be made to the other as well.
     */
    private fun queryAllDeviceSettingSuccess(
        data: MeshGroupModel
    ): Unit? {
        return try {
            allDeviceData = Gson().fromJson(
                data.groupData,
                MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(
                TAG,
                "allDeviceData=$allDeviceData"
            )
            allDeviceData?.run {
                autoMode = 1 == colorSensing
                binding.onceIv.isSelected = 1 == onceLightOn

                setVisibilityByOnceLightOnSwitch()
                changeAutoMode(autoMode, true)

                if (autoMode) {
                    binding.onceLl.visibility = View.VISIBLE
                } else {
                    binding.onceLl.visibility = View.GONE
                }
                if (intervalTime <= 60) {
                    binding.leftBar.isSelected = false
                    binding.rightBar.isSelected = true
                    changeMinuteSeconds(false)
                    binding.colorSeekBar.setProgress(intervalTime.toFloat())
                } else {
                    binding.leftBar.isSelected = true
                    binding.rightBar.isSelected = false
                    changeMinuteSeconds(true)
                    binding.colorSeekBar1.setProgress((intervalTime / 60).toFloat())
                }
                binding.situationTv.text = SituationTypeUtils.getSituationString(
                    this@ColorAutoTestActivity,
                    useOccasion
                )
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(
                TAG,
                "queryAllDeviceSettingSuccess出错：${e.message}"
            )
        }
    }

    /**
     * Only swaps the label and the two layouts. Callers set leftBar and rightBar themselves, and
     * setTime reads the unit from leftBar.
     */
    private fun changeMinuteSeconds(byMinute: Boolean) {
        if (byMinute) {
            binding.changeShowTv.setText(R.string.str_interval_minute)
            binding.minuteLayout.visibility = View.VISIBLE
            binding.secondsLayout.visibility = View.GONE
        } else {
            binding.changeShowTv.setText(R.string.str_interval_second)
            binding.minuteLayout.visibility = View.GONE
            binding.secondsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * isNotify true only reflects the state in the UI. With false, switching off also sends the
     * color switch off command to the current target.
     */
    private fun changeAutoMode(isAutoMode: Boolean, isNotify: Boolean = false) {
        binding.apply {
            CHLogUtils.saveAPPLog(
                TAG,
                "全自动模式开关状态$isAutoMode"
            )
            if (isAutoMode) {
                contentLl.visibility = View.VISIBLE
                autoModeIv.isSelected = true
            } else {
                if (!isNotify) {
                    setColorSwitch(false)
                }
                contentLl.visibility = View.GONE
                autoModeIv.isSelected = false
            }
        }
    }

    ////发送数据部分///////////////////////////////////////////////////////////////////////
    private fun querySituation() {
        // The first query is skipped for dual-temperature devices. The second one is always sent,
        // one second later, to keep the two commands apart. The answers arrive through the event
        // subscribers.
        device?.let {
            if (!MeshAppUtils.isDualTemperatureDevice(MeshAppUtils.getDeviceType(it))) {
                MeshAppUtils.sendData(
                    it.unicastAddress, PageSource.NORMAL,
                    MeshCommand().query(15), {}
                )
            }
        }
        handler.postDelayed({
            MeshAppUtils.sendData(
                device?.unicastAddress, PageSource.NORMAL,
                MeshCommand().query(11), {}
            )
        }, 1000)
    }

    /**
     * Clears both query flags, so later events count as acknowledgements. The value sent is in
     * seconds: 10 minutes goes out as 600, and 5 on the seconds bar goes out as 5. For group and
     * all-device targets, the stored interval is updated only in the send callback.
     */
    private fun setTime(isMinute: Boolean) {
        isQuerySituation = false
        isQueryTime = false
        val value = if (isMinute) autoProcessM * 60 else autoProcessS
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(65535, PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getColorTest(value)), { setTimeAllDevice(value) })
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP,
                MeshCommand().set(MeshCommand().getColorTest(value)), { setTimeGroup(value) }
            )
        } else {
            MeshAppUtils.sendData(
                device?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getColorTest(value)), {}
            )
        }
    }

    /**
     * Does nothing if the all-device data never loaded. Otherwise it writes the interval,
     * serializes the data back into the cached model and uploads it.
     */
    private fun setTimeAllDevice(intervalSeconds: Int) {
        allDeviceData?.run {
            intervalTime = intervalSeconds.toLong()
            ModifyMeshManager.meshAllDeviceModel?.let {
                it.groupData = Gson().toJson(this)
            }
            modifyMeshAllDeviceSetting()
        }
    }

    /**
     * The group version of setTimeAllDevice. Serialization errors are caught and logged.
     */
    private fun setTimeGroup(intervalSeconds: Int) {
        groupData?.run {
            try {
                intervalTime = intervalSeconds.toLong()
                ModifyMeshManager.meshGroupModel?.groupData =
                    Gson().toJson(
                        this
                    )
                modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "setBrightnessGroup失败,错误：${e.message}"
                )
            }
        }
    }

    /**
     * Clearing isQuerySituation makes the device's SenceSetting acknowledgement start
     * setColor_Manual_Time. For group and all-device targets, the send callback also uploads the
     * situation, and a successful upload continues the chain while isOccasion is set.
     */
    private fun setOccasion() {
        isQuerySituation = false
        // This local value shadows the situation field. It is derived from the label currently
        // shown, not from the last reply.
        val situation = SituationTypeUtils.getSituationType(this, binding.situationTv.text.toString())
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                65535, PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getSituation(situation)), { setOccasionAllDevice(situation) }
            )
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP,
                MeshCommand().set(MeshCommand().getSituation(situation)), { setOccasionGroup(situation) }
            )
        } else {
            MeshAppUtils.sendData(
                device?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getSituation(situation)), {}
            )
        }
    }

    private fun setOccasionAllDevice(situation: Int) {
        allDeviceData?.run {
            useOccasion = situation
            ModifyMeshManager.meshAllDeviceModel?.let {
                it.groupData = Gson().toJson(this)
            }
            modifyMeshAllDeviceSetting()
        }
    }

    private fun setOccasionGroup(situation: Int) {
        groupData?.run {
            try {
                useOccasion = situation
                ModifyMeshManager.meshGroupModel?.groupData =
                    Gson().toJson(
                        this
                    )
                modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "setBrightnessGroup失败,错误：${e.message}"
                )
            }
        }
    }

    /**
     * Sends the color only. No stored JSON is updated for any target.
     */
    private fun setRGB(red: Int, green: Int, blue: Int, intensity: Int) {
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(65535, PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getCurrentLight(red, green, blue, intensity)), {})
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP,
                MeshCommand().set(MeshCommand().getCurrentLight(red, green, blue, intensity)), {}
            )
        } else {
            MeshAppUtils.sendData(
                device?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getCurrentLight(red, green, blue, intensity)), {}
            )
        }

    }

    /**
     * When once-light-on is selected, the interval unit bar and the left layout are hidden,
     * because the interval controls are not offered in that state.
     */
    private fun setVisibilityByOnceLightOnSwitch() {
        binding.apply {
            if (onceIv.isSelected) {
                llLeftRightBar.visibility = View.GONE
                leftLayout.visibility = View.GONE
            } else {
                llLeftRightBar.visibility = View.VISIBLE
                leftLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends the color-sensing switch. Only group and all-device targets also record it in the
     * stored JSON after the send callback.
     */
    private fun setColorSwitch(open: Boolean) {
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                65535, PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getCamera(open)), { setColorSwitchAllDevice(open) }
            )
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP,
                MeshCommand().set(MeshCommand().getCamera(open)), { setColorSwitchGroup(open) }
            )
        } else {
            MeshAppUtils.sendData(
                device?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getCamera(open)), {}
            )
        }


    }

    /**
     * Changes only the stored JSON and uploads it; no mesh command is sent here. It is called when
     * auto mode is switched off and from setManual's callback.
     */
    private fun setOnceLightOnAllDevice(enable: Int) {
        allDeviceData?.run {
            try {
                onceLightOn = enable
                ModifyMeshManager.meshAllDeviceModel?.groupData =
                    Gson().toJson(
                        this
                    )
                modifyMeshAllDeviceSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "setBrightnessGroup失败,错误：${e.message}"
                )
            }

        }
    }

    /**
     * The group version of setOnceLightOnAllDevice, with the same catch-and-log behaviour.
     */
    private fun setOnceLightOnGroup(enable: Int) {
        groupData?.run {
            try {
                onceLightOn = enable
                ModifyMeshManager.meshGroupModel?.groupData =
                    Gson().toJson(
                        this
                    )
                modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "setBrightnessGroup失败,错误：${e.message}"
                )
            }
        }
    }

    /**
     * Stores 1 for on and 2 for off, the same encoding that the query methods read back as
     * autoMode.
     */
    private fun setColorSwitchAllDevice(isOn: Boolean) {
        allDeviceData?.run {
            colorSensing = if (isOn) 1 else 2
            ModifyMeshManager.meshAllDeviceModel?.let {
                it.groupData = Gson().toJson(this)
            }
            modifyMeshAllDeviceSetting()
        }
    }

    private fun setColorSwitchGroup(isOn: Boolean) {
        groupData?.run {
            try {
                colorSensing = if (isOn) 1 else 2
                ModifyMeshManager.meshGroupModel?.groupData =
                    Gson().toJson(
                        this
                    )
                modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "setBrightnessGroup失败,错误：${e.message}"
                )
            }
        }
    }

    /**
     * The save timeline is: color switch on at once, once-light-on at 500 ms (only while onceLl is
     * visible), the interval at 1000 ms, and success at 1500 ms. At success it cancels the
     * timeout, hides loading and closes the screen. The return value is the result of the last
     * postDelayed.
     */
    private fun setColor_Manual_Time(): Boolean {
        return binding.run {
            setColorSwitch(true)
            if (onceLl.visibility == View.VISIBLE) {
                handler.postDelayed(
                    { applyOnceLightOn(binding, this@ColorAutoTestActivity) },
                    500
                )
            }
            handler.postDelayed(
                { applyTimeSetting(binding, this@ColorAutoTestActivity) },
                1000
            )
            successHandler.postDelayed(
                {
                    // Cancelling the 15-second timeout here is what stops a failure toast from
                    // appearing after a successful save.
                    handlerOccassion.removeCallbacksAndMessages(null)
                    dismissLoading()
                    ToastMaker.showMessage(R.string.str_success)
                    finish()
                },
                1500
            )
        }
    }

    private fun applyTimeSetting(binding: ActivityColorTestBinding, activity: ColorAutoTestActivity) {
        activity.setTime(binding.leftBar.isSelected)
    }

    /**
     * A selected once switch sends 1; otherwise it sends 0.
     */
    private fun applyOnceLightOn(binding: ActivityColorTestBinding, activity: ColorAutoTestActivity) {
        if (binding.onceIv.isSelected) {
            activity.setManual(1)
        } else {
            activity.setManual(0)
        }
    }

    /**
     * For group and all-device targets, the send callback logs the value and stores it in the
     * JSON, which is then uploaded. A single device gets only the mesh command.
     */
    private fun setManual(value: Int) {
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(65535, PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getManual(value)), {
                    CHLogUtils.saveAPPLog(
                        TAG, "设置所有设备once light on 开关$value"
                    )
                    setOnceLightOnAllDevice(value)
                })
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP,
                MeshCommand().set(MeshCommand().getManual(value)), {
                    CHLogUtils.saveAPPLog(
                        TAG, "设置分组设备once light on 开关$value"
                    )
                    setOnceLightOnGroup(value)
                })
        } else {
            MeshAppUtils.sendData(
                device?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getManual(value)), {}
            )
        }
    }

    ////接收数据部分///////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exceptionData(exception: EventBusSdkBean.ExceptionData) {
        // Cancels the pending success step and the timeout. The steps already queued on handler
        // are not cancelled here.
        successHandler.removeCallbacksAndMessages(null)
        handlerOccassion.removeCallbacksAndMessages(null)
        dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColorAutoTest(colorAutoTest: EventBusSdkBean.ColorAutoTest) {
        binding.apply {
            if (colorAutoTest.result && isQueryTime) {
                if (-1 == colorAutoTest.checkOnce) {
                    onceLl.visibility = View.GONE
                } else if (autoMode) {
                    onceLl.visibility = View.VISIBLE
                    binding.onceIv.isSelected = 1 == colorAutoTest.checkOnce
                    setVisibilityByOnceLightOnSwitch()
                    if (DeviceType.SEVEN.type == "App") {
                        currentLightTv.visibility = View.GONE
                    } else {
                        if (!isMetaUni) {
                            if (ModifyMeshManager.fromGroup || ModifyMeshManager.isAllSet) {
                                currentLightTv.visibility = View.GONE
                            } else {
                                currentLightTv.visibility = View.VISIBLE
                            }
                        } else {
                            currentLightTv.visibility = View.GONE
                        }
                    }
                    // The product-process entry is hidden when either SEVEN's or THREE's type
                    // equals "App".
                    if (DeviceType.SEVEN.type == "App" || DeviceType.THREE.type == "App") {
                        productProcessTv.visibility = View.GONE
                    } else {
                        productProcessTv.visibility = View.VISIBLE
                    }
                } else {
                    onceLl.visibility = View.GONE
                }
                // Uses the same split as the stored data: an interval of 120 opens the minutes bar
                // at 2, and 45 opens the seconds bar at 45.
                if (colorAutoTest.interval <= 60) {
                    leftBar.isSelected = false
                    rightBar.isSelected = true
                    changeMinuteSeconds(false)
                    colorSeekBar.setProgress(colorAutoTest.interval.toFloat())
                } else {
                    leftBar.isSelected = true
                    rightBar.isSelected = false
                    changeMinuteSeconds(true)
                    colorSeekBar1.setProgress((colorAutoTest.interval / 60).toFloat())
                }
            }
        }



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSenceSetting(cenceSetting: EventBusSdkBean.SenceSetting) {
        binding.apply {
            if (cenceSetting.result) {
                if (!isQuerySituation) {
                    setColor_Manual_Time()
                } else {
                    situation = cenceSetting.situation
                    binding.situationTv.text = SituationTypeUtils.getSituationString(
                        this@ColorAutoTestActivity,
                        cenceSetting.situation
                    )
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun currentLightResult(result: EventBusSdkBean.CurrentLightResult) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun manualTriggerResult(result: EventBusSdkBean.ManualTriggerResult) {
        binding.apply {
            if (ModifyMeshManager.fromGroup || ModifyMeshManager.isAllSet) {
            }
        }

    }

    /**
     * Runs 15 seconds after a save starts, unless it is cancelled first. It shows the failure
     * toast but leaves the screen open.
     */
    private fun occasionTimeoutCallback(activity: ColorAutoTestActivity) {
        activity.dismissLoading()
        ToastMaker.showMessage(R.string.str_fail)
    }


    /**
     * Uploads the cached group model. Several set* methods call it, but only when isOccasion is
     * set does a success go on to setColor_Manual_Time; otherwise success is just logged. Any
     * failure clears isOccasion and, during a save, stops the timeout and the loading indicator.
     * Only unknown-host and socket-timeout errors get a toast.
     */
    fun modifyMeshGroupSetting() {
        ModifyMeshManager.meshGroupModel?.let {
            SmartHttp.modifyNewGroup(it).subscribe(
                { model ->
                    if (model.isSuccess) {
                        if (isOccasion) {
                            isOccasion = false
                            setColor_Manual_Time()
                        }
                        CHLogUtils.saveAPPLog(TAG, "modifyMeshGroupSetting成功")
                    } else {
                        if (isOccasion) {
                            handlerOccassion.removeCallbacksAndMessages(null)
                            dismissLoading()
                        }
                        isOccasion = false
                        CHLogUtils.saveAPPLog(TAG, "modifyMeshGroupSetting失败")
                    }
                },
                { e ->
                    if (isOccasion) {
                        handlerOccassion.removeCallbacksAndMessages(null)
                        dismissLoading()
                    }
                    isOccasion = false
                    CHLogUtils.saveAPPLog(TAG, "modifyMeshGroupSetting失败：${e.message}")
                    if (e is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (e is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            )
        }
    }

    /**
     * The all-device twin of modifyMeshGroupSetting, with the same isOccasion handling and the
     * same error toasts.
     */
    fun modifyMeshAllDeviceSetting() {
        ModifyMeshManager.meshAllDeviceModel?.let {
            SmartHttp.modifyNewGroup(it).subscribe(
                { model ->
                    if (model.isSuccess) {
                        if (isOccasion) {
                            isOccasion = false
                            setColor_Manual_Time()
                        }
                        CHLogUtils.saveAPPLog(TAG, "modifyMeshAllDeviceSetting成功")
                    } else {
                        if (isOccasion) {
                            handlerOccassion.removeCallbacksAndMessages(null)
                            dismissLoading()
                        }
                        isOccasion = false
                        CHLogUtils.saveAPPLog(TAG, "modifyMeshAllDeviceSetting失败")
                    }
                },
                { e ->
                    if (isOccasion) {
                        handlerOccassion.removeCallbacksAndMessages(null)
                        dismissLoading()
                    }
                    isOccasion = false
                    CHLogUtils.saveAPPLog(TAG, "modifyMeshAllDeviceSetting失败：${e.message}")
                    if (e is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (e is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            )
        }
    }

    /**
     * Runs on every onResume, so administrator rights are checked again each time the screen comes
     * back. A failed response or an error shows the network dialog.
     */
    private fun appMobilePhoneConnectionStoreHeartBeat() = binding.run {
        isAdministrator = false
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id)
            .subscribe(
                { model ->
                    if (model.isSuccess) {
                        // Role types 1002 and 1003 grant administrator rights
                        val roleType = model.data!!.roleType
                        if (roleType == 1002 || roleType == 1003) {
                            isAdministrator = true
                        }
                        CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                    } else {
                        netWorkDetectionDialog.show()
                        CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                    }
                },
                { e ->
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${e.message}")
                }
            )
    }

    private fun onOccasionClick(
        activity: ColorAutoTestActivity,
        value: View
    ) {
        // The condition works out to gateway online or BLE connected. The loading indicator and
        // the 15-second timeout start before any command is sent.
        if (BleMeshManagerImpl.gatewayOnline || (!BleMeshManagerImpl.gatewayOnline && BleMeshManagerImpl.mIsConnected)) {
            activity.showLoading()
            activity.handlerOccassion.postDelayed({ occasionTimeoutCallback(activity) }, 15000)
            // Dual-temperature targets have no situation step, so they go straight to the switch,
            // once-light-on and interval steps.
            if (activity.isMetaUni || MeshAppUtils.isDualTemperatureDevice(
                    MeshAppUtils.getDeviceType(
                        activity.device
                    )
                )
            ) {
                activity.setColor_Manual_Time()
            } else {
                activity.isOccasion = true
                activity.setOccasion()
            }
        } else {
            ToastMaker.showMessage(R.string.ble_not_connect)
        }
    }

    /**
     * Hands ManualActivity the target that matches the current mode. With a missing group or
     * device, nothing happens.
     */
    private fun onManualClick(
        activity: ColorAutoTestActivity,
        value: View
    ) {
        if (ModifyMeshManager.isAllSet) {
            ManualActivity.getCallIntent(activity)
        } else if (ModifyMeshManager.fromGroup) {
            deviceGroup?.let {
                ManualActivity.getCallIntent(
                    activity,
                    it
                )
            }
        } else {
            device?.let {
                ManualActivity.getCallIntent(
                    activity,
                    it
                )
            }
        }
    }

    /**
     * Only administrators pass. It also needs a single device, so in group and all-device mode it
     * does nothing.
     */
    private fun onDeviceDetailClick(
        activity: ColorAutoTestActivity,
        value: View
    ) {
        if (activity.isAdministrator) {
            activity.device?.let {
                GoodsPositionProcessActivity.getCallIntent(
                    activity,
                    it
                )
            }
        } else {
            ToastMaker.showMessage(R.string.no_permision)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Clearing all three handlers stops delayed sends, finish calls and toasts from running after
     * the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@ColorAutoTestActivity)
        handler.removeCallbacksAndMessages(null)
        handlerOccassion.removeCallbacksAndMessages(null)
        successHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        appMobilePhoneConnectionStoreHeartBeat()
    }

    /**
     * Every entry point sets the global fromGroup and isAllSet flags before starting the screen,
     * and initView reads them to pick the mode.
     */
    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val AUTO_MODE = "AUTO_MODE"
        /**
         * Single-device mode clears both flags and passes the node and its auto-mode state as
         * extras.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode, autoMode: Boolean) {
            ModifyMeshManager.fromGroup = false
            ModifyMeshManager.isAllSet = false
            context.startActivity(Intent(context, ColorAutoTestActivity::class.java).apply {
                putExtra(EXTRA_DEVICE, device)
                putExtra(AUTO_MODE, autoMode)
            })
        }

        /**
         * Group mode passes the group as an extra. The mesh and server calls still address
         * BleMeshManagerImpl.mSelectedGroup.
         */
        fun getCallIntent(context: Context, group: DeviceGroup) {
            ModifyMeshManager.fromGroup = true
            ModifyMeshManager.isAllSet = false
            context.startActivity(Intent(context, ColorAutoTestActivity::class.java).apply {
                putExtra(EXTRA_GROUP, group)
            })
        }

        /**
         * All-device mode passes no extras; the target comes from isAllSet alone.
         */
        fun getCallIntent(context: Context) {
            ModifyMeshManager.fromGroup = false
            ModifyMeshManager.isAllSet = true
            context.startActivity(Intent(context, ColorAutoTestActivity::class.java))
        }
    }

}
