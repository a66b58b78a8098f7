/*
 * Lets the user choose what an air conditioner does in a scene: power on, power off, or power on
 * with a mode, temperature and fan speed. During setup, dataParse reads the scene's stored hex
 * actionData and preselects one of the three options. Each row's click handler checks its own
 * view, unchecks the other two, and calls setSelectedStatus. On confirm, confirmSelection builds a
 * command from the checked option, writes it into actionData after the first six characters, posts
 * the updated SceneDataResult on EventBus and closes the screen. The parameter summary is
 * refreshed both after parsing and when values come back through onActivityResult.
 */
package com.quavoto.smartlight.scene.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneAirConditionBinding
import com.quavoto.smartlight.scene.presenter.SceneAirConditonPresenter
import com.quavoto.smartlight.scene.view.SceneAirConditionView
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus

class SceneAirConditionActivity :
    BaseActivityWithPresenter<SceneAirConditonPresenter, SceneAirConditionView>(),
    SceneAirConditionView {
    /**
     * The same lazily created instance backs setContentView and every view update, so the
     * listeners and status changes act on the views that are shown.
     */
    private val binding by lazy {
        ActivitySceneAirConditionBinding.inflate(layoutInflater)
    }

    /**
     * Holds the localized display string, not a code. confirmSelection maps it back to 0–4 by
     * comparing it with the same string resources.
     */
    private lateinit var mode: String
    /**
     * Degrees Celsius as shown to the user. The command carries it as temperature minus 16, so the
     * default 24 is sent as 8.
     */
    private var temperature: Int = 24
    private lateinit var wind: String
    /**
     * confirmSelection changes it in place by replacing actionData and then posts it. It is null
     * when no scene data was passed in.
     */
    var sceneDataResult: AppManagementDevice.SceneDataResult? = null
    var sceneCode: String = ""

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val presenterCreator: () -> SceneAirConditonPresenter = { SceneAirConditonPresenter(this) }

    /**
     * actionData is a hex string whose first four characters are skipped. The next six characters
     * select the command kind, and at least eight are required so that the status or temperature
     * byte exists.
     */
    private fun dataParse() {
        intent.getSerializableExtra("SCENE_DATA_RESULT")?.run {
            if (this is AppManagementDevice.SceneDataResult) {
                sceneDataResult = this
                // When both names are non-empty, the group name is set last and wins.
                if (!this.deviceName.isNullOrEmpty()) {
                    binding.titleBar.setTitle(deviceName)
                }
                if (!this.groupName.isNullOrEmpty()) {
                    binding.titleBar.setTitle(groupName)
                }
            }
        }
        // A missing extra becomes an empty string.
        sceneCode = intent.getStringExtra("SCENE_CODE").orEmpty()

        sceneDataResult?.let {
            CHLogUtils.saveAPPLog(TAG, "actionData ${it.actionData}")
            it.actionData?.drop(4)?.let { command ->
                CHLogUtils.saveAPPLog(TAG, "命令 ${command} 长度 ${command.length}")
                if (command.length >= 8) {
                    // Prefix 2C2501 is power on or off, and 2C2502 is power on with settings. Any
                    // other prefix leaves all three options unchecked, with the default mode and
                    // wind.
                    when (command.subSequence(0, 6)) {
                        "2C2501" -> {
                            // 开关机
                            val status = command.substring(6, 8)
                            // Status byte 01 means on and 00 means off. Any other value changes
                            // nothing.
                            if ("01".equals(status)) {
                                binding.ivOpenStatus.isChecked = true
                                binding.ivOpenPositionStatus.isChecked = false
                                binding.ivCloseStatus.isChecked = false
                                setSelectedStatus()
                            } else if ("00".equals(command.substring(6, 8))) {
                                binding.ivCloseStatus.isChecked = true
                                binding.ivOpenPositionStatus.isChecked = false
                                binding.ivOpenStatus.isChecked = false
                                setSelectedStatus()
                            }
                        }
                        "2C2502" -> {
                            // 温度、模式、风速
                            val rawTemperature = command.substring(6, 8).toInt(16)
                            // The stored value is an offset from 16, so a byte of 08 gives 24 °C.
                            temperature = (rawTemperature + 16)
                            val rawMode = command.substring(8, 10).toInt(16)

                            // 低 4 位为模式，高 4 位为风速
                            val first = (rawMode and 0x0F)
                            // Example: a mode byte of 21 gives low nibble 1 (cold) and high nibble
                            // 2 (middle speed).
                            val last = (rawMode shr 4) and 0x0F

                            // Unknown mode codes fall back to cold and unknown fan codes fall back
                            // to auto, the same values initView assigns as defaults.
                            mode = when (first) {
                                0 -> getString(R.string.str_auto)
                                1 ->  getString(R.string.str_cold)
                                2 -> getString(R.string.str_hot)
                                3 -> getString(R.string.str_dry)
                                4 -> getString(R.string.str_wind)
                                else -> getString(R.string.str_cold)
                            }

                            wind = when (last) {
                                0 -> getString(R.string.str_auto)
                                1 -> getString(R.string.str_low_speed)
                                2 -> getString(R.string.str_middle_speed)
                                3 -> getString(R.string.str_high_speed)
                                else ->  getString(R.string.str_auto)
                            }

                            // Checking the settings option here makes setSelectedStatus show the
                            // settings row with the summary just parsed.
                            binding.ivOpenPositionStatus.isChecked = true
                            binding.ivOpenStatus.isChecked = false
                            binding.ivCloseStatus.isChecked = false
                            setSelectedStatus()
                        }
                    }
                }
            }
        }
    }

    /**
     * Highlights the label of the first checked option, tested in the order settings, on, off.
     * Only the settings option shows its parameter row. If none is checked, nothing changes.
     */
    private fun setSelectedStatus() {
        if (binding.ivOpenPositionStatus.isChecked) {
            binding.tvOpenPostionTxt.setTextColor(getColor(R.color.color_main))
            binding.tvOpenTxt.setTextColor(getColor(R.color.color_262626))
            binding.tvCloseTxt.setTextColor(getColor(R.color.color_262626))
            binding.llOpenPositionSet.visibility = View.VISIBLE
            showSetParameter()
        } else if (binding.ivOpenStatus.isChecked) {
            binding.tvOpenPostionTxt.setTextColor(getColor(R.color.color_262626))
            binding.tvOpenTxt.setTextColor(getColor(R.color.color_main))
            binding.tvCloseTxt.setTextColor(getColor(R.color.color_262626))
            binding.llOpenPositionSet.visibility = View.GONE
        } else if (binding.ivCloseStatus.isChecked) {
            binding.tvOpenPostionTxt.setTextColor(getColor(R.color.color_262626))
            binding.tvOpenTxt.setTextColor(getColor(R.color.color_262626))
            binding.tvCloseTxt.setTextColor(getColor(R.color.color_main))
            binding.llOpenPositionSet.visibility = View.GONE
        }
    }

    /**
     * Runs from the title bar's right text. If no option is checked, the command stays empty and
     * actionData keeps only its six-character prefix.
     */
    private fun confirmSelection() {
        var command = ""
        if (binding.ivOpenStatus.isChecked) {
            command = "250101"
        } else if (binding.ivCloseStatus.isChecked) {
            command = "250100"
        } else if (binding.ivOpenPositionStatus.isChecked) {
            // Reverses the mapping in dataParse. Strings that match no resource become cold (1)
            // for mode and auto (0) for wind.
            val modeInt = when (mode) {
                getString(R.string.str_auto) -> 0
                getString(R.string.str_cold) -> 1
                getString(R.string.str_hot) -> 2
                getString(R.string.str_dry) -> 3
                getString(R.string.str_wind) -> 4
                else -> 1
            }

            val windInt = when (wind) {
                getString(R.string.str_auto)-> 0
                getString(R.string.str_low_speed)-> 1
                getString(R.string.str_middle_speed)-> 2
                getString(R.string.str_high_speed) -> 3
                else -> 0
            }
            // Packs fan speed into the high nibble and mode into the low nibble, the inverse of
            // dataParse: middle speed (2) and cold (1) give 0x21.
            val Mode =
                ((windInt.coerceIn(0, 3) and 0x0F) shl 4) or (modeInt.coerceIn(0, 4) and 0x0F)
            // Appends the temperature offset and the packed byte as hex after 2502. For example,
            // 24 °C, cold and middle speed give the bytes 08 and 21.
            command =
                "2502" + MeshParserUtils.intToHexString2((temperature - 16)) + MeshParserUtils.bytesToHex(
                    byteArrayOf(Mode.toByte()),
                    false
                )
        }
        val sb = StringBuilder()
        // Keeps the first six characters of the old actionData: the four that dataParse drops plus
        // the 2C it matches. The rebuilt string therefore again has 2C25 where dataParse reads it.
        // A null actionData contributes no prefix.
        sceneDataResult?.let {
            // 保留原指令前缀，替换其后的命令
            sb.append(it.actionData?.take(6) ?: "")
            sb.append(command)
            it.actionData = sb.toString()
        }
        CHLogUtils.saveAPPLog(TAG, "command ${command} actionData ${sceneDataResult?.actionData}")
        // Posted even when sceneDataResult is null. Subscribers receive the same object whose
        // actionData was just replaced.
        EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResult))
        finish()
    }

    /**
     * Builds the summary in the order mode, temperature in °C, fan speed.
     */
    private fun showSetParameter() {
        binding.tvOpenStatus.text = "$mode、${temperature}℃、$wind"
    }

    override val createPresenter: () -> SceneAirConditonPresenter
        get() = presenterCreator

    override val layoutId: Int
        get() = R.layout.activity_scene_air_condition

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener {
                finish()
            }
            titleBar.setRightTextClickListener {
                confirmSelection()
            }
            // Each of the three row handlers checks its own view and unchecks the other two before
            // refreshing the highlights.
            llOpenPositionTxt.setOnClickListener {
                ivOpenPositionStatus.isChecked = true
                ivOpenStatus.isChecked = false
                ivCloseStatus.isChecked = false
                setSelectedStatus()
            }
            // Passes the current mode, temperature and wind to the settings screen. Edited values
            // are read back under SCENE_MODE, SCENE_TEMPERATURE and SCENE_WIND in
            // onActivityResult.
            llOpenPositionSet.setOnClickListener {
                SceneAirConditionSettingActivity.getCallIntent(mContext, mode, temperature, wind)
            }
            llOpen.setOnClickListener {
                ivOpenStatus.isChecked = true
                ivOpenPositionStatus.isChecked = false
                ivCloseStatus.isChecked = false
                setSelectedStatus()
            }
            llClose.setOnClickListener {
                ivCloseStatus.isChecked = true
                ivOpenPositionStatus.isChecked = false
                ivOpenStatus.isChecked = false
                setSelectedStatus()
            }
        }
    }

    override fun initView() {
        binding.run {
            // The defaults are assigned before dataParse, because its status branches call
            // setSelectedStatus and showSetParameter, which read mode and wind. This also leaves
            // both set when the stored command does not carry them.
            mode = getString(R.string.str_cold)
            wind = getString(R.string.str_auto)
            dataParse()
        }
    }

    /**
     * Only RESULT_OK results are applied. The temperature falls back to the current value when the
     * result has no temperature extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            mode = data?.getStringExtra("SCENE_MODE").toString()
            temperature = data?.getIntExtra("SCENE_TEMPERATURE", temperature)!!
            wind = data.getStringExtra("SCENE_WIND").toString()
            showSetParameter()
        }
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
        private const val SCENE_CODE = "SCENE_CODE"
        /**
         * Starts this screen with the scene data and code under the same keys that dataParse
         * reads. sceneDataResult defaults to null, but sceneCode must be given.
         */
        fun getCallIntent(
            context: Context,
            sceneDataResult: AppManagementDevice.SceneDataResult? = null, sceneCode: String
        ) {
            val intent =
                Intent(context, SceneAirConditionActivity::class.java).apply {
                    putExtra(SCENE_DATA_RESULT, sceneDataResult)
                    putExtra(SCENE_CODE, sceneCode)
                }
            context.startActivity(intent)
        }
    }
}
