/*
 * Edits one DALI scene action for a single device or a group: the user picks open, close or
 * custom, and the custom mode sets a colour temperature and a brightness. getCallIntent sets the
 * ModifyMeshManager source flags and starts the screen with a SceneDataResult. dataParse reads
 * that result's actionData to restore the mode and, for custom, the slider values. Seek bars and
 * the +/- buttons feed currentTemperature and currentBright, which getSceneDataResults writes back
 * into actionData for preview or for the result event. The temperature range comes from the
 * companion bounds, which query results and an EventBus event may replace.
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
import com.quavoto.smartlight.databinding.ActivitySceneDaliBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.presenter.SceneDaliPresenter
import com.quavoto.smartlight.scene.view.SceneDaliView
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Intent extra key under which getCallIntent stores the SceneDataResult and dataParse reads it
 * back.
 */
private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"

class SceneDaliActivity :
    BaseActivityWithPresenter<SceneDaliPresenter, SceneDaliView>(), SceneDaliView {
    /**
     * Read from the intent and mutated in place by getSceneDataResults, which rewrites its
     * actionData on every preview and on confirm.
     */
    var sceneDataResult: AppManagementDevice.SceneDataResult? = null
    private var groupData: MeshGroupModel.GroupData? = null
    private var allDeviceData: MeshGroupModel.GroupData? = null
    /**
     * Main-looper handler used only for the delayed processCommand call; onDestroy clears its
     * queue.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val binding: ActivitySceneDaliBinding by lazy {
        ActivitySceneDaliBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Kelvin bounds shared by every instance through the companion; query results overwrite
         * them, and the new values persist for screens opened later.
         */
        var MAX_COLOR_VALUE = 6500f
        var MIN_COLOR_VALUE = 2700f
        /**
         * Sets the global source flags before launching, so they must be set on every entry; any
         * other PageSource leaves the flags untouched. Starts the activity itself rather than
         * returning the intent.
         */
        fun getCallIntent(
            context: Context,
            pageSource: PageSource,
            sceneDataResult: AppManagementDevice.SceneDataResult? = null
        ) {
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
                else -> {}
            }
            val intent = Intent(context, SceneDaliActivity::class.java)
            intent.putExtra(SCENE_DATA_RESULT, sceneDataResult)
            context.startActivity(intent)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_scene_dali

    /**
     * Temperature slider position in Kelvin, the base for the ±50 buttons; reset to the minimum
     * whenever the range changes.
     */
    private var tempProgress = 0f
    /**
     * Temperature value that getSceneDataResults encodes; set from the slider, the buttons and
     * processCommand.
     */
    private var currentTemperature = 0f
    /**
     * Brightness slider position, the base for the ±1 buttons.
     */
    private var lightProgress = 1f
    /**
     * Brightness value that getSceneDataResults encodes; initView sets it to the slider maximum.
     */
    private var currentBright = 1f
    override val createPresenter: () -> SceneDaliPresenter = {
        SceneDaliPresenter(this@SceneDaliActivity)
    }

    override val mContext: Context
        get() = this@SceneDaliActivity

    override fun initData() {
        // Registration is needed for controllerTemperatureRangeResult; onDestroy unregisters.
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        // Confirm builds the final actionData and posts it as a SceneDeviceResult before closing.
        binding.titleBar.setRightTextClickListener {
            val sceneDataResults = getSceneDataResults()
            EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResults))
            finish()
        }
        // Steps 50 K, one slider step. The preview is sent even when the value is already at the
        // lower bound and nothing changed.
        binding.reduceImg.dealClickTooFast {
            if (tempProgress > binding.colorTemperatureSeekBar.minProgress) {
                val progress = tempProgress - 50
                setColorRelativeTemperature(progress)
                binding.colorTemperatureSeekBar.setProgress(progress)
            }
            presenter.previewSingleScene(
                getSceneDataResults(),
                binding.llIncludePreview.ivSwitch.isSelected
            )
        }
        binding.addImg.dealClickTooFast {
            if (tempProgress < binding.colorTemperatureSeekBar.maxProgress) {
                val progress = tempProgress + 50
                setColorRelativeTemperature(progress)
                binding.colorTemperatureSeekBar.setProgress(progress)
            }
            presenter.previewSingleScene(
                getSceneDataResults(),
                binding.llIncludePreview.ivSwitch.isSelected
            )
        }

        // Brightness moves by 1, unlike temperature's 50; preview is sent on every tap, whether or
        // not the value changed.
        binding.lightReduceImg.dealClickTooFast {
            if (lightProgress > binding.lightSeekBar.minProgress) {
                val progress = lightProgress - 1
                setColorBrightness(progress)
                binding.lightSeekBar.setProgress(progress)
            }
            presenter.previewSingleScene(
                getSceneDataResults(),
                binding.llIncludePreview.ivSwitch.isSelected
            )
        }
        binding.lightAddImg.dealClickTooFast {
            if (lightProgress < binding.lightSeekBar.maxProgress) {
                val progress = lightProgress + 1
                setColorBrightness(progress)
                binding.lightSeekBar.setProgress(progress)
            }
            presenter.previewSingleScene(
                getSceneDataResults(),
                binding.llIncludePreview.ivSwitch.isSelected
            )
        }
    }

    override fun initView() {
        // Step count is the span divided by 50, e.g. 2700–6500 gives 3800 / 50 = 76 steps.
        binding.colorTemperatureSeekBar.setSteps(((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt())
        binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
        tempProgress = MIN_COLOR_VALUE
        binding.colorTemperatureSeekBar.setOnRangeChangedListener(object :
            OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Keeps tempProgress in step with drags so the +/- buttons continue from the
                // dragged value.
                tempProgress = leftValue
                setColorRelativeTemperature(tempProgress)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            // Preview is sent only when the drag ends, not on each range change.
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    """onStopTrackingTouch/tempProgress：${tempProgress.roundToInt()}
                """.trimIndent()
                )
                setColorRelativeTemperature(tempProgress)
                presenter.previewSingleScene(
                        getSceneDataResults(),
                        binding.llIncludePreview.ivSwitch.isSelected
                    )
            }

        })
        binding.lightSeekBar.setOnRangeChangedListener(object :
            OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Updates the value on every change, but as with temperature, the preview waits
                // for onStopTrackingTouch.
                lightProgress = leftValue
                setColorBrightness(lightProgress)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                setColorBrightness(lightProgress)
                presenter.previewSingleScene(
                        getSceneDataResults(),
                        binding.llIncludePreview.ivSwitch.isSelected
                    )
            }

        })
        binding.colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
        binding.colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")
        binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
        binding.lightSeekBar.setIndicatorTextStringFormat("%s")
        // Brightness defaults to full until processCommand restores a stored value.
        currentBright = binding.lightSeekBar.maxProgress
        binding.lightSeekBar.setProgress(currentBright)
        // Runs after the seek bar ranges are set, so the clamping in processCommand uses
        // configured bounds.
        dataParse()
        showPreviewEnable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private fun dataParse() {
        // A missing or wrong-typed extra leaves sceneDataResult null, though queryData still runs
        // with it.
        if (intent.getSerializableExtra(SCENE_DATA_RESULT) is AppManagementDevice.SceneDataResult) {
            this.sceneDataResult =
                intent.getSerializableExtra(SCENE_DATA_RESULT) as AppManagementDevice.SceneDataResult
            if (!sceneDataResult?.deviceName.isNullOrEmpty()) {
                binding.titleBar.setTitle(sceneDataResult!!.deviceName)
            }

            // Checked after deviceName, so a group name wins the title when both are present.
            if (!sceneDataResult?.groupName.isNullOrEmpty()) {
                binding.titleBar.setTitle(sceneDataResult!!.groupName)
            }

        }

        presenter.queryData(sceneDataResult)

        // Open is the default mode when actionData is absent or matches neither prefix.
        binding.openBtn.isSelected = true
        binding.llContent.visibility = View.GONE
        sceneDataResult?.apply {
            CHLogUtils.saveAPPLog(TAG, "actionData ${this.actionData}")
            // The first four characters are dropped; the rest is read as a four-character prefix
            // followed by a two-character selector.
            val command: String? = this.actionData?.drop(4)
            if (command != null) {
                CHLogUtils.saveAPPLog(TAG, "命令 $command 长度 ${command.length}")
                // Under six characters the default open mode stands.
                if (command.length >= 6) {
                    // With prefix 2C01, selector "01" selects open and any other selector selects
                    // close; both hide the custom panel.
                    if (command.subSequence(0, 4) == "2C01") {
                        if ("01" == command.substring(4, 6)) {
                            binding.openBtn.isSelected = true
                            binding.closeBtn.isSelected = false
                            binding.customBtn.isSelected = false
                            binding.llContent.visibility = View.GONE
                        } else {
                            binding.openBtn.isSelected = false
                            binding.closeBtn.isSelected = true
                            binding.customBtn.isSelected = false
                            binding.llContent.visibility = View.GONE
                        }
                    } else if (command.subSequence(0, 4) == "2C1F") {
                        binding.openBtn.isSelected = false
                        binding.closeBtn.isSelected = false
                        binding.customBtn.isSelected = true
                        binding.llContent.visibility = View.VISIBLE
                        // Custom values are applied after a one-second delay, by which point a
                        // range query result may already have reset the temperature bounds.
                        handler.postDelayed({
                            processCommand(command)
                        }, 1000)
                    }
                }
            }
        }
        // Each mode button selects itself, clears the other two and refreshes preview visibility;
        // only custom shows the panel.
        binding.openBtn.setOnClickListener { view: View? ->
            binding.openBtn.isSelected = true
            binding.closeBtn.isSelected = false
            binding.customBtn.isSelected = false
            binding.llContent.visibility = View.GONE
            showPreviewEnable()
        }
        binding.closeBtn.setOnClickListener { view: View? ->
            binding.openBtn.isSelected = false
            binding.closeBtn.isSelected = true
            binding.customBtn.isSelected = false
            binding.llContent.visibility = View.GONE
            showPreviewEnable()
        }
        binding.customBtn.setOnClickListener {
            binding.openBtn.isSelected = false
            binding.closeBtn.isSelected = false
            binding.customBtn.isSelected = true
            binding.llContent.visibility = View.VISIBLE
            showPreviewEnable()
        }
    }

    /**
     * Builds the scene's action data from the selected mode
     */
    private fun getSceneDataResults(): AppManagementDevice.SceneDataResult {
        // Open maps to "0101", close to "0100", custom to the presenter's encoding of the rounded
        // temperature and brightness, and no selection to an empty string.
        var command = ""
        command = if (binding.openBtn.isSelected) {
            "0101"
        } else if (binding.closeBtn.isSelected) {
            "0100"
        } else if (binding.customBtn.isSelected) {
            val dimmingTemperatureValue =
                presenter.getCommandString(currentTemperature.roundToInt(), currentBright.roundToInt())
            dimmingTemperatureValue
        } else {
            ""
        }
        val sbBuilder = StringBuilder()
        // Keeps the first six characters of the current actionData and appends the mode command,
        // e.g. a six-character prefix P plus "0101" for open. Repeated calls keep the same prefix,
        // because only the appended part is replaced.
        sceneDataResult?.apply {
            sbBuilder.append(sceneDataResult?.actionData?.take(6) ?: "").append(command)
            actionData = sbBuilder.toString()
        }
        CHLogUtils.saveAPPLog(TAG, "command " + command + " actionData " + sceneDataResult?.actionData)
        // Callers rely on sceneDataResult having been read from the intent, since it is returned
        // with !!.
        return sceneDataResult!!
    }

    /**
     * 查询返回命令解析
     */
    private fun processCommand(command: String) {
        CHLogUtils.saveAPPLog(TAG, "command $command")
        // The hex command is turned into bytes; bytes 0–1 are the prefix matched in dataParse.
        val data = MeshParserUtils.toByteArray(command)
        // Byte 2 is a temperature index in 50 K units, e.g. 54 × 50 = 2700 K; byte 3 is
        // brightness.
        val temperatureIndex = MeshParserUtils.unsignedByteToInt(data[2])
        var brightnessIndex = MeshParserUtils.unsignedByteToInt(data[3])
        val percentage = 50
        // 色温进度
        var colorTemperatureProgress = temperatureIndex * percentage.toFloat()
        // currentTemperature takes the unclamped value, so the encoded temperature can differ from
        // the clamped slider position.
        currentTemperature = colorTemperatureProgress
        // 超出最大值，直接设为最大值
        if (colorTemperatureProgress >= binding.colorTemperatureSeekBar.maxProgress) {
            colorTemperatureProgress = binding.colorTemperatureSeekBar.maxProgress
        }

        // 低于最小值，直接设为最小值
        if (colorTemperatureProgress <= binding.colorTemperatureSeekBar.minProgress) {
            colorTemperatureProgress = binding.colorTemperatureSeekBar.minProgress
        }
        binding.colorTemperatureSeekBar.setProgress(colorTemperatureProgress)

        // 亮度进度设置
        var brightnessProgress = brightnessIndex.toFloat()
        // Brightness is held to 1–254 first, then to the slider's own range.
        if (brightnessProgress >= 254f) {
            brightnessProgress = 254f
        }
        if (brightnessProgress <= 1f) {
            brightnessProgress = 1f
        }
        if (brightnessProgress >= binding.lightSeekBar.maxProgress) {
            brightnessProgress = binding.lightSeekBar.maxProgress
        }
        if (brightnessProgress <= binding.lightSeekBar.minProgress) {
            brightnessProgress = binding.lightSeekBar.minProgress
        }
        currentBright = brightnessProgress
        binding.lightSeekBar.setProgress(brightnessProgress)
    }

    private fun setColorBrightness(brightnessProgress: Float) {
        currentBright = brightnessProgress
    }

    /**
     * 页面销毁，回收数据
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending processCommand so it cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * 相对色温值
     *
     * @param temperatureProgrss
     */
    private fun setColorRelativeTemperature(temperatureProgrss: Float) {
        currentTemperature = temperatureProgrss
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTemperatureRangeResult(reslut: EventBusSdkBean.ControllerTemperatureRangeResult) {
        // Only query results change the range; the new bounds are index × 50, e.g. 54 and 130 give
        // 2700–6500 K in 76 steps.
        if (reslut.isQuery) {
            MIN_COLOR_VALUE = reslut.lowColorTemp * 50f
            MAX_COLOR_VALUE = reslut.highColorTemp * 50f
            val steps = ((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt()
            binding.colorTemperatureSeekBar.setSteps(steps)
            binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
            tempProgress = MIN_COLOR_VALUE
        }
    }

    /**
     * 是否展示效果预览
     */
    private fun showPreviewEnable() {
        // The preview block is shown only in custom mode.
        binding.llIncludePreview.llPreviewRoot.visibility =
            if (binding.openBtn.isSelected || binding.closeBtn.isSelected)
                View.GONE else View.VISIBLE
        // The listener is reassigned on each call. Each tap flips the switch and sends a preview
        // with the new state.
        binding.llIncludePreview.llPreview.setOnClickListener {
            val ivSwitch = binding.llIncludePreview.ivSwitch
            ivSwitch.isSelected = !ivSwitch.isSelected
            presenter.previewSingleScene(
                getSceneDataResults(),
                binding.llIncludePreview.ivSwitch.isSelected
            )
        }
    }

    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            // Parse errors are caught and logged, leaving the previous bounds and slider range in
            // place.
            allDeviceData = Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
            allDeviceData?.apply {
                MIN_COLOR_VALUE = lowColorTemp * 50f
                MAX_COLOR_VALUE = highColorTemp * 50f
                val steps = ((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt()
                binding.colorTemperatureSeekBar.setSteps(steps)
                binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                tempProgress = MIN_COLOR_VALUE
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
        }
    }

    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        try {
            // Same range update as the all-device query, using the group's bounds;
            // currentTemperature is not reset here.
            groupData = Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            groupData?.apply {
                MIN_COLOR_VALUE = lowColorTemp * 50f
                MAX_COLOR_VALUE = highColorTemp * 50f
                val steps = ((MAX_COLOR_VALUE - MIN_COLOR_VALUE) / 50).toInt()
                binding.colorTemperatureSeekBar.setSteps(steps)
                binding.colorTemperatureSeekBar.setRange(MIN_COLOR_VALUE, MAX_COLOR_VALUE)
                tempProgress = MIN_COLOR_VALUE
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
        }
    }


}
