/*
 * Edits one light-effect step of a scene action. Preset, brightness, speed and direction are read
 * from intent extras, clamped, and shown in a picker dialog, two seek bars and two direction
 * buttons. Each control writes into the activity's fields and refreshes its label. confirmTapped
 * packs those fields into a HuancaiLightEffectPayload, hex-encodes it behind a "3C" prefix,
 * splices it onto the stored action data, posts the result on EventBus and closes this screen and
 * the controller screen.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.ActManager
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneHuancaiEffectBinding
import com.quavoto.smartlight.device.bean.HuancaiLightEffectCodec
import com.quavoto.smartlight.device.bean.HuancaiLightEffectPayload
import com.quavoto.smartlight.dialog.SelectDialog
import com.quavoto.smartlight.scene.presenter.SceneHuancaiEffectPresenter
import com.quavoto.smartlight.scene.view.SceneHuancaiEffectView
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus

/**
 * Lets the user pick a static or dynamic Huancai light effect for a scene action
 * and posts the resulting command back to the scene editor.
 */
class SceneHuancaiEffectActivity : BaseActivityWithPresenter<SceneHuancaiEffectPresenter, SceneHuancaiEffectView>(), SceneHuancaiEffectView {
    /**
     * Picks the preset array, the titles, whether the speed and direction rows are shown, and
     * which payload layout confirmTapped builds.
     */
    private var dynamic = false

    /**
     * Filled only in initView, so the lazy dialog and confirmTapped must not run before it.
     */
    private lateinit var effectList: List<String>

    /**
     * After initView this is either a member of effectList or empty; it is empty only when the
     * preset array is empty, and then confirmTapped does nothing.
     */
    private var effectName = ""

    /**
     * Kept in 1..100 whether it comes from the extra or from the seek bar.
     */
    private var brightness: Int = 100

    /**
     * Kept in 0..100; only the dynamic payload encodes it.
     */
    private var speed: Int = 100

    /**
     * Only 0 (forward) or 1 (reverse); only the dynamic payload encodes it.
     */
    private var direction: Int = 0

    /**
     * Action whose actionData is rewritten on confirm; when null, the command is still logged and
     * posted but stored nowhere.
     */
    var sceneDataResult: AppManagementDevice.SceneDataResult? = null

    private val binding by lazy { ActivitySceneHuancaiEffectBinding.inflate(layoutInflater) }

    /**
     * Built on first access, so its title and list are whatever dynamic and effectList hold at
     * that moment.
     */
    private val selectDialog by lazy {
        SelectDialog(this).apply {
            setTitle(if (dynamic) getString(R.string.str_set_dynamic_scenes) else getString(R.string.str_set_static_scenes))
            setCycleEnabled(false)
            setPickData(effectList.toMutableList(), "")
            setConfirmListener {
                // Selections that are not Strings are ignored and leave the current effect
                // unchanged.
                if (it is String) {
                    effectName = it
                    refreshEffectName()
                }
            }
        }
    }

    override val mContext: Context get() = this

    override val createPresenter: () -> SceneHuancaiEffectPresenter = {
        SceneHuancaiEffectPresenter(this)
    }

