/*
 * Lets the user pick one of four install-height levels for a device through a radio group and
 * hands each choice to the presenter. The launcher passes an id string and an optional query
 * result. initView turns the id into uuid and pre-checks the button that matches the stored
 * radarHeight. initData wires the radio group so that every check shows a loading state and calls
 * appModifyRKDevice. The presenter answers through modifyFail or mofifySuccess, and both clear the
 * loading state.
 */
package com.quavoto.smartlight.device.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityInstallHeightSettingBinding
import com.quavoto.smartlight.device.mvp.presenter.InstallHeightSettingPresenter
import com.quavoto.smartlight.device.mvp.view.InstallHeightSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

class InstallHeightSettingActivity :
    BaseActivityWithPresenter<InstallHeightSettingPresenter, InstallHeightSettingView>(),
    InstallHeightSettingView {
    var uuid: String = ""
    override val layoutId: Int
        get() = R.layout.activity_install_height_setting

    override val createPresenter: () -> InstallHeightSettingPresenter =
        { InstallHeightSettingPresenter(this) }

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        // Maps rb1 to rb4 onto levels 1 to 4. An id outside these leaves installHeight at its
        // previous value (2 at start), and the request is still sent with that value.
        binding.rg.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb1) {
                installHeight = 1
            } else if (checkedId == R.id.rb2) {
                installHeight = 2
            } else if (checkedId == R.id.rb3) {
                installHeight = 3
            } else if (checkedId == R.id.rb4) {
                installHeight = 4
            }
            showLoading()
            presenter.appModifyRKDevice(uuid, installHeight)
        }
    }

    override fun initView() {
        // getStringExtra can return null, and toString() then gives the text "null" before the
        // conversion.
        uuid = MeshAppUtils.getTwelveMacByte(intent.getStringExtra(UUID).toString())
        val rkDevice =
            intent.getSerializableExtra(RKDEVICE) as AppManagementDevice.AppQueryRKDeviceResult?
        rkDevice?.radarHeight?.toInt()?.let {
            when (it) {
                1 -> {
                    binding.rb1.isChecked = true
                }

                2 -> {
                    binding.rb2.isChecked = true
                }

                3 -> {
                    binding.rb3.isChecked = true
                }

                4 -> {
                    binding.rb4.isChecked = true
                }
            }
        }
        onMyBackPressed(true) {
            finishView()
        }
    }

    override fun modifyFail() {
        dismissLoading()
    }

    /**
     * Both outcomes end the loading state started in the checked-change listener. Only success
     * shows a toast, and on failure the newly chosen button stays checked.
     */
    override fun mofifySuccess() {
        dismissLoading()
        ToastMaker.showMessage(R.string.str_success)
    }

    /**
     * Inflated on first access. onCreate uses it to set the content view, so every later binding
     * reference points at the views on screen.
     */
    private val binding by lazy {
        ActivityInstallHeightSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Stays 2 until a recognised button is checked, and is overwritten on each such check.
     */
    var installHeight: Int = 2

    companion object {
        private const val UUID = "UUID"
        private const val RKDEVICE = "RKDEVICE"
        /**
         * context must be an Activity, because it is cast in order to start the screen with
         * request code 100. result may be null, and then no height is preselected.
         */
        fun getCallIntent(
            context: Context,
            uuid: String,
            result: AppManagementDevice.AppQueryRKDeviceResult?
        ) {
            val intent =
                Intent(context, InstallHeightSettingActivity::class.java)
            intent.putExtra(UUID, uuid)
            intent.putExtra(RKDEVICE, result)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }

}
