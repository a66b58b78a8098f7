/*
 * Lets the user edit the auto-off settings of a scene config passed in through the intent: an
 * on/off switch kept in closeButton and a keep time in minutes kept in closeTime. initView reads
 * the config and shows its state, and initData wires up the switch and the keep-time row. Each
 * dialog writes the chosen minutes into keepTime and into the same config object. Leaving by the
 * title bar, the registered back handler or onBackPressed puts that edited config into the result
 * intent with RESULT_OK.
 */
package com.quavoto.smartlight.scene.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityCloseLightSettingBinding
import com.quavoto.smartlight.dialog.SelectDialog
import com.quavoto.smartlight.dialog.TimeDialog
import com.quavoto.smartlight.scene.presenter.CloseLightSettingPresenter
import com.quavoto.smartlight.scene.view.CloseLightSettingView
import com.quavoto.smartlight.utils.ToastMaker

class CloseLightSettingActivity : BaseActivityWithPresenter<CloseLightSettingPresenter, CloseLightSettingView>(), CloseLightSettingView {
    companion object {
        const val REQUEST_CODE_CLOSE_Light: Int = 10018
        const val SCENE_CONFIG: String = "scene_config"
        const val ONLY_MINUTE: String = "ONLY_MINUTE"

        /**
         * Starts this screen for a result with REQUEST_CODE_CLOSE_Light. The context must be an
         * Activity or the cast throws. isOnlyMinute switches the keep-time row to the 1–60 minute
         * picker instead of the hour/minute dialog.
         */
        fun getIntentCall(context: Context, sceneConfig: AppManagementDevice.SceneConfig, isOnlyMinute: Boolean? = false) {
            val intent = Intent(context, CloseLightSettingActivity::class.java)
            intent.putExtra(SCENE_CONFIG, sceneConfig)
            intent.putExtra(ONLY_MINUTE, isOnlyMinute)
            (context as Activity).startActivityForResult(intent, REQUEST_CODE_CLOSE_Light)
        }
    }

    private val binding by lazy { ActivityCloseLightSettingBinding.inflate(layoutInflater) }

    private val selectTimeDialog: TimeDialog by lazy {
        TimeDialog(mContext).apply {
            setSelectedTimeVisible(false)
            setTitle(getString(R.string.str_keep_time))
            setDataListener(object : TimeDialog.DataListener {
                override fun confirm(hour: Int, minute: Int) {
                    // A zero total is rejected without dismissing, so the dialog stays open for
                    // another choice.
                    if (hour == 0 && minute == 0) {
                        ToastMaker.showMessage(getString(R.string.str_at_least_one_minute))
                        return
                    }
                    // Stored as total minutes, e.g. 1 hour and 15 minutes gives 75.
                    keepTime = hour * 60 + minute
                    dismiss()
                    showKeepCloseTime()
                    sceneConfig?.closeTime = keepTime
                }
            })
        }
    }


    /**
     * Minutes the light stays on. It falls back to 30 when the config has no closeTime.
     */
    @JvmField
    var keepTime: Int = 30//持续亮灯时间

    @JvmField
    var sceneConfig: AppManagementDevice.SceneConfig? = null

    private var onlyMinute = false
    override val mContext: Context get() = this
    override val createPresenter: () -> CloseLightSettingPresenter = { CloseLightSettingPresenter(this) }
    override val layoutId: Int get() = R.layout.activity_close_light_setting

    @Suppress("DEPRECATION")
    private val selectMinuteDialog: SelectDialog by lazy {
        SelectDialog(this).apply {
            setTitle(resources.getString(R.string.str_keep_time))
            setPickData(timeDatas, getString(R.string.time_minute))
            // Because the dialog is built lazily, this runs only once, with keepTime as it is at
            // first show. Later changes are not passed back in here.
            setSelectedItem(keepTime)
            setConfirmListener(object : SelectDialog.ConfirmListener {
                override fun confirm(selectedTxt: Any) {
                    // Picker items are the strings "1" to "60", so parsing yields minutes
                    // directly.
                    keepTime = selectedTxt.toString().toInt()
                    showKeepCloseTime()
                    sceneConfig?.closeTime = keepTime
                }
            })
        }
    }

    private val timeDatas: MutableList<Any> by lazy<MutableList<Any>> {
        mutableListOf<Any>().apply {
            (1..60).map { it.toString() }.forEach { add(it) }
        }
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            backSaveData()
            finishView()
        }
        binding.sbSwitch.setOnClickListener {
            sceneConfig?.apply {
                // Null or any value other than 1 becomes 1, and 1 becomes 0. The switch and the
                // keep-time row then follow the new value.
                if (closeButton == null || closeButton != 1) {
                    closeButton = 1
                } else if (closeButton == 1) {
                    closeButton = 0
                }
                binding.sbSwitch.isSelected = closeButton != null && closeButton == 1
                showLayoutVisiability()
            }
        }
        binding.rlKeepTime.setOnClickListener {
            if (onlyMinute) {
                selectMinuteDialog.show()
            } else {
                // Splits the stored minutes for the dialog, e.g. 75 becomes hour 1 and minute 15.
                selectTimeDialog.setTime(keepTime / 60, keepTime % 60)
                selectTimeDialog.show()
            }
        }
    }

    override fun initView() {
        binding.apply {
            // The non-null cast throws if the extra is missing.
            val config = intent.getSerializableExtra(SCENE_CONFIG) as AppManagementDevice.SceneConfig
            sceneConfig = config
            sbSwitch.isSelected = config.closeButton == 1
            keepTime = config.closeTime ?: 30
            showKeepCloseTime()
            showLayoutVisiability()
        }
        // Read after the display setup, which is fine because onlyMinute is only consulted when
        // the row is clicked.
        onlyMinute = intent.getBooleanExtra(ONLY_MINUTE, false)
        onMyBackPressed(true) {
            backSaveData()
            finishView()
        }
    }

    /**
     * Returns the same config instance that the switch and dialogs mutated, so every edit made on
     * this screen is included.
     */
    private fun backSaveData() {
        val data = Intent()
        data.putExtra(SCENE_CONFIG, sceneConfig)
        setResult(Activity.RESULT_OK, data)
    }

    override fun onBackPressed() {
        backSaveData()
        super.onBackPressed()
    }

    @SuppressLint("SetTextI18n")
    private fun showKeepCloseTime() {
        // At 60 minutes or more, this shows hours and the remaining minutes, e.g. 75 shows "1"
        // hour "15" minute. Below 60 it shows minutes only, e.g. 45 minutes.
        binding.apply { tvCloseLightTime.text = if (keepTime >= 60) "${keepTime / 60}${getString(R.string.time_hour)}${keepTime % 60}${getString(R.string.time_minute)}" else "${keepTime % 60}${getString(R.string.time_minute)}" }
    }

    private fun showLayoutVisiability() {
        // The keep-time row is shown only while the switch is selected. This runs at startup and
        // after each toggle.
        binding.apply { llKeepTime.visibility = (if (sbSwitch.isSelected) View.VISIBLE else View.GONE) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lazy, so the layout is inflated here on first access.
        setContentView(binding.root)
    }
}