    override val layoutId get() = R.layout.activity_scene_huancai_effect

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        dynamic = intent.getBooleanExtra(EXTRA_DYNAMIC, false)
        val presetNames = resources.getStringArray(if (dynamic) R.array.huancai_dynamic_presets else R.array.huancai_static_presets)
        effectList = presetNames.toList()
        effectName = intent.getStringExtra(EXTRA_EFFECT_NAME).orEmpty()
        // A missing or unknown name, such as one from the other mode's list, falls back to the
        // first preset.
        if (!effectList.contains(effectName)) {
            effectName = effectList.firstOrNull().orEmpty()
        }
        brightness = intent.getIntExtra(EXTRA_BRIGHTNESS, 100).coerceIn(1, 100)
        speed = intent.getIntExtra(EXTRA_SPEED, 100).coerceIn(0, 100)
        // Any value other than 1, for example 2 or -1, becomes forward (0).
        direction = if (intent.getIntExtra(EXTRA_DIRECTION, 0) == 1) {
            1
        } else {
            0
        }
        // The type check leaves sceneDataResult null when the extra is absent or holds another
        // Serializable type.
        if (intent.getSerializableExtra(SCENE_DATA_RESULT) is AppManagementDevice.SceneDataResult) {
            sceneDataResult = intent.getSerializableExtra(SCENE_DATA_RESULT) as AppManagementDevice.SceneDataResult
        }
        binding.titleBar.setTitle(if (dynamic) getString(R.string.str_set_dynamic_scenes) else getString(R.string.str_set_static_scenes))
        binding.tvPickTitle.text = if (dynamic) getString(R.string.huancai_assign_dynamic) else getString(R.string.huancai_assign_static)
        binding.layoutSpeed.visibility = if (dynamic) View.VISIBLE else View.GONE
        binding.layoutDirection.visibility = if (dynamic) View.VISIBLE else View.GONE
        refreshEffectName()
        refreshBrightnessLabel()
        refreshSpeedLabel()
        refreshDirection()
        // The listeners below only act when isFromUser is true, so programmatic progress updates
        // like these leave the fields untouched.
        binding.sbBrightness.setProgress(brightness.toFloat())
        binding.sbSpeed.setProgress(speed.toFloat())
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        binding.titleBar.setRightTextClickListener { confirmTapped() }
        binding.llPick.setOnClickListener {
            // Preselects the current effect so the dialog reopens on the user's last choice.
            selectDialog.setSelectedItem(effectName)
            selectDialog.show()
        }
        binding.sbBrightness.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                if (isFromUser) {
                    // Fractions are truncated before clamping; a left value of 0.7 becomes 0 and
                    // is then raised to 1, so brightness never reaches zero.
                    brightness = leftValue.toInt().coerceIn(1, 100)
                    refreshBrightnessLabel()
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit
        })
        binding.sbSpeed.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                if (isFromUser) {
                    speed = leftValue.toInt().coerceIn(0, 100)
                    refreshSpeedLabel()
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit
        })
        binding.btnDirectionForward.setOnClickListener {
            direction = 0
            refreshDirection()
        }
        binding.btnDirectionReverse.setOnClickListener {
            direction = 1
            refreshDirection()
        }
    }

    /**
     * Reading isShowing creates the dialog if it was never opened. Dismissing it here avoids
     * leaving its window attached to a destroyed activity.
     */
    override fun onDestroy() {
        if (selectDialog.isShowing) {
            selectDialog.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Builds the command from the current fields and hands it to the scene editor through
     * EventBus. The effect index is the name's position in effectList, so the third preset encodes
     * 2, and a name not found encodes 0.
     */
    fun confirmTapped() {
        if (effectName.isEmpty()) {
            return
        }
        val command = if (dynamic) {
            // Dynamic layout: first field 1, with the chosen direction and speed in the third and
            // seventh positions.
            val payload = HuancaiLightEffectPayload(
                1,
                0,
                direction,
                0,
                effectList.indexOf(effectName).takeIf { it >= 0 } ?: 0,
                4095,
                speed,
                brightness,
                127
            )
            "3C" + MeshParserUtils.bytesToHex(HuancaiLightEffectCodec.encode(payload), false)
        } else {
            // Static layout: first field 0, direction 0, and a fixed 127 where the dynamic layout
            // puts speed, so both user values are ignored.
            val payload = HuancaiLightEffectPayload(
                0,
                0,
                0,
                0,
                effectList.indexOf(effectName).takeIf { it >= 0 } ?: 0,
                4095,
                127,
                brightness,
                127
            )
            "3C" + MeshParserUtils.bytesToHex(HuancaiLightEffectCodec.encode(payload), false)
        }

        // For example, actionData "A1B2C3D4" becomes "A1B2C3" followed by the new command. A
        // prefix shorter than six characters is kept whole, and null contributes nothing.
        val stringBuilder = StringBuilder()
        // Keep the first 6 characters of the stored action data and append the new command.
        sceneDataResult?.let { result ->
            stringBuilder.append(result.actionData?.take(6) ?: "")
            stringBuilder.append(command)
            result.actionData = stringBuilder.toString()
        }

        CHLogUtils.saveAPPLog(TAG, "command " + command + " actionData " + sceneDataResult?.actionData)
        // Posted even when sceneDataResult is null, so receivers must handle a null result.
        EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResult))
        // Closes both this screen and the controller screen, returning the user straight to the
        // screen beneath them.
        ActManager.getAppManager().finishActivity(SceneHuancaiEffectActivity::class.java, SceneHuancaiControllerActivity::class.java)
    }

    private fun refreshEffectName() {
        binding.tvPickName.text = effectName
    }

    private fun refreshBrightnessLabel() {
        binding.tvBrightnessValue.text = getString(R.string.huancai_percent_value, brightness)
    }

    private fun refreshSpeedLabel() {
        binding.tvSpeedValue.text = speed.toString()
    }

    /**
     * Exactly one button carries the theme background and white text; the other gets the grey
     * background and secondary text color.
     */
    private fun refreshDirection() {
        val selectedColor = ContextCompat.getColor(this, R.color.color_white)
        val normalColor = ContextCompat.getColor(this, R.color.color_text_two)
        if (direction == 0) {
            binding.btnDirectionForward.setBackgroundResource(R.drawable.bg_r20_theme)
            binding.btnDirectionForward.setTextColor(selectedColor)
            binding.btnDirectionReverse.setBackgroundResource(R.drawable.bg_r20_e5e5e5)
            binding.btnDirectionReverse.setTextColor(normalColor)
        } else {
            binding.btnDirectionReverse.setBackgroundResource(R.drawable.bg_r20_theme)
            binding.btnDirectionReverse.setTextColor(selectedColor)
            binding.btnDirectionForward.setBackgroundResource(R.drawable.bg_r20_e5e5e5)
            binding.btnDirectionForward.setTextColor(normalColor)
        }
    }

    companion object {
        private const val EXTRA_DYNAMIC = "EXTRA_DYNAMIC"
        private const val EXTRA_EFFECT_NAME = "EXTRA_EFFECT_NAME"
        private const val EXTRA_BRIGHTNESS = "EXTRA_BRIGHTNESS"
        private const val EXTRA_SPEED = "EXTRA_SPEED"
        private const val EXTRA_DIRECTION = "EXTRA_DIRECTION"
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"

        /**
         * Starts the screen directly rather than returning an Intent. Out-of-range brightness,
         * speed or direction values are accepted here because initView clamps them.
         */
        fun getCallIntent(
            context: Context,
            dynamic: Boolean,
            effectName: String,
            brightness: Int,
            speed: Int,
            direction: Int,
            sceneResult: AppManagementDevice.SceneDataResult? = null
        ) {
            context.startActivity(Intent(context, SceneHuancaiEffectActivity::class.java).apply {
                putExtra(EXTRA_DYNAMIC, dynamic)
                putExtra(EXTRA_EFFECT_NAME, effectName)
                putExtra(EXTRA_BRIGHTNESS, brightness)
                putExtra(EXTRA_SPEED, speed)
                putExtra(EXTRA_DIRECTION, direction)
                // A null sceneResult is stored as a null extra, which the type check in initView
                // turns back into a null sceneDataResult.
                putExtra(SCENE_DATA_RESULT, sceneResult)
            })
        }
    }
}
