/*
 * Lets the user choose on or off for a socket inside a scene, then hands the edited scene entry
 * back to the caller. The entry and the scene code arrive as intent extras. dataParse reads them,
 * sets the title and pre-checks on or off from the stored action string. The two rows toggle a
 * mutually exclusive pair of checkboxes, and setSelectedStatus recolours their labels to match.
 * The right title button writes the chosen state into the action string, posts the entry on
 * EventBus and closes the screen.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneSocketBinding
import com.quavoto.smartlight.scene.presenter.SceneSocketPresenter
import com.quavoto.smartlight.scene.view.SceneSocketView
import org.greenrobot.eventbus.EventBus

/**
 * 场景插座界面
 */
class SceneSocketActivity : BaseActivityWithPresenter<SceneSocketPresenter, SceneSocketView>(), SceneSocketView {
    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"
        private const val SCENE_CODE = "SCENE_CODE"

        /**
         * Starts the activity directly rather than returning an Intent. sceneDataResult travels as
         * a Serializable extra and may be null.
         */
        fun getCallIntent(context: Context, sceneDataResult: SceneDataResult? = null, sceneCode: String) {
            context.startActivity(Intent(context, SceneSocketActivity::class.java).apply {
                putExtra(SCENE_DATA_RESULT, sceneDataResult)
                putExtra(SCENE_CODE, sceneCode)
            })
        }
    }

    override val createPresenter: () -> SceneSocketPresenter = { SceneSocketPresenter(this) }

    override val mContext: Context
        get() = this

    private val binding: ActivitySceneSocketBinding by lazy {
        ActivitySceneSocketBinding.inflate(layoutInflater)
    }

    /**
     * Stays null when the extra is absent or is not a SceneDataResult, and saving then posts a
     * null result.
     */
    var sceneDataResult: SceneDataResult? = null
    var sceneCode: String = "" //场景代码

    private fun dataParse() = binding.run {
        // groupName is checked second, so it wins over deviceName when both are set.
        if (intent.getSerializableExtra(SCENE_DATA_RESULT) is SceneDataResult) {
            sceneDataResult = intent.getSerializableExtra(SCENE_DATA_RESULT) as SceneDataResult
            if (!sceneDataResult?.deviceName.isNullOrEmpty()) {
                titleBar.title = sceneDataResult?.deviceName
            }
            if (!sceneDataResult?.groupName.isNullOrEmpty()) {
                titleBar.title = sceneDataResult?.groupName
            }
        }
        sceneCode = intent.getStringExtra(SCENE_CODE) ?: ""

        sceneDataResult?.let { result ->
            CHLogUtils.saveAPPLog(TAG, "actionData ${result.actionData}")
            // Skips the first four characters, then needs at least six more. For example,
            // "XXXX2C0101" leaves "2C0101", which gives code "2C01" and value "01", so On is
            // checked. Any other value checks Off. Shorter strings or other codes leave both boxes
            // unchecked.
            result.actionData?.drop(4)?.let { command ->
                CHLogUtils.saveAPPLog(TAG, "命令 $command 长度 ${command.length}")
                if (command.length >= 6) {
                    val code = command.subSequence(0, 4)
                    if (code == "2C01") {
                        val valueCommand = command.substring(4, 6)
                        if ("01" == valueCommand) {
                            ivOpenStatus.isChecked = true
                            ivCloseStatus.isChecked = false
                            setSelectedStatus()
                        } else {
                            ivCloseStatus.isChecked = true
                            ivOpenStatus.isChecked = false
                            setSelectedStatus()
                        }
                    }
                }
            }
        }
    }

    /**
     * With neither box checked, the label colours are left unchanged.
     */
    private fun setSelectedStatus() = binding.run {
        if (ivOpenStatus.isChecked) {
            tvOpenTxt.setTextColor(getColor(R.color.color_main))
            tvCloseTxt.setTextColor(getColor(R.color.color_262626))
        } else if (ivCloseStatus.isChecked) {
            tvOpenTxt.setTextColor(getColor(R.color.color_262626))
            tvCloseTxt.setTextColor(getColor(R.color.color_main))
        }
    }

    override fun initData() = binding.run {
        titleBar.setBackImageClickListener {
            finish()
        }
        titleBar.setRightTextClickListener {
            // Stays empty when nothing is checked, so the saved action keeps only its
            // six-character prefix.
            var command = ""
            val builder = StringBuilder()
            if (ivOpenStatus.isChecked) {
                command = "0101"
            } else if (ivCloseStatus.isChecked) {
                command = "0100"
            }
            sceneDataResult?.let {
                // Keeps the first six characters and appends the command. For example,
                // "XXXX2C0101" saved as Off becomes "XXXX2C0100", which dataParse reads back as
                // Off.
                builder.append(it.actionData?.take(6) ?: "").append(command)
                it.actionData = builder.toString()
            }
            CHLogUtils.saveAPPLog(TAG, "command $command actionData ${sceneDataResult?.actionData}")
            // Posted even when sceneDataResult is null. Receivers get the same object whose
            // actionData was just changed.
            EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResult))
            finish()
        }

        llOpen.setOnClickListener {
            ivOpenStatus.isChecked = true
            ivCloseStatus.isChecked = false
            setSelectedStatus()
        }
        llClose.setOnClickListener {
            ivCloseStatus.isChecked = true
            ivOpenStatus.isChecked = false
            setSelectedStatus()
        }
    }

    override fun initView() {
        binding.run {
            dataParse()
        }
    }

    override val layoutId: Int get() = R.layout.activity_scene_socket

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the lazily inflated binding root, which holds the same views that dataParse and
        // the click listeners work on.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
