/*
 * Device settings screen for one mesh node that leads to two subpages. initView pulls the product
 * key, device key and ProvisionedMeshNode from the extras that getCallIntent writes. The mark-area
 * entry first asks for device operation permission, and hasdeviceOperationPermission opens
 * MarkAreaActivity once the role arrives, while the energy entry opens EnergySettingsRKActivity at
 * once. onResume and onPause keep mVisible current, so a role-1003 answer that arrives while the
 * page is paused opens nothing.
 */
package com.quavoto.smartlight.mattress.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityEnergySaveSettingBinding
import com.quavoto.smartlight.device.ui.IntentFactory
import com.quavoto.smartlight.mattress.mvp.presenter.EnergySaveSettingPresenter
import com.quavoto.smartlight.mattress.mvp.view.EnergySaveSettingView

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class EnergySaveSettingActivity :
    BaseActivityWithPresenter<EnergySaveSettingPresenter, EnergySaveSettingView>(), EnergySaveSettingView {
    /**
     * Set in initView with an as String cast, so a missing extra throws there instead of leaving
     * this empty.
     */
    var productKey: String = ""
    var deviceKey: String = ""
    /**
     * Null when the extra is absent; both click handlers then do nothing.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null

    override val mContext: Context get() {
        return this
    }

    // Opens the mark-area page only while this page is visible
    private fun bleRangeJumpPage() {
        if (mVisible) {
            MarkAreaActivity.getCallIntent(this@EnergySaveSettingActivity, productKey, deviceKey, 1, deviceInfoBean)
        }
    }

    /**
     * Role 1003 opens the page only if resumed, 1002 opens it regardless, and any other role is
     * ignored.
     */
    override fun hasdeviceOperationPermission(roleType: Int, unicastAddress: Int) {
        super.hasdeviceOperationPermission(roleType, unicastAddress)
        when (roleType) {
            1003 -> {
                bleRangeJumpPage()
            }

            1002 -> {
                MarkAreaActivity.getCallIntent(this@EnergySaveSettingActivity, productKey, deviceKey, 1, deviceInfoBean)
            }
            else -> {

            }
        }
    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener {
                finish()
            }

            markAreaTv.setOnClickListener {
                // The answer comes back through hasdeviceOperationPermission, which decides
                // whether to navigate.
                deviceInfoBean?.let { node ->
                    getDeviceOperationPermission(node.unicastAddress)
                }
            }

            energySaveSettingTv.setOnClickListener {
                deviceInfoBean?.let { node ->
                    EnergySettingsRKActivity.getCallIntent(this@EnergySaveSettingActivity, node)
                }
            }
        }
    }


    override val layoutId: Int get() {
        return R.layout.activity_energy_save_setting
    }

    override val createPresenter: () -> EnergySaveSettingPresenter = { EnergySaveSettingPresenter(this) }

    /**
     * Inflated on first access and shared by onCreate and initData.
     */
    private val binding by lazy { ActivityEnergySaveSettingBinding.inflate(layoutInflater) }

    override fun initView() {
        productKey = intent.getStringExtra(PRODUCT_KEY) as String
        deviceKey = intent.getStringExtra(DEVICE_KEY) as String
        deviceInfoBean = intent.getParcelableExtra<ProvisionedMeshNode>(EXTRA_DEVICE)
    }

    private val handler = Handler(Looper.getMainLooper());
    /**
     * True only between onResume and onPause; read by bleRangeJumpPage.
     */
    private var mVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    override fun onPause() {
        super.onPause()
        mVisible = false

    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }


    companion object {
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"

        /**
         * Starts the activity directly; the extra keys match those read back in initView.
         */
        fun getCallIntent(context: Context, productKey: String, deviceKey: String, device: ProvisionedMeshNode) {
            val intent = IntentFactory.createIntent(context, EnergySaveSettingActivity::class.java, PRODUCT_KEY, productKey)
            intent.putExtra(DEVICE_KEY, deviceKey)
            intent.putExtra(EXTRA_DEVICE, device)
            context.startActivity(intent)
        }
    }


}
