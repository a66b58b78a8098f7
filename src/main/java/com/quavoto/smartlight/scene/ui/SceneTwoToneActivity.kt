/*
 * A screen for editing one scene action that sets a two-tone light, a single device, a group or
 * all devices, to on, off or a custom colour temperature and brightness. It reads the scene passed
 * in the intent and sets the three mode buttons from the hex command in its actionData. A custom
 * command is parsed into the two seek bars after a one-second delay. The allowed
 * colour-temperature range comes from the group or all-device query callbacks and the EventBus
 * range event. getSceneDataResults writes the current choice back into the same scene object,
 * which is previewed through the presenter or posted back to the caller on confirm.
 */
package com.quavoto.smartlight.scene.ui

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
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneTwoToneBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.presenter.SceneTwoTonePresenter
import com.quavoto.smartlight.scene.view.SceneTwoToneView
import com.quavoto.smartlight.utils.MeshAppUtils
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SceneTwoToneActivity : BaseActivityWithPresenter<SceneTwoTonePresenter, SceneTwoToneView>(),
    SceneTwoToneView {

    /**
     * Filled by queryGroupSettingSuccess; its low and high values, each times 50, set the
     * temperature range.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    /**
     * Filled by queryAllDeviceSettingSuccess and used the same way as groupData.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    override val layoutId = R.layout.activity_scene_two_tone
    override val createPresenter: () -> SceneTwoTonePresenter = { SceneTwoTonePresenter(this) }

    /**
     * Brightness sent in custom commands, as a seek-bar value; initView resets it to the light
     * bar's maximum.
     */
    private var currentBright: Float = 1f
    /**
     * Colour temperature in kelvin sent in custom commands; the seek bar, the step buttons and
     * processCommand keep it in step with tempProgress.
     */
    private var currentTemperature: Float = 0F
    private var tempProgress: Float = 0F
    private var lightProgress: Float = 0F
    /**
     * Upper temperature bound for this screen, replaced by the device-specific maximum or by the
     * range callbacks.
     */
    private var MAX_COLOR_VALUE: Float = 6500f
    companion object {
        /*颜色最大最小值, 根据不同的设备有不同的值*/
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"
        /**
         * Sits in the companion object, so every instance of the screen shares it, unlike
         * MAX_COLOR_VALUE.
         */
        var MIN_COLOR_VALUE: Float = 2700f

        /**
         * Stores where the screen was opened from in the global ModifyMeshManager flags, then
         * starts the activity with the scene as a serializable extra.
         */
        fun getCallIntent(
            context: Context,
            pageSource: PageSource,
            sceneDataResult: AppManagementDevice.SceneDataResult? = null
        ) {
            // Any other PageSource leaves both flags as an earlier call set them.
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
                else ->
                {

                }
            }
            val intent = Intent(context, SceneTwoToneActivity::class.java)
            intent.putExtra(SCENE_DATA_RESULT, sceneDataResult)
            context.startActivity(intent)
        }
    }

    override val mContext: Context
        get() = this

    private val binding: ActivitySceneTwoToneBinding by lazy {
        ActivitySceneTwoToneBinding.inflate(layoutInflater)
    }

    override fun initData() {
        with(binding) {
            // Registered here and unregistered in onDestroy; the temperature range event arrives
            // through this registration.
            EventBus.getDefault().register(this@SceneTwoToneActivity)
            titleBar.setBackImageClickListener { finish() }
            // Confirm writes the current mode into the scene and posts it back over EventBus
            // before closing.
            titleBar.setRightTextClickListener {
                val sceneDataResults = getSceneDataResults()
                EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResults))
                finish()
            }
            //减
            reduceImg.dealClickTooFast {
                // Steps 50 K per tap and only while above the bar's minimum; the preview is sent
                // on each tap even at the limit.
                if (tempProgress > colorTemperatureSeekBar.minProgress) {
                    val progress = tempProgress - 50
                    setColorRelativeTemperature(progress)
                    colorTemperatureSeekBar.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
            }

            //加
            addImg.dealClickTooFast {
                if (tempProgress < colorTemperatureSeekBar.maxProgress) {
                    val progress = tempProgress + 50
                    setColorRelativeTemperature(progress)
                    colorTemperatureSeekBar.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
            }

            //减
            lightReduceImg.dealClickTooFast {
                // Brightness moves one unit per tap, bounded by the light bar's own minimum and
                // maximum.
                if (lightProgress > lightSeekBar.minProgress) {
                    val progress = lightProgress - 1
                    setColorBrightness(progress)
                    lightSeekBar.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
            }

            //加
            lightAddImg.dealClickTooFast {
                if (lightProgress < lightSeekBar.maxProgress) {
                    val progress = lightProgress + 1
                    setColorBrightness(progress)
                    lightSeekBar.setProgress(progress)
                }
                presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
            }
            
        }
    }

    /**
     * These setters only update the field; callers also move the seek bar so the two agree.
     */
    private fun setColorBrightness(progress: Float) {
        currentBright = progress
    }

    private fun setColorRelativeTemperature(progress: Float) {
        currentTemperature = progress
    }

    override fun initView(){
        with(binding) {
            colorTemperatureSeekBar.setOnRangeChangedListener(object :
                OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Fires while dragging, so both fields follow the thumb; the preview is sent
                    // only when the drag stops.
                    tempProgress = leftValue
                    currentTemperature = tempProgress
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    CHLogUtils.saveAPPLog(
                        TAG, """
                onStopTrackingTouch/tempProgress：${tempProgress.roundToInt()}
                """.trimIndent()
                    )
                    currentTemperature = tempProgress
                    presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
                }
            })

            lightSeekBar.setOnRangeChangedListener(object :
                OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    lightProgress = leftValue
                    currentBright = lightProgress
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    currentBright = lightProgress
                    presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
                }
            })

            // The indicators show whole numbers, with a "K" suffix for temperature and a "%"
            // suffix for brightness.
            colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
            colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")
            lightSeekBar.setIndicatorTextDecimalFormat("0")
            lightSeekBar.setIndicatorTextStringFormat("%s%%")
            //默认数值
            currentBright = lightSeekBar.maxProgress
            lightSeekBar.setProgress(currentBright)
            dataParse()
            showPreviewEnable()
        }
    }

    /**
     * Reads the scene from the intent, sets the title and mode buttons from its command, starts
     * the range query and wires the three mode buttons.
     */
    private fun dataParse() {
        with(binding) {
            if (intent.getSerializableExtra(SCENE_DATA_RESULT) is AppManagementDevice.SceneDataResult) {
                sceneDataResult =
                    intent.getSerializableExtra(SCENE_DATA_RESULT) as AppManagementDevice.SceneDataResult
                sceneDataResult?.let {
                    //这里显示设备or群组名称
                    if (!(it.deviceName.isNullOrEmpty())) {
                        // When both names are set, the group name is applied second and so is the
                        // one shown.
                        titleBar.setTitle(it.deviceName)
                    }
                    if (!(it.groupName.isNullOrEmpty())) {
                        titleBar.setTitle(it.groupName)
                    }
                    // A device-specific maximum temperature is looked up only for a single device,
                    // not for group or all-device scenes.
                    if (!ModifyMeshManager.fromGroup && !ModifyMeshManager.isAllSet) {
                        val provisionedMeshNode =
                            MeshAppUtils.getSubstringUUidProvisioner(it.uuid)
                        CHLogUtils.saveAPPLog(TAG,provisionedMeshNode?.uuid)
                        provisionedMeshNode?.uuid?.let {
                            MAX_COLOR_VALUE = MeshAppUtils.getSpectialTemperatureMax(it).toFloat()
                        }
                    }
                }
            }
            // Called even when no scene was passed; the range it fetches comes back through the
            // query callbacks below.
            presenter.queryData(sceneDataResult)
            //选中开启
            openBtn.setSelected(true)
            llContent.setVisibility(View.GONE)
            if (sceneDataResult != null) {
                val actionData = sceneDataResult?.actionData
                CHLogUtils.saveAPPLog(TAG, "actionData $actionData")
                // The first four characters are skipped; for example "xxxx2C0101" leaves "2C0101",
                // whose first four characters pick the branch and whose next two pick open or
                // close.
                val command = actionData?.drop(4)
                if (command != null) {
                    CHLogUtils.saveAPPLog(TAG, "命令 $command 长度 ${command.length}")
                    if (command.length >= 6) {
                        when (command.subSequence(0, 4)) {
                            "2C01" -> {
                                val commandSub = command.substring(4, 6)
                                // Under "2C01" only "01" selects open; any other pair selects
                                // close.
                                if ("01".equals(commandSub)) {
                                    openBtn.setSelected(true)
                                    closeBtn.setSelected(false)
                                    customBtn.setSelected(false)
                                    llContent.setVisibility(View.GONE)
                                } else{
                                    openBtn.setSelected(false)
                                    closeBtn.setSelected(true)
                                    customBtn.setSelected(false)
                                    llContent.setVisibility(View.GONE)
                                }
                            }

                            "2C22" -> {
                                //自定义
                                openBtn.setSelected(false)
                                closeBtn.setSelected(false)
                                customBtn.setSelected(true)
                                llContent.setVisibility(View.VISIBLE)
                                // The custom values are applied one second later on the main
                                // thread; onDestroy removes the pending callback if the screen
                                // closes first.
                                handler.postDelayed({
                                    processCommand(command)
                                },1000)
                            }
                        }
                    }
                }
            }

            //开
            openBtn.setOnClickListener {
                openBtn.setSelected(true)
                closeBtn.setSelected(false)
                customBtn.setSelected(false)
                llContent.setVisibility(View.GONE)
                showPreviewEnable()
            }

            //关
            closeBtn.setOnClickListener {
                openBtn.setSelected(false)
                closeBtn.setSelected(true)
                customBtn.setSelected(false)
                llContent.setVisibility(View.GONE)
                showPreviewEnable()
            }

            //自定义
            customBtn.setOnClickListener {
                openBtn.setSelected(false)
                closeBtn.setSelected(false)
                customBtn.setSelected(true)
                llContent.setVisibility(View.VISIBLE)
                showPreviewEnable()
            }
        }
    }

    /**
     * The preview row is shown only in custom mode, since open and close select a fixed state;
     * each call sets the row's click listener again.
     */
    private fun showPreviewEnable() {
        with(binding) {
            val isEnable = openBtn.isSelected || closeBtn.isSelected
            llIncludePreview.llPreviewRoot.visibility = if (isEnable) View.GONE else View.VISIBLE
            binding.llIncludePreview.llPreview.setOnClickListener {
                val ivSwitch = llIncludePreview.ivSwitch
                // Each tap flips the switch and sends a preview with the new on or off state.
                ivSwitch.isSelected = !ivSwitch.isSelected
                presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
            }
        }
    }

    //处理命令
    private fun processCommand(command: String) {
        with(binding) {
            CHLogUtils.saveAPPLog(TAG,"command $command")
            // Works on the command left after dataParse's drop, so index 2 is the temperature byte
            // and index 3 the brightness byte.
            val byteArray = MeshParserUtils.toByteArray(command)
            //"2C 22  10 FF"
            val temperature = MeshParserUtils.unsignedByteToInt(byteArray[2])
            val brighter = MeshParserUtils.unsignedByteToInt(byteArray[3])
            // The byte is in units of 50 K, for example 60 gives 3000 K, and the value is clamped
            // into the current range before use.
            val currentTemperature = (temperature * 50).toFloat()
            currentTemperature.run {
                if (this < MIN_COLOR_VALUE) {
                    MIN_COLOR_VALUE
                } else if (this > MAX_COLOR_VALUE) {
                    MAX_COLOR_VALUE
                } else {
                    this
                }
            }.let {
                this@SceneTwoToneActivity.currentTemperature = it
                colorTemperatureSeekBar.setProgress(it)
            }
            // Brightness is used unscaled, as the unsigned byte value 0 to 255.
            currentBright = brighter.toFloat()
            lightSeekBar.setProgress(currentBright)
        }
    }

    /**
     * Bound to the main looper so the delayed processCommand can touch the views.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Set only by dataParse from the intent extra; getSceneDataResults writes into this same
     * object.
     */
    var sceneDataResult: AppManagementDevice.SceneDataResult? = null
    /**
     * Builds the mode command from the selected button, splices it into the stored actionData and
     * returns that same object.
     */
    private fun getSceneDataResults(): AppManagementDevice.SceneDataResult {
        val command = with(binding) {
            // Open gives "0101" and close gives "0100"; with no button selected the command is
            // empty.
            when {
                openBtn.isSelected -> {
                    "0101"
                }
                closeBtn.isSelected -> {
                    "0100"
                }
                customBtn.isSelected -> {
                    // Values are rounded to whole numbers before the presenter formats them.
                    presenter.getCommandString(currentTemperature.roundToInt(), currentBright.roundToInt())
                }
                else -> ""
            }
        }
        // Keeps the first six characters and replaces the rest, for example "xxxx2C" plus "0101"
        // gives "xxxx2C0101", which dataParse reads back as open; nothing is written if actionData
        // is null.
        sceneDataResult?.actionData =
            java.lang.StringBuilder().append(
                sceneDataResult?.actionData?.subSequence(
                    0,
                    6
                )
            ).append(
                command
            ).toString()
        CHLogUtils.saveAPPLog(TAG,"command $command actionData ${sceneDataResult?.actionData}")
        // The non-null assertion throws when the screen was opened without a scene, so every
        // caller depends on one having been passed.
        return sceneDataResult!!
    }

    /**
     * 接受消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTemperatureRangeResult(reslut: EventBusSdkBean.ControllerTemperatureRangeResult) {
        // Only query replies change the range; for example low 54 and high 130 give 2700 to 6500 K
        // with (6500 − 2700) / 50 = 76 steps.
        with(binding) {
            if (reslut.isQuery) {
                MIN_COLOR_VALUE = reslut.lowColorTemp * 50f
                MAX_COLOR_VALUE = reslut.highColorTemp * 50f
                colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())
                colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                // Resetting tempProgress to the new minimum lets the step buttons start from the
                // range's lower end.
                tempProgress = MIN_COLOR_VALUE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view comes from the lazily inflated binding, so the binding exists before initData
        // and initView use its views.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending processCommand so it cannot run against a destroyed screen.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        with(binding) {
            try {
                val gson = Gson()
                // Parse errors are caught and only logged, so the range stays as it was.
                allDeviceData = gson.fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
                CHLogUtils.saveAPPLog(TAG,"allDeviceData=$allDeviceData")
                allDeviceData?.let {
                    MIN_COLOR_VALUE = it.lowColorTemp * 50f
                    MAX_COLOR_VALUE = it.highColorTemp * 50f
                    colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())
                    colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                    tempProgress = MIN_COLOR_VALUE
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
            }
        }
    }

    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        with(binding) {
            try {
                val gson = Gson()
                // Same handling as the all-device result, using the group's own low and high
                // temperatures.
                groupData = gson.fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
                CHLogUtils.saveAPPLog(TAG,"groupData=$groupData")
                groupData?.let {
                    MIN_COLOR_VALUE = it.lowColorTemp * 50f
                    MAX_COLOR_VALUE = it.highColorTemp * 50f
                    colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())
                    colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                    tempProgress = MIN_COLOR_VALUE
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
            }
        }
    }
}
