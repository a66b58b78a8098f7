/*
 * Shows and edits a radar light's no-presence delay and sensitivity, starting from the
 * AppQueryRKDeviceResult passed in the intent. The delay is picked in a seekbar dialog and sent
 * through the presenter, and the shown value changes only when the presenter reports success.
 * Sensitivity is edited on a separate screen whose result arrives in onActivityResult. Whatever
 * level and delay are current when the screen closes go back to the caller from finish.
 */
package com.quavoto.smartlight.radar.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityRadarSceningSettingBinding
import com.quavoto.smartlight.dialog.RangeSeekbarDialog
import com.quavoto.smartlight.radar.presenter.RadarSensingSettingPresenter
import com.quavoto.smartlight.radar.view.RadarSensingSettingView
import com.quavoto.smartlight.utils.MeshAppUtils

/**
 * 雷达感应设置: the delay before the light goes out once nobody is sensed, and the sensitivity.
 */
class RadarSceningSettingActivity : BaseActivityWithPresenter<RadarSensingSettingPresenter, RadarSensingSettingView>(),
    RadarSensingSettingView {

    companion object {
        private const val UUID = "UUID"
        private const val RKDEVICE = "RKDEVICE"

        fun getCallIntent(
            context: Context,
            uuid: String,
            result: AppManagementDevice.AppQueryRKDeviceResult
        ) {
            // The result comes back with request code 1001: sensitiveLevel and delayNoBody.
            val intent = Intent(context, RadarSceningSettingActivity::class.java)
            intent.putExtra(UUID, uuid)
            intent.putExtra(RKDEVICE, result)
            (context as Activity).startActivityForResult(intent, 1001)
        }
    }

    private val binding: ActivityRadarSceningSettingBinding by lazy {
        ActivityRadarSceningSettingBinding.inflate(layoutInflater)
    }

    /**
     * Filled in initView from the UUID extra after MeshAppUtils.getTwelveMacByte converts it; both
     * the delay modify and the sensitivity screen are addressed with it.
     */
    var uuid = ""
    private var sensitiveLevel: Int? = 0
    private var delayNobody: Int? = 0
    /**
     * Holds the value sent in the last modify request until mofifySuccess copies it into
     * delayNobody.
     */
    private var pendingDelay = 0

    private val delayDialog: RangeSeekbarDialog by lazy {
        RangeSeekbarDialog(mContext).apply {
            setProgressRange(0f, 600f, 600, 0, "s")
            setConfirmListener(object : RangeSeekbarDialog.ConfirmListener {
                override fun confirm(currentValue: Int) {
                    pendingDelay = currentValue
                    showLoading()
                    // The delay is sent as a decimal string, so 30 goes as "30"; the loading view
                    // stays until mofifySuccess or mofifyFail dismisses it.
                    presenter.appModifyRKDevice(uuid, currentValue.toString())
                }
            })
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_radar_scening_setting
    }

    override val mContext: Context get() {
        return this
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finishView() }
        binding.rlNoPersonTime.setOnClickListener { onNoPersonTimeClick(this, it) }
        binding.rlSentivity.setOnClickListener { onSensingSettingClick(this, it) }
    }

    override fun initView() {
        uuid = MeshAppUtils.getTwelveMacByte(intent.getStringExtra(UUID).toString())
        val radarDevice =
            intent.getSerializableExtra(RKDEVICE) as AppManagementDevice.AppQueryRKDeviceResult
        sensitiveLevel = radarDevice.sensitiveLevel
        delayNobody = radarDevice.delayNobody
        setDelayTxt()
        setSensitivityTxt()
        // Back presses go through finishView, the same as the title bar's back image.
        onMyBackPressed(true) {
            finishView()
        }
    }

    private fun setDelayTxt() {
        // A null delay is shown as "0s".
        binding.tvNoPersonTime.text = "${delayNobody ?: 0}s"
    }

    private fun setSensitivityTxt() {
        // Levels 0, 1 and 2 map to high, middle and low, as on the radar setting screen.
        when (sensitiveLevel) {
            0 -> binding.tvSensitivity.text = getString(R.string.high)
            1 -> binding.tvSensitivity.text = getString(R.string.middle)
            // A level outside 0 to 2 matches no branch, so the label keeps its previous text.
            2 -> binding.tvSensitivity.text = getString(R.string.low)
        }
    }

    override val createPresenter: () -> RadarSensingSettingPresenter = {
        RadarSensingSettingPresenter(this@RadarSceningSettingActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun mofifySuccess() {
        dismissLoading()
        // The confirmed delay becomes current only here, so a failed request leaves delayNobody
        // and its label unchanged.
        delayNobody = pendingDelay
        setDelayTxt()
    }

    override fun mofifyFail() {
        dismissLoading()
    }

    /**
     * Every exit returns RESULT_OK with the current level and delay.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("sensitiveLevel", sensitiveLevel)
        // The delay is returned as a string, with a null delay sent as "0", while the level is put
        // as it stands.
        intent.putExtra("delayNoBody", (delayNobody ?: 0).toString())
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled; a result without the extra gives level 0, which shows
        // as high.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            sensitiveLevel = data?.getIntExtra("sensitiveLevel", 0) ?: 0
            setSensitivityTxt()
        }
    }

    private fun onNoPersonTimeClick(activity: RadarSceningSettingActivity, it: View) {
        activity.delayDialog.show()
    }

    private fun onSensingSettingClick(activity: RadarSceningSettingActivity, it: View) {
        // Nothing opens while the level is null; otherwise the sensitivity screen starts with the
        // current level and uuid.
        activity.sensitiveLevel?.let { level ->
            RadarInductionSettingActivity.getCallIntent(activity.mContext, activity.uuid, level)
        }
    }
}
