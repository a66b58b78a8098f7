/*
 * Lets the user choose what a scene does to one device or group: turn it on, turn it off, or set a
 * custom brightness. The screen receives a SceneDataResult through its intent and reads that
 * object's actionData to restore the selected button and the slider position. It writes the new
 * choice back into the same object's actionData. Brightness is held in lightProcess, which the
 * seek bar and the minus and plus buttons update, and each change can be previewed through
 * ScenePresenter. The title bar's right action posts the edited object on EventBus and finishes,
 * while the back action calls finishView without posting.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View


import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneRgbOneBinding
import com.quavoto.smartlight.scene.presenter.ScenePresenter
import com.quavoto.smartlight.scene.view.SceneView

import kotlin.math.roundToInt

import no.nordicsemi.android.mesh.utils.MeshParserUtils

import org.greenrobot.eventbus.EventBus

/**
 * 场景动作设置界面：开、关或自定义亮度
 **/

class SceneRGBOneActivity :
    BaseActivityWithPresenter<ScenePresenter, SceneView>(),
    SceneView {

    /**
     * Inflated lazily, so onCreate can hand the root to setContentView and every later access
     * shares that one instance.
     */
    private val binding: ActivitySceneRgbOneBinding by lazy {
        ActivitySceneRgbOneBinding.inflate(layoutInflater)
    }

    /**
     * Starts at 0 and is replaced by the scene's controlType, which may be null, in dataParse. The
     * value 0x10 selects the brightness encodings below, and any other value selects the
     * seven-byte form from getCommandString.
     */
    private var controlType: Int? = 0
    /**
     * The scene being edited, which stays null when the intent carries no SceneDataResult. Each
     * read of sceneDataResults overwrites its actionData in place.
     */
    var sceneDataResult: SceneDataResult? = null
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"

        // Starts the activity itself instead of returning an intent, and passes the scene as a
        // Serializable extra.
        fun getCallIntent(
            context: Context,
            sceneDataResult: SceneDataResult? = null,
        ) {
            val intent = Intent(context, SceneRGBOneActivity::class.java)
            intent.putExtra(SCENE_DATA_RESULT, sceneDataResult)
            context.startActivity(intent)
        }
    }

    override val createPresenter: () -> ScenePresenter = {
        ScenePresenter(this)
    }

    override val mContext: Context
        get() = this

    override val layoutId: Int
        get() = R.layout.activity_scene_rgb_one

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finishScene()
        }
        binding.titleBar.setRightTextClickListener {
            postSceneResultAndFinish()
        }

        // lightProcess follows the left thumb on every move, but a preview is sent only when the
        // drag ends, so dragging does not send one command per step.
        binding.lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                min: Float,
                max: Float,
                isFromUser: Boolean,
            ) {
                lightProcess = min
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                preview()

            }

        })

        binding.lightReduceImg.setOnClickListener {
            decreaseLight()
        }

        binding.lightAddImg.setOnClickListener {
            increaseLight()
        }

    }

    /**
     * Restores the screen from the passed scene: it sets the title, configures the slider's range
     * and resolution, and then decodes actionData to pick the on, off or custom button.
     */
    private fun dataParse() {
        binding.run {
            // The cast happens only after the type check, so a missing extra leaves
            // sceneDataResult null and controlType 0.
            if (intent.getSerializableExtra(SCENE_DATA_RESULT) is SceneDataResult) {
                sceneDataResult =
                    intent.getSerializableExtra(SCENE_DATA_RESULT) as SceneDataResult
                controlType = sceneDataResult?.controlType


                if (!sceneDataResult?.deviceName.isNullOrEmpty()) {
                    titleBar.title = sceneDataResult?.deviceName
                }
                // The group name is checked second, so it wins when both names are present.
                if (!sceneDataResult?.groupName.isNullOrEmpty()) {
                    titleBar.title = sceneDataResult?.groupName
                }
            }
            // For a 0x10 device, 999 steps over 0.1–100 gives 0.1 steps shown with one decimal.
            // For a 0x10 group or any other type, the slider moves in whole percents from 1 to
            // 100.
            when (controlType) {
                0x10 -> {
                    if (sceneDataResult?.groupName.isNullOrEmpty()) {
                        lightProcess = 0.1f
                        lightSeekBar.steps = 999
                        lightSeekBar.setRange(0.1f, 100f)
                        lightSeekBar?.setIndicatorTextDecimalFormat("0.0")
                        lightSeekBar?.setIndicatorTextStringFormat("%s%%")
                    } else {
                        lightProcess = 1f
                        lightSeekBar.steps = 99
                        lightSeekBar.setRange(1f, 100f)
                        lightSeekBar?.setIndicatorTextDecimalFormat("0")
                        lightSeekBar?.setIndicatorTextStringFormat("%s%%")
                    }
                }

                else -> {
                    lightProcess = 1f
                    lightSeekBar.steps = 99
                    lightSeekBar.setRange(1f, 100f)
                    lightSeekBar?.setIndicatorTextDecimalFormat("0")
                    lightSeekBar?.setIndicatorTextStringFormat("%s%%")
                }
            }
            // Whatever the branch above set, the slider then starts at its maximum, so a scene
            // without a custom brightness command shows 100.
            lightProcess = binding.lightSeekBar.maxProgress
            binding.lightSeekBar.setProgress(lightProcess)
            openBtn.isSelected = true
            llContent.visibility = View.GONE
            // The first 4 characters of actionData are dropped, and the rest must hold a
            // 4-character prefix plus a 2-character value. For example, "xxxx2C0101" gives prefix
            // 2C01 and value 01, which selects on, while any other value selects off. The prefixes
            // 2C1E and 2C11 select custom and restore the brightness, and an unknown prefix leaves
            // on selected.
            sceneDataResult?.let { data ->
                var command = data.actionData.apply {
                    CHLogUtils.saveAPPLog(TAG, "actionData $this")
                }?.substring(4)?.apply {
                    CHLogUtils.saveAPPLog(TAG, "命令 $this 长度 ${this.length}")
                }
                if (null != command && command.length >= 6) {
                    val preFix =
                        command.subSequence(0, 4)
                    when (preFix) {
                        "2C01" -> {
                            if ("01" == command.substring(4, 6)) {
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
                        "2C1E" -> {
                            openBtn.isSelected = false
                            closeBtn.isSelected = false
                            customBtn.isSelected = true
                            llContent.visibility = View.VISIBLE
                            processCommand(command)
                        }
                        "2C11" -> {
                            openBtn.isSelected = false
                            closeBtn.isSelected = false
                            customBtn.isSelected = true
                            llContent.visibility = View.VISIBLE
                            processCommand(command)

                        }
                    }
                }
            }

            // Each button selects itself and clears the other two. Only custom shows the
            // brightness panel, and showPreviewEnable then updates the preview row to match.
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

    /**
     * The brightness is truncated to one byte at index 5 of seven. For example, 50 gives the bytes
     * 1E 00 00 00 00 32 00.
     */
    private fun getCommandString(brightness: Int): String {
        val bytes = byteArrayOf(
            0x1e, 0x00, 0x00, 0x00, 0x00, brightness.toByte(), 0x00
        )
        return MeshParserUtils.bytesToHex(bytes, false)
    }

    /**
     * A getter with a side effect: it builds the command for the selected button, keeps the first
     * 6 characters of the current actionData and replaces everything after them with that command.
     * Because only those 6 characters are kept, repeated reads do not grow the string. The final
     * !! throws when no scene was passed, so both callers check for null first.
     */
    private val sceneDataResults: SceneDataResult
        get() {
            var command = ""
            if (binding.openBtn.isSelected) {
                command = "0101"
            } else if (binding.closeBtn.isSelected) {
                command = "0100"
            } else if (binding.customBtn.isSelected) {
                // For example, a 0x10 device at 45.3 sends getBrightness2(453), and a 0x10 group
                // at 45.6 sends getBrightness(46).
                command = when (controlType) {
                    0x10 -> {
                        if (sceneDataResult?.groupName.isNullOrEmpty()) {
                            MeshParserUtils.bytesToHex(
                                MeshCommand().getBrightness2(
                                    (lightProcess * 10).roundToInt()
                                ), false
                            )
                        } else {
                            MeshParserUtils.bytesToHex(
                                MeshCommand().getBrightness(
                                    lightProcess.roundToInt()
                                ), false
                            )
                        }
                    }

                    else -> {
                        getCommandString(lightProcess.roundToInt())
                    }
                }
            }

            sceneDataResult?.run {
                sceneDataResult?.apply {
                    actionData =
                        StringBuilder().run {
                            append(sceneDataResult?.actionData?.take(6) ?: "")
                            append(command)
                            toString()
                        }
                }

            }
            CHLogUtils.saveAPPLog(TAG, "保存command $command actionData ${sceneDataResult?.actionData}")

            return sceneDataResult!!
        }

    /**
     * Steps down by the slider's resolution, or snaps to the minimum when already at or below it.
     * Either way it sends a preview.
     */
    private fun decreaseLight() {
        if (lightProcess > binding.lightSeekBar.minProgress) {
            when (controlType) {
                0x10 -> {
                    if (sceneDataResult?.groupName.isNullOrEmpty()) {
                        lightProcess -= 0.1f
                    } else {
                        lightProcess -= 1f
                    }


                }


                else -> {
                    lightProcess -= 1f
                }
            }

            binding.lightSeekBar.setProgress(lightProcess)
        } else {
            lightProcess = binding.lightSeekBar.minProgress
            binding.lightSeekBar.setProgress(lightProcess)
        }

        preview()
    }

    /**
     * The mirror of decreaseLight: it steps up by the same resolution or snaps to the maximum,
     * then previews.
     */
    private fun increaseLight() {
        if (lightProcess < binding.lightSeekBar.maxProgress) {
            when (controlType) {
                0x10 -> {
                    if (sceneDataResult?.groupName.isNullOrEmpty()) {
                        lightProcess += 0.1f
                    } else {
                        lightProcess += 1f
                    }


                }

                else -> {
                    lightProcess += 1f
                }
            }

            binding.lightSeekBar.setProgress(lightProcess)
        } else {
            lightProcess = binding.lightSeekBar.maxProgress
            binding.lightSeekBar.setProgress(lightProcess)
        }

        preview()
    }

    private var lightProcess: Float = 0f

    private fun finishScene() {
        finishView()
    }

    /** Sends the current scene for preview, with the preview switch's state; nothing without scene data. */
    private fun preview() {
        if (sceneDataResult != null) presenter.previewSingleScene(sceneDataResults, binding.llIncludePreview.ivSwitch.isSelected)
    }

    /**
     * Posts only when scene data exists, but finishes in every case.
     */
    private fun postSceneResultAndFinish() {
        if (sceneDataResult != null) EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResults))
        finish()
    }

    /**
     * Reverses the brightness encodings. For a 0x10 device it reads the last 4 hex characters
     * divided by ten, so "01C5" = 453 gives 45.3. For a 0x10 group it reads byte 2. For other
     * types it reads byte 6, because the command starts with one byte taken from actionData, which
     * shifts getCommandString's index 5 to 6.
     */
    private fun processCommand(command: String) {
        try {
            CHLogUtils.saveAPPLog(TAG, "command $command")
            val i = when (controlType) {
                0x10 -> {
                    if (sceneDataResult?.groupName.isNullOrEmpty()) {
                        val substring = command.substring(command.length - 4)
                        val value =
                            MeshParserUtils.hexToInt(substring) / 10f
                        value
                    } else {
                        val substring = command.substring(command.length - 2)
                        Log.e("command", substring)
                        val value =
                            MeshParserUtils.unsignedByteToInt(
                                MeshParserUtils.toByteArray(
                                    command
                                )[2]
                            )
                        value.toFloat()
                    }.also {
                        CHLogUtils.saveAPPLog(TAG, "command $it")
                    }
                }

                else -> {
                    MeshParserUtils.unsignedByteToInt(
                        MeshParserUtils.toByteArray(
                            command
                        )[6]
                    ).toFloat()

                }
            }
            // The parsed value is clamped to the slider's range, so 120 becomes 100.
            lightProcess = i.let {
                if (it >= binding.lightSeekBar.maxProgress) binding.lightSeekBar.maxProgress else it
            }.let {
                if (it <= binding.lightSeekBar.minProgress) binding.lightSeekBar.minProgress else it
            }
            binding.lightSeekBar.setProgress(lightProcess)

        } catch (e: Exception) {

        }
    }

    /**
     * Hides the preview row while on or off is selected. Each call replaces the click listener,
     * and a tap toggles the switch and previews with the new state.
     */
    private fun showPreviewEnable() {
        binding.llIncludePreview.llPreviewRoot.visibility =
            if (binding.openBtn.isSelected || binding.closeBtn.isSelected) View.GONE else View.VISIBLE
        binding.llIncludePreview.llPreview.setOnClickListener {
            binding.llIncludePreview.ivSwitch.isSelected =
                !binding.llIncludePreview.ivSwitch.isSelected

            preview()
        }
    }

    /**
     * The buttons are restored first, because the preview row's visibility depends on which one is
     * selected.
     */
    override fun initView() {
        dataParse()
        showPreviewEnable()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
