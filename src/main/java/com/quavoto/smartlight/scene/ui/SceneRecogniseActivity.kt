/*
 * Shows a screen where the user chooses to switch a recognised scene device or group on, switch it
 * off, or set a mode, and then returns the choice as a hex command. An
 * AppManagementDevice.SceneDataResult arrives as an intent extra and is parsed by dataParse. For
 * the RECOGNISE_SECOND_PLUS control type, the presenter is asked for the available modes, and
 * queryModeSuccess fills modeList and roomCode. showSelectedScene reads the existing actionData to
 * preselect an action. submitCommand rewrites actionData, posts the result on EventBus and closes.
 * The fields selectedAction and selectedSceneCode are shared by the click handlers, the picker
 * dialog and changeStatus.
 */
package com.quavoto.smartlight.scene.ui

import com.github.gzuliyujiang.wheelview.contract.TextProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.lightblesdk.Constant.SceneProductType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.constant.Constants
import com.quavoto.smartlight.databinding.ActivitySceneRecogniseBinding
import com.quavoto.smartlight.dialog.SelectDialog
import com.quavoto.smartlight.scene.presenter.SceneRecognisePresenter
import com.quavoto.smartlight.scene.view.SceneRecogniseView
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus

/**
 * description: 对识别到的场景设备进行开关或模式控制
 */
