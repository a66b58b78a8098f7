/*
 * Edits the brightness of an eye-care lamp action inside a scene and sends the edited action back.
 * At start the seek bar is set to its maximum. dataParse then reads the SceneDataResult from the
 * intent, titles the page with its device or group name and, if its actionData holds a brightness
 * command, moves the bar to that value. lightProcess holds the working brightness: the seek bar
 * listener and processCommand write it, and the plus/minus buttons step from it. Confirming
 * rewrites actionData from lightProcess, posts it as a SceneDeviceResult and finishes.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneEyeBrightBinding
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus

/**
 * description：场景 照明设备中 护眼灯
 */
class SceneEyeBrightActivity : BaseActivity() {
    private val binding by lazy { ActivitySceneEyeBrightBinding.inflate(layoutInflater) }
    /**
     * Not posted to anywhere in this class.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 亮度
     */
    private var lightProcess = 0f

    /**
     * 单个设备
     */
    var sceneDataResult: SceneDataResult? = null


    override val layoutId: Int
        get() = R.layout.activity_scene_eye_bright

    override fun initData() {
        binding.run {
            //标题栏 返回点击
            titleBar.setBackImageClickListener { exitPage() }
            // 标题栏 确定点击
            titleBar.setRightTextClickListener { confirmAndFinish() }
            // 亮度条 滑动监听
            lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    // Every range change is copied into lightProcess, whether from the user or
                    // not; only the left value is used.
                    lightProcess = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            })
            // 亮度减
            lightReduceImg.setOnClickListener { decreaseBrightness(this) }
            // 亮度加
            lightAddImg.setOnClickListener { increaseBrightness(this) }
        }
    }

    override fun initView() {
        binding.run {
            // 亮度条 文本格式
            lightSeekBar.setIndicatorTextDecimalFormat("0")
            // 亮度条 标签格式
            lightSeekBar.setIndicatorTextStringFormat("%s%%")
            // 亮度设置为最大值
            lightProcess = lightSeekBar.maxProgress
            // Set to the maximum before dataParse, so a scene with no usable stored command keeps
            // full brightness.
            lightSeekBar.setProgress(lightProcess)
            dataParse()
        }
    }

    /**
     * 数据 数据解析
     */
    private fun dataParse(){
        if (intent.getSerializableExtra(SCENE_DATA_RESULT) is SceneDataResult) {
            sceneDataResult = intent.getSerializableExtra(SCENE_DATA_RESULT) as SceneDataResult
            val deviceName = sceneDataResult?.deviceName
            if (!deviceName.isNullOrEmpty()){
                binding.titleBar.setTitle(sceneDataResult!!.deviceName)
            }
            val groupName = sceneDataResult?.groupName
            if (!groupName.isNullOrEmpty()) {
                // groupName is applied after deviceName, so when both are non-empty the title
                // shows the group name.
                binding.titleBar.setTitle(sceneDataResult!!.groupName)
            }
        }
        val sceneDataResult = sceneDataResult ?: return
        CHLogUtils.saveAPPLog(TAG,"actionData ${sceneDataResult.actionData}")
        // drop(4) skips the first four hex characters, and a null actionData ends parsing here.
        // For example, "0102032D50" becomes "032D50".
        val command = sceneDataResult.actionData?.drop(4) ?: return//命令
        CHLogUtils.saveAPPLog(TAG,"命令 ${command} 长度 ${command.length}")
        // Six hex characters make three bytes, enough for processCommand to read index 2; a
        // shorter command leaves the bar at its maximum.
        if (command.length >= 6){
            processCommand(command)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * key = 2d
     * format【1字节数据】+[亮度]
     */
    private fun getCommandString(lightProgress : Int) : String{
        // Key byte 0x2D, then the low 8 bits of the brightness. For example, 80 gives the bytes
        // 0x2D and 0x50, which bytesToHex turns into text.
        val commandByte = byteArrayOf(0x2D.toByte(),lightProgress.toByte())
        return MeshParserUtils.bytesToHex(commandByte, false)
    }

    /**
     * 点击返回按钮，页面退出
     */
    private fun exitPage() {
        finishView()
    }

    /**
     * 点击确定按钮 回传结果并退出页面
     */
    private fun confirmAndFinish() {
        // 进度
        val lightProgress = lightProcess.roundToInt()
        val commandString = getCommandString(lightProgress)
        val actionDataSb = StringBuilder()
        sceneDataResult?.let {
            // Keeps the first six hex characters of the old actionData and appends the new
            // command. For example, "0102032D50" confirmed at brightness 100 becomes "010203" plus
            // the hex of 0x2D, 0x64. A null actionData leaves only the command.
            actionDataSb.append(it.actionData?.take(6) ?: "").append(commandString)
            it.actionData = actionDataSb.toString()
        }
        CHLogUtils.saveAPPLog(TAG,"command ${commandString} actionData ${sceneDataResult?.actionData}")
        // Posted even when sceneDataResult is null; SceneDeviceTypeActivity also listens for this
        // event and closes itself.
        EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResult))
        finish()
    }

    /**
     * 减小亮度
     */
    private fun decreaseBrightness(binding: ActivitySceneEyeBrightBinding) {
        // Steps one unit down from lightProcess while it is above the bar's minimum; at or below
        // the minimum it pins the bar to minProgress.
        if (lightProcess > binding.lightSeekBar.minProgress) {
            // 减小一个单位
            binding.lightSeekBar.setProgress(lightProcess - 1)
        } else {
            // 亮度设置为最小值
            binding.lightSeekBar.setProgress(binding.lightSeekBar.minProgress)
        }
    }

    /**
     * 增加亮度
     */
    private fun increaseBrightness(binding: ActivitySceneEyeBrightBinding) {
        // Mirror of decreaseBrightness: one unit up from lightProcess, pinned at maxProgress.
        if (lightProcess < binding.lightSeekBar.maxProgress) {
            // 增加一个单位
            binding.lightSeekBar.setProgress(lightProcess + 1)
        } else {
            // 亮度设置为最大值
            binding.lightSeekBar.setProgress(binding.lightSeekBar.maxProgress)
        }
    }

    private fun processCommand(command: String) {
        CHLogUtils.saveAPPLog(TAG,"command ${command}")
        val bytes = MeshParserUtils.toByteArray(command)
        // bytes[2] is read unsigned, so 0x50 gives 80 and 0xFF gives 255; values outside the bar's
        // range are then clamped to its ends.
        var light  = MeshParserUtils.unsignedByteToInt(bytes[2]).toFloat()
        if (light >= binding.lightSeekBar.maxProgress) {
            light = binding.lightSeekBar.maxProgress
        }
        if (light <= binding.lightSeekBar.minProgress) {
            light = binding.lightSeekBar.minProgress
        }
        // lightProcess is assigned here directly, so confirming without touching the bar sends the
        // parsed value.
        lightProcess = light
        binding.lightSeekBar.setProgress(lightProcess)
    }

    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"

        /**
         * 启动当前页面
         *
         * @param context
         * @param sceneDataResult
         */
        fun getCallIntent(context: Context, sceneDataResult: SceneDataResult? = null) {
            val intent = Intent(context, SceneEyeBrightActivity::class.java)
            // sceneDataResult may be null; dataParse then finds no SceneDataResult, and the page
            // keeps the default maximum brightness.
            intent.putExtra(SCENE_DATA_RESULT, sceneDataResult)
            context.startActivity(intent)
        }
    }
}
