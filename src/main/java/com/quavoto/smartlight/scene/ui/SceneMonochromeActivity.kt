/*
 * Lets the user edit one light action of a scene and hands the edited result back to the screen
 * that opened it. The screen chooses between an open button, a close button and a custom mode with
 * two level sliders. initView sets up the sliders and then calls dataParse, which reads the
 * SceneDataResult from the intent and restores the selection and slider levels from its actionData
 * hex string. Each button, slider release, step click or preview toggle calls getSceneDataResults,
 * which rebuilds actionData from the current selection and levels and sends it to the presenter
 * for a preview. The title bar's right text posts that same result over EventBus and closes the
 * screen.
 */
package com.quavoto.smartlight.scene.ui

import com.quavoto.smartlight.widgets.TitleBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneMonochromeBinding
import com.quavoto.smartlight.scene.presenter.SceneMonochromePresenter
import com.quavoto.smartlight.scene.view.SceneMonochromeView
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

class SceneMonochromeActivity :
    BaseActivityWithPresenter<SceneMonochromePresenter, SceneMonochromeView>(), SceneMonochromeView {
    override val createPresenter: () -> SceneMonochromePresenter
        get() = { SceneMonochromePresenter(this) }

    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"
        /**
         * Starts the activity directly and returns nothing; the scene result travels as a
         * Serializable extra under SCENE_DATA_RESULT.
         */
        fun getCallIntent(context: Context, sceneDataResult: SceneDataResult? = null) {
            context.startActivity(
                Intent(context, SceneMonochromeActivity::class.java).apply {
                    putExtra(SCENE_DATA_RESULT, sceneDataResult)
                }
            )
        }

        const val MIN_LED1_VALUE = 0f
        const val MAX_LED2_VALUE = 100f
    }

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val binding: ActivitySceneMonochromeBinding by lazy {
        ActivitySceneMonochromeBinding.inflate(
            layoutInflater
        )
    }

    override val layoutId get() = R.layout.activity_scene_monochrome

    override val mContext get() = this

    var sceneDataResult: SceneDataResult? = null

    /**
     * Restores the UI from the passed scene result and wires the three mode buttons; it must run
     * after the sliders are configured, because the parsed levels overwrite the slider defaults.
     */
    private fun dataParse() {
        binding.run {
            if (intent.getSerializableExtra(SCENE_DATA_RESULT) is SceneDataResult) {
                sceneDataResult = intent.getSerializableExtra(SCENE_DATA_RESULT) as SceneDataResult
                if (!sceneDataResult?.deviceName.isNullOrEmpty()) {
                    titleBar.setTitle(sceneDataResult?.deviceName)
                }
                // A non-empty groupName is applied after deviceName, so it wins when both are set.
                if (!sceneDataResult?.groupName.isNullOrEmpty()) {
                    titleBar.setTitle(sceneDataResult?.groupName)
                }
            }
            // Defaults to open mode with the level panel hidden, which is what the user sees when
            // the intent carries no result or the command is not recognised.
            openBtn.isSelected = true
            llContent.visibility = View.GONE
            sceneDataResult?.let {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "actionData ${it.actionData}"
                )
                // Skips the first four hex characters of actionData; the next four choose the mode
                // and the rest carry its parameters.
                val command = it.actionData?.drop(4)
                command?.let {
                    CHLogUtils.saveAPPLog(TAG, "命令 ${command} 长度 ${command.length}")
                    // Commands shorter than six characters leave the open-mode default in place.
                    if(command.length >=6){
                        when (command.subSequence(0, 4)) {
                            "2C01" -> {
                                // Any value other than "01" after the "2C01" prefix selects close
                                // mode, e.g. "2C0100" selects close and "2C0101" selects open.
                                if ("01".equals(command.substring(4, 6))) {
                                    openBtn.isSelected = true
                                    closeBtn.isSelected = false
                                    customBtn.isSelected = false
                                    llContent.visibility = View.GONE
                                } else {
                                    openBtn.isSelected = false
                                    closeBtn.isSelected = true
                                    customBtn.isSelected = false
                                    llContent.visibility = View.GONE
                                }
                            }
                            "2C20" -> {
                                openBtn.isSelected = false
                                closeBtn.isSelected = false
                                customBtn.isSelected = true
                                llContent.visibility = View.VISIBLE
                                // The custom branch also requires at least eight hex characters,
                                // because processCommand reads the third and fourth bytes.
                                processCommand(command)
                            }
                        }
                    }

                }

            }

            // Each mode button keeps exactly one of the three buttons selected, and
            // showPreviewEnable shows or hides the preview row to match.
            openBtn.setOnClickListener {
                openBtn.isSelected = true
                closeBtn.isSelected = false
                customBtn.isSelected = false
                llContent.visibility = View.GONE
                showPreviewEnable()
            }
            closeBtn.setOnClickListener {
                openBtn.isSelected = false
                closeBtn.isSelected = true
                customBtn.isSelected = false
                llContent.visibility = View.GONE
                showPreviewEnable()
            }

            customBtn.setOnClickListener {
                openBtn.isSelected = false
                closeBtn.isSelected = false
                customBtn.isSelected = true
                llContent.visibility = View.VISIBLE
                showPreviewEnable()
            }
        }
    }

    override fun initView() {
        binding.run {
            //百分比情况下
            led1SeekBar.setSteps(100)
            led1SeekBar.run {
                setRange(0F, 100F)
            }
            led1SeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // led1Progress is what the step buttons count from, and currentLed1 is what
                    // gets encoded, so the slider keeps both in step.
                    led1Progress = leftValue
                    currentLed1 = led1Progress
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    CHLogUtils.saveAPPLog(
                        TAG,
                        """onStopTrackingTouch/led1：${led1Progress.roundToInt()}
                """.trimIndent()
                    )
                    currentLed1 = led1Progress
                    // A preview is sent only when the finger lifts, not on every intermediate
                    // value.
                    presenter.previewSingleScene(getSceneDataResults(), binding.llIncludePreview.ivSwitch.isSelected)
                }

            })

            led2SeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    led2Progress = leftValue
                    currentLed2 = led2Progress
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    currentLed2 = led2Progress
                    presenter.previewSingleScene(
                        getSceneDataResults(),
                        llIncludePreview.ivSwitch.isSelected
                    )
                }

            })

            led1SeekBar.setIndicatorTextDecimalFormat("0")
            led1SeekBar.setIndicatorTextStringFormat("%s%%")
            led2SeekBar.setIndicatorTextDecimalFormat("0")
            led2SeekBar.setIndicatorTextStringFormat("%s%%")
            // Both sliders start at their maximum, which is what custom mode shows unless
            // dataParse finds stored levels.
            currentLed1 = led1SeekBar.maxProgress
            led1SeekBar.setProgress(currentLed1)

            currentLed2 = led2SeekBar.maxProgress
            led2SeekBar.setProgress(currentLed2)

            dataParse()
            showPreviewEnable()

        }
    }

    /**
     * Decodes the hex command into bytes and takes the third and fourth as unsigned levels; for
     * example "2C201E50" gives bytes 2C 20 1E 50, so led1 is 30 and led2 is 80.
     */
    private fun processCommand(command: String) {
        binding.run {
            CHLogUtils.saveAPPLog(TAG, "command $command")
            val commandBytes: ByteArray = MeshParserUtils.toByteArray(command)
            val led1Level: Int = MeshParserUtils.unsignedByteToInt(commandBytes[2])
            val led2Level: Int = MeshParserUtils.unsignedByteToInt(commandBytes[3])
            var progress = led1Level.toFloat()
            // currentLed1 takes the raw byte value before clamping, while currentLed2 below is
            // only set after clamping.
            currentLed1 = progress
            if (progress >= led1SeekBar.maxProgress) {
                progress = led1SeekBar.maxProgress
            }
            if (progress <= led1SeekBar.minProgress) {
                progress = led1SeekBar.minProgress
            }
            led1SeekBar.setProgress(progress)
            // led2 is first limited to 0 to 100 and then to the slider's own bounds, so a byte of
            // 200 becomes 100 before the slider check.
            var progress2 = if (led2Level >= 100) {
                100f
            } else if (led2Level <= 0) {
                0f
            } else {
                led2Level.toFloat()
            }

            if (progress2 >= led2SeekBar.maxProgress) {
                progress2 = led2SeekBar.maxProgress
            }
            if (progress2 <= led2SeekBar.minProgress) {
                progress2 = led2SeekBar.minProgress
            }
            currentLed2 = progress2
            led2SeekBar.setProgress(progress2)
        }
    }


    override fun initData() {
        binding.run {
            // Leaving through back discards the edits, because only the right-text action posts
            // the result.
            titleBar.setBackImageClickListener(TitleBar.BackImageClickListener {
                finish()
            })
            titleBar.setRightTextClickListener(TitleBar.RightTextClickListener {
                EventBus.getDefault().post(EventAppBean.SceneDeviceResult(getSceneDataResults()))
                finish()
            })

            // Each step button moves one unit within the slider bounds and updates the encoded
            // value through setLed1 or setLed2; a preview is sent even when the value is already
            // at a limit.
            led1reduce.dealClickTooFast {
                if (led1Progress > led1SeekBar.minProgress) {
                    setLed1(led1Progress - 1)
                    led1SeekBar.setProgress(led1Progress - 1)
                }
                presenter.previewSingleScene(getSceneDataResults(), binding.llIncludePreview.ivSwitch.isSelected)
            }

            led1add.dealClickTooFast {
                if (led1Progress < led1SeekBar.maxProgress) {
                    setLed1(led1Progress + 1)
                    led1SeekBar.setProgress(led1Progress + 1)
                }
                presenter.previewSingleScene(getSceneDataResults(), binding.llIncludePreview.ivSwitch.isSelected)
            }

            led2Reduce.dealClickTooFast {
                if (led2Progress > led2SeekBar.minProgress) {
                    setLed2(led2Progress - 1)
                    led2SeekBar.setProgress(led2Progress - 1)
                }
                presenter.previewSingleScene(getSceneDataResults(), binding.llIncludePreview.ivSwitch.isSelected)
            }

            led2Add.dealClickTooFast {
                if (led2Progress < led2SeekBar.maxProgress) {
                    setLed2(led2Progress + 1)
                    led2SeekBar.setProgress(led2Progress + 1)
                }
                presenter.previewSingleScene(getSceneDataResults(), binding.llIncludePreview.ivSwitch.isSelected)
            }
        }
    }

    /**
     * Last slider positions, used as the base for the step buttons.
     */
    private var led1Progress = 0f

    private var led2Progress = 0f

    /**
     * 当前亮度值
     */
    private var currentLed1 = 0f

    /**
     * 当前色温
     */
    private var currentLed2 = 0f

    private fun setLed1(value: Float) {
        currentLed1 = value
    }

    private fun setLed2(value: Float) {
        currentLed2 = value
    }

    /**
     * Rebuilds sceneDataResult.actionData in place as its first six characters followed by the
     * mode command, "0101" for open, "0100" for close or the presenter's encoding of the rounded
     * levels for custom, e.g. a prefix "ABCDEF" in open mode gives "ABCDEF0101". The prefix is
     * kept, so repeated calls give the same result, and the activity must have been started with a
     * scene result or the final !! throws.
     */
    private fun getSceneDataResults(): SceneDataResult {
        binding.run {
            var command = ""
            if (openBtn.isSelected) {
                command = "0101"
            } else if (closeBtn.isSelected) {
                command = "0100"
            } else if (customBtn.isSelected) {
                command = presenter.getCommandString(currentLed1.roundToInt(), currentLed2.roundToInt())
            }
            StringBuilder().run {
                sceneDataResult?.let {
                    // A null actionData contributes an empty prefix, so the result is just the
                    // command.
                    append(it.actionData?.take(6) ?: "")
                    append(command)
                    it.actionData = toString()
                }
            }
            CHLogUtils.saveAPPLog(TAG,"command $command actionData ${sceneDataResult?.actionData}")
            return sceneDataResult!!
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root of the lazily inflated binding becomes the content view, which makes every
        // binding.run block in this class work on the views that are on screen.
        setContentView(binding.root)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The preview row is shown only in custom mode, and its click listener is set again on every
     * call, replacing the earlier one.
     */
    private fun showPreviewEnable() {
        binding.run {
            llIncludePreview.llPreviewRoot.visibility =
                if (openBtn.isSelected || closeBtn.isSelected) View.GONE else View.VISIBLE
            llIncludePreview.llPreview.setOnClickListener {
                // Toggles the preview switch first, so the presenter receives the new on or off
                // state together with the current command.
                llIncludePreview.ivSwitch.isSelected =
                    !llIncludePreview.ivSwitch.isSelected
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }

        }
    }
}
