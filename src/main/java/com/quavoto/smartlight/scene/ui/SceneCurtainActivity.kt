/*
 * Lets the user pick a curtain action for a scene entry and sends it back to the scene editor
 * through EventBus. dataParse reads the SceneDataResult and scene code from the intent, sets the
 * title, and restores the earlier choice from the hex in actionData. selectMode and selectAction
 * only toggle checked states and colours. getCommand later reads those checked states to build the
 * mesh command, and the title bar's right text writes that command into actionData and posts the
 * result before closing.
 */
package com.quavoto.smartlight.scene.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneCurtainBinding
import com.quavoto.smartlight.dialog.RangeSeekbarDialog
import com.quavoto.smartlight.scene.presenter.SceneCurtainPresenter
import com.quavoto.smartlight.scene.view.SceneCurtainView
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus

/**
 * 场景窗帘界面: the curtain's action in a scene, either open / close / stop or open to a position
 * (percent). The action is appended to the first six characters of actionData (address + "2C")
 * as the curtain command's hex, e.g. "24000101" open, "24000102" close, "24000103" stop and
 * "24000332" open to 50 %.
 */
class SceneCurtainActivity : BaseActivityWithPresenter<SceneCurtainPresenter, SceneCurtainView>(), SceneCurtainView {
    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"
        private const val SCENE_CODE = "SCENE_CODE"

