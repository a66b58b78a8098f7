/*
 * Edits one scene action for a light device or group. The incoming SceneDataResult's actionData is
 * parsed into one of three selections: on, off or custom brightness. The buttons and seek bar let
 * the user change that choice, and getSceneDataResults writes it back into the same object's
 * actionData. The selection lives in the three buttons' isSelected flags and the brightness in
 * lightProcess, and every preview or save rebuilds actionData from them. initView sets the bar to
 * its maximum before calling dataParse, so a parsed brightness overrides that default.
 */
package com.quavoto.smartlight.scene.ui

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
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneQieXiangBinding
import com.quavoto.smartlight.scene.presenter.ScenePresenter
import com.quavoto.smartlight.scene.view.SceneView

import kotlin.math.roundToInt

import no.nordicsemi.android.mesh.utils.MeshParserUtils

import org.greenrobot.eventbus.EventBus

class SceneQieXiangActivity : BaseActivityWithPresenter<ScenePresenter, SceneView>(), SceneView {

    /**
     * Set only by dataParse from the launch intent; getSceneDataResults rewrites its actionData in
     * place and returns this same object.
     */
    var sceneDataResult: AppManagementDevice.SceneDataResult? = null

    private val handler = Handler(Looper.getMainLooper())

    override val createPresenter: () -> ScenePresenter = { ScenePresenter(this) }

    //进度
    private var lightProcess = 1f

    override val layoutId: Int
        get() = R.layout.activity_scene_qie_xiang

    override val mContext: Context
        get() = this
    private val binding: ActivitySceneQieXiangBinding by lazy {
        ActivitySceneQieXiangBinding.inflate(layoutInflater)
    }

