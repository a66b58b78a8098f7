/*
 * Shows and edits a radar device's on/off state and sensitivity level. initView reads the caller's
 * UUID and device-result extras into uuid, radarEnable and sensitiveLevel. The switch click asks
 * the presenter to change the state, and the modifyFail or mofifySuccess callbacks end the loading
 * dialog. The induction row opens a sub-screen whose request-code-100 result updates
 * sensitiveLevel. finish always hands both values back to the caller as RESULT_OK.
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
import com.quavoto.smartlight.databinding.ActivityRadarSettingBinding
import com.quavoto.smartlight.radar.presenter.RadarSettingPresenter
import com.quavoto.smartlight.radar.view.RadarSettingView
import com.quavoto.smartlight.utils.MeshAppUtils

class RadarSettingActivity : BaseActivityWithPresenter<RadarSettingPresenter, RadarSettingView>(),
    RadarSettingView {

    companion object {
        private const val UUID = "UUID"
        private const val RKDEVICE = "RKDEVICE"

        /**
         * The context must be an Activity, because the cast throws otherwise. The caller receives
         * this screen's result in its own onActivityResult under request code 100.
         */
        fun getCallIntent(
            context: Context,
            uuid: String,
            result: AppManagementDevice.AppQueryRKDeviceResult
        ) {
            val intent = Intent(context, RadarSettingActivity::class.java)
            intent.putExtra(UUID, uuid)
            intent.putExtra(RKDEVICE, result)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }

    /**
     * Inflated on first use; onCreate installs its root as the content view, so views are read
     * through this same instance.
     */
    private val binding: ActivityRadarSettingBinding by lazy {
        ActivityRadarSettingBinding.inflate(layoutInflater)
    }

    override val layoutId: Int get() {
        return R.layout.activity_radar_setting
    }

    override val mContext: Context get() {
        return this
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            onBackClick(this)
        }
        binding.sbAction.setOnClickListener { onRadarSwitchClick(this, it) }

        binding.rlInductionSetting.setOnClickListener { onInductionSettingClick(this, it) }
    }

    override fun initView() {
        val rawUuid = intent.getStringExtra(UUID).toString()
        // The converted form is what the presenter and sub-screen receive, while device-type
        // checks below still use the raw extra.
        uuid = MeshAppUtils.getTwelveMacByte(rawUuid)
        val radarDevice =
            intent.getSerializableExtra(RKDEVICE) as AppManagementDevice.AppQueryRKDeviceResult
        radarEnable = radarDevice.radarEnable
        sensitiveLevel = radarDevice.sensitiveLevel
        updateRadarSwitch()
        val isCabinetOrTable = MeshAppUtils.isAllInOneFirstDevice(MeshAppUtils.getDeviceType(rawUuid))
        val isIntegratedModule = MeshAppUtils.isEmbedAllInOneDevice(MeshAppUtils.getDeviceType(rawUuid))
        // The induction row is hidden only for device types matching both all-in-one checks.
        if (isCabinetOrTable && isIntegratedModule) {
            binding.rlInductionSetting.visibility = View.GONE
        } else {
            binding.rlInductionSetting.visibility = View.VISIBLE
            setInductionTxt()
        }
        onMyBackPressed(true) {
            finishView()
        }
    }

    private fun setInductionTxt() {
        // Maps 0 to high, 1 to middle and 2 to low; any other value, including null, leaves the
        // text as it was.
        when (sensitiveLevel) {
            0 -> {
                binding.rightTv.text = getString(R.string.high)
            }
            1 -> {
                binding.rightTv.text = getString(R.string.middle)
            }
            2 -> {
                binding.rightTv.text = getString(R.string.low)
            }
        }
    }

    private fun updateRadarSwitch() {
        // The switch shows selected only for exactly 1; null or 0 shows it off and hides the
        // induction row.
        binding.sbAction.isSelected = radarEnable == 1
        val deviceType = MeshAppUtils.getDeviceType(intent.getStringExtra(UUID).toString())
        val hiddenByType = MeshAppUtils.isAllInOneFirstDevice(deviceType) && MeshAppUtils.isEmbedAllInOneDevice(deviceType)
        binding.rlInductionSetting.visibility = if (radarEnable == 1 && !hiddenByType) View.VISIBLE else View.GONE
    }


    override val createPresenter: () -> RadarSettingPresenter = {
        RadarSettingPresenter(this@RadarSettingActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    var uuid = ""

    private var radarEnable: Int? = 0
    private var sensitiveLevel: Int? = 0

    override fun modifyFail() {
        dismissLoading()
    }

    /**
     * value is the state that was sent, so the switch and row visibility follow the confirmed
     * change.
     */
    override fun mofifySuccess(value: Int) {
        dismissLoading()
        radarEnable = value
        updateRadarSwitch()
    }

    override fun mofifyLevelSuccess(value: Int) {
    }

    /**
     * Every finish, including back navigation, reports the current values, changed or not.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("radarEnable", radarEnable)
        intent.putExtra("sensitiveLevel", sensitiveLevel)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // A missing extra or null data falls back to 0, which displays as high.
            sensitiveLevel = data?.getIntExtra("sensitiveLevel", 0) ?: 0
            setInductionTxt()
        }
    }

    // Toggles the radar: sends 0 when currently enabled, otherwise 1
    private fun onRadarSwitchClick(activity: RadarSettingActivity, it: View) {
        // The loading dialog stays until the presenter calls modifyFail or mofifySuccess. A null
        // radarEnable counts as off, so 1 is sent.
        activity.showLoading()
        activity.presenter.appModifyRKDevice(activity.uuid, if (activity.radarEnable == 1) 0 else 1)

    }

    private fun onInductionSettingClick(activity: RadarSettingActivity, it: View) {
        // When sensitiveLevel is null, nothing is opened.
        activity.sensitiveLevel?.let { it1 ->
            RadarInductionSettingActivity.getCallIntent(activity.mContext, activity.uuid, it1)
        }
    }

    private fun onBackClick(radarSettingActivity: RadarSettingActivity) {
        radarSettingActivity.finishView()
    }
}
