/*
 * Shows a node's installed and newest firmware versions along with the update notes, and sends the
 * user on to OTAActivity to run the update. The versions arrive as Intent extras, which initView
 * reads and sets to 0.0.0 when missing. initData then asks presenter.isHasNewVersion whether an
 * update exists. With no newer version, the main button becomes a back button that only closes the
 * screen. Otherwise the button checks that Bluetooth is on, then opens OTAActivity and closes this
 * screen.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.ToastMaker
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityOtaCameraBinding
import com.quavoto.smartlight.device.mvp.presenter.CameraOTAPresenter
import com.quavoto.smartlight.device.mvp.view.CameraOTAView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class CameraOTAActivity : BaseActivityWithPresenter<CameraOTAPresenter, CameraOTAView>(),
    CameraOTAView {

    companion object{
        const val EXTRA_VERSION = "EXTRA_VERSION"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_SERVER_VERSION = "EXTRA_SERVER_VERSION"
        private const val EXTRA_UPDATE_INTRODUCE = "EXTRA_UPDATE_INTRODUCE"

        /**
         * version is the node's installed firmware and serverVersion is the newest one; both are
         * shown and compared, and updateMsg fills the update notes text.
         */
        fun getIntentCall(context: Context,version:String,node: ProvisionedMeshNode?,serverVersion:String,updateMsg: String){
            val intent = Intent(context,CameraOTAActivity::class.java)
            intent.putExtra(EXTRA_VERSION, version)
            intent.putExtra(EXTRA_DEVICE,node)
            intent.putExtra(EXTRA_SERVER_VERSION,serverVersion)
            intent.putExtra(EXTRA_UPDATE_INTRODUCE,updateMsg)
            context.startActivity(intent)
        }
    }
    override val createPresenter: () -> CameraOTAPresenter = { CameraOTAPresenter(this) }

    override fun initView() {
        // A missing extra falls back to 0.0.0, so the version comparison always receives a string.
        version = intent.getStringExtra(EXTRA_VERSION)?:"0.0.0"
        serverVersion = intent.getStringExtra(EXTRA_SERVER_VERSION)?:"0.0.0"
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        binding.tvUpdateIntroduce.text = intent.getStringExtra(EXTRA_UPDATE_INTRODUCE)

        deviceType = MeshAppUtils.getDeviceType(deviceInfoBean)
        binding.tvLatestVersion.text = getString(R.string.str_newest_version)+":"+serverVersion
        binding.tvCurrentVersion.text = getString(R.string.current_version)+":"+version

    }

    override fun initData() {
        // updateBtnMore is hidden, so while it stays hidden its listener below, which opens
        // OTAActivity with isUpdate false, cannot be tapped.
        binding.updateBtnMore.visibility = View.GONE
        binding.updateBtn.setOnClickListener {
            // The check runs again on each tap, and when no update exists the button, now labelled
            // back, just finishes the activity.
            if (!presenter.isHasNewVersion(version,serverVersion)){
                finish()
                return@setOnClickListener
            }
            if (!BleHelper.isBleOpen(SmartLightApplication.instance)){
                ToastMaker.showMessage(R.string.please_open_ble)
                return@setOnClickListener
            }
            jumpMeshOTaPage(true)
        }
        binding.updateBtnMore.setOnClickListener {
            if (!BleHelper.isBleOpen(SmartLightApplication.instance)){
                ToastMaker.showMessage(R.string.please_open_ble)
                return@setOnClickListener
            }
            jumpMeshOTaPage(false)
        }
        binding.titleBar.setBackImageClickListener {
            finish()
        }

        // Uses the same comparison as the click handler, so the button's label and its action
        // agree.
        if (!presenter.isHasNewVersion(version,serverVersion)){
            binding.updateBtn.setBackgroundResource(R.drawable.selector_btn_background)
            binding.updateBtn.setTextColor(getColor(R.color.color_ffffff))
            binding.updateBtn.text = getString(R.string.str_back)
        }
    }
    var deviceType:MeshAppUtils.ZmjDeviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    private var version = "0.0.0"
    private var serverVersion = "0.0.0"
    private var deviceInfoBean : ProvisionedMeshNode? = null

    private val binding by lazy {
        ActivityOtaCameraBinding.inflate(layoutInflater)
    }

    /**
     * Passes the installed version, not serverVersion. When the extras held no node, nothing
     * happens and the screen stays open.
     */
    private fun jumpMeshOTaPage(isUpdate: Boolean) {
        deviceInfoBean?.run {
            OTAActivity.getIntentCall(mContext, version, this,isUpdate)
            finish()

        }
    }
    override val layoutId: Int
        get() = R.layout.activity_ota_camera

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }

    override val mContext: Context
        get() = this

    override fun onDestroy() {
        super.onDestroy()
    }



}