        fun getCallIntent(mContext: Context, data: SceneDataResult? = null, sceneCode: String) {
            mContext.startActivity(Intent(mContext, SceneCurtainActivity::class.java).apply {
                putExtra(SCENE_DATA_RESULT, data)
                putExtra(SCENE_CODE, sceneCode)
            })
        }
    }

    override val createPresenter: () -> SceneCurtainPresenter = { SceneCurtainPresenter(this) }

    override val mContext: Context
        get() = this

    private val binding: ActivitySceneCurtainBinding by lazy {
        ActivitySceneCurtainBinding.inflate(layoutInflater)
    }

    var sceneDataResult: SceneDataResult? = null
    var sceneCode: String = "" //场景代码
    /**
     * Stays 100 unless actionData holds a position command; it feeds both the position label and
     * openCurtainPercent.
     */
    private var openPercent = 100

    private fun dataParse() = binding.run {
        if (intent.getSerializableExtra(SCENE_DATA_RESULT) is SceneDataResult) {
            sceneDataResult = intent.getSerializableExtra(SCENE_DATA_RESULT) as SceneDataResult
            // When both names are set the group name wins, because it is applied last; when
            // neither is set, the title is left unchanged.
            if (!sceneDataResult?.deviceName.isNullOrEmpty()) {
                titleBar.title = sceneDataResult?.deviceName
            }
            if (!sceneDataResult?.groupName.isNullOrEmpty()) {
                titleBar.title = sceneDataResult?.groupName
            }
        }
        sceneCode = intent.getStringExtra(SCENE_CODE) ?: ""
        // Open / close / stop is the default mode; only a stored position command switches it.
        selectMode(true)
        sceneDataResult?.actionData?.let { actionData ->
            CHLogUtils.saveAPPLog(TAG, "actionData $actionData")
            // address(4) + "2C" + "2400" + sub-command + value
            if (actionData.length >= 14 && actionData.substring(6, 10) == "2400") {
                // For "ABCD2C24000332" the sub-command is "03" and the value is 0x32 = 50, so
                // position mode opens at 50 %; with "01" the value 1, 2 or 3 checks open, close or
                // stop.
                val value = actionData.substring(12, 14).toInt(16)
                // Any other sub-command, or data shorter than 14 characters, restores nothing.
                when (actionData.substring(10, 12)) {
                    "01" -> selectAction(value)
                    "03" -> {
                        openPercent = value
                        selectMode(false)
                    }
                }
            }
        }
        tvOpenPostion.text = "$openPercent%"
    }

    /** true: open / close / stop, false: open to a position. */
    private fun selectMode(openCloseStop: Boolean) = binding.run {
        // Only visibility and colours change here; the open, close and stop checks are kept, so
        // switching back shows the earlier action again.
        ivOpenCloseStopStatus.isChecked = openCloseStop
        ivOpenPositionStatus.isChecked = !openCloseStop
        llOpen.visibility = if (openCloseStop) View.VISIBLE else View.GONE
        llClose.visibility = if (openCloseStop) View.VISIBLE else View.GONE
        llStop.visibility = if (openCloseStop) View.VISIBLE else View.GONE
        llOpenPositionSet.visibility = if (openCloseStop) View.GONE else View.VISIBLE
        tvOpenCloseStopTxt.setTextColor(getColor(if (openCloseStop) R.color.color_main else R.color.color_262626))
        tvOpenPostionTxt.setTextColor(getColor(if (openCloseStop) R.color.color_262626 else R.color.color_main))
    }

    /** 1 open, 2 close, 3 stop. */
    private fun selectAction(action: Int) = binding.run {
        ivOpenStatus.isChecked = action == 1
        ivCloseStatus.isChecked = action == 2
        ivStopStatus.isChecked = action == 3
        tvOpenTxt.setTextColor(getColor(if (action == 1) R.color.color_main else R.color.color_262626))
        tvCloseTxt.setTextColor(getColor(if (action == 2) R.color.color_main else R.color.color_262626))
        tvStopTxt.setTextColor(getColor(if (action == 3) R.color.color_main else R.color.color_262626))
    }

    private fun getCommand(): String = binding.run {
        val command = when {
            // Position mode is tested first, so an action still checked from the other mode is
            // ignored while position is selected; with nothing checked the result is an empty
            // string.
            ivOpenPositionStatus.isChecked -> MeshCommand().openCurtainPercent(openPercent)
            ivOpenStatus.isChecked -> MeshCommand().openCurtain()
            ivCloseStatus.isChecked -> MeshCommand().closeCurtain()
            ivStopStatus.isChecked -> MeshCommand().stopCurtain()
            else -> return ""
        }
        MeshParserUtils.bytesToHex(command, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() = binding.run {
        titleBar.setBackImageClickListener {
            finish()
        }
        titleBar.setRightTextClickListener {
            val command = getCommand()
            sceneDataResult?.let {
                // The first six characters are kept and the new command replaces everything after
                // them. An empty command leaves only those six characters, and a null actionData
                // leaves only the command.
                it.actionData = StringBuilder().append(it.actionData?.take(6) ?: "").append(command).toString()
            }
            CHLogUtils.saveAPPLog(TAG, "command $command actionData ${sceneDataResult?.actionData}")
            // The event is posted even when no SceneDataResult was passed, in which case it
            // carries null.
            EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResult))
            finish()
        }
        llOpenCloseStop.setOnClickListener { selectMode(true) }
        llOpenPositionTxt.setOnClickListener { selectMode(false) }
        llOpen.setOnClickListener { selectAction(1) }
        llClose.setOnClickListener { selectAction(2) }
        llStop.setOnClickListener { selectAction(3) }
        llOpenPositionSet.setOnClickListener {
            // A new dialog is built on each click, preset to the current percent on a 0 to 100
            // scale. Confirming only updates openPercent and its label; nothing is sent until the
            // right text is tapped.
            RangeSeekbarDialog(mContext).apply {
                setTitle(getString(R.string.curtain))
                setProgressRange(0f, 100f, 100, 0, "%")
                setProgress(openPercent)
                setConfirmListener { progress ->
                    openPercent = progress
                    tvOpenPostion.text = "$openPercent%"
                }
            }.show()
        }
    }

    override fun initView() {
        dataParse()
    }

    override val layoutId: Int get() = R.layout.activity_scene_curtain

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
