/*
 * Shows and edits a device's ambient-light detection setting, which is an on/off switch plus a lux
 * threshold. initView reads the device uuid and a serialized query result from the launching
 * intent, seeds the enable flag and threshold from it, and sets the switch state and the threshold
 * row's visibility. The switch row and the threshold picker each show loading and send the full
 * pair of enable and threshold to the presenter. mofifySuccess or modifyFail then dismisses the
 * loading state.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityLightDetectionSettingBinding
import com.quavoto.smartlight.device.mvp.presenter.LightDetectionSettingPresenter
import com.quavoto.smartlight.device.mvp.view.LightDetectionSettingView
import com.quavoto.smartlight.dialog.SelectDialog
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

class LightDetectionSettingActivity : BaseActivityWithPresenter<LightDetectionSettingPresenter,LightDetectionSettingView>(),
    LightDetectionSettingView {
    override val createPresenter: () -> LightDetectionSettingPresenter = { LightDetectionSettingPresenter(this) }
    var uuid=""
    /**
     * 1 means detection is on; initView treats any other non-null value as off.
     */
    private var ambientLightEnable:Int? = 0
    var ambientLightThreshold:Int? = 100

    companion object{
        private const val UUID = "UUID"
        private const val RKDEVICE = "RKDEVICE"

        /**
         * Starts the activity itself rather than returning the intent; initView reads back the two
         * extras put here.
         */
        fun getCallIntent(context: Context, uuid: String, result: AppManagementDevice.AppQueryRKDeviceResult){
            val intent = Intent(context, LightDetectionSettingActivity::class.java)
            intent.putExtra(UUID,uuid)
            intent.putExtra(RKDEVICE,result)
            context.startActivity(intent)
        }
    }


    override val mContext: Context
        get() = this@LightDetectionSettingActivity

    override val layoutId: Int
        get() = R.layout.activity_light_detection_setting
    val binding by lazy { ActivityLightDetectionSettingBinding.inflate(layoutInflater) }
    /**
     * Holds 101 choices from 0 to 1000 lux in steps of 10; for example, index 15 holds 150.
     */
    private val lightsDatas by lazy {
        ArrayList<Any>().apply {
            for (a in 0 .. 100){
                add(a * 10 )
            }
        }
    }
    private val lightDialog by lazy {
        SelectDialog(this@LightDetectionSettingActivity).apply {
            setPickData(lightsDatas,"lux")
            setConfirmListener(object : SelectDialog.ConfirmListener {
                override fun confirm(selectedTxt: Any) {
                    // Picker items are Ints stored as Any, so toString().toInt() turns the choice
                    // back into a number.
                    ambientLightThreshold = selectedTxt.toString().toInt()
                    dismiss()
                    binding.tvThreshold.text = ambientLightThreshold.toString()+"lux"
                    showLoading()
                    // The enable value sent is taken from the switch's selected state, which
                    // initView and the row click keep in step with ambientLightEnable.
                    presenter.appModifyRKDevice(uuid,if (binding.sbAction.isSelected) 1 else 0,ambientLightThreshold?:100)
                }

            })
        }
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener{ finishView() }
        binding.rlSb.setOnClickListener {
            // Only 0 becomes 1; null or any other value becomes 0, so a tap after an unexpected
            // value turns detection off.
            ambientLightEnable = if (ambientLightEnable == 0){
                1
            }else{
                0
            }
            if (ambientLightEnable==1){
                binding.sbAction.isSelected = true
                binding.llLightThreshold.visibility = View.VISIBLE
            }else{
                binding.sbAction.isSelected = false
                binding.llLightThreshold.visibility = View.GONE
            }
            showLoading()
            // Sends the new switch state together with the current threshold, or 100 when the
            // threshold is null.
            presenter.appModifyRKDevice(uuid,if (binding.sbAction.isSelected) 1 else 0,ambientLightThreshold?:100)
        }
        binding.llLightThreshold.setOnClickListener {
            lightDialog.setSelectedItem(ambientLightThreshold?:100)
            lightDialog.setTitle(getString(R.string.light_threshold))
            lightDialog.show()
        }
    }

    override fun initView() {
        // The raw UUID extra is converted with MeshAppUtils.getTwelveMacByte, and the result is
        // the uuid used for every presenter call.
        uuid = MeshAppUtils.getTwelveMacByte(intent.getStringExtra(UUID).toString())
        // Needs the RKDEVICE extra that getCallIntent puts; if it is absent, this cast throws.
        val rkDevice = intent.getSerializableExtra(RKDEVICE) as AppManagementDevice.AppQueryRKDeviceResult
        ambientLightThreshold = rkDevice.ambientLightThreshold
        ambientLightEnable = rkDevice.ambientLightEnable
        // When the device reports null, the switch and threshold row keep their layout defaults.
        ambientLightEnable?.let {
            if (it==1){
                binding.sbAction.isSelected = true
                binding.llLightThreshold.visibility = View.VISIBLE
            }else{
                binding.sbAction.isSelected = false
                binding.llLightThreshold.visibility = View.GONE
            }
        }
        binding.tvThreshold.text = (ambientLightThreshold?:100).toString()+"lux"
        onMyBackPressed(true){
            finishView()
        }
    }

    override fun mofifySuccess() {
        dismissLoading()
        ToastMaker.showMessage(R.string.str_success)
    }

    /**
     * Only the loading state is cleared, so the switch and threshold text keep the values the user
     * chose.
     */
    override fun modifyFail() {
        dismissLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's root becomes the content, so the views that the handlers change are the
        // ones on screen.
        setContentView(binding.root)
    }
}