    private fun dataParse() {
        val binding = binding
        val intent = intent
        if (intent.getSerializableExtra(SCENE_DATA_RESULT) is AppManagementDevice.SceneDataResult) {
            val result = intent.getSerializableExtra(SCENE_DATA_RESULT) as AppManagementDevice.SceneDataResult
            sceneDataResult = result
            if (!result.deviceName.isNullOrEmpty()) {
                binding.titleBar.setTitle(result.deviceName)
            }
            // Checked after deviceName, so a group name, when present, replaces the device name as
            // the title.
            if (!result.groupName.isNullOrEmpty()) {
                binding.titleBar.setTitle(result.groupName)
            }
        }
        // Defaults to the on state with the brightness panel hidden, which stays in effect when
        // actionData is null, too short to hold a six-character command, or carries an unmatched
        // type.
        binding.openBtn.isSelected = true
        binding.llContent.visibility = View.GONE
        val sceneDataResult = this.sceneDataResult
        if (sceneDataResult != null) {
            val actionData = sceneDataResult.actionData
            CHLogUtils.saveAPPLog(TAG, "actionData $actionData")
            // The first 4 characters are skipped. For actionData "00012C0101" the command is
            // "2C0101", its type "2C01" and its value "01", which selects the open button; any
            // other value after "2C01" selects close.
            val command = actionData?.drop(4)
            if (command != null) {
                CHLogUtils.saveAPPLog(TAG, "" + "命令 " + command.length + " " + command + " 长度 ")
                if (command.length >= 6) {
                    val commandType = command.subSequence(0, 4)
                    if (commandType == "2C01") {//开关
                        if ("01" == command.substring(4, 6)) {//开
                            binding.openBtn.isSelected = true
                            binding.closeBtn.isSelected = false
                            binding.customBtn.isSelected = false
                            binding.llContent.visibility = View.GONE
                        } else {//关
                            binding.openBtn.isSelected = false
                            binding.closeBtn.isSelected = true
                            binding.customBtn.isSelected = false
                            binding.llContent.visibility = View.GONE
                        }
                    } else if (commandType == "2C11") {//亮度
                        binding.openBtn.isSelected = false
                        binding.closeBtn.isSelected = false
                        binding.customBtn.isSelected = true
                        binding.llContent.visibility = View.VISIBLE
                        // For actionData "00012C1150" the command "2C1150" is passed on, and
                        // processCommand reads its third byte 0x50 as 80.
                        processCommand(command)
                    }
                }
            }
        }
        binding.openBtn.setOnClickListener {
            binding.openBtn.isSelected = true
            binding.closeBtn.isSelected = false
            binding.customBtn.isSelected = false
            binding.llContent.visibility = View.GONE
            showPreviewEnable()
        }
        binding.closeBtn.setOnClickListener {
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
     * 功率命令
     */
    private fun getCommandString(progress: Int): String {
        //操作符 0x11 + 进度
        val bytes = byteArrayOf(0x11, progress.toByte())
        // Operator byte 0x11 followed by one progress byte, e.g. progress = 100 gives "1164". toByte
        // keeps only the low 8 bits, so values above 255 wrap.
        return MeshParserUtils.bytesToHex(bytes, false)
    }

    /**
     * Builds actionData as the first 6 characters of the current actionData followed by a
     * 4-character command: "0101" for open, "0100" for close, or getCommandString of the rounded
     * brightness. Because the prefix is re-read on every call, repeated calls replace only the
     * tail: "00012C1150" saved at brightness 100 becomes "00012C" + "1164". With no button
     * selected the command stays empty and only the prefix remains.
     */
    private fun getSceneDataResults(): AppManagementDevice.SceneDataResult {
        val binding = binding
        var command = ""
        if (binding.openBtn.isSelected) {
            command = "0101"
        } else if (binding.closeBtn.isSelected) {
            command = "0100"
        } else if (binding.customBtn.isSelected) {
            command = getCommandString(lightProcess.roundToInt())

        }
        val actionBuffer = StringBuilder()
        val sceneDataResult = this.sceneDataResult
        if (sceneDataResult != null) {
            //前缀命令
            val commandPrefix = sceneDataResult?.actionData?.take(6) ?: ""
            actionBuffer.append(commandPrefix)
            actionBuffer.append(command)
            sceneDataResult.actionData = actionBuffer.toString()
        }
        CHLogUtils.saveAPPLog(
            TAG,
            "command $command actionData ${this.sceneDataResult?.actionData}"
        )
        // Relies on dataParse having stored a result; when none was passed in, the !! throws here.
        return this.sceneDataResult!!
    }

    /**
     * Expects at least three bytes, which the six-character check in dataParse guarantees, and
     * takes the third as the brightness. The value is clamped into the seek bar's min..max range
     * before being stored and shown, so a byte above maxProgress is lowered to it.
     */
    private fun processCommand(command: String) {
        val binding = binding
        CHLogUtils.saveAPPLog(TAG, "command $command")
        val bytes = MeshParserUtils.toByteArray(command)
        var value = MeshParserUtils.unsignedByteToInt(bytes[2]).toFloat()
        if (value >= binding.lightSeekBar.maxProgress) {
            value = binding.lightSeekBar.maxProgress
        }
        if (value <= binding.lightSeekBar.minProgress) {
            value = binding.lightSeekBar.minProgress
        }
        lightProcess = value
        binding.lightSeekBar.setProgress(lightProcess)
    }
    /**
     * 预览功能是否可用
     */
    private fun showPreviewEnable() {
        val binding = binding
        // The preview row is shown only while custom brightness is selected.
        if (binding.openBtn.isSelected || binding.closeBtn.isSelected) {
            binding.llIncludePreview.llPreviewRoot.setVisibility(View.GONE)
        } else {
            binding.llIncludePreview.llPreviewRoot.setVisibility(View.VISIBLE)
        }
        // Registered again on every call, replacing the earlier listener. Each tap flips the
        // switch and sends the current settings together with the switch's new state.
        binding.llIncludePreview.llPreview.setOnClickListener {
            binding.llIncludePreview.ivSwitch.isSelected =
                !binding.llIncludePreview.ivSwitch.isSelected
            presenter.previewSingleScene(
                getSceneDataResults(),
                binding.llIncludePreview.ivSwitch.isSelected
            )
        }
    }

    override fun initData() {
        val binding = binding
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        // Saving rebuilds actionData, posts the same object on EventBus, then closes the screen.
        binding.titleBar.setRightTextClickListener {
            val sceneDataResult = getSceneDataResults()
            val event = EventBus.getDefault()
            val customBean = EventAppBean.SceneDeviceResult(sceneDataResult)
            event.post(customBean)
            finish()
        }
        binding.lightSeekBar.setOnRangeChangedListener(object :
            OnRangeChangedListener {
            // Keeps the left thumb's value as a float; it is rounded only when the command is
            // built.
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                //左边进度
                lightProcess = leftValue
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            // Previews once when the drag ends rather than on every change, passing the current
            // switch state.
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                presenter.previewSingleScene(
                    getSceneDataResults(),
                    binding.llIncludePreview.ivSwitch.isSelected
                )
            }

        })
        binding.lightReduceImg.setOnClickListener {
            //             大于最小进度 才能减去
            if (lightProcess > binding.lightSeekBar.minProgress) {
                // Moves the bar one unit down and then previews. At or below the minimum, the bar
                // is held at minProgress instead.
                binding.lightSeekBar.setProgress(lightProcess - 1)
            } else {
                binding.lightSeekBar.setProgress(binding.lightSeekBar.minProgress)
            }
            presenter.previewSingleScene(
                getSceneDataResults(),
                binding.llIncludePreview.ivSwitch.isSelected
            )
        }
        binding.lightAddImg.setOnClickListener {
            //             小于最大进度 才能加上
            if (lightProcess < binding.lightSeekBar.maxProgress) {
                // Moves the bar one unit up and then previews. At or above the maximum, the bar is
                // held at maxProgress instead.
                binding.lightSeekBar.setProgress(lightProcess + 1)
            } else {
                binding.lightSeekBar.setProgress(binding.lightSeekBar.maxProgress)
            }
            presenter.previewSingleScene(
                getSceneDataResults(),
                binding.llIncludePreview.ivSwitch.isSelected
            )
        }
    }

    override fun initView() {
        val binding = binding
        binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
        binding.lightSeekBar.setIndicatorTextStringFormat("%s%%")
        // Starts at full brightness; dataParse runs next and may replace this value from a
        // brightness command.
        lightProcess = binding.lightSeekBar.maxProgress
        binding.lightSeekBar.setProgress(lightProcess)
        dataParse()
        // Runs after dataParse so the preview row's visibility matches the parsed selection.
        showPreviewEnable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"

        /**
         * Starts the activity directly rather than returning an intent. A null data fails the
         * is-check in dataParse, so sceneDataResult stays unset.
         */
        fun getCallIntent(
            context: Context,
            data: AppManagementDevice.SceneDataResult? = null
        ): Unit {
            val intent = Intent(context, SceneQieXiangActivity::class.java)
            intent.putExtra(SCENE_DATA_RESULT, data)
            context.startActivity(intent)
        }
    }
}
