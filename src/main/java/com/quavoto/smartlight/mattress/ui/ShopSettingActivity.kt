/*
 * Shows a menu page for one mesh node, opened with a product key, a device key and the node itself
 * as intent extras. Tapping the mark-area entry passes the node's unicast address to the inherited
 * getDeviceOperationPermission. When the hasdeviceOperationPermission override runs, it may open
 * MarkAreaActivity, depending on the role type it receives. Tapping the shop-setting entry
 * forwards the same node and keys to ShopSettingContentActivity. The mVisible flag is set in
 * onResume and cleared in onPause, and it stops the role-1003 path from opening a page while this
 * screen is not in the foreground.
 */
package com.quavoto.smartlight.mattress.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityShopSettingBinding
import com.quavoto.smartlight.mattress.mvp.presenter.ShopSettingPresenter
import com.quavoto.smartlight.mattress.mvp.view.ShopSettingView

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class ShopSettingActivity :
    BaseActivityWithPresenter<ShopSettingPresenter, ShopSettingView>(),
    ShopSettingView {

    /**
     * Main-thread handler; onDestroy drops every callback and message still queued on it, so none
     * runs after the activity is gone.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    override val createPresenter: () -> ShopSettingPresenter = {
        ShopSettingPresenter(this)
    }

    /**
     * True only between onResume and onPause; bleRangeJumpPage checks it before navigating.
     */
    private var mVisible = false
    var productKey = ""
    var deviceKey = ""
    private val binding: ActivityShopSettingBinding by lazy {
        ActivityShopSettingBinding.inflate(
            layoutInflater
        )
    }
    override val layoutId: Int
        get() = R.layout.activity_shop_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Roles 1002 and 1003 both call MarkAreaActivity.getCallIntent with the argument 3. Role 1003
     * goes through bleRangeJumpPage and is dropped while the page is paused. Any other role type
     * gets only the superclass handling.
     */
    override fun hasdeviceOperationPermission(roleType: Int, unicastAddress: Int) {
        super.hasdeviceOperationPermission(roleType, unicastAddress)
        when (roleType) {
            1002 -> {
                MarkAreaActivity.getCallIntent(
                    this,
                    productKey,
                    deviceKey,
                    3,
                    deviceInfoBean
                )
            }

            1003 -> {
                bleRangeJumpPage()
            }
        }
    }

    //蓝牙范围的跳转
    private fun bleRangeJumpPage() {
        // A permission result that arrives after onPause is ignored here, so MarkAreaActivity is
        // not opened from the background.
        if (!mVisible) return
        MarkAreaActivity.getCallIntent(
            this,
            productKey,
            deviceKey,
            3,
            deviceInfoBean
        )
    }

    private var deviceInfoBean: ProvisionedMeshNode? = null

    override fun initView() {
        // The cast throws if the extra is missing, so callers must supply both keys, as
        // getCallIntent does.
        productKey = intent.getStringExtra(PRODUCT_KEY) as String
        deviceKey = intent.getStringExtra(DEVICE_KEY) as String
        // The node is optional; when it is absent, deviceInfoBean stays null and both menu taps in
        // initData do nothing.
        intent.getParcelableExtra<ProvisionedMeshNode>(EXTRA_DEVICE)
            ?.let {
                deviceInfoBean = it
            }
    }

    override fun initData() {
        binding.apply {

            titleBar.setBackImageClickListener {
                finish()
            }
            markAreaTv.setOnClickListener {
                deviceInfoBean?.let {
                    // Navigation to the mark-area page waits for the permission result in
                    // hasdeviceOperationPermission instead of starting here.
                    getDeviceOperationPermission(it.unicastAddress)
                }
            }
            shopSettingTv.setOnClickListener {
                deviceInfoBean?.let {
                    ShopSettingContentActivity.getCallIntent(this@ShopSettingActivity, it, productKey, deviceKey)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override val mContext: Context
        get() = this

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    override fun onPause() {
        super.onPause()
       mVisible = false
    }

    companion object {
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        /**
         * Builds the intent with the same keys that initView reads and starts the activity at
         * once; nothing is returned to the caller.
         */
        fun getCallIntent(context: Context, productKey: String, deviceKey: String, device: ProvisionedMeshNode) {
            with(
                Intent(context, ShopSettingActivity::class.java)
            ) {
                putExtra(PRODUCT_KEY, productKey)
                putExtra(DEVICE_KEY,deviceKey)
                putExtra(EXTRA_DEVICE, device)
                context.startActivity(this)
            }
        }
    }
}
