/*
 * Shows and edits a device's adaptive dimming setting: an on/off switch and an ambient light
 * threshold percentage. initView seeds both values from the AppQueryRKDeviceResult passed in the
 * intent. Tapping the switch row toggles the flag, and tapping the threshold row opens a seekbar
 * dialog. Each change sends the uuid, the enabled flag and the threshold together through
 * presenter.appModifyRKDevice behind a loading indicator, which modifyFail or mofifySuccess
 * dismisses.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryRKDeviceResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityLightAutoAjustBinding
import com.quavoto.smartlight.device.mvp.presenter.LightAutoAjustPresenter
import com.quavoto.smartlight.device.mvp.view.LightAutoAjustView
import com.quavoto.smartlight.dialog.LightAjustSeekbarDialog
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

class LightAutoAjustActivity :
    BaseActivityWithPresenter<LightAutoAjustPresenter, LightAutoAjustView>(),
    LightAutoAjustView {

    /**
     * Built on the first threshold tap and reused after that; confirming stores the chosen
     * progress, updates the label and sends it with the current switch state.
     */
    private val lightDialog by lazy {
        LightAjustSeekbarDialog(this@LightAutoAjustActivity).apply {
            setConfirmListener { progress ->
                ambientLightThreshold = progress
                dismiss()
                binding.tvThreshold.text = "${ambientLightThreshold}%"

                // The loading indicator stays up until modifyFail or mofifySuccess is called.
                showLoading()
                presenter.appModifyRKDevice(
                    uuid,
                    if (binding.sbAction.isSelected) 1 else 0,
                    ambientLightThreshold ?: 50
                )
            }
        }
    }

    /**
     * 1 means enabled and 0 disabled; it can become null from the intent item, and then initView
     * leaves the switch and threshold row untouched.
     */
    private var adaptiveDimmingEnabled: Int?=0
    /**
     * Percentage shown and sent; the sends and the initial label fall back to 50 when it is null.
     */
    internal var ambientLightThreshold: Int?=50

    override val createPresenter: () -> LightAutoAjustPresenter = { LightAutoAjustPresenter(this) }

    /**
     * Holds the id converted in initView, not the raw intent string.
     */
    var uuid = ""

    companion object {

        private const val UUID = "UUID"
        private const val RKDEVICE = "RKDEVICE"

        fun getCallIntent(context: Context, uuid: String, item: AppQueryRKDeviceResult?) {
            context.startActivity(
                    Intent(
                        context,
                        LightAutoAjustActivity::class.java
                    ).apply {
                        putExtra(UUID, uuid)
                        putExtra(RKDEVICE, item)
                    }
            )
        }
    }

    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener {
                finishView()
            }

            rlSb.setOnClickListener {
                // Only exactly 0 becomes 1; 1, null or any other value becomes 0, so a null from
                // the item turns the switch off on the first tap.
                adaptiveDimmingEnabled = if (adaptiveDimmingEnabled==0) 1 else 0
                if (adaptiveDimmingEnabled==1){
                    sbAction.isSelected = true
                    llLightThreshold.visibility = View.VISIBLE

                }else{
                    sbAction.isSelected = false
                    llLightThreshold.visibility = View.GONE
                }
                showLoading()
                // sbAction.isSelected was just set from the flag, so the enabled value sent
                // matches it.
                presenter.appModifyRKDevice(uuid,if (sbAction.isSelected) 1 else 0,ambientLightThreshold?:50)
            }

            llLightThreshold.setOnClickListener {
                lightDialog.apply {
                    setProgress(ambientLightThreshold?:50)
                    show()
                }
            }


        }
    }

    override fun initView() {
        binding.run {
            // The raw UUID extra is converted by MeshAppUtils.getTwelveMacByte, and every modify
            // request uses the result.
            uuid = MeshAppUtils.getTwelveMacByte(intent.getStringExtra(UUID).toString())
            val item = intent.getSerializableExtra(RKDEVICE) as AppQueryRKDeviceResult?
            if (item != null) {
                ambientLightThreshold = item.adaptiveDimmingPercent
                adaptiveDimmingEnabled = item.adaptiveDimmingEnabled
            }
            adaptiveDimmingEnabled?.let {
                if (it==1){
                    sbAction.isSelected = true
                    llLightThreshold.visibility = View.VISIBLE

                }else{
                    sbAction.isSelected = false
                    llLightThreshold.visibility = View.GONE
                }
            }
            // The label falls back to 50% when the item gave no threshold.
            tvThreshold.text = "${ambientLightThreshold?:50}%"

            // System back gets the same finishView handler as the title bar's back icon.
            onMyBackPressed(true){
                finishView()
            }
        }
    }

    
    private val binding by lazy { ActivityLightAutoAjustBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val layoutId: Int
        get() = R.layout.activity_light_auto_ajust

    override val mContext: Context
        get() = this

    /**
     * Only hides the loading indicator; the switch and label keep the values chosen before the
     * request.
     */
    override fun modifyFail() {
        dismissLoading()
    }

    override fun mofifySuccess() {
        dismissLoading()
        ToastMaker.showMessage(R.string.str_success)
    }
}