class SceneRecogniseActivity :
    BaseActivityWithPresenter<SceneRecognisePresenter, SceneRecogniseView>(),
    SceneRecogniseView {

    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"

        /**
         * @param data 跳转携带数据
         */
        fun getCallIntent(context: Context, data: AppManagementDevice.SceneDataResult? = null) {
            val intent = Intent(context, SceneRecogniseActivity::class.java)
            intent.putExtra(SCENE_DATA_RESULT, data)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated lazily on first access. onCreate passes its root to setContentView, so every later
     * binding access uses the same views.
     */
    private val binding by lazy {
        ActivitySceneRecogniseBinding.inflate(layoutInflater)
    }

    //控制结果通过EventBus回调
    var sceneDataResult: AppManagementDevice.SceneDataResult? = null

    /**
     * NONE is the starting value. While it is selected, changeStatus leaves the radio images
     * unchanged and submitCommand builds no command.
     */
    enum class SceneAction {
        OPEN,
        CLOSE,
        SET_MODE_AI_OFF,
        NONE
    }

    /**
     * Stays empty until queryModeSuccess receives a non-empty room code. submitCommand needs it to
     * be mapped before it can build a mode command.
     */
    private var roomCode = ""
    /**
     * Defaults to true and is overwritten only for the RECOGNISE_SECOND_PLUS type. Any value other
     * than true (false or null) makes queryModeSuccess show the mismatch tip.
     */
    private var roomMatched: Boolean? = true
    private var selectedAction = SceneAction.NONE

    /**
     * Set by the picker confirm or by showSelectedScene. An empty value means no mode has been
     * chosen yet, which hides the mode row and blocks a mode submit.
     */
    private var selectedSceneCode = ""

    /**
     * Implements TextProvider so that the wheel picker shows name while the confirm callback gets
     * the whole item back, including its sceneCode.
     */
    data class ModeItem(
        val sceneCode: String,
        val name: String
    ) : TextProvider {
        override fun provideText() = name
    }

    private var modeList = arrayListOf<ModeItem>()

    /**
     * Built lazily, so the title captures tvRoom's text at the moment the picker is first opened.
     */
    private val modeSelectDialog by lazy {
        SelectDialog(this).apply {
            setTitle(getString(R.string.scene_line_lamp_set_mode) + " (" + binding.tvRoom.text + ")")
            setCycleEnabled(false)
            setConfirmListener(object : SelectDialog.ConfirmListener {
                override fun confirm(selectedTxt: Any) {
                    // Anything that is not a ModeItem is ignored. A real choice also hides the
                    // room tip and calls changeStatus, which reveals the mode row.
                    val selected = selectedTxt as? ModeItem ?: return
                    selectedSceneCode = selected.sceneCode
                    binding.tvSelectedMode.text = selected.name
                    binding.ivTip.visibility = View.GONE
                    changeStatus()
                }
            })
        }
    }

    override val createPresenter: () -> SceneRecognisePresenter = {
        SceneRecognisePresenter(this)
    }

    override val layoutId: Int get() = R.layout.activity_scene_recognise

    override val mContext: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            backClick()
        }

        binding.titleBar.setRightTextClickListener {
            submitCommand()
        }
    }

    override fun initView() {
        dataParse()

    }

    private fun dataParse() {

        // Any other extra type, or a missing extra, skips all parsing. The click listeners below
        // are still wired.
        if (intent.getSerializableExtra(SCENE_DATA_RESULT) is AppManagementDevice.SceneDataResult) {
            val result: AppManagementDevice.SceneDataResult =
                intent.getSerializableExtra(SCENE_DATA_RESULT) as AppManagementDevice.SceneDataResult

            sceneDataResult = result

            if (result.controlType == null || result.controlType != SceneProductType.RECOGNISE_SECOND_PLUS.type) {
                binding.llSetMode.visibility = View.GONE
            } else {
                roomMatched = result.roomMatched

                binding.llSetMode.visibility = View.VISIBLE

                // elementType 1 queries modes by device uuid and 2 by group id. Any other value
                // sends no query, so modeList stays empty.
                when (result.elementType) {
                    1 -> {
                        presenter.queryModeById(true, result.uuid.toString())
                    }

                    2 -> {
                        presenter.queryModeById(false, result.groupId.toString())
                    }
                }
            }

            if (!result.deviceName.isNullOrEmpty()) {
                binding.titleBar.title = result.deviceName
            }

            // Checked after deviceName, so a group name wins the title when both are set. It also
            // relabels the buttons as "all" actions.
            if (!result.groupName.isNullOrEmpty()) {
                binding.titleBar.title = result.groupName
                binding.tvOpen.text = getString(R.string.str_all_open)
                binding.tvClose.text = getString(R.string.str_all_close)
            }

            showSelectedScene()
        }

        binding.llOpen.setOnClickListener { view ->
            openClick(view)
        }

        binding.llClose.setOnClickListener { view ->
            closeClick(view)
        }

        binding.llSetMode.setOnClickListener { view ->
            setModeClick(view)
        }

        binding.llSetModeRow.setOnClickListener {
            setModeRowClick(it)
        }
    }

    private fun openClick(view: View) {
        selectedAction = SceneAction.OPEN
        changeStatus()
    }

    private fun closeClick(view: View) {
        selectedAction = SceneAction.CLOSE
        changeStatus()
    }

    /**
     * With no modes loaded, only a toast is shown and the action does not change. selectedAction
     * is set before the picker opens, so dismissing the picker leaves set-mode selected with no
     * code, and submitCommand then returns early.
     */
    private fun setModeClick(view: View) {
        if (modeList.isEmpty()) {
            ToastMaker.showMessage(R.string.no_scene_data)
            return
        }
        selectedAction = SceneAction.SET_MODE_AI_OFF
        if (selectedSceneCode.isEmpty()) {
            modeSelectDialog.setPickData(ArrayList(modeList), "")
            modeSelectDialog.setSelectedItem(
                modeList.firstOrNull { it.sceneCode == selectedSceneCode } ?: modeList.last()
            )
            modeSelectDialog.show()
        } else {
            changeStatus()
        }
    }

    /**
     * Reopens the picker only while set-mode is the chosen action, starting on the currently
     * chosen mode.
     */
    private fun setModeRowClick(view: View) {
        if (selectedAction != SceneAction.SET_MODE_AI_OFF || modeList.isEmpty()) {
            return
        }
        modeSelectDialog.setPickData(ArrayList(modeList), "")
        modeSelectDialog.setSelectedItem(
            modeList.firstOrNull { it.sceneCode == selectedSceneCode } ?: modeList.last()
        )
        modeSelectDialog.show()
    }

    private fun backClick() {
        finish()
    }

    private fun submitCommand() {
        // OPEN and CLOSE give fixed strings. A mode command is "35ff" followed by the
        // hex-formatted scene code and room code. If either lookup returns null, the result is
        // empty and nothing is posted.
        val command = when (selectedAction) {
            SceneAction.OPEN -> "3501"
            SceneAction.CLOSE -> "3500"
            SceneAction.SET_MODE_AI_OFF -> {
                if (selectedSceneCode.isEmpty()) {
                    return
                }
                Constants.getRkSceneCode(selectedSceneCode)?.let {
                    MeshParserUtils.intToHexString2(it).let { sceneCode ->
                        Constants.getRkSceneRoomCode(roomCode)?.let { roomCode ->
                            "35ff$sceneCode${MeshParserUtils.intToHexString2(roomCode)}"
                        } ?: ""
                    }
                } ?: ""
            }

            else -> ""
        }

        if (command.isEmpty()) {
            return
        }

        val newActionData = StringBuilder()

        //保留原数据前6位，拼接新命令
        if (sceneDataResult != null) {
            // Keeping 6 characters keeps the 4-character prefix plus "2C", so the command's
            // leading "35" rebuilds the "2C35" marker that showSelectedScene looks for. For
            // example, "01022C3501" with CLOSE becomes "01022C" + "3500" = "01022C3500". A null
            // actionData leaves only the command.
            newActionData.append(sceneDataResult?.actionData?.take(6) ?: "")
                .append(command)
            sceneDataResult?.actionData = newActionData.toString()
        }

        CHLogUtils.saveAPPLog(TAG, "command $command actionData ${sceneDataResult?.actionData}")
        // Marked as matched before posting, whether or not the room tip was shown.
        sceneDataResult?.roomMatched = true
        EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResult))

        finish()
    }

    /**
     * Rebuilds the list from scratch with display names, so a repeated reply does not duplicate
     * items. An empty room code hides the divider and tip and keeps the previous roomCode.
     */
    override fun queryModeSuccess(data: AppManagementDevice.AppQuerySceneMode) {
        modeList.clear()
        data.sceneCodes?.forEach { sceneCode ->
            modeList.add(ModeItem(sceneCode, Constants.getSceneName(mContext, null, sceneCode)))
        }

        if (data.roomCode.isNullOrEmpty()) {
            binding.ivDivider.visibility = View.GONE
            binding.ivTip.visibility = View.GONE
        } else {
            roomCode = data.roomCode
            binding.tvRoom.text = Constants.getRoomByCode(data.roomCode, mContext)
            binding.ivDivider.visibility = View.VISIBLE
            binding.ivTip.visibility = if (roomMatched == true) View.GONE else View.VISIBLE
        }
    }

    /**
     * Nothing happens on failure, so modeList stays empty and tapping set-mode only shows the
     * no-data toast.
     */
    override fun queryModeFailed() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //解析已有的actionData，回显已选中的动作
    private fun showSelectedScene() {
        if (sceneDataResult == null) {
            return
        }
        CHLogUtils.saveAPPLog(TAG, "actionData ${sceneDataResult?.actionData}")
        // 从第4位开始截取命令
        sceneDataResult?.actionData?.drop(4)?.let {
            CHLogUtils.saveAPPLog(
                TAG,
                "命令 $it 长度 ${it.length}"
            )

            // The data after the 4-character prefix must start with "2C35" and hold an operation
            // byte. Otherwise nothing is preselected and changeStatus is not called.
            if (it.length < 6 || it.subSequence(0, 4) != "2C35") {
                return
            }

            // For example, "01022C35FF05" becomes "2C35FF05" after drop(4). Its operation is 0xFF
            // and its scene byte is 0x05, which is 5, passed to getRkSceneKey.
            val operationCode = it.substring(4, 6).toInt(16)

            when (operationCode) {
                0xFF -> {
                    // 场景 获取场景code
                    it.substring(6, 8).toInt(16).let {
                        // A null reverse lookup leaves the mode and action unselected. Operation
                        // values other than 0xFF, 0x01 and 0x00 also leave the action unchanged.
                        Constants.getRkSceneKey(it)?.apply {
                            selectedSceneCode = this
                            // 设置
                            binding.tvSelectedMode.text = Constants.getSceneName(mContext, null, this)
                            selectedAction = SceneAction.SET_MODE_AI_OFF
                        }
                    }
                }

                0x01 -> {
                    selectedAction = SceneAction.OPEN
                }

                0x00 -> {
                    selectedAction = SceneAction.CLOSE
                }
            }
            changeStatus()
        }
    }

    /**
     * Sets each radio image and label colour to show selectedAction as the one checked option.
     */
    private fun changeStatus(): Unit {
        when (selectedAction) {
            SceneAction.OPEN -> {
                binding.ivOpenStatus.setImageResource(R.drawable.ic_single_radio_img)
                binding.ivCloseStatus.setImageResource(R.drawable.ic_radio_unchecked)
                binding.ivSetStatus.setImageResource(R.drawable.ic_radio_unchecked)
                binding.tvOpen.setTextColor(getColor(R.color.color_main))
                binding.tvClose.setTextColor(getColor(R.color.color_text_one_ex))
                binding.tvSetModeAiOff.setTextColor(getColor(R.color.color_text_one_ex))
            }

            SceneAction.CLOSE -> {
                binding.ivOpenStatus.setImageResource(R.drawable.ic_radio_unchecked)
                binding.ivCloseStatus.setImageResource(R.drawable.ic_single_radio_img)
                binding.ivSetStatus.setImageResource(R.drawable.ic_radio_unchecked)
                binding.tvOpen.setTextColor(getColor(R.color.color_text_one_ex))
                binding.tvClose.setTextColor(getColor(R.color.color_main))
                binding.tvSetModeAiOff.setTextColor(getColor(R.color.color_text_one_ex))
            }

            SceneAction.SET_MODE_AI_OFF -> {
                binding.ivOpenStatus.setImageResource(R.drawable.ic_radio_unchecked)
                binding.ivCloseStatus.setImageResource(R.drawable.ic_radio_unchecked)
                binding.ivSetStatus.setImageResource(R.drawable.ic_single_radio_img)
                binding.tvOpen.setTextColor(getColor(R.color.color_text_one_ex))
                binding.tvClose.setTextColor(getColor(R.color.color_text_one_ex))
                binding.tvSetModeAiOff.setTextColor(getColor(R.color.color_main))
            }

            else -> {}
        }
        // The mode row is shown only when set-mode is selected and a code exists, because the row
        // reopens the picker for that code.
        binding.llSetModeRow.visibility = if (selectedAction == SceneAction.SET_MODE_AI_OFF && selectedSceneCode.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
