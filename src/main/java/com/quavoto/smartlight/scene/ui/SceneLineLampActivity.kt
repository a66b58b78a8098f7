/*
 * Lets the user pick one line-lamp scene action and, for the mode action, a mode, then writes it
 * back as a hex command. initView reads the SceneDataResult extra and restores the radio and mode
 * selection by parsing its actionData. selectAction keeps selectedAction and the radio highlights
 * in step, and the mode dialog updates selectedModeRes. onSaveClick turns both into a hex command,
 * rewrites actionData on the same object, posts it on EventBus and closes the screen.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneLineLampBinding
import com.quavoto.smartlight.dialog.SelectDialog
import com.quavoto.smartlight.scene.presenter.SceneLineLampPresenter
import com.quavoto.smartlight.scene.view.SceneLineLampView
import org.greenrobot.eventbus.EventBus

class SceneLineLampActivity : BaseActivityWithPresenter<SceneLineLampPresenter, SceneLineLampView>(), SceneLineLampView {
    override val mContext: Context
        get() = this
    override val createPresenter: () -> SceneLineLampPresenter = {
        SceneLineLampPresenter(this)
    }

    var sceneData: AppManagementDevice.AppQueryPanelKeyMapResult? = null
    var sceneCode: String = ""
    /**
     * Holds the object received in the intent; onSaveClick changes its actionData in place and
     * posts this same instance, so it stays null and nothing is posted when no SceneDataResult
     * extra was passed.
     */
    var sceneDataResult: AppManagementDevice.SceneDataResult? = null

    override val layoutId: Int
        get() = R.layout.activity_scene_line_lamp

    /**
     * Each value maps to one fixed command string in onSaveClick and to one type/value pair parsed
     * back in initView.
     */
    enum class LineLampSceneAction {
        OPEN,
        CLOSE,
        AI_ON,
        AI_OFF,
        SET_MODE_AI_OFF,
    }

    /**
     * Defaults to OPEN, so saving without a stored command or a click writes "0101".
     */
    private var selectedAction = LineLampSceneAction.OPEN
    /**
     * Always one of modeOptions, because it is set only from that list, which keeps the else
     * branch in onSaveClick unreachable in practice.
     */
    private var selectedModeRes = R.string.relax

    /**
     * The list order is part of the protocol: the index links each string to its mode byte in both
     * initView and onSaveClick, so reordering entries changes which byte is saved.
     */
    private val modeOptions by lazy {
        listOf(
            R.string.relax,
            R.string.reading,
            R.string.visitor,
            R.string.resting,
            R.string.conserving,
        )
    }

    /**
     * Built on first use, so the picker rows come from the localized strings of modeOptions at
     * that time.
     */
    private val modeSelectDialog by lazy {
        SelectDialog(this).apply {
            setTitle(getString(R.string.scene_line_lamp_set_mode))
            setCycleEnabled(false)
            val pickData = modeOptions.map { getString(it) as Any }.toMutableList()
            setPickData(pickData, "")
            setConfirmListener(object : SelectDialog.ConfirmListener {
                override fun confirm(selectedTxt: Any) {
                    // The dialog returns display text only, so the resource is found by comparing
                    // localized strings; an unmatched text gives -1 and leaves the mode unchanged.
                    val index = modeOptions.indexOfFirst { getString(it) == selectedTxt.toString() }
                    if (index >= 0) {
                        selectedModeRes = modeOptions[index]
                        binding.tvSelectedMode.text = getString(selectedModeRes)
                    }
                }
            })
        }
    }

    /**
     * Inflated lazily on first access, so any code that touches binding first creates the view
     * tree that onCreate later installs with setContentView.
     */
    private val binding by lazy { ActivitySceneLineLampBinding.inflate(layoutInflater) }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener {
                onBackClick()
            }
            titleBar.setRightTextClickListener {
                onSaveClick()
            }
            llOpen.setOnClickListener {
                selectAction(LineLampSceneAction.OPEN)
            }
            llClose.setOnClickListener {
                selectAction(LineLampSceneAction.CLOSE)
            }
            llAiOn.setOnClickListener {
                selectAction(LineLampSceneAction.AI_ON)
            }
            llAiOff.setOnClickListener {
                selectAction(LineLampSceneAction.AI_OFF)
            }
            llSetModeAiOffHeader.setOnClickListener {
                selectAction(LineLampSceneAction.SET_MODE_AI_OFF)
            }
            llSetModeRow.setOnClickListener {
                onModeRowClick()
            }

        }
    }

    override fun initView() {
        binding.apply {
            // Any other extra type, or no extra, leaves sceneDataResult null and skips the restore
            // below.
            when (val data = intent.getSerializableExtra(SCENE_DATA)) {
                is AppManagementDevice.SceneDataResult -> {
                    sceneDataResult = data
                    if (!data.deviceName.isNullOrEmpty()) {
                        titleBar.title = data.deviceName
                    }
                    // Checked after deviceName, so a non-empty groupName wins when both are set.
                    if (!data.groupName.isNullOrEmpty()) {
                        titleBar.title = data.groupName
                    }

                }
            }
            sceneCode = intent.getStringExtra(SCENE_CODE) ?: ""
            sceneDataResult?.let { result ->
                CHLogUtils.saveAPPLog(TAG, "actionData ${result.actionData}")
                // Restore the previous selection from the stored command (type code + value byte)
                result.actionData?.drop(4)?.let { command ->
                    CHLogUtils.saveAPPLog(TAG, "命令 ${command} 长度 ${command.length}")
                    // The type code needs four characters and the value two; shorter commands
                    // leave the default OPEN selection.
                    if (command.length >= 6) {
                        val valueText = command.substring(4, 6)
                        val value = valueText.toInt(16)
                        // Example: actionData "AABB2C3501" drops to "2C3501", giving type "2C35"
                        // and value 0x01, which selects AI_ON.
                        when (command.subSequence(0, 4).toString()) {
                            "2C01" -> {
                                when (value) {
                                    0x01 -> selectAction(LineLampSceneAction.OPEN)
                                    0x00 -> selectAction(LineLampSceneAction.CLOSE)
                                }
                            }

                            "2C35" -> {
                                when (value) {
                                    0x01 -> selectAction(LineLampSceneAction.AI_ON)
                                    0x00 -> selectAction(LineLampSceneAction.AI_OFF)
                                    // For 0xff, the two characters after the value carry the mode
                                    // byte, e.g. "2C35ff07" gives 0x07 and the third mode option.
                                    0xff -> {
                                        selectAction(LineLampSceneAction.SET_MODE_AI_OFF)
                                        val modeText = command.substring(6, 8)
                                        val modeValue = modeText.toInt(16)
                                        // An unknown mode byte keeps the current mode (relax by
                                        // default), while the SET_MODE_AI_OFF action stays
                                        // selected.
                                        selectedModeRes = when (modeValue) {
                                            0x03 -> modeOptions[0]
                                            0x02 -> modeOptions[1]
                                            0x07 -> modeOptions[2]
                                            0x11 -> modeOptions[3]
                                            0x04 -> modeOptions[4]
                                            else -> selectedModeRes
                                        }
                                        tvSelectedMode.text = getString(selectedModeRes)
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private fun onBackClick() {
        finish()
    }

    private fun onSaveClick() {
        CHLogUtils.saveAPPLog(TAG, "selectedAction=$selectedAction selectedMode=${getString(selectedModeRes)}")
        // Builds only the tail of the command; the part kept from the stored actionData comes
        // before it in the save below.
        val commandByAction = when (selectedAction) {
            LineLampSceneAction.OPEN -> "0101"
            LineLampSceneAction.CLOSE -> "0100"
            LineLampSceneAction.AI_ON -> "3501"
            LineLampSceneAction.AI_OFF -> "3500"
            // Appends the same mode byte that initView maps back, e.g. modeOptions[2] gives
            // "35ff07".
            LineLampSceneAction.SET_MODE_AI_OFF -> {
                when (selectedModeRes) {
                    modeOptions[0] -> "35ff03"
                    modeOptions[1] -> "35ff02"
                    modeOptions[2] -> "35ff07"
                    modeOptions[3] -> "35ff11"
                    modeOptions[4] -> "35ff04"
                    else -> ""
                }
            }
        }
        // Returns without finishing, so the screen stays open when no command matched.
        if (commandByAction.isEmpty()) return
        val commandBuilder = StringBuilder()
        // Keep the first six characters of the stored action data and append the new command
        sceneDataResult?.let {
            // A null actionData gives an empty prefix, so only the new command is stored; e.g.
            // "AABB2C0100" with AI_ON becomes "AABB2C" + "3501" = "AABB2C3501", which initView
            // parses back as AI_ON.
            val prefix = it.actionData?.take(6) ?: ""
            commandBuilder.append(prefix).append(commandByAction)
            it.actionData = commandBuilder.toString()
        }
        CHLogUtils.saveAPPLog(TAG, "command $commandByAction actionData ${sceneDataResult?.actionData}")
        // The receiver gets the same object whose actionData was just rewritten.
        sceneDataResult?.let {
            EventBus.getDefault().post(EventAppBean.SceneDeviceResult(it))
        }
        finish()
    }

    private fun onModeRowClick() {
        // The row is shown only for SET_MODE_AI_OFF, and this guard ignores clicks otherwise.
        if (selectedAction != LineLampSceneAction.SET_MODE_AI_OFF) return
        // Falls back to the first option if the current resource is not in the list, so the dialog
        // always opens on a real entry.
        val currentIndex = modeOptions.indexOf(selectedModeRes).takeIf { it >= 0 } ?: 0
        modeSelectDialog.setSelectedItem(getString(modeOptions[currentIndex]))
        modeSelectDialog.show()
    }

    private fun selectAction(action: LineLampSceneAction) {
        binding.apply {
            selectedAction = action

            setRadioAndText(rbOpen, tvOpen, action == LineLampSceneAction.OPEN)
            setRadioAndText(rbClose, tvClose, action == LineLampSceneAction.CLOSE)
            setRadioAndText(rbAiOn, tvAiOn, action == LineLampSceneAction.AI_ON)
            setRadioAndText(rbAiOff, tvAiOff, action == LineLampSceneAction.AI_OFF)
            setRadioAndText(rbSetModeAiOff, tvSetModeAiOff, action == LineLampSceneAction.SET_MODE_AI_OFF)
            // Hiding the mode row for other actions keeps the mode picker reachable only while the
            // mode action is selected.
            llSetModeRow.visibility = if (action == LineLampSceneAction.SET_MODE_AI_OFF) View.VISIBLE else View.GONE
        }
    }

    private fun setRadioAndText(radioButton: RadioButton, textView: TextView, checked: Boolean) {
        radioButton.isChecked = checked
        // Selected rows use the main color and all others the default text color, so exactly one
        // row is highlighted after each selectAction call.
        textView.setTextColor(ContextCompat.getColor(this, if (checked) R.color.color_main else R.color.color_262626))
    }

    companion object {
        private const val SCENE_DATA = "SCENE_DATA"
        private const val SCENE_CODE = "SCENE_CODE"

        /**
         * Starts the activity directly rather than returning an Intent; both extras are always
         * put, so a null scene reaches initView as a missing SceneDataResult.
         */
        fun getCallIntent(
            context: Context,
            sceneDataResult: AppManagementDevice.SceneDataResult? = null,
            sceneCode: String = ""
        ) {
            context.startActivity(Intent(context, SceneLineLampActivity::class.java).apply {
                putExtra(SCENE_DATA, sceneDataResult)
                putExtra(SCENE_CODE, sceneCode)
            })
        }
    }
}
